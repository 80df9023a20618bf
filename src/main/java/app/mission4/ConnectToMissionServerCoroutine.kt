package app.mission4

import app.attachments.logThrowable
import app.mission.model.LocationTrack
import app.mission.model.Mission
import app.mission.model.copy

class ConnectToMissionServerCoroutine(
    private val server: MissionServer,
    private val mission: Mission,
    private val clientList: List<LocationTrack>
) {

    suspend fun run() {
        try {
            val unprocessed = server.network.deleteEntries(mission.id, clientList) as Map<*, *>
            if (unprocessed.isNotEmpty()) {
                val database = server.database
                // When any track comes back from the upload, the whole clientList is marked as
                // stored on the server, not only the returned ones.
                clientList.forEach { database.locationTracks.update(it.copy(isStoredOnServer = true)) }
            }
        } catch (t: Throwable) {
            // Every Throwable is logged and swallowed here, so run never throws to its caller.
            t.logThrowable("Responder")
        }
    }
}
