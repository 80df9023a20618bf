package observers

import android.os.Bundle
import com.esri.responder.architecture.network.backgroundService.ResponderService

/** The service-state and notification-state values of ResponderService's updates in a bundle. */
object ServiceStateBundle {
    fun get(bundle: Bundle, key: ResponderService.ExtraKey): Any? = BundleSerializer.readValue(bundle, key)

    fun putSerializableEx(bundle: Bundle, key: ResponderService.ExtraKey, value: Any?) = BundleSerializer.write(bundle, key, value)
}
