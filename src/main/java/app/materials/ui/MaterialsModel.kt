/*
 * Holds the state of one mission's materials for a single category and turns UI events into
 * download actions. The constructor builds a first ViewState from the cache, then starts
 * collectors that fold three streams into it: network sync status, the cached material list, and
 * each material's download updates. Each update replaces the immutable viewState with a copy and
 * then publishes that copy on viewStateFlow. dispatch maps each event to a fileTransfer call, a
 * refresh, or a request to show a stored file.
 */
package app.materials.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.AppDispatchers
import app.coroutine.cancellationHandler
import app.map.request.MapRequest
import app.mission.common.DataCache
import app.mission.common.Pageable
import app.mission.model.Material
import app.mission.model.Mission
import app.mission5.MissionActions
import app.mission5.MissionDataSource
import app.attachments.reportError
import mvi.Action
import mvi.Event
import mvi.MviViewModel
import app.materials.typeOf as materialType
import category.MaterialCategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MaterialsModel(
    type: MaterialCategory.MaterialType,
    db: DataCache,
    private val network: MissionDataSource,
    sessionInfoRepo: Pageable,
    private val fileTransfer: MissionActions
) : ViewModel(), MviViewModel<MaterialsModel.ViewState, Action> {

    private val database = db
    /**
     * The page and its current mission id must both be set when the model is built; if either is
     * null, construction throws NullPointerException.
     */
    private val missionId = sessionInfoRepo.page!!.currentMissionId!!
    private val viewStateFlow: MutableStateFlow<ViewState>

    override fun getState(): StateFlow<ViewState> {
        return viewStateFlow
    }

    /**
     * The latest state; each change copies it and then assigns the copy to viewStateFlow.value.
     */
    private var viewState: ViewState

    /**
     * Ids of materials that already have a download collector. A duplicate add returns false, so
     * observeDownload starts at most one collector per id.
     */
    private val observedMaterialIds = HashSet<Any?>()

    init {
        // The mission must already be cached, or the double-bang throws here.
        val currentMission = db.missions.get(missionId)!!

        // The first list keeps only the screen's category, in cache order and unsorted, unlike the
        // database collector's list. Each item is paired with its download stream's current value.
        val currentMissionResources =
            db.materials.getList(missionId).filter { it.materialType() == type }
                .map { it ->
                    MaterialItemState(
                        it,
                        fileTransfer.observeUpdates(
                            MissionActions.MissionAction.MissionEdit.MaterialEdit(it)
                        ).value
                    )
                }


        // Starts offline and not refreshing until the sync flow reports.
        viewState = ViewState(
            currentMission,
            currentMissionResources,
            type,
            isRefreshing = false,
            isOfflineMode = true,
            displayFilePath = Event()
        )
        viewStateFlow = MutableStateFlow(viewState)


        viewModelScope.launch(cancellationHandler) {

            network.observeSyncing()
                .collect {
                    // Sync can clear the refresh flag but never set it. For example, with
                    // isRefreshing true, an emitted false makes isRefreshing false and
                    // isOfflineMode true. An emitted true keeps whatever flag refresh set.
                    viewState = viewState.copy(
                        isRefreshing = it && viewState.isRefreshing,
                        isOfflineMode = !it
                    )
                    viewStateFlow.value = viewState
                }
        }

        viewModelScope.launch(cancellationHandler) {

            // The database flow runs on the IO dispatcher; the state updates below run here, on the
            // model's scope with every other update of viewState, so none overwrites another.
                database.materials.getListFlow(missionId).flowOn(AppDispatchers.ioDispatcher)
                    .collect { missionResources ->
                        viewState = viewState.copy(
                            materialStateList = missionResources
                                .filter { it.materialType() == viewState.categoryTypeFilter }
                                .sortedWith(
                                    MaterialModelComparator<Material>()
                                )
                                .map {
                                    // Each row starts with its download state's current value; the
                                    // per-material collectors keep it current after that.
                                    MaterialItemState(
                                        it,
                                        fileTransfer.observeUpdates(
                                            MissionActions.MissionAction.MissionEdit.MaterialEdit(it)
                                        ).value
                                    )
                                }
                        )

                        viewStateFlow.value = viewState
                        // Runs after publishing. Only materials whose ids are not yet in
                        // observedMaterialIds get a new collector.
                        viewState.materialStateList.forEach { observeDownload(it.material) }
                    }
        }

        // One collector per material present at construction; the database flow starts one for
        // each material it adds later.
        viewState.materialStateList.map { item ->
            observedMaterialIds.add(item.material.id)

            // Each emission replaces only the row with this material's id and leaves every other
            // row unchanged.
            viewModelScope.launch(cancellationHandler) {
                fileTransfer.observeUpdates(
                    MissionActions.MissionAction.MissionEdit.MaterialEdit(
                        item.material
                    )
                ).collect { downloadState ->

                    viewState = viewState.copy(
                        materialStateList =
                        viewState.materialStateList.map { state ->
                            if (state.material.id == item.material.id) {
                                // Matched by material id; keeps the row's current material object.
                                MaterialItemState(state.material, downloadState)
                            } else {
                                state
                            }
                        }
                    )
                    viewStateFlow.value = viewState
                }
            }
        }
    }


    override fun dispatch(action: Action) {
        // Any action that is not a MaterialsUiEvent makes this cast throw ClassCastException.
        when (val event = action as MaterialsUiEvent) {
            is MaterialsUiEvent.Refresh -> viewModelScope.launch(cancellationHandler) { refresh() }
            // A row's download button: start the download.
            is MaterialsUiEvent.ItemChanged -> fileTransfer.observeResult(edit(event.item))
            // The button of a running download: stop it; a file already stored stays.
            is MaterialsUiEvent.ItemMoved -> fileTransfer.dispatch(edit(event.item))
            // Removed from the device (a swipe not undone, or a confirmed delete): the file goes.
            is MaterialsUiEvent.ItemRemoved -> fileTransfer.cancel(edit(event.item))
            // A tap on a row opens a stored file in another app, or else starts its download.
            is MaterialsUiEvent.ItemAdded -> when (val download = fileTransfer.observeUpdates(edit(event.item)).value) {
                is MapRequest.FileRequest -> showFile(download.filePath)
                is MapRequest.FileKeyedRequest -> showFile(download.filePath)
                is MapRequest.IndexedRequest, MapRequest.EmptyRequest.instance -> Unit
                else -> fileTransfer.observeResult(edit(event.item))
            }
            else -> viewModelScope.launch(cancellationHandler) {

            }
        }
    }

    /**
     * Builds the edit key that every fileTransfer call in this model takes.
     */
    private fun edit(material: Material) = MissionActions.MissionAction.MissionEdit.MaterialEdit(material)

    /**
     * Starts a download collector for a material added after construction. Its fold matches the
     * constructor's: if no row has this id, an emission leaves the list as it was.
     */
    private fun observeDownload(material: Material) {
        if (!observedMaterialIds.add(material.id)) return
        viewModelScope.launch(cancellationHandler) {
            fileTransfer.observeUpdates(edit(material)).collect { downloadState ->
                viewState = viewState.copy(
                    materialStateList = viewState.materialStateList.map { state ->
                        if (state.material.id == material.id) {
                            MaterialItemState(state.material, downloadState)
                        } else {
                            state
                        }
                    }
                )
                viewStateFlow.value = viewState
            }
        }
    }

    /**
     * Wraps the path in a Pending Event inside a new state; the rest of the state is copied
     * unchanged.
     */
    private fun showFile(filePath: String) {
        viewState = viewState.copy(displayFilePath = Event(Event.Status.Pending, filePath))
        viewStateFlow.value = viewState
    }

    /**
     * A pull to refresh loads the mission's materials again; the spinner shows while that sync
     * runs and clears when it is done, whether it succeeded or failed.
     */
    private suspend fun refresh() {
        // The flag is published before the IO work, so the spinner shows for the whole sync.
        viewState = viewState.copy(isRefreshing = true)
        viewStateFlow.value = viewState
        withContext(AppDispatchers.ioDispatcher) {
            // runCatching keeps a failed load from skipping the flag reset below; the error goes
            // to reportError.
            runCatching { network.loadMaterials(missionId, true) }.onFailure { it.reportError() }
        }
        viewState = viewState.copy(isRefreshing = false)
        viewStateFlow.value = viewState
    }

    /**
     * One row: a material and its latest download request. Rows are compared with equals over both
     * fields.
     */
    data class MaterialItemState(
        @JvmField val material: Material,
        @JvmField val downloadState: MapRequest
    )

    /**
     * An immutable snapshot of the screen. categoryTypeFilter is the constructor's type and also
     * filters every list that the database flow sends.
     */
    data class ViewState(
        val mission: Mission,
        val materialStateList: Collection<MaterialItemState>,
        val categoryTypeFilter: MaterialCategory.MaterialType?,
        val isRefreshing: Boolean,
        val isOfflineMode: Boolean,
        val displayFilePath: Event<String>
    ) : MviViewModel.State
}
