package app.portal

import java.util.UUID

/** A new id for an item made on this device before the server knows it (the app's UUID form). */
fun createLocalId(): String = UUID.randomUUID().toString()
