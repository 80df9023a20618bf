/*
 * Holds the state of the mission report form list: the forms to show and an event for the screen.
 * The starting list is read synchronously from the DataCache and keeps only MISSION forms. A
 * collector on the cache flow then replaces that list with MISSION forms that are also active. A
 * separate coroutine asks the network source to load the mission's report forms, discards the
 * result and only reports failures. dispatch turns a submitted report into a pending
 * ReportFormSelected event.
 */
package app.report.formlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.reportError
import app.coroutine.AppDispatchers
import app.coroutine.cancellationHandler
import app.mission.common.DataCache
import app.mission.model.ReportForm
import app.mission5.MissionDataSource
import mvi.Action
import mvi.Event
import mvi.MviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ReportFormListModel(
    private val missionId: String,
    private val db: DataCache,
    private val network: MissionDataSource,
) : MviViewModel<ReportFormListModel.ViewState, Action>, ViewModel() {
    data class ViewState(
        val reportForms: List<ReportForm>,
        val event: Event<ReportFormAction> = Event()
    ) : MviViewModel.State

    sealed class ReportFormAction {
        class ReportFormSelected(val reportForm: ReportForm) : ReportFormAction()
    }

    /**
     * Private copy that every update edits with copy and then publishes to _state, so changes to
     * the form list and to the event keep each other's values.
     */
    private var state: ViewState =
        ViewState(db.reportForms.getList(missionId).filter {
            it.type == ReportForm.ReportType.MISSION
        })

    private val _state: MutableStateFlow<ViewState> = MutableStateFlow(state)

    init {
        viewModelScope.launch(cancellationHandler) {
            withContext(AppDispatchers.ioDispatcher) {
                db.reportForms.getListFlow(missionId).collect {
                    state = state.copy(
                        reportForms = it.filter { form ->
                            form.isActive && form.type == ReportForm.ReportType.MISSION
                        }
                    )
                    _state.value = state
                }
            }
        }
        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                runCatching {
                    val list= network.loadReportForms(missionId, true)
                    delay(500)
                    list
                }.onFailure {
                    it.reportError()
                }
            }
        }
    }

    override fun getState(): StateFlow<ViewState> = _state

    override fun dispatch(action: Action) {
        // Callers must pass a ReportEvent; the cast throws for any other Action.
        action as ReportEvent
        viewModelScope.launch(cancellationHandler) {
            when (action) {
                is ReportEvent.ReportSubmitted -> {
                    // Marks the selection as Pending for the screen to handle; the form list is
                    // left as it was.
                    state = state.copy(
                        event = Event(
                            Event.Status.Pending,
                            ReportFormAction.ReportFormSelected(action.reportForm)
                        )
                    )
                    _state.value = state
                }
            }
        }
    }
}
