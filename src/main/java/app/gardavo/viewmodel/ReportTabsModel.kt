/*
 * Publishes whether sensor reports should be shown for one mission. On creation it joins the
 * mission's report-form list with the sync status on the IO dispatcher. Each time either source
 * changes, it rebuilds ViewState and pushes it into the flow that getState exposes. dispatch
 * ignores every action.
 */
package app.gardavo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.AppDispatchers
import app.coroutine.cancellationHandler
import app.mission.common.DataCache
import app.mission.model.ReportForm
import app.sync.SyncListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvi.MviViewModel

class ReportTabsModel(private val missionId: String, private val db: DataCache, private val smartButton: SyncListener) : ViewModel(), MviViewModel<ReportTabsModel.ViewState, ScreenState> {
    /**
     * Starts as false, so the screen hides sensor reports until the first combined emission
     * arrives.
     */
    private var viewState = ViewState(showSensorReports = false)
    private val state = MutableStateFlow(viewState)

    data class ViewState(
            val showSensorReports: Boolean,
    ) : MviViewModel.State

    init {
        viewModelScope.launch(cancellationHandler) {
            withContext(AppDispatchers.ioDispatcher) {
                // combine waits until both flows have emitted once, then emits again whenever
                // either one changes.
                combine(db.reportForms.getListFlow(missionId), smartButton.observeStatus()) { reports, syncStatus -> reports to syncStatus }
                        .collect { (reports, status) ->
                            val hasSensorRep = reports.filter { it.isActive && it.type == ReportForm.ReportType.SENSOR }.isNotEmpty()
                            // For example, two active sensor forms while the sync status is not
                            // Idle still give false.
                            viewState = ViewState(
                                    showSensorReports = hasSensorRep && status is SyncListener.SyncStatus.Idle,
                            )
                            state.value = viewState
                        }
            }
        }
    }

    override fun dispatch(action: ScreenState) = Unit

    override fun getState(): StateFlow<ViewState> = state
}
