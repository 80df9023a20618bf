package app.portal

import app.mission.model.Member
import app.mission.model.Task
import app.mission2.FieldDescriptor
import java.util.UUID

/*
 * The app.portal helpers that turn portal answers into the app's models (PortalTransformerKt to
 * Java callers).
 */

/**
 * The member of a portal user: the full name splits at its first space into first and last name
 * (a one-word name is the first name, with an empty last name).
 */
fun parseUserName(fullName: String?, userName: String): Member {
    val name = fullName?.trim().orEmpty()
    val first = name.substringBefore(' ')
    val last = name.substringAfter(' ', "").trim()
    return Member(userName, first, last, name)
}

/** A new id for an item made on this device, before the server has stored it. */
fun createLocalId(): String = UUID.randomUUID().toString()

/** A new id for an item the app creates (a message, a sketch, a map item). */
fun generateId(): String = UUID.randomUUID().toString()

/** The value of a field that a feature must carry: a missing value is an error. */
fun getRequired(attributes: Map<String, Any?>, field: FieldDescriptor): Any =
    requireNotNull(attributes[field.key]) { "Missing required field ${field.key}" }

/** The code of a task status in the task layer's status field: its place in [Task.Status]. */
fun Task.Status.toStatusOrder(): Int = ordinal
