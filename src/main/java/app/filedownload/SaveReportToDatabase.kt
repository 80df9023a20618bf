package app.filedownload

import app.mission.model.Report

/**
 * Writes one report to database.reports with a single insert call.
 */
suspend fun saveReportToDatabase(
    network: ResponderNetworkImpl,
    report: Report
) {
    network.database.reports.insert(report)
}
