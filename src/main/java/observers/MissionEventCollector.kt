package observers

import com.esri.responder.architecture.network.backgroundService.ResponderService
import com.esri.responder.architecture.network.backgroundService.ResponderService.NetworkResultType
import com.esri.responder.architecture.network.backgroundService.ResponderService.ResultDataType

/**
 * Collect mission events to show them as notifications and send them as results.
 */
class MissionEventCollector(private val service: ResponderService) {
    /**
     * Suspends until the event flow ends. Each event lights the transmit indicator, is shown as a
     * notification, then is sent as a result, in that order.
     */
    suspend fun run() = service.missionNetwork.missionEvents.collect { missionEvent ->
        ResponderService.startTransmitIndicator(service)
        // Show event notification
        service.showEventNotification(missionEvent)
        service.sendResult(
            NetworkResultType.MISSION_EVENT_UPDATE,
            ResultDataType.MISSION_EVENT,
            missionEvent
        )
    }
}
