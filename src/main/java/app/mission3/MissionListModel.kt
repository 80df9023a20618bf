package app.mission3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.reportError
import app.coroutine.cancellationHandler
import app.coroutine.emitWithDispatcher
import app.entity.data.MapType
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.common.Repository
import app.mission.model.Mission
import app.mission5.MissionDataSource
import app.mvi.Event
import app.mvi.MviAction
import app.mvi.MviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MissionListModel(
    private val db: DataCache,
    private val network: MissionDataSource,
    private val sessionInfoRepo: Pageable,
    private val mapRepo: Repository,
) : ViewModel(), MviViewModel {

    override fun dispatch(action: MviAction) {
        // Only MissionEvent actions are accepted; any other action type throws ClassCastException
        // here.
        with(action as MissionEvent) { viewModelScope.launch(cancellationHandler) { handleEvent() } }
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    fun selectMission(mission: Mission) {
        val session = sessionInfoRepo.getPage()
        // Without a stored session the selection is dropped silently.
        if (session != null)
            sessionInfoRepo.save(session.copy(currentMissionId = mission.id))
    }

    suspend fun getMissions(): Result<Collection<Mission>> {

        // A failure is reported and returned inside the Result, not thrown, and isLoading is
        // cleared on both paths.
        return with(runCatching {
            state = state.copy(isLoading = true)
            stateFlow.emitWithDispatcher(state, Dispatchers.Main)
            network.loadMissions(true)
        }) {
            exceptionOrNull()?.also {
                state = state.copy(isLoading = false)
                stateFlow.emitWithDispatcher(state, Dispatchers.Main)
                it.reportError()
            }
            ?: run {
                state = state.copy(isLoading = false)
                stateFlow.emitWithDispatcher(state, Dispatchers.Main)
            }
            this
        }
    }

    data class ViewState(
        val missions: List<Mission>,
        override val isLoading: Boolean = false,
        override val event: Event<Action> = Event()
    ) : MviViewModel.Action

    /**
     * Start from cached records so the list shows before the network load finishes.
     */
    private var state = ViewState(missions = db.missions.getRecords())
    private val stateFlow = MutableStateFlow(state)

    init {
        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                // A network failure is only reported; collection still starts, so cached missions
                // keep showing.
                runCatching {
                    network.loadMissions(true)
                }.onFailure {
                    it.reportError()
                }
                // Runs until viewModelScope is cancelled; each emission replaces only the list and
                // keeps isLoading and event.
                db.missions.missionsFlow().collect {
                    state = state.copy(missions = it)
                    stateFlow.emitWithDispatcher(state, Dispatchers.Main)
                }
            }
        }
    }

    sealed class Action {
        class SelectMission(val mission: Mission) : Action()
        class ShowError(val error: MapType) : Action()
        class OpenDetails(val mission: Mission) : Action()
        class OpenMap(val mission: Mission) : Action()
    }
}
