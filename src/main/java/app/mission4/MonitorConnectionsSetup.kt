/*
 * Forwards each location track from the session's state channel to sendMission, one track at a
 * time, while run() suspends collecting.
 */
package app.mission4

import app.mission.model.LocationTrack
import kotlinx.coroutines.flow.FlowCollector

/**
 * Inner work for AggregateServer.monitorConnections().
 */
class MonitorConnectionsSetup(private val service: AggregateServer) {
    suspend fun run() {
        // If there is no session or no channel when run() is called, it returns at once and
        // collects nothing later.
        service.session?.stateChannelView?.let { channel ->
            channel.collect(ConnectionCheckCollector(service))
        }
    }

    class ConnectionCheckCollector(
        private val service: AggregateServer,
    ) : FlowCollector<LocationTrack> {
        override suspend fun emit(value: LocationTrack) =
            service.sendMission(value)
    }
}
