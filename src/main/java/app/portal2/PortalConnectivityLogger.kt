/*
 * Flow collector that records each portal loading value as a NETWORK_STATE diagnostic event under
 * the Portal tag.
 */
package app.portal2

import app.analytics.troubleshoot.LogSink
import app.mission.DiagnosticType
import kotlinx.coroutines.flow.FlowCollector

class PortalConnectivityLogger(private val logSink: LogSink) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        logSink.logEvent(
            DiagnosticType.NETWORK_STATE,
            "Portal", "Connectivity == $value"
        )
    }
}
