/*
 * Relays every change in the local member's presence to the service as a result, signalling
 * transmission before each send.
 */
package observers

import com.esri.responder.architecture.network.backgroundService.ResponderService
import com.esri.responder.architecture.network.backgroundService.ResponderService.NetworkResultType
import com.esri.responder.architecture.network.backgroundService.ResponderService.ResultDataType

/**
 * Collect on member presence changes and send them as results.
 */
class PresenceUpdateCollector(private val service: ResponderService) {
    /**
     * The Nothing return type means collection never finishes normally. Only cancellation or a
     * thrown exception stops it.
     */
    suspend fun run(): Nothing = service.missionNetwork.presence.collect { presence ->
        ResponderService.startTransmitIndicator(service)
        // Every emitted presence is forwarded as is, including a repeat of an earlier value.
        service.sendResult(
            NetworkResultType.PRESENCE_STATE_UPDATE,
            ResultDataType.MEMBER_PRESENCE,
            presence
        )
    }
}
