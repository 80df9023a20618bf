package observers

import android.os.Bundle
import com.esri.responder.architecture.network.backgroundService.ResponderService
import java.io.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Puts the values of ResponderService's commands and results into bundles under their ExtraKey
 * names and reads them back. A java.io.Serializable value (ids, enums, errors) goes in as it is;
 * any other value (the mission model) goes in as JSON from its serializer, with its class name.
 */
object BundleSerializer {
    private val json = Json { ignoreUnknownKeys = true }

    fun write(bundle: Bundle, key: ResponderService.ExtraKey, value: Any?) {
        when (value) {
            null, is Serializable -> bundle.putSerializable(key.name, value as Serializable?)
            else -> bundle.putBundle(key.name, Bundle().apply {
                putString("class", value.javaClass.name)
                putString("json", json.encodeToString(serializer(value.javaClass), value))
            })
        }
    }

    fun readValue(bundle: Bundle, key: ResponderService.ExtraKey): Any? {
        val encoded = bundle.getBundle(key.name) ?: @Suppress("DEPRECATION") return bundle.getSerializable(key.name)
        return json.decodeFromString(serializer(Class.forName(encoded.getString("class")!!)), encoded.getString("json")!!)
    }

    inline fun <reified T> read(bundle: Bundle, key: ResponderService.ExtraKey): T = readValue(bundle, key) as T
}
