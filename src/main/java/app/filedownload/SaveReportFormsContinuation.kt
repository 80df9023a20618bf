package app.filedownload

import app.mission.model.ReportForm

internal suspend fun ResponderNetworkImpl.saveReportForms(
    missionId: String?,
    reportFormInfo: List<Any>?
) {
    // Throws if missionId or reportFormInfo is null.
    database.reportFormDao().replaceForMission(missionId!!, reportFormInfo as List<ReportForm>)
}
