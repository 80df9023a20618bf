package app.qualara

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.cancellationHandler
import app.map.request.MapRequest
import app.mission.common.DataCache
import app.mission5.MissionActions
import app.mission5.MissionActions.MissionAction.MissionEdit.MapAreaEdit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvi.Action
import mvi.MviViewModel

/**
 * The mission overview's tab badges: the maps tab counts the downloaded offline areas that have a
 * newer version to download, the materials tab the materials not opened yet.
 */
class MissionOverviewContainerModel(
    private val missionId: String,
    private val db: DataCache,
    private val fileTransfer: MissionActions,
) : ViewModel(), MviViewModel<MissionOverviewContainerModel.ViewState, Action> {

    data class ViewState(val obroNorUpdateCount: Int, val resourcesUpdateCount: Int) : MviViewModel.State

    private val stateFlow = MutableStateFlow(ViewState(0, 0))

    init {
        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                db.offlineObroNor.getListFlow(missionId).collect { areas ->
                    // A stored file older than the area is a FileRequest: an update is available.
                    val updates = areas.count { fileTransfer.observeUpdates(MapAreaEdit(it)).value is MapRequest.FileRequest }
                    stateFlow.value = stateFlow.value.copy(obroNorUpdateCount = updates)
                }
            }
        }
        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.IO) {
                db.materials.getListFlow(missionId).collect { materials ->
                    stateFlow.value = stateFlow.value.copy(resourcesUpdateCount = materials.count { it.isUnread })
                }
            }
        }
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    // The overview has no actions of its own; its tabs handle theirs.
    override fun dispatch(action: Action) = Unit
}
