/*
 * Turns a mission's stored materials into per-type category summaries for a screen and keeps them
 * current. The init block seeds the state from a synchronous cache read. It then starts a remote
 * load followed by collecting the cache's flow, and separately follows the sync flag to clear the
 * refresh spinner. dispatch handles a pull to refresh and a category tap; a tap marks that type's
 * materials read in the cache before emitting a pending event. Each change replaces the private
 * state copy and then pushes it into the state flow.
 */
package app.torsatia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.reportError
import app.coroutine.AppDispatchers
import app.coroutine.cancellationHandler
import app.materials.MaterialTypes
import app.mission.common.DataCache
import app.mission.model.Material
import app.mission5.MissionDataSource
import app.mission.model.copy
import mvi.Event
import mvi.MviViewModel
import category.MaterialCategory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MaterialsCategoryModel(
    private val missionId: String,
    private val db: DataCache,
    private val network: MissionDataSource
) : ViewModel(), MviViewModel<MaterialsCategoryModel.ViewState, MaterialsAction> {

    data class ViewState(
        @JvmField val missionId: String,
        val isRefreshing: Boolean,
        val materialCategories: List<MaterialCategory>,
        val action: Event<MaterialsAction>
    ) : MviViewModel.State

    /**
     * The latest snapshot; every update copies it, reassigns it and then publishes it to
     * stateFlow, so the two stay in step.
     */
    private var state: ViewState

    private val stateFlow: MutableStateFlow<ViewState>

    init {
        state = buildCategories(
            ViewState(
                missionId = missionId,
                isRefreshing = false,
                materialCategories = emptyList(),
                action = Event()
            ),
            db.materials.getList(missionId)
        )
        stateFlow = MutableStateFlow(state)
        viewModelScope.launch(cancellationHandler) {
            network.observeSyncing().collect {
                // The sync flag can only clear isRefreshing, never set it: a true emission keeps
                // the current value, and a false one turns the spinner off.
                state = state.copy(isRefreshing = it && state.isRefreshing)
                stateFlow.value = state
            }
        }
        viewModelScope.launch(cancellationHandler) {
            withContext(AppDispatchers.dispatcher) {
                // Load remote materials
                runCatching {
                    network.loadMaterials(missionId, true)
                }.onFailure { it.reportError() }

                // Observe local materials
                withContext(AppDispatchers.ioDispatcher) {
                    // Collection starts only after the remote load returns or fails, since
                    // loadMaterials runs first in the same coroutine; each emitted list is rebuilt
                    // on the main dispatcher.
                    db.materials.getListFlow(missionId).collect {
                        withContext(AppDispatchers.mainDispatcher) {
                        state = buildCategories(state, it)
                        stateFlow.value = state
                        }
                    }
                }
            }
        }
    }

    override fun dispatch(action: MaterialsAction) {
        viewModelScope.launch(cancellationHandler) {
            when (action) {
                is MaterialsAction.Dismiss -> {
                    refreshCategories()
                }
                is MaterialsAction.CategorySelected -> {
                    // The read flags are written back through insertAll, and the event is
                    // published only after that write.
                    val category = action.category
                    // Mark all materials in selected list as read
                    db.materials.insertAll(
                        db.materials.getList(missionId)
                            .filter { MaterialTypes.typeOf(it) == category.type }
                            .map { it.copy(isUnread = false) }
                    )
                    // Set state event
                    state = state.copy(action = Event(Event.Status.Pending, action))
                    stateFlow.value = state
                }
            }
        }
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    /**
     * A pull to refresh: shows the spinner and loads the mission's materials again; the sync flag
     * clears the spinner when the load is done, and a failure is only reported.
     */
    private suspend fun refreshCategories() {
        state = state.copy(isRefreshing = true)
        stateFlow.value = state
        withContext(AppDispatchers.ioDispatcher) {
            runCatching { network.loadMaterials(missionId, true) }.onFailure { it.reportError() }
        }
    }

    private fun buildCategories(state: ViewState, materials: List<Material>): ViewState {
        // Four types are listed in a fixed order, and materials of any other type are left out.
        // For example, two images (one unread) and one read document give IMAGE with 2 and unread,
        // DOCUMENT with 1 and none unread, and both survey types with zero.
        val itemsByCategory = materials.groupBy { MaterialTypes.typeOf(it) }
        val categoryItems = listOf(
            MaterialCategory.MaterialType.IMAGE,
            MaterialCategory.MaterialType.DOCUMENT,
            MaterialCategory.MaterialType.ARCGIS_SURVEY_123,
            MaterialCategory.MaterialType.ARCGIS_QUICK_CAPTURE
        ).map { category ->
            val itemsInCategory = itemsByCategory[category].orEmpty()
            MaterialCategory(
                category,
                itemsInCategory.size,
                itemsInCategory.any { it.isUnread }
            )
        }
        return state.copy(
            materialCategories = categoryItems
        )
    }
}
