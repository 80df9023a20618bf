package app.reportlist

import app.mission.model.Report
import mvi.Action

/**
 * What the all-reports list sends its model: a report row was tapped.
 */
sealed class AnimationCurve2 : Action {
    class ReportOpen(val report: Report) : AnimationCurve2()
}
