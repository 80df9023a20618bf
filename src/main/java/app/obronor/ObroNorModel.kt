/*
 * Builds and publishes the view state for one mission's map list, which shows online maps and
 * offline map areas along with which one is selected and each area's download state. The
 * constructor seeds the state from stored data. It then collects the online maps and stored areas
 * together, subscribes to each area's download updates, and follows the sync state to set offline
 * mode. Each change replaces the whole state and mirrors it into stateFlow. The selection lives in
 * the map repository's record for the mission, and splitMapNames turns that record into an online
 * id or an offline id.
 */
package app.obronor

import kotlinx.coroutines.flow.StateFlow as w0_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.AppDispatchers
import app.coroutine.cancellationHandler
import app.entity.data.MapType
import app.map.request.MapRequest
import app.mission.common.DataCache
import app.mission.common.Repository
import app.mission.model.Mission
import app.mission.model.OfflineMapArea
import app.mission5.MissionActions
import app.mission5.MissionActions.MissionAction
import app.mission5.MissionDataSource
import mvi.Action
import mvi.Event
import mvi.MviViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ObroNorModel(
    missionId: String,
    private val db: DataCache,
    internal val network: MissionDataSource,
    internal val mapRepo: Repository,
    internal val fileTransfer: MissionActions
) : ViewModel(), MviViewModel<ObroNorModel.ViewState, Action> {
    /**
     * Latest state; every writer assigns a new copy here and then pushes it to stateFlow, so the
     * two stay equal.
     */
    internal var state: ViewState
    internal val stateFlow: MutableStateFlow<ViewState>
    /**
     * One job per stored offline area, each collecting that area's download updates; all are
     * cancelled and replaced whenever the area list emits.
     */
    private var childJobs: List<Job> = emptyList()

    internal val mission: Mission

    init {
        // store selected mission
        this.mission = db.missions.get(missionId)!!


        // Build the initial state from the stored online maps and offline map areas.
        val initialFileMaps = mapRepo.getFileList(missionId)
        // Starting from an empty ViewState, this yields only online items; the next line then
        // appends the stored areas while keeping those online items.
        val initialOnlineMapState = mergeOnlineMaps(ViewState(), initialFileMaps)
        val initialState = mergeOfflineAreas(initialOnlineMapState, db.offlineObroNor.getList(mission.id))
        // Loading is shown only when there is nothing to list yet; the sync collector below clears
        // it on its first emission.
        this.state = initialState.copy(
            isLoading = initialState.mapItems.isEmpty()
        )
        stateFlow = MutableStateFlow(state)

        // Set up data source
        viewModelScope.launch(cancellationHandler) {
            // Collection runs on the IO dispatcher, while state writes from it switch to Main
            // below.
            withContext(AppDispatchers.ioDispatcher) {
                // The areas are fetched beside the collection below, which runs until the model
                // is cleared.
                launch { loadInBackground() }
                // Emits once both flows have produced a value, then again with the latest pair
                // whenever either one changes.
                combine(
                    mapRepo.observeOnlineMaps(missionId),
                    db.offlineObroNor.getListFlow(missionId),
                    transform = { a, b -> Pair(a, b) }
                )
                    .collect { (onlineMaps, offlineObroNor) ->
                        withContext(Dispatchers.Main) {
                        // Online merge first replaces online items and refreshes existing offline
                        // items; offline merge then swaps the offline items for the new area list
                        // and recomputes selection from the stored record.
                        state = mergeOfflineAreas(
                            mergeOnlineMaps(state, onlineMaps),
                            offlineObroNor
                        )
                        stateFlow.value = state
                        }

                        // Unsubscribe from the old collection
                        childJobs.forEach { it.cancel() }
                        // Subscribe to the updated collection of downloading areas
                        childJobs = offlineObroNor.map { offlineMapArea ->
                            viewModelScope.launch(cancellationHandler) {
                                // Each update replaces the download state of the item with this
                                // area's id, keeping its selection; all other items pass through
                                // unchanged.
                                fileTransfer.observeUpdates(MissionAction.MissionEdit.MapAreaEdit(offlineMapArea)).collect { state1 ->
                                    state = state.copy(
                                        // Update download state for all offline map types that match
                                        mapItems = state.mapItems.map { item ->
                                            (item as? ViewState.MapItem.OfflineMapItem)?.let {
                                                if (it.offlineMapArea.id == offlineMapArea.id) {
                                                    ViewState.MapItem.OfflineMapItem(
                                                        it.selected,
                                                        offlineMapArea,
                                                        state1
                                                    )
                                                }
                                                else item
                                            } ?: item
                                        }
                                    )
                                    stateFlow.value = state
                                }
                            }
                        }
                    }
            }
        }

        // Track offline mode from the network state
        viewModelScope.launch(cancellationHandler) {
            withContext(Dispatchers.Main) {
                // Offline mode is the inverse of syncing, e.g. syncing false gives isOfflineMode
                // true.
                network.observeSyncing().collect { syncing ->
                    state = state.copy(isOfflineMode = !syncing, isLoading = false)
                    stateFlow.value = state
                }
            }
        }
    }

    override fun dispatch(action: Action) {
        // Any Action that is not a MapAreaAction makes this cast throw; each dispatched action is
        // reduced in its own coroutine.
        val mapAreaAction = action as MapAreaAction
        viewModelScope.launch(cancellationHandler) {
            reduceAction(mapAreaAction)
        }
    }

    override fun getState(): w0_2<ViewState> {
        return stateFlow
    }

    /**
     * Runs the loader on the Default dispatcher; the constructor starts it beside the map
     * collection.
     */
    internal suspend fun loadInBackground() {
        withContext(Dispatchers.Default) {
            ObroNorLoader(this@ObroNorModel).load()
        }
    }

    /**
     * Persists a non-null selection to the repository and marks only the item whose id matches it.
     * With null, the record is left as is and every item comes back unselected. Offline items also
     * get their current download state.
     */
    internal fun withMissionTitle(
        state: ViewState,
        selectedMapType: MapType?
    ): ViewState {
        if (selectedMapType != null) {
            mapRepo.setRecord(mission.id, selectedMapType)
        }
        val pair = splitMapNames(selectedMapType)
        val onlineId = pair.first
        val offlineAreaId = pair.second
        return state.copy(
            mapItems = state.mapItems.map { item ->
                when (item) {
                    is ViewState.MapItem.OnlineMapItem ->
                        ViewState.MapItem.OnlineMapItem(
                            onlineId == item.onlineMapType.mapId,
                            item.onlineMapType,
                            item.mission
                        )
                    is ViewState.MapItem.OfflineMapItem ->
                        ViewState.MapItem.OfflineMapItem(
                            offlineAreaId == item.offlineMapArea.id,
                            item.offlineMapArea,
                            fileTransfer.observeUpdates(MissionAction.MissionEdit.MapAreaEdit(item.offlineMapArea)).value
                        )
                }
            }
        )
    }

    internal fun toggleAreaDownload(mapArea: OfflineMapArea) {
        val mapAreaEdit = MissionAction.MissionEdit.MapAreaEdit(mapArea)
        // Reads the area's current download state; only a FileRequest or a KeyedRequest leads to
        // observeResult, and every other state does nothing.
        when (fileTransfer.observeUpdates(mapAreaEdit).value) {
            is MapRequest.IndexedRequest -> Unit
            is MapRequest.FileRequest -> fileTransfer.observeResult(mapAreaEdit)
            is MapRequest.KeyedRequest -> fileTransfer.observeResult(mapAreaEdit)
            is MapRequest.FileKeyedRequest -> Unit
            MapRequest.EmptyRequest.instance -> Unit
        }
    }

    /**
     * For example, MapType.Online with mapId "a" gives ("a", null), and an Offline type with
     * offlineMapId "b" gives (null, "b").
     */
    internal fun splitMapNames(selectedMapType: MapType?): Pair<String?, String?> {
        // Map types can be one of two types or null
        return when (selectedMapType) {
            is MapType.Online ->    Pair(selectedMapType.mapId, null)
            is MapType.Offline ->   Pair(null, selectedMapType.offlineMapId)
            else ->                 Pair(null, null)
        }
    }

    private fun mergeOnlineMaps(
        state: ViewState, onlineMaps: Collection<MapType.Online>
    ): ViewState {
        // Get the currently selected map from the stored record
        val pair = splitMapNames(mapRepo.getRecord(mission.id))
        // The value is var because it may be replaced by the default selection below.
        var onlineId = pair.first
        val offlineId = pair.second

        // If neither map is selected, default to the selecting the first online map present.
        if (onlineId == null && offlineId == null && onlineMaps.isNotEmpty()) {
            val mapType: MapType.Online = onlineMaps.first()
            mapRepo.setRecord(mission.id, mapType)
            onlineId = mapType.mapId
        }

        // Rebuild the map items with the current selection
        return state.copy(
            missionTitle = mission.title,
            mapItems =  onlineMaps.map { onlineMap ->
                ViewState.MapItem.OnlineMapItem(
                    onlineMap.mapId == onlineId,
                    onlineMap,
                    mission
                )
            } + state.mapItems.filterIsInstance<ViewState.MapItem.OfflineMapItem>().map {
                // Offline items are rebuilt rather than kept, so their selection follows the
                // current record and their download state is read again.
                ViewState.MapItem.OfflineMapItem(
                    // Update offline map selection
                    it.offlineMapArea.id == offlineId,
                    it.offlineMapArea,
                    // Update download state
                    fileTransfer.observeUpdates(MissionAction.MissionEdit.MapAreaEdit(it.offlineMapArea)).value
                )
            }
        )
    }

    /**
     * The counterpart of mergeOnlineMaps. It keeps the online items with their selection
     * recomputed and replaces all offline items with offlineAreas. It does not set a default
     * selection.
     */
    private fun mergeOfflineAreas(
        state: ViewState, offlineAreas: List<OfflineMapArea>
    ): ViewState {
        // Get the currently selected map from the stored record
        val pair = splitMapNames(mapRepo.getRecord(mission.id))
        val onlineId = pair.first
        val offlineId = pair.second

        // Rebuild the map items with the current selection
        return state.copy(
            missionTitle = mission.title,
            mapItems =  state.mapItems.filterIsInstance<ViewState.MapItem.OnlineMapItem>().map {
                ViewState.MapItem.OnlineMapItem(
                    // Update online map selection
                    it.onlineMapType.mapId == onlineId,
                    it.onlineMapType,
                    mission
                )
            } + offlineAreas.map { offlineMapArea ->
                ViewState.MapItem.OfflineMapItem(
                    offlineMapArea.id == offlineId,
                    offlineMapArea,
                    fileTransfer.observeUpdates(MissionAction.MissionEdit.MapAreaEdit(offlineMapArea)).value
                )
            }
        )
    }

    /**
     * Immutable snapshot published through stateFlow. The two Event fields are never set in this
     * file and keep their null defaults here.
     */
    data class ViewState(
        val missionTitle: String = "",
        val mapItems: List<MapItem> = emptyList(),
        val viewOnlineMapTransientAction: Event<Mission>? = null,
        val viewOfflineMapAreaTransientAction: Event<OfflineMapArea>? = null,
        @JvmField val isOfflineMode: Boolean = false,
        val isLoading: Boolean = false,
    ) : MviViewModel.State {

        /**
         * Map Areas list item definitions
         */
        sealed class MapItem(val selected: Boolean) {

            /**
             * List row for a stored offline area, carrying its download state.
             */
            class OfflineMapItem(
                selected: Boolean,
                @JvmField val offlineMapArea: OfflineMapArea,
                @JvmField val downloadState: MapRequest
            ) : MapItem(selected) {

                /**
                 * Two items are equal only if selection, area title, area and download state all
                 * match, so a change in selection or download state counts as a new value.
                 */
                override fun equals(other: Any?): Boolean {
                    if (other is OfflineMapItem) {
                        return this.selected == other.selected &&
                                this.offlineMapArea.title == other.offlineMapArea.title &&
                                this.offlineMapArea == other.offlineMapArea &&
                                this.downloadState == other.downloadState
                    }
                    else {
                        return false
                    }
                }

                /**
                 * Selection is left out of the hash. Equal items still share a hash, while items
                 * that differ only in selection collide.
                 */
                override fun hashCode(): Int {
                    var result = offlineMapArea.title.hashCode()
                    result = 31 * result + offlineMapArea.hashCode()
                    result = 31 * result + downloadState.hashCode()
                    return result
                }
            }

            /**
             * List row for one online map, carrying the mission it belongs to.
             */
            class OnlineMapItem(
                selected: Boolean,
                @JvmField val onlineMapType: MapType.Online,
                @JvmField val mission: Mission
            ) : MapItem(selected) {

                /**
                 * Compares selection, map title, map id and mission; other fields of the online
                 * map type are not compared.
                 */
                override fun equals(other: Any?): Boolean {
                    if (other is OnlineMapItem) {
                        return this.selected == other.selected &&
                                this.onlineMapType.title == other.onlineMapType.title &&
                                this.onlineMapType.mapId == other.onlineMapType.mapId &&
                                this.mission == other.mission
                    }
                    else {
                        return false
                    }
                }

                /**
                 * Built from the same fields as equals except selection, so equal items always
                 * hash alike.
                 */
                override fun hashCode(): Int {
                    var result = onlineMapType.title.hashCode()
                    result = 31 * result + onlineMapType.mapId.hashCode()
                    result = 31 * result + mission.hashCode()
                    return result
                }
            }
        }

    }
}
