package app.mission4

import app.attachments.logThrowable
import app.mission.model.Mission

suspend fun MissionServer.fetchMissionsCoroutine(mission: Mission) {
    // If the load fails, it is logged and presences keeps its previous value.
    try {
        val missions = network.loadFields(mission.id)
        presences.value = missions.toSet()
    } catch (e: Throwable) {
        e.logThrowable("Responder")
    }
}
