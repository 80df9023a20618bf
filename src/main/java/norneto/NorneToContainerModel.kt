package norneto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.cancellationHandler
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Mission
import app.mission.model.Task
import app.sync.SyncListener
import app.taldera.TaldeRaListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mvi.Event
import mvi.MviViewModel

/**
 * The mission map screen's model (NorneToContainerView's NorneToViewModel): the panel tabs'
 * badge counts, an update of the mission while its map is shown, the smart button's status as a
 * one-shot event (the view's snackbars) and the radio's connection and battery level.
 */
class NorneToContainerModel(
    private val missionId: String,
    private val db: DataCache,
    private val session: Pageable,
    private val smartButton: SyncListener,
    private val taldeRa: SyncListener,
) : ViewModel(), MviViewModel<NorneToContainerModel.ViewState, NorneToBase> {

    data class ViewState(
        val mapUpdate: MapUpdate = MapUpdate(),
        val messageCount: Int = 0,
        val taskCount: Int = 0,
        val materialCount: Int = 0,
        val event: Event<SyncListener.SyncStatus> = Event(),
        val isTalderaConnected: Boolean = false,
        val batteryLevel: Int? = null,
    ) : MviViewModel.State

    /** The mission as it changed while the screen was open; read once. */
    class MapUpdate(mission: Mission? = null) {
        private val update = Event(if (mission == null) Event.Status.Handled else Event.Status.Pending, mission)

        fun updatedMap(): Mission? = update.getContentIfNotHandled()
    }

    private val stateFlow = MutableStateFlow(ViewState())

    private fun update(change: (ViewState) -> ViewState) {
        stateFlow.value = change(stateFlow.value)
    }

    init {
        viewModelScope.launch(cancellationHandler) {
            db.messages.getListFlow(missionId).collect { messages ->
                update { it.copy(messageCount = messages.count { message -> message.isUnread }) }
            }
        }
        viewModelScope.launch(cancellationHandler) {
            // Open tasks of the signed-in member.
            db.tasks.getListFlow(missionId).collect { tasks ->
                val userName = session.page?.currentUserName
                update {
                    it.copy(taskCount = tasks.count { task ->
                        task.assigneeUserName == userName && task.status != Task.Status.COMPLETED
                    })
                }
            }
        }
        viewModelScope.launch(cancellationHandler) {
            db.materials.getListFlow(missionId).collect { materials ->
                update { it.copy(materialCount = materials.count { material -> material.isUnread }) }
            }
        }
        viewModelScope.launch(cancellationHandler) {
            // The first value is the mission the map opened with; later changes are updates.
            var opened: Mission? = null
            db.missions.getFlow(missionId).collect { mission ->
                if (mission == null) return@collect
                if (opened != null && opened != mission) update { it.copy(mapUpdate = MapUpdate(mission)) }
                opened = mission
            }
        }
        viewModelScope.launch(cancellationHandler) {
            smartButton.observeStatus().collect { status ->
                update { it.copy(event = Event(Event.Status.Pending, status)) }
            }
        }
        viewModelScope.launch(cancellationHandler) {
            taldeRa.observeStatus().collect { status ->
                update { it.copy(isTalderaConnected = status is TaldeRaListener.DeviceState.Connected) }
            }
        }
        viewModelScope.launch(cancellationHandler) {
            taldeRa.observeSnapshots().collect { item ->
                update { it.copy(batteryLevel = item?.batteryLevel) }
            }
        }
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    /** The map screen sends no actions of its own. */
    override fun dispatch(action: NorneToBase) {}
}
