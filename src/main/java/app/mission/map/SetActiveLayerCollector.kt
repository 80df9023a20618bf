package app.mission.map

import app.map.ArcGISMapWrapper
import kotlinx.coroutines.flow.FlowCollector

/**
 * Per-emission handler for the map wrapper's [ArcGISMapWrapper.LoadState], switching on the
 * state's position in the enum: the first and fourth states sync every layer manager, the third
 * attaches every layer manager to the map host, the others are ignored.
 */
internal class SetActiveLayerCollector(private val `$this`: NorneToItemsView)
    : FlowCollector<ArcGISMapWrapper.LoadState>
{
    override suspend fun emit(value: ArcGISMapWrapper.LoadState) {
        // Branches on ordinal, so reordering the LoadState constants changes which states sync or
        // attach. Ordinal 1 and anything above 3 do nothing.
        when (value.ordinal) {
            0 -> {
                for (layerManager in `$this`.layers2) layerManager.syncLayers()
            }

            2 -> {
                for (layerManager in `$this`.layers2) layerManager.attachMap(`$this`.itemsHost)
            }

            3 -> {
                for (layerManager in `$this`.layers2) layerManager.syncLayers()
            }

            else -> return
        }
    }
}
