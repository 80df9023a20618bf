/*
 * Builds and controls a mission's map content: member last-known locations, chat sketches, tasks
 * and per-report-form custom layers, all grouped under one root "mission layers" item. Each kind
 * of item has its own map item view, and this class routes show, hide, label and extent requests
 * to whichever of them owns a given layer item. After each visibility or label change it rebuilds
 * the root item and publishes it through a state flow that the layer list reads. Map taps are
 * handed to a coroutine on the shared scope, selection is held in a separate state flow, and
 * dispose cancels the work and resets that selection.
 */
package app.mission.map

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import app.context.ActivityHolder as AppContext
import app.coroutine.AppDispatchers
import app.coroutine.emitWithContext
import app.coroutine.JobScopeHolder
import app.di.koinApplication
import app.geo.LocationField
import app.geo.TaskField
import app.crypto.toGraphicFomPolygonFopsContent as toGraphic
import app.crypto.unionWgs84Extent
import app.layers.LayerController
import app.layers.LayerItem
import app.layers.MapLayerManager
import app.portal.generateId
import app.portal.toFeature
import app.portal.toPoint
import app.portal.taskToFeature
import app.map.copy
import app.map.FeatureMapItemView
import app.map.GraphicsMapItemView
import app.map.MapElementViewMediator
import app.map.MapViewWrapper
import app.mission.map.NorneToItemsModel.MissionItem
import app.mission.model.ReportForm
import app.mission5.MissionActions.MissionAction.MissionTarget
import app.portal2.NorneToProvider
import app.attachments.getBitmapThumbnail
import app.mission.model.LocationTrack
import app.attachments.toScreenPoint
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.symbology.SimpleLineSymbol
import com.esri.arcgisruntime.symbology.SimpleMarkerSymbol
import com.esri.arcgisruntime.symbology.TextSymbol
import com.esri.responder.elevenone.R
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Acts as the layer controller for one mission; the layer views below are created in declaration
 * order, so customLayers is already an empty map when missionLayerState is first built.
 */
class NorneToItemsView(@JvmField val missionId: String, internal val itemsHost: MapViewWrapper) : LayerController {

    // The names its collectors (SetActive*) and the map fragment give these members.
    internal val layers2 get() = mapLayers
    internal val selectionTarget get() = mapFlow
    internal val model get() = repository
    val itemsLoader get() = repository
    val scopes get() = scope
    val mapViewWrapper get() = itemsHost

    /**
     * Each collect function delegates to a suspending routine of the same class; callers keep it
     * running for as long as the view should track updates.
     */
    suspend fun collectItems() = setActiveEnvelope()

    suspend fun collectSelection() = setActiveState()

    suspend fun collectUpdates() = setActiveLayer()

    /**
     * The coroutine scope for tap handling and layer-list refreshes; dispose cancels it.
     */
    internal val scope = JobScopeHolder()
    internal val batch = MapElementViewMediator()

    /**
     * Starts as the empty target and is reset to it on dispose.
     */
    private val mapFlow = MutableStateFlow<SelectionTarget>(SelectionTarget.EmptyTarget.INSTANCE)
    /**
     * Exposes the same mutable flow, not a read-only view, so holders of selection can both
     * observe and set it.
     */
    val selection = mapFlow

    /**
     * Shared vertical offset: member bitmaps use it directly, and name labels sit at 12.2 + 2.2 =
     * 14.4 above the point so the text clears the icon.
     */
    private val labelOffset = 12.2f

