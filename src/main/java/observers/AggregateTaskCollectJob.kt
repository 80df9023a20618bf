/*
 * Suspends collecting the mission network's task flow, passing each task to an
 * AggregateTaskNotifier.
 */
package observers

import com.esri.responder.architecture.network.backgroundService.ResponderService

suspend fun aggregateTaskCollectJob(responderService: ResponderService) {
    responderService.missionNetwork
            .tasks
            .collect(AggregateTaskNotifier(responderService))
}
