/*
 * Holds the mission list screen's state: cached missions, a loading flag and one pending event for
 * the view. The state lives in a private var and is copied into a StateFlow after each change. The
 * view reads it through getState and sends MissionEvent actions to dispatch, and each action is
 * handled in its own viewModelScope coroutine. ViewState.missions is set only from the cache,
 * while network calls here only drive the loading flag, error reports and events.
 */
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
import app.mission.model.copy
import app.mission5.MissionDataSource.MissionException
import mvi.Event
import mvi.Action as MviAction
import mvi.MviViewModel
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
) : ViewModel(), MviViewModel<MissionListModel.ViewState, MviAction> {

    override fun dispatch(action: MviAction) {
        // Any Action that is not a MissionEvent makes the cast throw. Because each action gets its
        // own coroutine, two quick taps can be handled at the same time.
        with(action as MissionEvent) { viewModelScope.launch(cancellationHandler) { handleEvent() } }
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    /**
     * Stores the mission as current in the session page, and does nothing when there is no session
     * page.
     */
    fun selectMission(mission: Mission) {
        val session = sessionInfoRepo.getPage()
        if (session != null)
            sessionInfoRepo.setPage(session.copy(currentMissionId = mission.id))
    }

    suspend fun getMissions(): Result<Collection<Mission>> {

        // The loading flag is emitted as set before the request and as cleared afterwards, on both
        // success and failure. A failure is also reported. The Result is returned unchanged, and
        // the missions shown never come from it.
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

    /**
     * The map button opens the mission's map when the mission is still reachable and its chosen
     * map can be shown; the details button opens its details; MissionNone (a swipe) reloads.
     */
    private suspend fun MissionEvent.handleEvent() {
        when (this) {
            is MissionEvent.MissionOpened -> openMap(mission)
            is MissionEvent.MissionClosed -> {
                selectMission(mission)
                sendEvent(Action.OpenDetails(mission))
            }
            else -> getMissions()
        }
    }

    private suspend fun openMap(mission: Mission) {
        // The mission is stored afresh without its member names, so its members are loaded again
        // after it (as a conversation's sync does): the map lists the members' locations by them.
        val loaded = withContext(Dispatchers.IO) { runCatching { network.loadMission(mission.id, true)?.also { network.loadMembers(mission.id, true) } } }
        val error = loaded.exceptionOrNull()
        // A mission the server no longer gives this user (refused, or none: null) cannot be opened;
        // offline the cached one is used.
        if (error is MissionException.ForbiddenException || error is MissionException.NotFoundException || loaded.isSuccess && loaded.getOrNull() == null) {
            return sendEvent(Action.SelectMission(mission))
        }
        val map = mapRepo.getRecord(mission.id)
        // observeOffline gives whether the server is reachable.
        val offline = !network.observeOffline().value
        // Example: with no map record while online, none of the error cases match, so the map is
        // opened.
        when {
            map is MapType.Offline && !java.io.File(map.mapFilePath).exists() -> sendEvent(Action.ShowError(map))
            map is MapType.Online && offline -> sendEvent(Action.ShowError(map))
            map == null && offline -> sendEvent(Action.ShowError(null))
            else -> {
                selectMission(mission)
                sendEvent(Action.OpenMap(mission))
            }
        }
    }

    private suspend fun sendEvent(action: Action) {
        // The state holds only one event, so this replaces any event the view has not yet handled.
        state = state.copy(event = Event(Event.Status.Pending, action))
        stateFlow.emitWithDispatcher(state, Dispatchers.Main)
    }

    data class ViewState(
        val missions: List<Mission>,
        val isLoading: Boolean = false,
        val event: Event<Action> = Event()
    ) : MviViewModel.State

    /**
     * Initializers and init run in textual order, so these two must stay above init, which reads
     * and emits them.
     */
    private var state = ViewState(missions = db.missions.all)
    private val stateFlow = MutableStateFlow(state)

    init {
        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                // A failed initial load is only reported, and the cache is still followed
                // afterwards.
                runCatching {
                    network.loadMissions(true)
                }.onFailure {
                    it.reportError()
                }
                // collect never returns, so this coroutine runs until viewModelScope is cancelled.
                db.missions.allFlow.collect {
                    withContext(Dispatchers.Main) { state = state.copy(missions = it); stateFlow.emit(state) }
                }
            }
        }
    }

    sealed class Action {
        class SelectMission(val mission: Mission) : Action()
        class ShowError(val error: MapType?) : Action()
        class OpenDetails(val mission: Mission) : Action()
        class OpenMap(val mission: Mission) : Action()
    }
}
