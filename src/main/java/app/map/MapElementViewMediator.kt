/*
 * Turns identify results at a screen point into MapElementInfo records, caches them by id, and
 * tracks which ids are selected. findAndCacheItemsAtPoint runs identify on the map view, and
 * toIdentifyInfoList walks each result and its sublayer results. It builds one info per popup and
 * one per raw feature through the two toMapElementInfo overloads. Each info keeps its layer
 * content and geo element, so selectElement and clearAll can later select or clear the feature on
 * its owning layer. infoById and selectedIds are shared state that identification fills and
 * clearAll empties together.
 */
package app.map

import android.graphics.Point
import app.attachments.formatInstant
import app.context.ActivityHolder
import app.map2.MapElement
import app.map2.MapElement.Attachment2
import app.map2.MapElement.Attribute
import app.portal.getArcGISAttachments
import com.esri.arcgisruntime.data.Attachment
import com.esri.arcgisruntime.data.Feature
import com.esri.arcgisruntime.layers.ArcGISMapImageSublayer
import com.esri.arcgisruntime.layers.ArcGISSublayer
import com.esri.arcgisruntime.layers.FeatureCollectionLayer
import com.esri.arcgisruntime.layers.FeatureLayer
import com.esri.arcgisruntime.layers.LayerContent
import com.esri.arcgisruntime.layers.SubtypeFeatureLayer
import com.esri.arcgisruntime.layers.SubtypeSublayer
import com.esri.arcgisruntime.mapping.GeoElement
import com.esri.arcgisruntime.mapping.popup.PopupManager
import com.esri.arcgisruntime.mapping.view.IdentifyLayerResult
import com.esri.arcgisruntime.symbology.Symbol
import java.time.Instant
import java.util.Calendar
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

class MapElementViewMediator {

    /**
     * Links the MapElement shown in the UI to the runtime objects it came from. attachmentIdMap
     * resolves the generated ids in the MapElement's Attachment2 entries back to runtime
     * Attachment objects.
     */
    data class MapElementInfo(
        val id: String,
        val mapElement: MapElement,
        val layerContent: LayerContent,
        val geoElement: GeoElement,
        val attachmentIdMap: Map<String, Attachment>
    )

    /**
     * Keyed by MapElementInfo.id, so a later identify that yields the same id overwrites the
     * earlier entry.
     */
    internal val infoById = mutableMapOf<String, MapElementInfo>()

    /**
     * Ids can be added both here via selectElement and in findAndCacheItemsAtPoint; because this
     * is a set, the repeated add has no effect.
     */
    internal val selectedIds = mutableSetOf<String>()

    private suspend fun toMapElementInfo(manager: PopupManager, layerContent: LayerContent): MapElementInfo {
        /**
         * Two popups on the same layer with equal title and description get the same id and
         * overwrite each other in infoById.
         */
        val id = "${layerContent.name}_${manager.title}_${manager.popup.description}"
        val attachmentsWithIds = mutableListOf<Attachment2>()
        val attachmentIdMap = mutableMapOf<String, Attachment>()
        val geoElement = manager.popup.geoElement
        (geoElement as? Feature)?.let { feature ->
            val attachments = getArcGISAttachments(feature)
            // Each attachment gets a fresh random UUID, so the same attachment has a new id after
            // every identify and can only be resolved through this info's attachmentIdMap.
            attachments.forEach { attachment ->
                val attachmentId = UUID.randomUUID().toString()
                attachmentIdMap[attachmentId] = attachment
                attachmentsWithIds.add(Attachment2(attachmentId, id, attachment.name))
            }
        }
        /**
         * The popup manager's symbol takes priority. Without one, a Feature's symbol is looked up
         * through getSymbolFor, and any other geo element gets null.
         */
        val mapElement = MapElement(
            id,
            layerContent.name,
            manager.title,
            manager.popup.description,
            manager.displayedFields.map { field ->
                Attribute(field.label, manager.getFormattedValue(field))
            },
            geoElement.geometry.toJson(),
            manager.symbol?.toJson()
                ?: if (geoElement is Feature) getSymbolFor(layerContent, geoElement)?.toJson()
                else null,
            attachmentsWithIds
        )
        return MapElementInfo(
            id = id,
            mapElement = mapElement,
            layerContent = layerContent,
            geoElement = geoElement,
            attachmentIdMap = attachmentIdMap
        )
    }

