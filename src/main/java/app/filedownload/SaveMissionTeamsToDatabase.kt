package app.filedownload

import app.mission.model.Team

suspend fun saveMissionTeamsToDatabase(
    network: ResponderNetworkImpl,
    missionId: String,
    teams: List<Team>
) {
    // Throws NullPointerException if missionId has no stored mission; duplicate team ids collapse.
    network.database.missions().update(
        mission = network.database.missions().getById(missionId)!!.copy(
            missionTeams = teams.map { team -> team.teamId }.toSet()
        )
    )
    network.database.teams().replaceForMission(missionId, teams)
}
