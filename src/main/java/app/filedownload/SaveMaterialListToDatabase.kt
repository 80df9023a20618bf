package app.filedownload

import app.mission.model.copy
import app.mission.model.Material

// Keeps the stored read state of materials whose id and modified date are
// unchanged before the mission's materials are replaced.
suspend fun saveMaterialListToDatabase(
    network: ResponderNetworkImpl,
    missionId: String,
    materials: List<Material>
) {
    // Read before replacing, since the stored rows supply the old read state.
    val existing = network.database.materials.getList(missionId)
    val withReadState = materials.map { incoming ->
        val previous = existing.find {
            (it.id == incoming.id) && (it.modifiedDate == incoming.modifiedDate)
        }
        if (previous != null) incoming.copy(isUnread = previous.isUnread) else incoming
    }
    network.database.materials.setList(missionId, withReadState)
}
