/*
 * Builds the state of a read-only report details screen from a local data cache and ignores every
 * action. The initializer reads the report, its form, the mission title and the author into a
 * first state. It then launches two coroutines on the view model scope that run on the IO
 * dispatcher: one syncs the report, and the other collects the cached report's flow and rebuilds
 * the state on each emission. The initializer and the collector both write the shared viewState
 * field before publishing it. The state flow is created before either coroutine starts, so the
 * collector can always publish to it.
 */
package app.di.legacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.entity.data.Attachment as Attachment2
import app.coroutine.IgnoreCancellationHandler as ExceptionHandler
import app.mission.common.DataCache
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mission.model.Member
import app.mission.model.Mission
import app.mission.model.Report
import app.mission.model.ReportForm
import mvi.MviViewModel
import app.attachments.syncReport
import app.attachments.toReportSource
import java.time.Instant
import kotlinx.coroutines.Dispatchers

class ReportDetailsModel(
    private val reportId: String,
    private val db: DataCache
) : ViewModel(), MviViewModel<ReportDetailsModel.ViewState, mvi.Action> {

    private var viewState: ViewState

    private val state: MutableStateFlow<ViewState>

    init {
        val report = db.reports.get(reportId) as Report?
        val reportForm = report?.let { db.reportForms.get(report.reportFormId) as ReportForm? }
        // A missing report or form gives a state with only isUnavailable set. Otherwise the state
        // starts loading, the mission title falls back to an empty string, and the author falls
        // back to the creator's username.
        viewState =
            report?.takeIf { reportForm != null }?.let { nonNullReport ->
                val missionTitle =
                    db.missions.get(nonNullReport.missionId)?.let(Mission::getTitle) ?: ""
                val author =
                    (db.members.get(nonNullReport.creatorUsername) as Member?)?.fullName
                        ?: nonNullReport.creatorUsername
                ViewState(
                    missionTitle,
                    isLoading = true,
                    report = nonNullReport,
                    reportForm = reportForm,
                    creatorName = author
                )
            } ?: ViewState(isUnavailable = true)

        state = MutableStateFlow(viewState)

        viewModelScope
            .launch(ExceptionHandler) {
                withContext(Dispatchers.IO) {
                    // This uses the report from the first state, so nothing is synced when that
                    // report was missing.
                    viewState.report?.let { report ->
                        syncReport(report, false)
                    }
                }
            }

        viewModelScope
            .launch(ExceptionHandler) {
                withContext(Dispatchers.IO) {
                    db
                        .reports
                        .getFlow(reportId)
                        .collect(ReportStateCollector())
                }
            }
    }

    // This screen does not react to any action.
    override fun dispatch(action: mvi.Action) {}

    override fun getState(): StateFlow<ViewState> = state


    data class ViewState(
        val missionTitle: String? = null,
        val isLoading: Boolean = false,
        val report: Report? = null,
        val reportForm: ReportForm? = null,
        val creatorName: String? = null,
        val attachments: Set<Attachment2> = emptySet(),
        val numOfPlaceHolderAttachments: Int = 0,
        val isUnavailable: Boolean = false
    ) : MviViewModel.State


    /**
     * Each emission rebuilds viewState from the previous one, so fields the collector does not
     * set, such as missionTitle and creatorName, keep their first values.
     */
    private inner class ReportStateCollector : FlowCollector<Report?> {
        override suspend fun emit(value: Report?) {
            viewState =
                if (value == null || viewState.reportForm == null || value.staleTime.isBefore(Instant.now())) {
                    viewState.copy(isUnavailable = true)
                } else {
                    // An entry "PlaceHolder_abc" yields the id "abc". Any other entry is resolved
                    // through Attachment2 with the report's source.
                    val attachmentList =
                        value.attachments.map { attachment ->
                            if (attachment.startsWith("PlaceHolder_")) {
                                attachment.substringAfter("PlaceHolder_", "")
                            } else {
                                Attachment2.resolveAttachmentName(attachment, value.toReportSource())
                            }
                        }
                    val attachments =
                        db
                            .attachments
                            .getAllByIds(attachmentList.toSet())
                            .toSet()

                    viewState.copy(
                        isLoading = false,
                        report = value,
                        attachments = attachments,
                        numOfPlaceHolderAttachments =
                            value.attachments.size - attachments.size,
                        isUnavailable = false
                    )
                }

            // This publishes only after viewState is updated, so the next emission builds on this
            // result.
            state.value = viewState
        }
    }
}
