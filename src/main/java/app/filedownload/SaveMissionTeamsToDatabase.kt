/*
 * Copies the team ids onto the stored mission, then passes the teams to records.setList.
 */
package app.filedownload

import app.mission.model.copy
import app.mission.model.Team

suspend fun saveMissionTeamsToDatabase(
    network: ResponderNetworkImpl,
    missionId: String,
    teams: List<Team>
) {
    // The !! throws if get returns null.
    network.database.missions.update(
        network.database.missions.get(missionId)!!.copy(
            missionTeams = teams.map { team -> team.teamId }.toSet()
        )
    )
    network.database.records.setList(missionId, teams)
}
