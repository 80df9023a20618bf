/*
 * Forwards peer-to-peer messages to the aggregate server's message updates only while the
 * connection state is a P2PServer; messages arriving in other states are discarded.
 */
package app.mission4

import app.mission.api.ServerMediator.ServerStatus
import app.mission.model.Message
import kotlinx.coroutines.flow.FlowCollector

class MonitorSourcesCoroutine(
    private val aggregateServer: AggregateServer
) {
    suspend fun run() {
        aggregateServer.p2pServer.messages.collect(SourceCollector(aggregateServer))
    }

    private class SourceCollector(
        private val aggregateServer: AggregateServer
    ) : FlowCollector<Message> {
        override suspend fun emit(value: Message) {
            // Checked per message, so messages that arrive before the switch to P2P are never
            // forwarded later.
            val status = aggregateServer.connectionState.value
            if (status is ServerStatus.P2PServer)
                aggregateServer.messageUpdates.emit(value)
        }
    }
}
