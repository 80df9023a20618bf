package app.reportlist

import app.mission.model.Report
import mvi.Action

/**
 * What the all-reports list sends its model: a report row was tapped.
 */
sealed class ReportListAction : Action {
    class ReportOpen(val report: Report) : ReportListAction()
}
