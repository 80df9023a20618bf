/*
 * Stores a mission's reports through setList; a null mission ID or list throws.
 */
package app.filedownload

import app.mission.model.Report

internal suspend fun ResponderNetworkImpl.saveReports(
    missionId: String?,
    reports: List<Any>?
) {
    database.reports.setList(missionId!!, reports as List<Report>)
}
