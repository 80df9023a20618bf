/*
 * Backs a basemap picker screen. It builds a selectable default entry, loads the remaining
 * basemaps from the repository in a coroutine, and publishes each new ViewState through a
 * StateFlow. Both the loading coroutine and dispatch copy the mutable viewState field and then
 * push the result to stateFlow, so every update replaces the whole state. Selection comes from
 * comparing each item's state with a MapState: first the one passed in, later the one chosen by a
 * TypeState action, which also raises a pending showBaseMap event for the view.
 */
package app.basemap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context.ActivityHolder
import app.coroutine.cancellationHandler
import app.entity.data.EncodedPayload
import app.mission.MapState
import app.mission.common.Repository
import mvi.Event
import mvi.MviViewModel
import com.esri.responder.elevenone.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class BasemapSelectModel(
    mapState: MapState,
    private val mapRepo: Repository,
) :
    ViewModel(), MviViewModel<BasemapSelectModel.ViewState, ItemType> {

    /**
     * Working copy of the screen state; each update assigns it first and then copies it into
     * stateFlow, so the two stay equal.
     */
    private var viewState: ViewState

    init {
        // The default entry starts selected only when the incoming map state is
        // MapState.Empty.instance.
        val defaultBasemapItem = ViewState.SelectableBasemapItem(
            EncodedPayload(ActivityHolder.getContext().getString(R.string.default_basemap)),
            isSelected = mapState == MapState.Empty.instance
        )

        // Starts in the loading state with no basemaps; once loading succeeds the empty set is
        // replaced by a list.
        viewState =
            ViewState(
                default = defaultBasemapItem,
                basemaps = mutableSetOf(),
                showLoading = true,
                showErrorLoading = false,
                showBaseMap = Event<MapState>(),
            )
    }

    /**
     * Declared after the first init block so it is seeded with the already-built viewState, since
     * Kotlin runs initializers and init blocks in source order.
     */
    private val stateFlow: MutableStateFlow<ViewState> = MutableStateFlow(viewState)

    init {
        viewModelScope.launch {
            // An exception from getBasemaps is held in the Result instead of escaping the
            // coroutine, so a failure becomes the error flag in the else branch.
            val basemapsResult = runCatching {
                mapRepo.getBasemaps()
            }

            if (basemapsResult.isSuccess) {
                val basemaps = basemapsResult.getOrThrow()
                viewState =
                    viewState.copy(basemaps = basemaps.map {
                        ViewState.SelectableBasemapItem(
                            item = it,
                            isSelected = mapState == it.state,
                        )
                    }, showLoading = false, showErrorLoading = false)
                stateFlow.value = viewState
            } else {
                viewState = viewState.copy(showLoading = false, showErrorLoading = true)
                stateFlow.value = viewState
            }
        }
    }

    override fun dispatch(action: ItemType) {
        val viewAction = action

        viewModelScope.launch(cancellationHandler) {
            when (viewAction) {
                is ItemType.TypeState -> {
                    // Selection is rebuilt from scratch: with chosen type T, the default and every
                    // basemap whose state equals T become selected, and all others are cleared.
                    val updatedDefaultItem =
                        viewState.default.copy(isSelected = viewState.default.item.state == viewAction.type)
                    val updatedBasemaps = viewState.basemaps.map {
                        it.copy(isSelected = it.item.state == viewAction.type)
                    }

                    viewState = viewState.copy(
                        default = updatedDefaultItem,
                        basemaps = updatedBasemaps,
                        showBaseMap = Event(Event.Status.Pending, viewAction.type)
                    )
                    stateFlow.value = viewState
                }
            }
        }
    }

    override fun getState(): StateFlow<ViewState> = stateFlow

    data class ViewState(
        val default: SelectableBasemapItem,
        val basemaps: Collection<SelectableBasemapItem>,
        val showLoading: Boolean,
        val showErrorLoading: Boolean,
        val showBaseMap: Event<MapState>,
    ) : MviViewModel.State {
        data class SelectableBasemapItem(
            val item: EncodedPayload,
            val isSelected: Boolean,
        )
    }

}