    /**
     * Builds an info from a geo element without a popup: both name fields are the layer name, the
     * description is empty and every attribute is listed. The id depends on hashCode and has a
     * different shape from the popup-based id, so a feature found both ways normally yields two
     * entries.
     */
    private suspend fun toMapElementInfo(feature: GeoElement, layerContent: LayerContent): MapElementInfo {
        val id = "${layerContent.name}_${feature.hashCode()}"
        val attachmentsWithIds = mutableListOf<Attachment2>()
        val attachmentIdMap = mutableMapOf<String, Attachment>()
        (feature as? Feature)?.let {
            val attachments = getArcGISAttachments(it)
            attachments.forEach { attachment ->
                val attachmentId = UUID.randomUUID().toString()
                attachmentIdMap[attachmentId] = attachment
                attachmentsWithIds.add(Attachment2(attachmentId, id, attachment.name))
            }
        }
        val mapElement = MapElement(
            id,
            layerContent.name,
            layerContent.name,
            "",
            feature.attributes.map { (key, value) ->
                Attribute(key, when (value) {
                    is Calendar -> Instant.ofEpochMilli(value.timeInMillis).formatInstant(
                        2
                    )

                    // Null attribute values stay null instead of becoming text. Calendar values
                    // above become an Instant from their epoch millis before formatting;
                    // everything else uses toString.
                    null -> null
                    else -> value.toString()
                })
            },
            feature.geometry.toJson(),
            (feature as? Feature)?.let {
                // Only Feature instances are looked up in a renderer; other geo elements carry no
                // symbol.
                getSymbolFor(layerContent, it)?.toJson()
            },
            attachmentsWithIds
        )
        return MapElementInfo(
            id = id,
            mapElement = mapElement,
            layerContent = layerContent,
            geoElement = feature,
            attachmentIdMap = attachmentIdMap
        )
    }

    // Recursively find identify results for group layers.
    suspend fun toIdentifyInfoList(result: IdentifyLayerResult): List<MapElementInfo> {
        // Results are gathered depth-first: popups of this layer, then its raw features, then each
        // sublayer's results in order.
        val identifyInfos = mutableListOf<MapElementInfo>()
        val layerContent = result.layerContent
        if (layerContent is ArcGISMapImageSublayer
            || layerContent is SubtypeSublayer
            || layerContent is SubtypeFeatureLayer
            || layerContent is ArcGISSublayer
            || layerContent is FeatureLayer
            || layerContent is FeatureCollectionLayer
        ) {
            // Hidden layers, and layers not shown in the legend, add nothing at this level, but
            // their sublayer results are still visited below.
            if (layerContent.isVisible && layerContent.canShowInLegend()) {
                // Build infos from the popups whose geo element is a feature.
                result.popups.filter { it.geoElement is Feature }.forEach { popup ->
                    identifyInfos.add(
                        toMapElementInfo(
                            PopupManager(ActivityHolder.getActivity(), popup),
                            layerContent
                        )
                    )
                }
            }
        }
        // Feature-backed layers also add every Feature from result.elements, so one feature can
        // appear once through its popup and once raw.
        if (layerContent is SubtypeFeatureLayer
            || layerContent is FeatureLayer
            || layerContent is FeatureCollectionLayer
        ) {
            if (layerContent.isVisible && layerContent.canShowInLegend()) {
                result.elements.filterIsInstance<Feature>().forEach { feature ->
                    identifyInfos.add(
                        toMapElementInfo(
                            feature,
                            layerContent
                        )
                    )
                }
            }
        }
        // The recursion reaches nested and group layers at any depth.
        result.sublayerResults.forEach { sublayerResult ->
            identifyInfos.addAll(toIdentifyInfoList(sublayerResult))
        }
        return identifyInfos
    }

