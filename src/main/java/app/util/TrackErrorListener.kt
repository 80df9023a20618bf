package app.util

import android.util.Log
import app.telemetry.ErrorInfo
import app.telemetry.ErrorListener

/** The errors of a location track sent over the mesh, found before sending or by the radio: logged. */
class TrackErrorListener : ErrorListener {
    fun add(errorInfo: ErrorInfo) = onError(errorInfo)

    override fun onError(errorInfo: ErrorInfo) {
        Log.w("TalderaP2PServer", "Not sent • TRACK • $errorInfo")
    }
}
