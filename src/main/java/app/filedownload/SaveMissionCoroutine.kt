/*
 * Inserts item into scope.database.missions; item must be a non-null Mission, or the cast throws.
 */
package app.filedownload

import app.mission.model.Mission

class SaveMissionCoroutine(
    private val scope: ResponderNetworkImpl,
    private val item: Any?
) {

    suspend fun run() {
        val missionCache = scope.database.missions
        missionCache.insert(item as Mission)
    }
}
