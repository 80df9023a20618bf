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
                // The upload returns the tracks it created, keyed by their id; only those are marked
                // as stored on the server, and the others are sent again.
                clientList.filter { it.id in unprocessed.keys }.forEach { database.locationTracks.update(it.copy(isStoredOnServer = true)) }
            }
        } catch (t: Throwable) {
            // Every Throwable is logged and swallowed here, so run never throws to its caller.
            t.logThrowable("Responder")
        }
    }
}
