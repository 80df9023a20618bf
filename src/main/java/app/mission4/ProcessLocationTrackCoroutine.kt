/*
 * Handles an incoming location track by re-emitting it on trackEvents and, when it comes from
 * another user, storing it in the membership set held in membersFlow. A known member keeps its
 * member type and gets the new track; an unknown sender is added as an available P2P responder.
 */
package app.mission4

import app.mission.model.LocationTrack
import app.mission.model.MemberPresence
import app.mission.model.copy

internal suspend fun TalderaP2PServer.processLocationTrack(
    locationTrack: LocationTrack
)  {
    trackEvents.emit(locationTrack)
    // If connection is null the right side is null, so the presence update runs for any non-null
    // username.
    if (locationTrack.memberUsername != connection?.userName) {
        // update members presence list
        val members = membersFlow.value.toMutableSet()
        members.find { it.memberUserName == locationTrack.memberUsername }?.let { memberPresence ->
            members.remove(memberPresence)
            members.add(
                memberPresence.copy(
                    memberType = when (memberPresence.memberType) {
                        MemberPresence.MemberType.NONE -> memberPresence.memberType
                        MemberPresence.MemberType.BOTH -> MemberPresence.MemberType.BOTH
                        MemberPresence.MemberType.MANAGER -> memberPresence.memberType
                        MemberPresence.MemberType.RESPONDER -> MemberPresence.MemberType.RESPONDER
                    },
                    locationTrack = locationTrack
                )
            )
        } ?: run {
            // unknown sender: start from the template entry and mark it as a P2P responder
            members.add(
                MemberPresence.empty().copy(
                    memberUserName = locationTrack.memberUsername,
                    memberType = MemberPresence.MemberType.RESPONDER,
                    memberState = MemberPresence.MemberState.AVAILABLE,
                    memberConnectionType = MemberPresence.MemberConnectionType.P2P,
                    locationTrack = locationTrack
                )
            )
        }
        membersFlow.value = members
    }
}
