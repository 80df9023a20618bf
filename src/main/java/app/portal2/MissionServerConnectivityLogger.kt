/*
 * Flow collector that records every mission-server authorization value as a NETWORK_STATE
 * diagnostic, so a null value is logged as the text null.
 */
package app.portal2

import app.analytics.troubleshoot.LogSink
import app.mission.DiagnosticType
import kotlinx.coroutines.flow.FlowCollector

class MissionServerConnectivityLogger(private val logSink: LogSink) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        logSink.logEvent(
            DiagnosticType.NETWORK_STATE,
            "MissionServer", "Connectivity == $value"
        )
    }
}
