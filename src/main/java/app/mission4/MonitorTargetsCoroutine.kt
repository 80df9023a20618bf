/*
 * Forwards mission-server tasks to the aggregate server's event updates while the connection state
 * is a ResponderServer, and drops them otherwise.
 */
package app.mission4

import app.mission.api.ServerMediator.ServerStatus
import app.mission.model.Task
import kotlinx.coroutines.flow.FlowCollector

class MonitorTargetsCoroutine(
    private val aggregateServer: AggregateServer
) {
    suspend fun run() {
        aggregateServer.missionServer.tasks.collect(TargetCollector(aggregateServer))
    }

    private class TargetCollector(
        private val aggregateServer: AggregateServer
    ) : FlowCollector<Task> {
        override suspend fun emit(value: Task) {
            val status = aggregateServer.connectionState.value
            if (status is ServerStatus.ResponderServer)
                // This uses the same Responder-only gate as reports, but the tasks go to
                // eventUpdates.
                aggregateServer.eventUpdates.emit(value)
        }
    }
}
