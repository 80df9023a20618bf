/*
 * Relays mission events from the mission server into the aggregate server's location updates. Each
 * event is gated on the connection state at the moment it arrives.
 */
package app.mission4

import app.mission.api.ServerMediator
import app.mission.model.MissionEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Inner work for AggregateServer.monitorConnections().
 */
class MonitorConnectionsWork(
    private val service: AggregateServer,
) {
    suspend fun run() {
        service.missionServer.missionEvents.collect(ConnectionStateCollector(service))
    }

    class ConnectionStateCollector(
        private val service: AggregateServer,
    ) : FlowCollector<MissionEvent> {
        override suspend fun emit(value: MissionEvent) {
            // Events arriving while the state is P2PServer or Disconnected are dropped, not
            // buffered for later.
            if (service.connectionState.value is ServerMediator.ServerStatus.ResponderServer) {
                service.serverLocationUpdates.emit(value)
            }
        }
    }
}
