package app.filedownload

import app.mission.model.Report

internal suspend fun ResponderNetworkImpl.saveReports(
    missionId: String?,
    reports: List<Any>?
) {
    // Throws if missionId or reports is null.
    database.reportDao().replaceForMission(missionId!!, reports as List<Report>)
}
