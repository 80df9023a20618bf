/*
 * Builds the report list screen state for one mission from cached report forms, reports and
 * members, and asks the network for fresh reports whenever the set of form ids changes. The
 * constructor seeds the state from the cache, then the init block keeps it current from the
 * combined cache flows on the IO dispatcher. dispatch turns a report-open action into a pending
 * selection event. Both paths replace state and publish it to stateFlow while holding the model's
 * lock.
 */
package app.reportlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.ImageUtils
import app.attachments.reportError
import app.coroutine.cancellationHandler
import app.mission.common.DataCache
import app.mission.model.Report
import app.mission5.MissionDataSource
import mvi.Action
import mvi.Event
import mvi.MviViewModel
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportListModel(
    val missionId: String,
    private val database: DataCache,
    private val network: MissionDataSource,
) : ViewModel(), MviViewModel<ReportListModel.ViewState, Action> {
    /**
     * Report forms keyed by form id; buildItems reads this to find each report's form title and
     * symbol.
     */
    private var reportsById = database.reportForms.getList(missionId).associateBy { it.id }
    /**
     * Maps user name to full name; if user names repeat, the last member wins.
     */
    private var labels = database.members.getList(missionId).associate { it.userName to it.fullName }
    /** The form ids whose reports were last fetched: none yet, so the first emission fetches them. */
    private var fetchedFormIds = emptySet<String>()

    /**
     * Starts from the cached reports so the list shows before any flow emits.
     */
    private var state = buildItems(ViewState(), database.reports.getList(missionId))
    private val stateFlow = MutableStateFlow(state)

    init {
        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                // combine waits until all three flows have emitted, then re-emits whenever any of
                // them changes.
                combine(
                    database.reportForms.getListFlow(missionId),
                    database.reports.getListFlow(missionId),
                    database.members.getListFlow(missionId)
                ) { reportForms, reports, members ->
                    Triple(reportForms, reports, members)
                }.collect {
                    val formIds = it.first.map { it.id }.toSet()
                    labels = it.third.associate { it.userName to it.fullName }

                    // If the report forms haven't changed since the last fetch then we only update the report list.
                    if (formIds == fetchedFormIds) {
                        // Keep only reports whose stale time is not before the cutoff.
                        val currentTime = Instant.now().plusSeconds(60)
                        // Locks because dispatch replaces state from another coroutine; this keeps
                        // each copy-and-publish step whole.
                        synchronized(this@ReportListModel) {
                            // Example: now is 1000 s, so the cutoff is 1060; a report stale at
                            // 1059 is dropped and one stale at 1060 is kept.
                            state = buildItems(state, it.second.filter { it.staleTime.epochSecond >= currentTime.epochSecond })
                            stateFlow.value = state
                        }

                        return@collect
                    }

                    // The report forms changed: remember them and refresh the reports for them.
                    reportsById = it.first.associateBy { it.id }
                    // Set before the network call, so a failed fetch is not retried until the form
                    // ids change again.
                    fetchedFormIds = formIds

                    try {
                        // This branch leaves the list as it was; items are rebuilt only on a later
                        // emission with unchanged form ids.
                        network.updateReports(missionId, it.first.toSet(), true)
                    } catch (e: Throwable) {
                        e.reportError()
                    }
                }
            }
        }
    }

    override fun dispatch(action: Action) {
        // Any action that is not an ReportListAction throws ClassCastException here.
        val e = action as ReportListAction
        viewModelScope.launch(cancellationHandler) {
            when (e) {
                is ReportListAction.ReportOpen -> {
                    synchronized(this@ReportListModel) {
                        // The event is marked Pending so the view can react to this selection.
                        state = state.copy(event = Event(Event.Status.Pending, ViewEvent.ReportSelected(e.report)))
                        stateFlow.value = state
                    }
                }
            }
        }
    }

    private fun buildItems(viewState: ViewState, reports: Collection<Report>): ViewState {
        return viewState.copy(reportListItems = reports.map { report ->
            val form = reportsById[report.reportFormId]

            // Falls back to the raw user name when no member matches; title and symbol are null
            // when the report's form is not cached.
            ReportListAdapter.ReportListItem(report, form?.title, labels[report.creatorUsername]
                ?: report.creatorUsername, form?.let {
                ImageUtils.toReportFormSymbol(
                    report, it
                )
            }, report.attachments.size)
        })
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    data class ViewState(
        val reportListItems: Collection<ReportListAdapter.ReportListItem> = listOf(),
        val event: Event<ViewEvent> = Event()
    ) : MviViewModel.State

    sealed class ViewEvent {
        class ReportSelected(val report: Report) : ViewEvent()
    }
}
