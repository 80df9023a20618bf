package app.mission.model

/*
 * The copy(...) that Kotlin callers use on SessionInfo (a Java class): each argument defaults to
 * the session's own value; SessionInfo.copy's mask keeps the first five fields.
 */
fun SessionInfo.copy(
    currentMissionId: String? = this.currentMissionId,
    missionLoginSet: Set<SessionInfo.MissionLogin> = this.missionLoginSet,
): SessionInfo = SessionInfo.copy(this, null, null, null, null, null, currentMissionId, missionLoginSet, 0x1f)
