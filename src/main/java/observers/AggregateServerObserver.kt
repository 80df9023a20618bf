/*
 * Forwards each server status value from the mission network to the service as a
 * SERVER_STATUS_UPDATE result under the MISSION_NETWORK_SERVER_STATUS key.
 */
package observers

import app.mission.api.ServerMediator
import com.esri.responder.architecture.network.backgroundService.ResponderService
import kotlinx.coroutines.flow.FlowCollector

object AggregateServerObserver {
    /**
     * Collects status updates from the server and forwards this
     * information back as a result.
     */
    suspend fun ResponderService.observe() {
        // Suspends for as long as serverStatus keeps emitting, so the calling coroutine stays busy
        // until the flow completes or is cancelled.
        missionNetwork.serverStatus
            .collect(AggregateServerStatusCollector(this))
    }

    class AggregateServerStatusCollector(
        private val service: ResponderService
    ) : FlowCollector<ServerMediator.ServerStatus> {
        override suspend fun emit(value: ServerMediator.ServerStatus) {
            service.sendResult(
                ResponderService.NetworkResultType.SERVER_STATUS_UPDATE,
                ResponderService.ExtraKey.MISSION_NETWORK_SERVER_STATUS,
                value
            )
        }
    }
}
