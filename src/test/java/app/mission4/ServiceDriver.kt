/*
 * Test helper that stands in for the system in delivering starts to ResponderService under
 * Robolectric. drive idles the main looper, feeds each queued start intent to one shared service
 * controller, and polls a result until a deadline. send runs a suspend call inside that loop and
 * returns its outcome.
 */
package app.mission4

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.esri.responder.architecture.network.backgroundService.ResponderService
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** Hands each intent that the receiver started to the service and lets results reach the receiver. */
class ServiceDriver(private val app: Application, private val seen: () -> String) {
    var service: ServiceController<ResponderService>? = null
    private var startId = 0

    fun <T> drive(seconds: Int = 60, result: () -> T?): T {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent: Intent? = shadowOf(app).nextStartedService
            if (intent != null) {
                // The first intent builds and creates the service. Later ones reuse the same
                // controller, so starts get startIds 1, 2 and so on.
                service = (service?.withIntent(intent) ?: Robolectric.buildService(ResponderService::class.java, intent).create())
                    .startCommand(0, ++startId)
                // Skips polling, so every queued intent is delivered before the result is checked.
                continue
            }
            result()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer; ${seen()}")
    }

    /** Runs [block] off the main thread while the service is driven, and hands back its outcome. */
    fun <T> send(block: suspend () -> T): Result<T> {
        val answer: Deferred<T> = GlobalScope.async(Dispatchers.IO) { block() }
        // takeIf turns false into null, which drive treats as not finished yet.
        drive { answer.isCompleted.takeIf { it } }
        // getCompleted rethrows the block's failure, and runCatching turns it into a failed
        // Result.
        return runCatching { answer.getCompleted() }
    }
}
