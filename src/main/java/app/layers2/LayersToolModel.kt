/*
 * Shows the layers of two LayerControllers as one MVI view state and sends each item action to the
 * controller that owns the item. The state starts from both controllers' current layer lists. A
 * coroutine in the view-model scope then combines their flows and publishes each new union. Each
 * dispatched action runs in its own coroutine. The mission controller is searched first by id, and
 * the other controller handles the item when no match is found. Selecting an item whose extent is
 * known puts a pending zoom event into the state.
 */
package app.layers2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.cancellationHandler
import app.layers.LabelState
import app.layers.LayerController
import app.layers.LayerItem
import mvi.Action
import mvi.Event
import mvi.MviViewModel
import com.esri.arcgisruntime.geometry.Envelope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class LayersToolModel(
    missionId: String,
    private val missionLayerItemProvider: LayerController,
    private val layerItemProvider: LayerController,
) : ViewModel(), MviViewModel<LayersToolModel.ViewState, Action> {
    data class ViewState(
        val layers: Collection<LayerItem>,
        val event: Event<MapEvent> = Event()
    ) : MviViewModel.State

    sealed class MapEvent {
        class ZoomToEnvelope(val envelope: Envelope) : MapEvent()
    }

    /**
     * Holds the last published state. Both the collector and dispatch copy from it, so a layer
     * update keeps any pending event and a zoom event keeps the current layers.
     */
    private var viewState: ViewState =
        ViewState(
            layers = missionLayerItemProvider.layers.value + layerItemProvider.layers.value
        )

    @JvmField val state: MutableStateFlow<ViewState> = MutableStateFlow(viewState)

    override fun getState(): StateFlow<ViewState> = state

    init {
        // combine emits only after both flows have a value, then again whenever either changes.
        // Mission layers come first in the joined collection.
        viewModelScope.launch {
            missionLayerItemProvider.layers.combine(
                layerItemProvider.layers
            ) { m, f ->
                m + f
            }.collect {
                viewState = viewState.copy(
                    layers = it
                )
                state.value = viewState
            }
        }
    }

    override fun dispatch(action: Action) {
        viewModelScope.launch(cancellationHandler) {
            when (action) {
                is ItemAction.Label -> {
                    // The item's label state is its current state, so VISIBLE leads to hiding
                    // labels and HIDDEN to showing them. Any other state does nothing.
                    when (action.item.labelState) {
                        LabelState.VISIBLE -> {
                            val layerItem =
                                missionLayerItemProvider
                                    .layers
                                    .value
                                    .findMatchingItem(action.item)
                            // Null means the id matched neither a mission item nor one of its
                            // direct sub-layers, so the item goes to the second controller.
                            if (layerItem != null) {
                                missionLayerItemProvider.hideLabels(layerItem)
                            } else {
                                layerItemProvider.hideLabels(action.item)
                            }
                        }

                        LabelState.HIDDEN -> {
                            val layerItem =
                                missionLayerItemProvider
                                    .layers
                                    .value
                                    .findMatchingItem(action.item)
                            if (layerItem != null) {
                                missionLayerItemProvider.showLabels(layerItem)
                            } else {
                                layerItemProvider.showLabels(action.item)
                            }
                        }

                        else -> {}
                    }
                }

                is ItemAction.ToggleVisibility -> {
                    val layerItem =
                        missionLayerItemProvider.layers.value.findMatchingItem(action.item)
                    // A visible item is hidden, and a hidden one is shown.
                    if (action.item.visible) {
                        if (layerItem != null) {
                            missionLayerItemProvider.hideLayer(layerItem)
                        } else {
                            layerItemProvider.hideLayer(action.item)
                        }
                    } else {
                        if (layerItem != null) {
                            missionLayerItemProvider.showLayer(layerItem)
                        } else {
                            layerItemProvider.showLayer(action.item)
                        }
                    }
                }

                is ItemAction.Select -> {
                    val layerItem =
                        missionLayerItemProvider.layers.value.findMatchingItem(action.item)
                    // A null extent produces no event, and the state stays as it was.
                    val extent =
                        if (layerItem != null) {
                            missionLayerItemProvider
                                .getLayerExtent(layerItem)
                        } else {
                            layerItemProvider
                                .getLayerExtent(action.item)
                        }

                    if (extent != null) {
                        viewState =
                            viewState.copy(
                                event = Event(Event.Status.Pending, MapEvent.ZoomToEnvelope(extent))
                            )
                        // The zoom is carried inside the state with Pending status, so collectors
                        // of the state flow pick it up with the next value instead of through a
                        // separate channel.
                        state.emit(viewState)
                    }
                }
            }
        }
    }

    // Looks for an item with the same id among the top-level items and their sub-layers
    private fun Collection<LayerItem>.findMatchingItem(layerItem: LayerItem): LayerItem? {
        // The search goes only one level deep: each top-level item's direct subLayers are checked
        // right after that item, and the first hit in list order wins.
        for (item in this) {
            if (item.id == layerItem.id) {
                // A top-level match returns the caller's item, while a sub-layer match returns the
                // sub-layer object stored in the collection.
                return layerItem
            }

            val match = item.subLayers.firstOrNull { it.id == layerItem.id }
            if (match != null) {
                return match
            }
        }

        // A null result sends the action to layerItemProvider.
        return null
    }
}
