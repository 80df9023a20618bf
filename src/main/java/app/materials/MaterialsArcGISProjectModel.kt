/*
 * Builds and publishes the screen state for one material type within one mission. The list starts
 * from the local cache and then follows the cache's flow, filtered to that type and mapped to
 * project details with a launch URL. Each dispatched action can start a network refresh, emit a
 * pending open-project event carrying a stored flag, clear that flag, or filter the list by title.
 * Every change copies the mutable `state` and pushes it into `stateFlow`, which views read through
 * getState, while `projectDetails` keeps the unfiltered list that searches start from.
 */
package app.materials

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.attachments.reportError
import app.coroutine.AppDispatchers
import app.coroutine.cancellationHandler as appCoroutineContext
import app.coroutine.emitWithDispatcher
import app.entity.data.MaterialsArcGISProjectDetails
import app.mission.common.DataCache
import app.mission.common.KeyValueStore
import app.mission.common.Pageable
import app.mission.model.Material
import app.mission5.MissionDataSource
import category.MaterialCategory
import category.MaterialCategory.MaterialType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvi.Action
import mvi.Event
import mvi.MviViewModel

class MaterialsArcGISProjectModel(
    private val missionId: String,
    type: MaterialCategory.MaterialType,
    private val db: DataCache,
    private val network: MissionDataSource,
    sessionInfoRepo: Pageable,
    private val sp: KeyValueStore,
) : ViewModel(), MviViewModel<MaterialsArcGISProjectModel.ViewState, Action> {
    /**
     * Read once at construction; if getPage() returns null, the `!!` throws and the model is never
     * created.
     */
    private val portalUrl = sessionInfoRepo.getPage()!!.currentPortalUrl

    private var projectDetails: List<MaterialsArcGISProjectDetails>
    private var state: ViewState
    private val stateFlow: MutableStateFlow<ViewState>

    init {
        // Loaded synchronously so the first emitted state already holds the cached items before
        // the flow below delivers anything.
        projectDetails = db
            .materials
            .getList(missionId)
            .filter { it.typeOf() == type }
            .map(::toProjectDetails)

        state = ViewState(
            isRefreshing = false,
            categoryType = type,
            projectDetails = projectDetails,
            action = Event()
        )

        stateFlow = MutableStateFlow(state)

        // Filtering and mapping run on the IO dispatcher, and only the assignments to shared
        // fields switch to Main; each cache emission replaces the shown list with the full
        // unfiltered list.
        viewModelScope.launch(appCoroutineContext) {
            withContext(AppDispatchers.ioDispatcher) {
                db.materials.getListFlow(missionId).collect {
                    val newDetails = it
                        .filter { mission -> mission.typeOf() == type }
                        .map(::toProjectDetails)
                    withContext(Dispatchers.Main) {
                        projectDetails = newDetails
                        state = state.copy(projectDetails = projectDetails)
                        stateFlow.value = state
                    }
                }
            }
        }
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    override fun dispatch(action: Action) {
        // Any Action that is not a MaterialsAction throws ClassCastException here.
        action as MaterialsAction
        viewModelScope.launch(appCoroutineContext) {
            when (action) {
                is MaterialsAction.RefreshAction -> refresh()
                is MaterialsAction.OpenProjectAction -> {
                    state = state.copy(
                        action = Event(
                            Event.Status.Pending,
                            MaterialsAction.OpenProjectAction(
                                sp.getBoolean(state.categoryType.name) ?: true,
                                action.projectDetails
                            ),
                        ),
                    )
                    stateFlow.value = state
                }

                is MaterialsAction.ClearSearchAction -> sp.putBoolean(state.categoryType.name, false)

                is MaterialsAction.SearchAction -> {
                    // Spaces are stripped from both sides and case is ignored, so the query "my
                    // form" matches the title "MyForm"; an empty query matches every item.
                    val newDetails = projectDetails.filter {
                        it.title.replace(" ", "")
                            .contains(action.query.replace(" ", ""), true)
                    }
                    state = state.copy(projectDetails = newDetails)
                    stateFlow.value = state
                }
            }
        }
    }

    /**
     * isRefreshing is set and emitted before the network call and reset on both success and
     * failure, so the indicator is cleared either way.
     */
    private suspend fun refresh() = runCatching {
        state = state.copy(isRefreshing = true)
        stateFlow.emitWithDispatcher(state, Dispatchers.Main)
        // The return value of this call is not used; the displayed list changes only through the
        // cache collection started in init.
        withContext(Dispatchers.IO) { network.loadMaterials(missionId, true) }
    }.onSuccess {
        state = state.copy(isRefreshing = false)
        stateFlow.emitWithDispatcher(state, Dispatchers.Main)
    }.onFailure {
        state = state.copy(isRefreshing = false)
        stateFlow.emitWithDispatcher(state, Dispatchers.Main)
        it.reportError()
    }

    private fun toProjectDetails(material: Material): MaterialsArcGISProjectDetails {
        // For a material with id "abc", the URL is the type's base plus "?itemID=abc&portalUrl="
        // plus portalUrl plus the callback; any other type gets an empty base, so the URL starts
        // with "?".
        val projectUrl = when (material.type.typeOf()) {
            MaterialType.ARCGIS_SURVEY_123 -> "https://survey123.arcgis.app/"
            MaterialType.ARCGIS_QUICK_CAPTURE -> "https://quickcapture.arcgis.app/"
            else -> ""
        }
        val projectDetails = MaterialsArcGISProjectDetails(
            material.title,
            material.createdDate,
            material.modifiedDate,
            "${projectUrl}?" +
                    "itemID=${material.id}" +
                    "&portalUrl=${portalUrl}" +
                    "&callback=https://mission-responder.arcgis.app"
        )
        return projectDetails
    }

    data class ViewState(
        val isRefreshing: Boolean,
        val categoryType: MaterialCategory.MaterialType,
        val projectDetails: List<MaterialsArcGISProjectDetails>,
        val action: Event<MaterialsAction>,
    ) : MviViewModel.State
}
