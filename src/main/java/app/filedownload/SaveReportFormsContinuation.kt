/*
 * Stores a mission's report forms through setList; a null mission ID or list throws.
 */
package app.filedownload

import app.mission.model.ReportForm

internal suspend fun ResponderNetworkImpl.saveReportForms(
    missionId: String?,
    reportFormInfo: List<Any>?
) {
    database.reportForms.setList(missionId!!, reportFormInfo as List<ReportForm>)
}
