/*
 * Copies the members' user names onto the stored mission, then passes the list to members.setList.
 */
package app.filedownload

import app.mission.model.copy
import app.mission.model.Member

suspend fun saveMissionMembersToDatabase(
    network: ResponderNetworkImpl,
    missionId: String,
    members: List<Member>
) {
    // The !! throws if get returns null for missionId.
    network.database.missions.update(
        network.database.missions.get(missionId)!!.copy(
            missionMembers = members.map { member -> member.userName }.toSet()
        )
    )
    network.database.members.setList(missionId, members)
}