    // Info about locations and icons
    internal val locationsLayer = FeatureMapItemView<MissionItem.LocationItem>(
        AppContext.getString(R.string.last_known_locations), { _ -> NorneToProvider.tracksLayer },
        LocationField.ID.fieldName, { item -> item.member.userName },
        { a, b ->
            a.member != b.member
                    || a.location != b.location
                    || a.flag != b.flag
        },
        { item ->
            // Placeholder track for members without a recorded one
            val time = Instant.ofEpochMilli(2384424000000L)
            // A member whose presence has no recorded track still gets a feature, built from a
            // fresh id, the mission id, the user name, the fixed time as both timestamps and the
            // item's current location.
            val itemTrack = item.presence.locationTrack
                ?: LocationTrack(
                    generateId(), missionId, item.member.userName,
                    null, time, time,
                    item.location, 0.0, 0.0, null, 0.0, 0.0, -1, null
                )

            // The feature is always built from a track, either the recorded one or the
            // placeholder.
            itemTrack.toFeature()
        },
        GraphicsMapItemView<MissionItem.LocationItem>(AppContext.getString(R.string.last_known_locations), GraphicsMapItemView.GraphicSource.BitmapBuilderSource<MissionItem.LocationItem>(
            { item ->
                val teamTextSymbol = TextSymbol(
                    14f, "", Color.WHITE, TextSymbol.HorizontalAlignment.CENTER,
                    TextSymbol.VerticalAlignment.MIDDLE
                ).apply {
                    // The label shows the full name, while items are keyed by user name, so two
                    // members with the same full name still stay separate graphics.
                    text = item.member.fullName
                    offsetX = -0.5f
                    offsetY = labelOffset + 2.2f
                }

                // The label is anchored at the member's location, in WGS84.
                GraphicsMapItemView.GraphicSource.SymbolInfo(teamTextSymbol, item.member.fullName, item.location.toPoint(SpatialReferences.getWgs84()))
            },
            { item ->
                if (item.flag) {
                    // Flagged members get the team-member icon under its own key; everyone else
                    // gets the plain member icon, as chosen in the else branch.
                    GraphicsMapItemView.GraphicSource.BitmapInfo(
                        "team_member_graphic",
                        BitmapDrawable(
                            AppContext.getContext().resources,
                            BitmapFactory.decodeResource(AppContext.getContext().resources, R.drawable.graphic_for_team_member)
                        ),
                        labelOffset,
                        null
                    )
                } else {
                    // Both branches decode the drawable resource again on every call, using the
                    // same label offset.
                    GraphicsMapItemView.GraphicSource.BitmapInfo(
                        "member_graphic",
                        BitmapDrawable(
                            AppContext.getContext().resources,
                            BitmapFactory.decodeResource(AppContext.getContext().resources, R.drawable.graphic_for_member)
                        ),
                        labelOffset,
                        null
                    )
                }
            }
        ), { item -> item.member.userName },
            { a, b ->
                a.member != b.member
                        || a.location != b.location
                        || a.flag != b.flag
            })
    )

    // Sketch Layer
    internal val chatLayer = GraphicsMapItemView<MissionItem.SketchItem>(
        AppContext.getString(R.string.mission_chats),
        GraphicsMapItemView.GraphicSource.GraphicBuilderSource<MissionItem.SketchItem> { item ->
            (item.sketchJson.toGraphic() ?: Graphic()).apply { zIndex = 10 }
        },
        { item -> item.message.id }, { a, b -> a.sketchJson != b.sketchJson }
    )

