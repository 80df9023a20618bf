package app.mission4

import app.attachments.logThrowable
import app.mission.model.LocationTrack
import app.mission.model.Mission

class ConnectToMissionServerCoroutine(
    private val server: MissionServer,
    private val mission: Mission,
    private val clientList: List<LocationTrack>
) {

    suspend fun run() {
        try {
            val unprocessed = server.network.deleteEntries(mission.id, clientList)
            if (unprocessed.isNotEmpty()) {
                val database = server.database
                // When any entry comes back unprocessed, the ids of the whole clientList go to
                // update, not only the unprocessed ones.
                database.locationTrackDao().update(clientList.map { it.id }.toSet())
            }
        } catch (t: Throwable) {
            // Every Throwable is logged and swallowed here, so run never throws to its caller.
            logThrowable(t, "Responder")
        }
    }
}
