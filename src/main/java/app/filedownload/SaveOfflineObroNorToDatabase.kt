/*
 * Passes the offline map areas together with missionId to database.offlineObroNor.setList in one
 * call.
 */
package app.filedownload

import app.mission.model.OfflineMapArea

suspend fun saveOfflineObroNorToDatabase(
    network: ResponderNetworkImpl,
    missionId: String,
    areas: List<OfflineMapArea>
) {
    network.database.offlineObroNor.setList(missionId, areas)
}
