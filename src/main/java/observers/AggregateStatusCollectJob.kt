/*
 * Suspends collecting the mission network's report flow, passing each report to an
 * AggregateStatusCollector.
 */
package observers

import com.esri.responder.architecture.network.backgroundService.ResponderService

suspend fun aggregateStatusCollectJob(responderService: ResponderService) {
    responderService.missionNetwork
            .reports
            .collect(AggregateStatusCollector(responderService))
}
