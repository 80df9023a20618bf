/*
 * Wraps an ArcGIS map and its MapView: it loads a map for a MapType, tracks load progress in a
 * state flow and exposes the map's operational layers as LayerItems for the layer controller.
 * tryLoadMap builds a MapInfo holding the map with its default basemap and scales, applies the
 * chosen basemap, publishes layer contents and items, then attaches the map to the view at the
 * previous visible extent. Layer and label commands launch on the main scope and go through
 * replaceItem, which finds the matching LayerContent, changes it and swaps the returned item into
 * the items flow. Until a load has filled layerContents, those commands find nothing and change
 * nothing.
 */
package app.map

import android.util.Log
import app.attachments.logThrowable
import app.coroutine.AppDispatchers
import app.coroutine.ScopeProvider
import app.coroutine.emitWithContext
import app.crypto.getMapExtent
import app.entity.data.MapType
import app.layers.LabelState
import app.layers.LayerController
import app.layers.LayerItem
import app.mission.MapState
import app.portal.applyLabels
import app.portal.findSubLayer
import app.portal.toLayerItem
import app.portal2.NorneToProvider
import com.esri.arcgisruntime.ArcGISRuntimeException
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.Geometry
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.SpatialReferences
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.layers.GroupLayer
import com.esri.arcgisruntime.layers.Layer
import com.esri.arcgisruntime.layers.LayerContent
import com.esri.arcgisruntime.loadable.LoadStatus
import com.esri.arcgisruntime.mapping.ArcGISMap
import com.esri.arcgisruntime.mapping.Basemap
import com.esri.arcgisruntime.mapping.LayerList
import com.esri.arcgisruntime.mapping.Viewpoint
import com.esri.arcgisruntime.mapping.view.MapView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ArcGISMapWrapper : LayerController {
    var mapInfo: MapInfo? = null
    /**
     * The setter gets its own JVM name because a property setter setMapView(MapView?) would clash
     * with the setMapView(MapView) function below.
     */
    @set:JvmName("replaceMapView") var mapView: MapView? = null

    enum class LoadState {
        UNLOADED,
        LOADING,
        LOADED,
        FAILED_TO_LOAD,
    }

    /**
     * Stays UNLOADED until the first load; tryLoadMap sets LOADING and then LOADED or
     * FAILED_TO_LOAD, and setMapView may emit LOADED again when it attaches an already loaded map.
     */
    val loadState: MutableStateFlow<LoadState> = MutableStateFlow(LoadState.UNLOADED)

    val loadStateAlias = loadState
    private val layerContents: MutableStateFlow<Collection<LayerContent>> = MutableStateFlow(emptySet())
    private var layerContentsAlias = layerContents
    private val items: MutableStateFlow<Collection<LayerItem>> = MutableStateFlow(emptySet())
    private val itemsAlias = items

    /**
     * Carries over the previous basemap choice and visible extent, so a reload keeps the user's
     * basemap and view position; a first load starts with MapState.Empty. Returns true on success
     * and false when building or applying the map throws.
     */
    suspend fun tryLoadMap(mapType: MapType): Boolean {
        val previousState = mapInfo?.basemapType
        val previousExtent = mapView?.visibleArea?.extent
        // Cancels any pending load of the map being replaced before the new one is built.
        mapInfo?.arcGISMap?.cancelLoad()
        loadState.value = LoadState.LOADING
        return try {
            val arcGISMap = with(NorneToProvider) { mapType.toNorneTo() }
            mapInfo = MapInfo(
                basemapType = previousState ?: MapState.Empty.instance,
                mapType = mapType,
                arcGISMap = arcGISMap,
                defaultBasemap = arcGISMap.basemap,
                defaultMinScale = arcGISMap.minScale,
                defaultMaxScale = arcGISMap.maxScale
            ).apply {
                applyMapInfo(this)
            }
            mapInfo?.let {
                // The raw contents are published first because replaceItem and getLayerExtent
                // search them; the items are then rebuilt from the same list.
                layerContentsAlias.value = arcGISMap.operationalLayers
                reduceLayerItems(arcGISMap.operationalLayers)
            }
            mapView?.apply {
                map = arcGISMap
                // Restores the extent captured before the load; with no earlier visible area no
                // viewpoint is set.
                previousExtent?.let { setViewpoint(Viewpoint(it)) }
            }
            loadState.value = LoadState.LOADED
            true
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine stops instead of recording a
            // failed load.
            if (e is CancellationException) throw e
            e.logThrowable("Responder")
            loadState.value = LoadState.FAILED_TO_LOAD
            false
        }
    }

    override fun getLayers(): StateFlow<Collection<LayerItem>> {
        return itemsAlias
    }

    override fun getLayerExtent(item: LayerItem): Envelope? {
        // Matches a top-level feature layer by id, otherwise a sublayer by the item's title; the
        // first match wins, and only a match that is a Layer yields its full extent.
        return layerContents.value.firstNotNullOfOrNull { if (it is FeatureLayer && it.id == item.id) it else it.findSubLayer(item.title) }?.let {
            when (it) {
                is Layer -> it.fullExtent
                else -> null
            }
        }
    }

    override fun showLabels(item: LayerItem) {
        // Labels are shown only for items whose labelsActive flag is set; other items are left
        // unchanged.
        if (item.labelsActive) {
            ScopeProvider.main.launch {
                replaceItem(item, item) {
                    it.applyLabels(true)
                    item.copy(
                        labelState = LabelState.VISIBLE,
                    )
                }
            }
        }
    }

    fun setMapView(view: MapView) {
        // Only a different view is taken over: the old view is detached first, the current map
        // moves to the new view, and LOADED is re-emitted when that map has finished loading.
        if (mapView == null || mapView != view) {
            mapView?.map = null
            mapInfo?.let { info ->
                if (info.arcGISMap.loadStatus == LoadStatus.LOADED) {
                    loadState.emitWithContext(LoadState.LOADED, AppDispatchers.defaultDispatcher)
                }
                view.map = info.arcGISMap
            }
            mapView = view
        }
    }

    /**
     * Returns false without map info or geometry. Offline maps test whether the map extent
     * contains the geometry; projection failures or runtime errors give false. Online maps accept
     * any geometry that projects to a non-empty WGS84 geometry, and other map types give false.
     */
    fun containsGeometry(geometry: Geometry?): Boolean {
        val mapInfo = mapInfo ?: return false

        geometry ?: return false

        return when (mapInfo.mapType) {
            is MapType.Offline -> {
                var checkGeometry = geometry
                val mapSpatialReference = mapInfo.arcGISMap.spatialReference

                // Projection is skipped when the map has no spatial reference or already uses the
                // geometry's one.
                if (mapSpatialReference != null && mapSpatialReference != geometry.spatialReference) {
                    checkGeometry = GeometryEngine.project(geometry, mapSpatialReference)
                }

                if (checkGeometry.extent.isEmpty) {
                    return false
                }

                var result = false
                val mapExtent = mapInfo.arcGISMap.getMapExtent()
                if (mapExtent != null) {
                    try {
                        GeometryEngine.project(checkGeometry, mapExtent.spatialReference)?.let {
                            // Both shapes are normalized so that geometries wrapping past the
                            // antimeridian compare against the same longitude range as the extent.
                            result = GeometryEngine.contains(
                                GeometryEngine.normalizeCentralMeridian(mapExtent),
                                GeometryEngine.normalizeCentralMeridian(it),
                            )
                        } ?: Log.d("d", "contains: failed to project within parameter")
                    } catch (e: ArcGISRuntimeException) {
                        Log.e("d", "contains: failed!", e)
                    }
                }

                return result
            }
            is MapType.Online -> !GeometryEngine.project(geometry, SpatialReferences.getWgs84()).isEmpty
            else -> false
        }
    }

    suspend fun setMapType(mapType: MapType) {
        // Clearing mapInfo first means tryLoadMap starts the new map with MapState.Empty and does
        // not cancel the old map's load.
        if (mapInfo?.mapType == mapType) return
        mapInfo = null
        tryLoadMap(mapType)
    }

    /** Applies a chosen basemap to the loaded map; the next load of the same map keeps it. */
    fun setMapType(basemapType: MapState) {
        // Without a loaded map, mapInfo stays null and nothing is applied.
        mapInfo = mapInfo?.copy(basemapType = basemapType)?.also(::applyMapInfo)
    }

    /**
     * Rebuilds items from the layer list, skipping the group layer with id "mission-layers". An
     * earlier item's label state is kept only when both it and the new item have labels active;
     * for example, a HIDDEN item stays HIDDEN after a reload.
     */
    private suspend fun reduceLayerItems(list: LayerList) {
        val resultMap = items.value.associateBy { it.id }
        items.value = list.filterNot { it is GroupLayer && it.id == "mission-layers" }
            .map {
                val newItem = it.toLayerItem(showLabels = true).let { current ->
                    resultMap[current.id]?.let { old ->
                        when (old.labelsActive && current.labelsActive) {
                            true -> current.copy(labelState = old.labelState)
                            else -> current
                        }

                    } ?: current
                }

                newItem
            }
    }

    suspend fun reloadMap(): Boolean {
        // Returns false when no map type was ever loaded.
        val mapType = mapInfo?.mapType ?: return false
        return tryLoadMap(mapType)
    }

    private fun applyMapInfo(info: MapInfo) {
        // With MapState.Empty the map's own default scales and basemap are restored; any other
        // choice sets both scales to 0.0, which ArcGIS treats as no scale limit. Only Loaded
        // states replace the basemap.
        when (info.basemapType) {
            is MapState.Empty -> {
                info.arcGISMap.minScale = info.defaultMinScale
                info.arcGISMap.maxScale = info.defaultMaxScale
            }
            else -> {
                info.arcGISMap.minScale = 0.0
                info.arcGISMap.maxScale = 0.0
            }
        }

        when (val state = info.basemapType) {
            is MapState.Loaded -> info.arcGISMap.basemap = state.basemap
            is MapState.Empty -> info.arcGISMap.basemap = info.defaultBasemap
        }
    }

    /**
     * Keeps the map's original basemap and scales beside the current choice so applyMapInfo can
     * return to them when the choice becomes Empty.
     */
    data class MapInfo(
        val basemapType: MapState,
        val mapType: MapType,
        val arcGISMap: ArcGISMap,
        val defaultBasemap: Basemap,
        val defaultMinScale: Double,
        val defaultMaxScale: Double,
    )

    @Synchronized
    override fun showLayer(item: LayerItem) {
        /**
         * The lock covers only the launch; the visibility change runs inside the launched
         * coroutine, outside it.
         */
        ScopeProvider.main.launch {
            replaceItem(item, item) {
                // Content and sublayers change only where canChangeVisibility allows, but the
                // returned item is marked visible regardless.
                if (it.canChangeVisibility()) {
                    it.isVisible = true
                }

                it.subLayerContents.forEach { subLayer ->
                    if (subLayer.canChangeVisibility()) {
                        subLayer.isVisible = true
                    }
                }
                item.copy(visible = true)
            }
        }
    }

    @Synchronized
    override fun hideLayer(item: LayerItem) {
        // Mirrors showLayer with visibility set to false.
        ScopeProvider.main.launch {
            replaceItem(item, item) {
                if (it.canChangeVisibility()) {
                    it.isVisible = false
                }

                it.subLayerContents.forEach { subLayer ->
                    if (subLayer.canChangeVisibility()) {
                        subLayer.isVisible = false
                    }
                }
                item.copy(visible = false)
            }
        }
    }

    override fun hideLabels(item: LayerItem) {
        // Unlike showLabels, hiding does not check labelsActive.
        ScopeProvider.main.launch {
            replaceItem(item, item) {
                it.applyLabels(showLabels = false)
                item.copy(
                    labelState = LabelState.HIDDEN,
                )
            }
        }
    }

    // Looks up the layer content of the target item, lets onReplace update it and swaps the returned item into the list.
    private suspend fun replaceItem(item: LayerItem, target: LayerItem, onReplace: (LayerContent) -> LayerItem): Unit {
        // Top-level layers match by the target's id, sublayers by the item's title; every caller
        // passes the same item as both.
        val contentItem = layerContents.value.firstNotNullOfOrNull { if (it is FeatureLayer && it.id == target.id) it else it.findSubLayer(item.title) }
        // Without matching content, onReplace is not called and the list is left as is.
        if (contentItem != null) {
            val newItemFlow = onReplace(contentItem)

            run {
                val mod = items.value.toMutableList()
                val index = mod.indexOfFirst { it.id == target.id }

                // When the target is no longer listed, an equal list is written back, which the
                // StateFlow does not re-emit.
                if (index > -1) {
                    mod[index] = newItemFlow
                }

                items.value = mod
            }
        }
    }
}
