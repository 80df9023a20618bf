/*
 * Reacts to each non-null destination from the navigator's screen flow. It logs the destination,
 * clears or restores the mission session, and publishes whether the app counts as in-app. All the
 * state it changes lives on MainCoordinator, SharedState and the session page.
 */
package com.esri.responder.architecture.coordinator.impl

import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.mission.model.copy
import kotlinx.coroutines.flow.filterNotNull
import app.mission.DiagnosticType
import kotlinx.coroutines.flow.FlowCollector
import model.ActivityState
import navigation.Destinations
import app.mission.api.ServerMediator
import app.state.SharedState

class StartCoordinatorCoroutine {
    object NavigationEventHandler : FlowCollector<Destinations> {
        override suspend fun emit(value: Destinations) {
            // Every destination is logged first, with a null detail, before any branch runs.
            MainCoordinator.analyticsTool.logEvent(DiagnosticType.SCREEN, value.name, null)

            when (value) {
                // Leaving a mission (for the mission list or the sign-in screen) stops presence
                // monitoring, drops the server connection and clears the stored mission and shared
                // selection, so nothing carries into the next mission.
                Destinations.MISSION_LIST, Destinations.q -> {
                    // The safe call does nothing when no monitor job is held.
                    MainCoordinator.monitorJob?.cancel()
                    MainCoordinator.aggregateServerMediator.clearMission()
                    // Only the mission id is cleared and the rest of the page is kept. Nothing
                    // happens when there is no page.
                    MainCoordinator.sessionRepo.page?.let {
                        MainCoordinator.sessionRepo.page = it.copy(currentMissionId = null)
                    }
                    SharedState.portalName = null
                    SharedState.recentItems = emptySet()
                    SharedState.selectedItem = null
                }
                Destinations.MISSION_MAP -> {
                    // When disconnected, the stored mission id is looked up in the database and
                    // set on the mediator before monitoring starts. A missing id or record
                    // restores nothing.
                    if (MainCoordinator.aggregateServerMediator.serverStatus.value is ServerMediator.ServerStatus.Disconnected) {
                        MainCoordinator.sessionRepo.page?.currentMissionId?.let { missionId ->
                            val mission = MainCoordinator.database.missions.get(missionId)
                            mission?.let {
                                MainCoordinator.aggregateServerMediator.setMission(it)
                                MainCoordinator.startMonitorPresence()
                            }
                        }
                    } else {
                        // When already connected, monitoring starts only if no job is held, so
                        // repeat visits don't start it again.
                        if (MainCoordinator.monitorJob == null) MainCoordinator.startMonitorPresence()
                    }

                    // This runs on every visit, restored or not, and marks location tracking
                    // ACTIVE through a copied settings object.
                    MainCoordinator.aggregateServerMediator.serverSettings = MainCoordinator.aggregateServerMediator.serverSettings.copy(locationTrackState = ActivityState.ACTIVE)
                }
                Destinations.MISSION_DETAILS -> {
                    // This uses the same restore path as MISSION_MAP but leaves the tracking state
                    // unchanged.
                    if (MainCoordinator.aggregateServerMediator.serverStatus.value is ServerMediator.ServerStatus.Disconnected) {
                        MainCoordinator.sessionRepo.page?.let { session ->
                            session.currentMissionId?.let { missionId ->
                                val mission = MainCoordinator.database.missions.get(missionId)
                                mission?.let {
                                    MainCoordinator.aggregateServerMediator.setMission(it)
                                    MainCoordinator.startMonitorPresence()
                                }
                            }
                        }
                    } else {
                        if (MainCoordinator.monitorJob == null) MainCoordinator.startMonitorPresence()
                    }
                }
                else -> {}
            }

            // Only these destinations count as being inside the app
            val inApp = value == Destinations.MISSION_MAP || value == Destinations.CAPTURE_CURRENT_LOCATION
            // The flag is published on the main dispatcher. For example, MISSION_DETAILS yields
            // false and MISSION_MAP yields true.
            emitWithContext(MainCoordinator.inAppState, inApp, AppDispatchers.mainDispatcher)
        }
    }

    suspend operator fun invoke() {
        // Null screens are dropped, so the handler only ever sees a real destination.
        MainCoordinator.coordinatorNavigator.screenFlow.filterNotNull().collect(NavigationEventHandler)
    }
}
