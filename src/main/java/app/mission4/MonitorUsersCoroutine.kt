/*
 * Forwards peer-to-peer mission events to the aggregate server's server location updates, only
 * while the connection state is a P2PServer; events seen in other states are dropped.
 */
package app.mission4

import app.mission.api.ServerMediator.ServerStatus
import app.mission.model.MissionEvent
import kotlinx.coroutines.flow.FlowCollector

class MonitorUsersCoroutine(
    private val aggregateServer: AggregateServer
) {
    suspend fun run() {
        aggregateServer.p2pServer.missionEvents.collect(UserCollector(aggregateServer))
    }

    private class UserCollector(
        private val aggregateServer: AggregateServer
    ) : FlowCollector<MissionEvent> {
        override suspend fun emit(value: MissionEvent) {
            // The state is read again for each event, so a state change takes effect from the next
            // event onward.
            val status = aggregateServer.connectionState.value
            if (status is ServerStatus.P2PServer)
                aggregateServer.serverLocationUpdates.emit(value)
        }
    }
}
