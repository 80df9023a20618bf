/*
 * Collects the aggregate server's connection-state flow for as long as `run` is active and records
 * each status on the current session as a numeric server type.
 */
package app.mission4

import app.mission.api.ServerMediator.ServerStatus
import kotlinx.coroutines.flow.FlowCollector

class MonitorConnectionsCoroutine(
    private val aggregateServer: AggregateServer
) {
    suspend fun run() {
        aggregateServer.connectionState.collect(ConnectionStateCollector(aggregateServer))
    }

    private class ConnectionStateCollector(
        private val aggregateServer: AggregateServer
    ) : FlowCollector<ServerStatus> {
        override suspend fun emit(value: ServerStatus) {
            // Maps ResponderServer to 1, P2PServer to 2 and any other status to 3.
            val state = when (value) {
                is ServerStatus.ResponderServer -> {
                    1
                }
                is ServerStatus.P2PServer -> {
                    2
                }
                else -> {
                    3
                }
            }
            // When there is no session, the safe call skips the assignment and the value is simply
            // lost.
            aggregateServer.session?.serverType = state
        }
    }
}