    // Task Layer
    internal val tasksLayer = FeatureMapItemView<MissionItem.TaskItem>(
        AppContext.getString(R.string.tasks),
        { _ -> NorneToProvider.tasksLayer },
        TaskField.ID.fieldName,
        { item -> item.task.taskId },
        { a, b -> a.task.status != b.task.status || a.task.location != b.task.location },
        { item -> taskToFeature(item.task) },
        GraphicsMapItemView<MissionItem.TaskItem>(
            AppContext.getString(R.string.tasks), GraphicsMapItemView.GraphicSource.SuspendBitmapBuilderSource<MissionItem.TaskItem>(
                { item ->
                    val status = item.task.status
                    // The marker colour and the outline width both come from the status enum's
                    // position, not its name, so reordering or adding statuses changes this
                    // mapping or reaches the throwing branch.
                    val context = AppContext.getContext()
                    // Fill colour by task status
                    val colorRes = when (status.ordinal) {
                        // Ordinals 0 to 4 are the only handled values; any other ordinal throws
                        // NoWhenBranchMatchedException while the symbol is being built.
                        0 -> R.color.shade_50
                        1 -> R.color.default_warning
                        // Ordinals 2 and 3 share a colour and differ only in outline width below.
                        2, 3 -> R.color.default_success_dark_10
                        4 -> R.color.button_background_filled_disabled
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The resolved fill colour goes into a 16-point square marker.
                    val color = context.getColor(colorRes)
                    val outlineColor = AppContext.getContext().getColor(R.color.white)
                    val symbol = SimpleMarkerSymbol(SimpleMarkerSymbol.Style.SQUARE, color, 16f)
                    // For example, ordinal 2 gives an outline of 1.2 × 3 = 3.6, and ordinal 3
                    // gives 1.0 × 3 = 3.0.
                    val widthFactor = when (status.ordinal) {
                        0, 1, 2 -> 1.2f
                        3, 4 -> 1.0f
                        else -> throw NoWhenBranchMatchedException()
                    }
                    symbol.outline = SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, outlineColor, widthFactor * 3f)

                    // The status name is the symbol's label text, and the marker is placed at the
                    // task's location in WGS84.
                    GraphicsMapItemView.GraphicSource.SymbolInfo(
                        symbol, item.task.status.name, item.task.location.toPoint(SpatialReferences.getWgs84())
                    )
                },
                { item ->
                    val key = "${item.task.status.name}_bitmap"
                    // Bitmap keys are per status name, while the thumbnail is rendered from the
                    // whole task, title included.
                    val resources = AppContext.getContext().resources
                    // Wraps the task in a field-update target only to reuse its thumbnail
                    // rendering.
                    val bitmap = MissionTarget.FieldUpdate(
                        item.task.title, MissionTarget.FieldUpdate.FieldUpdateKind.TaskFieldUpdate(item.task)
                    ).getBitmapThumbnail()
                    GraphicsMapItemView.GraphicSource.BitmapInfo(key, BitmapDrawable(resources, bitmap), null, null)
                }
            ),
            { item -> item.task.taskId },
            { a, b -> a.task.status != b.task.status || a.task.location != b.task.location }
        )
    )

    /**
     * Report forms mapped to their layer managers; both the root item and refreshItems order these
     * by form title, not by insertion.
     */
    internal val customLayers = mutableMapOf<ReportForm, MapLayerManager<*>>()

    /**
     * The root entry shown in the layer list; its id is how every controller method tells the
     * whole-mission item apart from a child.
     */
    private var missionLayerState: LayerItem = LayerItem(
        "mission-layers", AppContext.getString(
            R.string.mission_layers
        ), emptySet<Any>(),
        mutableListOf<LayerItem>().apply {
            // Children go in a fixed order: custom layers first, then chat, locations and tasks,
            // matching refreshItems.
            addAll(
                customLayers.entries
                    .sortedBy { it.key.title } // Sort so layers appear in same order
                    .flatMap { entry -> entry.value.getLayers().value })
            // Only the three built-in views feed the error flag below; errors in custom layers are
            // not counted here.
            addAll(chatLayer.layers.value)
            addAll(locationsLayer.layers.value)
            addAll(tasksLayer.layers.value)
        },
        true, false, 1,
        chatLayer.layers.value.any { it.hasError }
                || locationsLayer.layers.value.any { it.hasError }
                || tasksLayer.layers.value.any { it.hasError }
    )

    /**
     * The model gets four dependencies resolved from the Koin container by type.
     */
    private val repository = NorneToItemsModel(
        missionId, koinApplication.koin.get(), koinApplication.koin.get(),
        koinApplication.koin.get(), koinApplication.koin.get()
    )
    /**
     * Created once so dispose can remove this same instance from the host's touch listeners.
     */
    val mapListener = MapTapListener()

    inner class MapTapListener(): MapViewWrapper.TapListener() {

        override fun onTap(event: MotionEvent) {

            // screen point of the tap
            val clickPoint = event.toScreenPoint()

            // Runs off the main thread on the default dispatcher, so the tap handler must switch
            // threads itself for any UI work.
            scope.getCoroutineScope(AppDispatchers.defaultDispatcher).launch {
                // Invokes a new tap coroutine object with this view and the tap's screen point.
                SingleTapCoroutine(this@NorneToItemsView,clickPoint)()
            }
        }
    }

