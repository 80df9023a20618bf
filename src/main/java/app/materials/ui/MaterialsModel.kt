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
import app.mvi.Action
import app.mvi.Event
import app.mvi.MviViewModel
import app.util.materialType
import category.MaterialCategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MaterialsModel(
    type: MaterialCategory.MaterialType,
    db: DataCache,
    private val network: MissionDataSource,
    sessionInfoRepo: Pageable,
    private val fileTransfer: MissionActions
) : ViewModel(), MviViewModel {

    private val database = db
    /**
     * Throws NullPointerException at construction if no page or no current mission id is set.
     */
    private val missionId = sessionInfoRepo.page!!.currentMissionId!!
    private val viewStateFlow: MutableStateFlow<ViewState>

    override fun getViewStateFlow(): StateFlow<ViewState> {
        return viewStateFlow
    }

    private var viewState: ViewState

    init {
        // The current mission must already be cached; a missing row throws here.
        val currentMission = db.missionDao().findById(missionId)!!

        // Takes only a snapshot value of each transfer state; live updates come from the per-item
        // collectors below.
        val currentMissionResources =
            db.materialDao().getMaterials(missionId).filter { it.materialType() == type }
                .map { it ->
                    MaterialItemState(
                        it,
                        fileTransfer.getState(
                            MissionActions.MissionAction.MissionEdit.MaterialEdit(it)
                        ).value
                    )
                }


        viewState = ViewState(
            currentMission,
            currentMissionResources,
            type,
            isRefreshing = false,
            isOfflineMode = true,
            displayFilePath = Event()
        )
        // Seeded before any collector launches, so observers start with the initial state.
        viewStateFlow = MutableStateFlow(viewState)


        viewModelScope.launch(cancellationHandler) {

            network.observeSyncing()
                .collect {
                    // Refreshing stays true only while syncing continues; once syncing stops,
                    // refreshing clears and offline mode turns on.
                    viewState = viewState.copy(
                        isRefreshing = it && viewState.isRefreshing,
                        isOfflineMode = !it
                    )
                    viewStateFlow.value = viewState
                }
        }

        viewModelScope.launch(cancellationHandler) {

            // The database flow is collected on the IO dispatcher, so the state updates below run
            // there.
            withContext(AppDispatchers.ioDispatcher) {
                database.materialDao().observeMaterials(missionId)
                    .collect { missionResources ->
                        viewState = viewState.copy(
                            materialStateList = missionResources
                                .filter { it.materialType() == viewState.categoryTypeFilter }
                                .sortedWith(
                                    MaterialModelComparator()
                                )
                                .map {
                                    MaterialItemState(
                                        it,
                                        fileTransfer.getState(
                                            MissionActions.MissionAction.MissionEdit.MaterialEdit(it)
                                        ).value
                                    )
                                }
                        )

                        viewStateFlow.value = viewState
                    }
            }
        }

        // One collector per material present at construction; materials that the database flow
        // adds later get none.
        viewState.materialStateList.map { item ->

            viewModelScope.launch(cancellationHandler) {
                fileTransfer.getState(
                    MissionActions.MissionAction.MissionEdit.MaterialEdit(
                        item.material
                    )
                ).collect { downloadState ->

                    viewState = viewState.copy(
                        materialStateList =
                        viewState.materialStateList.map { state ->
                            if (state.material.id == item.material.id) {
                                // Matched by material id; keeps the material object captured at
                                // construction, not the newer database copy.
                                MaterialItemState(item.material, downloadState)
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


    override fun handleAction(action: Action) {
        // Any action that is not a MaterialsUiEvent throws ClassCastException.
        when (val event = action as MaterialsUiEvent) {
            else -> viewModelScope.launch(cancellationHandler) {

            }
        }
    }

    data class MaterialItemState(
        val material: Material,
        val downloadState: MapRequest
    )

    data class ViewState(
        val mission: Mission,
        val materialStateList: Collection<MaterialItemState>,
        val categoryTypeFilter: MaterialCategory.MaterialType?,
        val isRefreshing: Boolean,
        val isOfflineMode: Boolean,
        val displayFilePath: Event<String>
    ) : MviViewModel.State
}
