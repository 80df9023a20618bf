package app.attachments

import com.esri.arcgisruntime.ArcGISRuntimeException
import java.io.IOException
import java.net.UnknownHostException

/**
 * Turns ArcGIS runtime errors that are caused by a missing network into an [UnknownHostException].
 */
fun Throwable.unwrapCause(): Throwable {
    var t1 = this
    if (t1 is ArcGISRuntimeException) {
        val c = t1.cause
        t1 = when {
            c is UnknownHostException -> c
            // A runtime error whose HTTP response has no body is treated like an unreachable host.
            c is IOException && c.message?.contains("No message entity in HTTP response") == true -> {
                UnknownHostException()
            }

            else -> t1
        }
    }
    return t1
}
