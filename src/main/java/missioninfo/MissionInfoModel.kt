/*
 * Holds a mission screen's view state: the mission and its owner's member record. The constructor
 * builds a first state from direct cache reads, so getState has a value at once. It then launches
 * collection on the IO dispatcher, combining the mission flow with the mission's member list and
 * replacing the state on each update. dispatch handles no actions.
 */
package missioninfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.cancellationHandler as CoroutineErrorHandler
import app.mission.common.DataCache
import app.mission.model.Member
import app.mission.model.Mission
import mvi.MviViewModel
import mvi.Action as MissionInfoAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MissionInfoModel(
    private val missionId: String,
    private val database: DataCache
) : ViewModel(), MviViewModel<MissionInfoModel.ViewState, MissionInfoAction> {

    private var viewState: ViewState
    private val state: MutableStateFlow<ViewState>

    init {
        val mission = database.missions.get(missionId)!!

        viewState = ViewState(
            mission = mission,
            missionOwnerMember = database.members.get(mission.owner)
        )
        state = MutableStateFlow(viewState)

        // Collection runs in viewModelScope, so it stops when the model is cleared.
        viewModelScope.launch(CoroutineErrorHandler) {
            withContext(Dispatchers.IO) {
                loadMissionData()
            }
        }
    }

    // Keeps the view state in sync with the stored mission and the owner among its members.
    private suspend fun loadMissionData() {
        // combine waits until both flows have emitted, then re-emits the latest pair whenever
        // either flow emits.
        combine(
            database.missions.getFlow(missionId),
            database.members.getListFlow(missionId)
        ) { mission, members ->
            Pair(mission, members)
        }.collect { (mission, members) ->
            if (mission != null) {
                // Null missions are skipped, keeping the last state; the owner is null when no
                // member's userName matches.
                viewState = ViewState(
                    mission = mission,
                    missionOwnerMember = members.find { it.userName == mission.owner }
                )
                state.value = viewState
            }
        }
    }


    override fun dispatch(action: MissionInfoAction) {
        // NOTE: There are no actions so far.
    }

    override fun getState(): StateFlow<ViewState> {
        return state
    }

    data class ViewState(
        val mission: Mission,
        val missionOwnerMember: Member?
    ) : MviViewModel.State
}
