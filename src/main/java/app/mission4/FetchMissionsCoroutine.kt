package app.mission4

import app.attachments.logThrowable
import app.mission.model.Mission

suspend fun MissionFragment.fetchMissionsCoroutine(mission: Mission) {
    // If the load fails, it is logged and missionEvents keeps its previous value.
    try {
        val missions = database.loadMissions(mission.id)
        missionEvents.value = missions.toSet()
    } catch (e: Throwable) {
        logThrowable(e, "Responder")
    }
}
