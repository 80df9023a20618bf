package app.map

import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.platform.s_2
import app.layers.LabelState
import app.layers.LayerItem
import app.layers.MapLayerManager
import com.esri.arcgisruntime.geometry.Envelope
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.mapping.view.Graphic
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol
import com.esri.arcgisruntime.symbology.Symbol
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows items of type T as graphics in one graphics overlay of the map (FeatureMapItemView's
 * fallback when there is no feature layer). Items are matched by [idProvider] and redrawn when
 * [areEqual] tells them apart; [graphicSource] draws each one. The overlay is one layer item,
 * [title], whose labels are the items' label graphics. Selection follows FeatureMapItemView's:
 * removeLayers and selectLayer select, clearSelection selects every item, reset selects none, and
 * getVisibleLayerIds hands back the selected ids.
 */
class GraphicsMapItemView<T>(
    private val title: String,
    private val graphicSource: GraphicSource<T>,
    private val idProvider: (T) -> String,
    private val areEqual: (T, T) -> Boolean,
) : MapLayerManager<T> {

    /** How an item becomes graphics: a symbol or a bitmap at its point, with a label, or a whole graphic. */
    sealed class GraphicSource<T> {
        /** A symbol placed at a point; [label] names it. */
        class SymbolInfo(val symbol: Symbol, val label: String, val point: com.esri.arcgisruntime.geometry.Point)

        /** A picture for the marker, shared by every item with the same [key]. */
        class BitmapInfo(val key: String, val drawable: BitmapDrawable, val offsetY: Float?, val offsetX: Float?)

        /** The item's marker picture and, as its label, the symbol at its point. */
        class BitmapBuilderSource<T>(val symbolInfo: (T) -> SymbolInfo, val bitmapInfo: suspend (T) -> BitmapInfo) : GraphicSource<T>()

        class SuspendBitmapBuilderSource<T>(val symbolInfo: suspend (T) -> SymbolInfo, val bitmapInfo: suspend (T) -> BitmapInfo) : GraphicSource<T>()

        /** The whole graphic, built by the item. */
        class GraphicBuilderSource<T>(val graphic: (T) -> Graphic) : GraphicSource<T>()
    }

    private val overlay = GraphicsOverlay()
    private var mapView: MapViewWrapper? = null
    private var items: Collection<T> = emptySet()
    /** Each item's graphics by its id: the marker first, then its label, if any. */
    private val graphicsById = linkedMapOf<String, List<Graphic>>()
    private val pictures = mutableMapOf<String, PictureMarkerSymbol>()
    private val selectedIds = mutableSetOf<String>()
    private var labelsShown = true
    private val layerItem
        get() = LayerItem(title, title, emptyList<Any>(), emptyList<LayerItem>(), overlay.isVisible, graphicSource !is GraphicSource.GraphicBuilderSource,
            if (graphicSource is GraphicSource.GraphicBuilderSource) LabelState.INACTIVE else if (labelsShown) LabelState.VISIBLE else LabelState.HIDDEN, false)
    private val stateFlow = MutableStateFlow<Collection<LayerItem>>(setOf(layerItem))

    override fun getLayers(): StateFlow<Collection<LayerItem>> = stateFlow

    private fun publish() {
        stateFlow.value = setOf(layerItem)
    }

    private suspend fun graphicsOf(item: T): List<Graphic> {
        val id = idProvider(item)
        val graphics = when (val source = graphicSource) {
            is GraphicSource.GraphicBuilderSource -> listOf(source.graphic(item))
            is GraphicSource.BitmapBuilderSource -> markerAndLabel(source.symbolInfo(item), source.bitmapInfo(item))
            is GraphicSource.SuspendBitmapBuilderSource -> markerAndLabel(source.symbolInfo(item), source.bitmapInfo(item))
        }
        graphics.forEach { it.attributes[ID] = id }
        return graphics
    }

    private fun markerAndLabel(symbolInfo: GraphicSource.SymbolInfo, bitmapInfo: GraphicSource.BitmapInfo): List<Graphic> {
        val picture = pictures.getOrPut(bitmapInfo.key) {
            PictureMarkerSymbol(bitmapInfo.drawable).apply { bitmapInfo.offsetY?.let { offsetY = it }; bitmapInfo.offsetX?.let { offsetX = it } }
        }
        val label = Graphic(symbolInfo.point, symbolInfo.symbol).apply { isVisible = labelsShown }
        return listOf(Graphic(symbolInfo.point, picture), label)
    }

    override suspend fun attachMap(mapView: MapViewWrapper) {
        this.mapView = mapView
        mapView.addGraphicsOverlay(overlay)
    }

    override suspend fun syncLayers() {
        mapView?.removeGraphicsOverlay(overlay)
        mapView = null
    }

    override suspend fun addLayers(collection: Collection<T>) {
        val changes = s_2.f(items, collection, { idProvider(it) }, { a, b -> !areEqual(a, b) })
        items = collection
        changes.removed.forEach { remove(idProvider(it)); selectedIds.remove(idProvider(it)) }
        (changes.added + changes.modified).forEach { item ->
            val id = idProvider(item)
            remove(id)
            val graphics = graphicsOf(item)
            // A redrawn item keeps its selection.
            graphics.first().isSelected = id in selectedIds
            graphicsById[id] = graphics
            overlay.graphics.addAll(graphics)
        }
    }

    private fun remove(id: String) {
        graphicsById.remove(id)?.let { overlay.graphics.removeAll(it) }
    }

    private fun setSelected(ids: Collection<String>) {
        selectedIds.clear()
        graphicsById.forEach { (id, graphics) -> graphics.first().isSelected = id in ids }
        selectedIds.addAll(ids.filter { it in graphicsById })
    }

    /** Selects the items of [collection] (their ids) and no others. */
    override fun removeLayers(collection: Collection<*>) = setSelected(collection.map { it.toString() })

    override suspend fun identifyLayers(mapViewWrapper: MapViewWrapper, point: Point): Set<String> =
        mapViewWrapper.identifyGraphics(overlay, point, 10.0, 20).mapNotNull { it.attributes[ID] as? String }.toSet()

    override fun selectLayer(layerId: String) {
        if (layerId in graphicsById) setSelected(setOf(layerId))
    }

    override fun clearSelection() = setSelected(graphicsById.keys.toList())

    override fun reset() = setSelected(emptySet())

    override fun getEnvelopeForLayer(layerId: String): Envelope? =
        graphicsById[layerId]?.firstOrNull()?.geometry?.extent

    override fun getEnvelopeForLayers(layerIds: Collection<String>): Envelope? =
        GeometryEngine.combineExtents(layerIds.mapNotNull { graphicsById[it]?.firstOrNull()?.geometry })

    override fun getVisibleLayerIds(): Set<String> = selectedIds

    override fun getFullExtent(): Envelope? =
        GeometryEngine.combineExtents(graphicsById.values.mapNotNull { it.first().geometry })

    override fun isLayerVisible(layerId: String): Boolean = layerId in graphicsById

    override fun showLayer(layerItem: LayerItem) {
        overlay.isVisible = true
        publish()
    }

    override fun hideLayer(layerItem: LayerItem) {
        overlay.isVisible = false
        publish()
    }

    override fun getLayerExtent(layerItem: LayerItem): Envelope? = getFullExtent()

    override fun showLabels(layerItem: LayerItem) = setLabels(true)

    override fun hideLabels(layerItem: LayerItem) = setLabels(false)

    private fun setLabels(shown: Boolean) {
        labelsShown = shown
        graphicsById.values.forEach { graphics -> graphics.drop(1).forEach { it.isVisible = shown } }
        publish()
    }

    private companion object {
        const val ID = "id"
    }
}
