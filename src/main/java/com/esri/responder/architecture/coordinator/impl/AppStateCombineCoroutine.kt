/*
 * Logs an APP_STATE "Network" diagnostic each time the latest offline-state Boolean or the latest
 * screen state changes. invoke pairs the two flows, and the mapper turns each pair into a label.
 */
package com.esri.responder.architecture.coordinator.impl

import app.config.JsonCodec
import app.mission.DiagnosticType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.screen.ScreenState

class AppStateCombineCoroutine {
    object ForegroundStateMapper : FlowCollector<Pair<Boolean, ScreenState>> {
        override suspend fun emit(pair: Pair<Boolean, ScreenState>) {
            MainCoordinator.analyticsTool.logEvent(DiagnosticType.APP_STATE, "Network", when {
                // Any state other than SCREEN_ON logs "Screen Off", whatever the Boolean is.
                pair.second == ScreenState.SCREEN_ON && pair.first == true -> "Foreground"
                pair.second == ScreenState.SCREEN_ON && pair.first == false -> "Background"
                else -> "Screen Off"
            })
        }
    }

    suspend operator fun invoke() {
        // combine emits nothing until both flows have emitted once, and invoke stays suspended
        // while collection runs.
        combine(JsonCodec.offlineState, JsonCodec.serviceFactory.screenState) { foreground, screenState -> Pair(foreground, screenState) }.collect(ForegroundStateMapper)
    }
}
