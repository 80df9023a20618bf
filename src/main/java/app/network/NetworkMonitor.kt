package app.network

import app.config.JsonCodec
import app.tracking.ConnectivityMonitor

/** The app's one connectivity monitor (held by JsonCodec as connectivityTool). */
object NetworkMonitor {
    val connectivityMonitor: ConnectivityMonitor
        get() = JsonCodec.connectivityTool
}
