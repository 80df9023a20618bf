/*
 * Keeps the list state for one mission: its title and its active SENSOR report forms. The init
 * block builds the first ViewState synchronously from the cache. It then launches one coroutine
 * that keeps republishing the cached form list and another that asks the network source to load
 * the forms. state and stateFlow are always assigned together, and the flow collector and dispatch
 * both write them from the main thread.
 */
package app.selrinia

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

class SelriNiaFormListModel(
    private val missionId: String,
    private val db: DataCache,
    private val network: MissionDataSource
) : ViewModel(), MviViewModel<SelriNiaFormListModel.ViewState, Action> {

    /**
     * missionTitle is set once in init, because the copies below change only reportForms and
     * event.
     */
    data class ViewState(
        val missionTitle: String,
        val reportForms: List<ReportForm>, val event: Event<ViewEvent>
    ) :
        MviViewModel.State

    sealed class ViewEvent {
        object ShowInfoBox : ViewEvent()
    }

    private val stateFlow: MutableStateFlow<ViewState>
    private var state: ViewState

    init {
        // The !! throws when the mission id is not in the cache, so this model cannot be built for
        // an unknown mission.
        val title = db.missions.get(missionId)!!.title
        val reportForms = db.reportForms.getList(missionId)
            .filter { it.isActive && it.type == ReportForm.ReportType.SENSOR }
        state = ViewState(title, reportForms, Event())
        stateFlow = MutableStateFlow(state)

        viewModelScope.launch(cancellationHandler) {
            withContext(AppDispatchers.ioDispatcher) {
                // Collection runs on the io dispatcher, and each emission switches to Main so that
                // state is written on one thread.
                db.reportForms.getListFlow(missionId).collect { forms ->
                    withContext(Dispatchers.Main) {
                        state = state.copy(reportForms = forms.filter { it.isActive && it.type == ReportForm.ReportType.SENSOR })
                        stateFlow.value = state
                    }
                }
            }
        }
        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                try {
                    // The return value is ignored, so the view changes only through the
                    // getListFlow collector above.
                    network.loadReportForms(missionId, true)
                    delay(500) // short pause after loading the forms
                } catch (t: Throwable) {
                    // Failures are reported and swallowed, so the list keeps whatever the cache
                    // holds.
                    t.reportError()
                }
            }
        }
    }

    override fun dispatch(action: Action) {
        // Any action that is not a ModelAction makes this cast throw.
        action as ModelAction
        viewModelScope.launch(cancellationHandler) {
            when (action) {
                is ModelAction.InfoClicked -> {
                    // Wraps ShowInfoBox in a Pending Event and keeps the title and forms
                    // unchanged.
                    state = state.copy(event = Event(Event.Status.Pending, ViewEvent.ShowInfoBox))
                    stateFlow.value = state
                }
            }
        }
    }

    /**
     * Callers get a read-only view of the same flow.
     */
    override fun getState(): StateFlow<ViewState> = stateFlow
}
