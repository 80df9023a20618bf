/*
 * Forwards each presence update for the mission's members to the service as a result, briefly
 * signalling transmission each time.
 */
package observers

import com.esri.responder.architecture.network.backgroundService.ResponderService
import com.esri.responder.architecture.network.backgroundService.ResponderService.NetworkResultType
import com.esri.responder.architecture.network.backgroundService.ResponderService.ResultDataType

/**
 * Collect all members presence information to update in the mission.
 */
class MissionPresenceCollector(private val service: ResponderService) {
    /**
     * The Nothing return type means this call never completes normally. It ends only by
     * cancellation or an exception from the flow or the service.
     */
    suspend fun run(): Nothing = service.missionNetwork.memberPresences.collect { missionNetworkMemberPresence ->
        ResponderService.startTransmitIndicator(service)
        // Each update is sent as it arrives, with no merging or filtering of repeated values.
        service.sendResult(
            NetworkResultType.MISSION_MEMBER_PRESENCE_UPDATE,
            ResultDataType.MISSION_NETWORK_MEMBER_PRESENCE,
            missionNetworkMemberPresence
        )
    }
}
