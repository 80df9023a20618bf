package app.serialization

import kotlinx.serialization.json.Json

/** The app's one kotlinx Json instance, used by the database converters for serializable types. */
object JsonHolder {
    val json: Json = Json
}
