/*
 * Maps each status emitted by the aggregate server's connection state to a numeric server type and
 * passes it to the current session. run() suspends while collecting, so each status is handled in
 * emission order.
 */
package app.mission4

import app.mission.api.ServerMediator.ServerStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Inner work for AggregateServer.monitorConnections().
 */
class MonitorConnectionsCollect(private val service: AggregateServer) {
    suspend fun run() {
        service.connectionState.collect(ConnectionStatusCollector(service))
    }

    class ConnectionStatusCollector(
        private val service: AggregateServer,
    ) : FlowCollector<ServerStatus> {
        override suspend fun emit(value: ServerStatus) {
            // Numeric server type handed to the session
            val type = when (value) {
                is ServerStatus.ResponderServer -> 1
                is ServerStatus.P2PServer -> 2
                ServerStatus.Disconnected -> 3
            }
            // With no session at that moment the status is dropped; it is not replayed to a
            // session set later.
            service.session?.setServerType(type)
        }
    }
}