    /**
     * Holds a single-element set containing the current root item.
     */
    private val itemsFlow = MutableStateFlow<Collection<LayerItem>>(setOf(missionLayerState))
    private val itemsState = itemsFlow

    val mapLayers: List<MapLayerManager<*>>
        get() {
            // Built-in managers come first in a fixed order, followed by custom ones in the map's
            // insertion order; this is a fresh list on every read.
            val result = mutableListOf<MapLayerManager<*>>(locationsLayer, chatLayer, tasksLayer)
            if(customLayers.isNotEmpty()) {
                result.addAll(customLayers.values)
            }
            return result
        }

    /**
     * Selection actions go through the model's dispatcher rather than writing the flow directly.
     */
    fun select(action: ShareEvent) {
        repository.dispatch(action)
    }

    override fun showLabels(item: LayerItem) {
        // Labels can only be toggled on a specific child, so a request for the root is ignored,
        // though the list is still refreshed.
        if (item.id != missionLayerState.id) {
            if (containsItem(locationsLayer.layers.value, item)) {
                // Location layer
                locationsLayer.showLabels(item)
            } else if (containsItem(chatLayer.layers.value, item)) {
                // Sketch layer
                chatLayer.showLabels(item)
            } else if (containsItem(tasksLayer.layers.value, item)) {
                tasksLayer.showLabels(item)
            } else {
                // Custom managers are searched through their whole layer tree, and the first match
                // wins; if nothing matches, the call only triggers a refresh.
                customLayers.values.find { containsItem(it.getLayers().value, item) }?.showLabels(item)
            }
        }

        // Refreshes on the main dispatcher so the root item reflects the new label state.
        scope.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
            refreshItems()
        }
    }

    /**
     * Cancels the model's action queue and this view's scope, then detaches the tap listener so no
     * new tap coroutines start.
     */
    fun dispose() {
        JobScopeHolder.cancelJob(repository.actionQueue)
        JobScopeHolder.cancelJob(scope)
        itemsHost.touchListeners.remove(mapListener)

        val fl = mapFlow
        // Resets the selection on the default dispatcher after the scopes are cancelled.
        fl.emitWithContext(SelectionTarget.EmptyTarget.INSTANCE, AppDispatchers.defaultDispatcher)
    }

    override fun getLayers(): StateFlow<Collection<LayerItem>> {
        return itemsState
    }

    override fun showLayer(item: LayerItem) {
        // Showing the root shows every top-level item of every child view, built-in and custom.
        if (item.id == missionLayerState.id) {
            // Location layer
            for( f in locationsLayer.layers.value){
                locationsLayer.showLayer(f)
            }

            // Chat layer
            for( f in chatLayer.layers.value){
                chatLayer.showLayer(f)
            }

            for( f in tasksLayer.layers.value){
                tasksLayer.showLayer(f)
            }

            for(f in customLayers.values){
                for(item in f.getLayers().value){
                    f.showLayer(item)
                }
            }

        } else if (containsItem(locationsLayer.layers.value, item)) {
            locationsLayer.showLayer(item)
        } else if (containsItem(chatLayer.layers.value, item)) {
            chatLayer.showLayer(item)
        } else if (containsItem(tasksLayer.layers.value, item)) {
            tasksLayer.showLayer(item)
        } else {
            customLayers.values.find { containsItem(it.getLayers().value, item) }?.showLayer(item)
        }

        // The root's visible flag is recomputed from the children, so it turns true as soon as any
        // child is shown.
        scope.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
            refreshItems()
        }
    }

    override fun hideLayer(item: LayerItem) {
        // Hiding the root hides each child's top-level items, so after the refresh the root
        // reports not visible.
        if (item.id == missionLayerState.id) {
            // Location layer
            for( f in locationsLayer.layers.value){
                locationsLayer.hideLayer(f)
            }

            // Chat layer
            for( f in chatLayer.layers.value){
                chatLayer.hideLayer(f)
            }

            for( f in tasksLayer.layers.value){
                tasksLayer.hideLayer(f)
            }

            for(f in customLayers.values){
                for(item in f.getLayers().value){
                    f.hideLayer(item)
                }
            }

        } else if (containsItem(locationsLayer.layers.value, item)) {
            // Location layer
            locationsLayer.hideLayer(item)
        } else if (containsItem(chatLayer.layers.value, item)) {
            // Sketch layer
            chatLayer.hideLayer(item)
        } else if (containsItem(tasksLayer.layers.value, item)) {
            tasksLayer.hideLayer(item)
        } else {
            customLayers.values.find { containsItem(it.getLayers().value, item) }?.hideLayer(item)
        }

        scope.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
            refreshItems()
        }
    }

    override fun getLayerExtent(item: LayerItem): Envelope? {
        val extent: Envelope?
        if (item.id == missionLayerState.id) {

            // The extent of the root is the WGS84 union of every child's full extent; children
            // without an extent are skipped, and null is returned when none have one.
            val fl = mutableListOf<Envelope>()

            // Location layer
            locationsLayer.getFullExtent()?.let { fl.add(it) }

            // Chat layer
            chatLayer.getFullExtent()?.let { fl.add(it) }

            tasksLayer.getFullExtent()?.let { fl.add(it) }

            customLayers.values.forEach { val layerExtent = it.getFullExtent(); if(layerExtent != null) fl.add(layerExtent)}
            extent = if(fl.isNotEmpty()){
                unionWgs84Extent(*fl.toTypedArray<Envelope>())
            } else {
                null
            }
        } else if (containsItem(locationsLayer.layers.value, item)) {
            // Location layer
            val fl = locationsLayer.getFullExtent()
            // A child item returns its owning view's full extent, not an extent limited to that
            // one sub-item.
            extent = fl
        } else if (containsItem(chatLayer.layers.value, item)) {
            // Sketch layer
            extent = chatLayer.getFullExtent()
        } else if (containsItem(tasksLayer.layers.value, item)) {
            extent = tasksLayer.getFullExtent()
        } else {
            extent = customLayers.values.find { containsItem(it.getLayers().value, item) }?.getFullExtent()
        }
        return extent
    }

    override fun hideLabels(item: LayerItem) {
        // Like showLabels, a request for the root item changes nothing but still refreshes.
        if (item.id != missionLayerState.id) {
            if (containsItem(locationsLayer.layers.value, item)) {
                // Location layer
                locationsLayer.hideLabels(item)
            } else if (containsItem(chatLayer.layers.value, item)) {
                // Sketch layer
                chatLayer.hideLabels(item)
            } else if (containsItem(tasksLayer.layers.value, item)) {
                tasksLayer.hideLabels(item)
            } else {
                customLayers.values.find { containsItem(it.getLayers().value, item) }?.hideLabels(item)
            }
        }

        scope.getCoroutineScope(AppDispatchers.mainDispatcher).launch {
            refreshItems()
        }
    }

    /**
     * Searches depth-first by id through nested sub-layers; for example, a grandchild whose id
     * matches makes its top-level ancestor collection return true, and an empty collection returns
     * false.
     */
    fun containsItem(layers: Collection<LayerItem>, target: LayerItem): Boolean {
        return layers.any { (it.id == target.id) || containsItem(it.subLayers, target) }
    }

    /**
     * Rebuilds the root item's children from the current state of every view and republishes it,
     * replacing the flow value with a new one-element set.
     */
    internal fun refreshItems() {
        val items = mutableListOf<LayerItem>()

        customLayers.entries
            .sortedBy { it.key.title } // Sort so layers appear in same order
            .forEach { entry -> items.addAll(entry.value.getLayers().value) }

        val combinedLegends = mutableListOf<LayerItem>().apply {
            addAll(items)
            addAll(chatLayer.layers.value)
            addAll(locationsLayer.layers.value)
            addAll(tasksLayer.layers.value)
        }

        // The root counts as visible while at least one direct child is visible; with no children,
        // any() is false, so it is hidden.
        missionLayerState = missionLayerState.copy(
            subLayers = combinedLegends,
            visible = combinedLegends.any { it.visible }
        )

        itemsFlow.value = setOf(missionLayerState)
    }

    /**
     * Lists four kinds of mission map items: members, chat sketches, tasks and reports.
     */
    enum class ItemType {
        MEMBER,
        CHAT_SKETCH,
        TASK,
        REPORT
    }
}
