package app.chat

import android.app.Service
import android.content.Intent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The host's part for the services the app starts (Robolectric records a started service's intent
 * but runs nothing): each intent goes to its service, created once, as Android delivers it.
 */
class StartedServices {
    private val services = mutableMapOf<String, ServiceController<out Service>>()
    private var startId = 0

    fun run() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            val intent: Intent = shadowOf(app).nextStartedService ?: return
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val controller = services[name]?.withIntent(intent)
                ?: Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            services[name] = controller.startCommand(0, ++startId)
        }
    }

    fun stop() = services.values.forEach { it.destroy() }
}
