/*
 * Suspends collecting the mission network's message flow, passing each message to an
 * AggregateMessageNotifier.
 */
package observers

import com.esri.responder.architecture.network.backgroundService.ResponderService

suspend fun aggregateMessageCollectJob(responderService: ResponderService) {
    responderService.missionNetwork
            .messages
            .collect(AggregateMessageNotifier(responderService))
}
