package app.filedownload

import app.mission.model.Mission

/**
 * Writes the given missions to database.missions through one insertAll call.
 */
suspend fun saveMissionListToDatabase(
    network: ResponderNetworkImpl,
    missions: List<Mission>
) {
    network.database.missions.insertAll(missions)
}