    suspend fun findAndCacheItemsAtPoint(
        mapView: MapViewWrapper,
        screenPoint: Point,
        select: Boolean
    ): Set<String> = try {
        // Every info is cached before the id set is built, so the returned ids can all be looked
        // up in infoById.
        val ids = mapView.identifyLayers(screenPoint, 10.0, 99)
            .flatMap { toIdentifyInfoList(it) }
            .map { info ->
                infoById[info.id] = info
                if (select) {
                    selectElement(info)
                    // selectElement returns early for unlisted layer types without recording the
                    // id, so this add records those as well.
                    selectedIds.add(info.id)
                }
                info.mapElement.id
            }
            .toSet()
        ids
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation keeps propagating instead of being swallowed by
        // the catch-all below.
        throw e
    } catch (_: Throwable) {
        // Any other failure yields an empty set; entries cached before the failure stay in infoById.
        emptySet()
    }

    /**
     * Selections are cleared through the cached layers first, because once infoById is empty those
     * layers can no longer be reached from here.
     */
    fun clearAll() {
        // Clear selections.
        infoById.values.forEach { info ->
            info.layerContent.clearSelection()
        }
        selectedIds.clear()
        infoById.clear()
    }

    /**
     * Only SubtypeFeatureLayer, FeatureLayer and FeatureCollectionLayer have a selection to clear;
     * the other listed types do nothing.
     */
    internal fun LayerContent.clearSelection() {
        when (this) {
            is ArcGISMapImageSublayer -> {}
            is SubtypeSublayer -> {}
            is SubtypeFeatureLayer -> {
                // Kotlin prefers a member over an extension, so this calls the layer's own
                // clearSelection rather than recursing into this extension.
                this.clearSelection()
            }

            is ArcGISSublayer -> {}
            is FeatureLayer -> {
                this.clearSelection()
            }

            is FeatureCollectionLayer -> {
                // Each child feature layer of the collection clears its own selection.
                layers.forEach { layer ->
                    layer.clearSelection()
                }
            }
        }
    }

    /**
     * A match needs both the same owning layer id and the same table name; the first match wins,
     * and null means no layer matched.
     */
    private fun Collection<FeatureLayer>.findLayerForFeature(
        feature: Feature
    ): FeatureLayer? {
        // The layer we search for must have the same layer AND table.
        return firstOrNull { layer ->
            feature.featureTable.layer.id == layer.featureTable.layer.id &&
                    feature.featureTable.tableName == layer.featureTable.tableName
        }
    }

    private fun getSymbolFor(
        layerContent: LayerContent,
        feature: Feature
    ): Symbol? = when (layerContent) {
        is ArcGISMapImageSublayer -> layerContent.renderer.getSymbol(feature)
        is SubtypeSublayer -> null
        is SubtypeFeatureLayer -> layerContent.renderer.getSymbol(feature)
        is ArcGISSublayer -> layerContent.renderer.getSymbol(feature)
        is FeatureLayer -> layerContent.renderer.getSymbol(feature)
        is FeatureCollectionLayer -> {
            // A feature collection has no renderer of its own, so the symbol comes from the child
            // layer that holds the feature; it is null when no child matches or that layer has no
            // renderer.
            val layer = layerContent.layers.findLayerForFeature(feature)
            if (layer != null) {
                layer.renderer?.getSymbol(feature)
            } else {
                null
            }
        }

        else -> null
    }

    internal fun selectElement(info: MapElementInfo) {
        // Only feature-backed layers select on the map, and only when the stored geo element is a
        // Feature.
        when (val layerContent = info.layerContent) {
            is ArcGISMapImageSublayer -> {
                // Map image sublayers don't do selection.
            }

            is SubtypeFeatureLayer -> {
                (info.geoElement as? Feature)?.let { feature ->
                    layerContent.selectFeature(feature)
                }
            }

            is SubtypeSublayer -> {
                // SubtypeSublayers don't do selection.
            }

            is ArcGISSublayer -> {
                // BUGBUG: add this support
            }

            is FeatureLayer -> {
                (info.geoElement as? Feature)?.let { feature ->
                    layerContent.selectFeature(feature)
                }
            }

            is FeatureCollectionLayer -> {
                (info.geoElement as? Feature)?.let { feature ->
                    layerContent.layers.findLayerForFeature(feature)?.also { layer ->
                        layer.selectFeature(feature)
                    }
                }
            }

            else -> return
        }
        // Reached by every listed layer type, including those that select nothing and a collection
        // with no matching child layer, so their ids are still recorded as selected.
        selectedIds.add(info.id)
    }
}
