/*
 * Forwards mission-server reports to the aggregate server's report updates, but only while the
 * connection state is a ResponderServer; reports arriving under any other state are dropped.
 */
package app.mission4

import app.mission.api.ServerMediator.ServerStatus
import app.mission.model.Report
import kotlinx.coroutines.flow.FlowCollector

class MonitorGroupsCoroutine(
    private val aggregateServer: AggregateServer
) {

    suspend fun run() {
        aggregateServer.missionServer.reports.collect(GroupCollector(aggregateServer))
    }

    private class GroupCollector(
        private val aggregateServer: AggregateServer
    ) : FlowCollector<Report> {
        override suspend fun emit(value: Report) {
            // The state is read for each report, so the gate follows the state at arrival time,
            // not at collection start.
            val status = aggregateServer.connectionState.value
            if (status is ServerStatus.ResponderServer)
                aggregateServer.reportUpdates.emit(value)
        }
    }
}
