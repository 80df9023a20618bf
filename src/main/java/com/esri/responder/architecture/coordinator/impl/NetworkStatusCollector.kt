/*
 * Logs the toString text of each connectivity value as an APP_STATE "Network" diagnostic, and
 * invoke stays suspended while it collects.
 */
package com.esri.responder.architecture.coordinator.impl

import app.config.JsonCodec
import app.mission.DiagnosticType
import kotlinx.coroutines.flow.FlowCollector

class NetworkStatusCollector {
    object NetworkStatusHandler : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            MainCoordinator.analyticsTool.logEvent(DiagnosticType.APP_STATE, "Network", value.toString())
        }
    }

    suspend operator fun invoke() {
        JsonCodec.connectivityTool.connectivity.collect(NetworkStatusHandler)
    }
}
