/*
 * Pushes a mission view state onto the map by splitting its items by subtype and handing each
 * group to the matching layer of the view. Location, sketch and task items go to fixed layers.
 * Report items are grouped per report form; a form's layer is built, cached in the view's
 * customLayers map and attached the first time that form is seen. Each group runs in its own
 * coroutine on the given scope, so no order between groups is fixed.
 */
package app.mission.map

import app.geo.TaskField
import app.map.FeatureMapItemView
import app.map.GraphicsMapItemView
import app.map.MapViewWrapper
import app.layers.MapLayerManager
import app.portal.FeatureProperties
import com.esri.arcgisruntime.layers.FeatureLayer
import app.mission.map.NorneToItemsModel.MissionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NorneToRender(
    private val scope: CoroutineScope,
    private val view: NorneToItemsView,
    private val state: NorneToItemsModel.ViewState
) {

    /**
     * Launches four independent coroutines and returns without waiting for any of them.
     */
    operator fun invoke() {
        scope.launch {
            val locationItems = state.missionItems.filterIsInstance<MissionItem.LocationItem>()
            view.locationsLayer.addLayers(locationItems)
        }

        scope.launch {
            val chatItems = state.missionItems.filterIsInstance<MissionItem.SketchItem>()
            view.chatLayer.addLayers(chatItems)
        }

        scope.launch {
            val taskItems = state.missionItems.filterIsInstance<MissionItem.TaskItem>()
            view.tasksLayer.addLayers(taskItems)
        }

        scope.launch {
            val reportFormItems = state.missionItems.filterIsInstance<MissionItem.ReportItem>()

            // Set when any form had no cached layer, so refreshItems runs at most once after the
            // loop, however many layers were created.
            var needsRefresh = false
            state.reportForms.forEach { form ->
                val formLayer = view.customLayers[form] ?: run {
                    needsRefresh = true
                    // Construction of the new layer holds the view's monitor.
                    synchronized(view) {
                        // The report items' Java mappers are untyped functions of the item.
                        FeatureMapItemView(
                            form.title,
                            ReportLayerLookup(view, form) as (MapViewWrapper) -> FeatureLayer?,
                            TaskField.ID.fieldName,
                            ItemKeyExtractor.INSTANCE as (MissionItem.ReportItem) -> String,
                            ItemKeyComparator.INSTANCE as (MissionItem.ReportItem, MissionItem.ReportItem) -> Boolean,
                            ItemSummaryMapper.INSTANCE as (MissionItem.ReportItem) -> FeatureProperties,
                            GraphicsMapItemView(
                                form.title,
                                GraphicsMapItemView.GraphicSource.BitmapBuilderSource(
                                    ItemMarkerMapper.INSTANCE as (MissionItem.ReportItem) -> GraphicsMapItemView.GraphicSource.SymbolInfo,
                                    { item -> ReportBitmapCoroutine()(item) }
                                ),
                                ItemIdExtractor.INSTANCE as (MissionItem.ReportItem) -> String,
                                ReportItemDiff.INSTANCE as (MissionItem.ReportItem, MissionItem.ReportItem) -> Boolean
                            ),
                        )
                    }.also {
                            // Caching under the form key lets later renders reuse this layer, and
                            // attaching it to itemsHost happens before any items are added to it.
                            view.customLayers[form] = it
                            it.attachMap(view.itemsHost)
                        }
                }
                // Report items join the layer of their own form; items matching no form are not
                // added to any layer.
                val matching = reportFormItems.filter {
                    // The report list is scanned once per form, so with three forms it is filtered
                    // three times.
                    it.report.reportFormId == form.id
                }
                // The cached layer is cast to a layer of report items so the filtered list can be
                // added to it.
                @Suppress("UNCHECKED_CAST")
                (formLayer as MapLayerManager<MissionItem.ReportItem>).addLayers(matching)
            }

            // This runs after every form has been handled, and only when at least one layer was
            // newly built.
            if (needsRefresh) view.refreshItems()
        }
    }
}
