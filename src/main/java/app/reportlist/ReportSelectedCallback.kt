package app.reportlist

import app.mission.model.Report

/**
 * The report rows' tap callback: sends the tapped report to the list's model.
 */
class ReportSelectedCallback(private val fragment: ReportListFragment) : (Report) -> Unit {
    override fun invoke(report: Report) = fragment.dispatch(ReportListAction.ReportOpen(report))
}
