/*
 * A Compose-backed fragment that shows the layer list by pairing its own LayersToolModel with the
 * activity-wide MapRefreshViewModel. While started, it watches a view state flow, with the sheet
 * controller as receiver, and calls reset() each time that state reports an expanded bottom sheet.
 * On view creation it limits the floating buttons to location and sets the sheet state. Content
 * collects the tool's view state, takes each one-time event once, forwards envelope zooms to the
 * location controller, and then draws the list body.
 */
package com.esri.responder.screen.map.mapDependant.layersTool

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import app.compose.ActionMapper
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.layers2.LayerListKt
import app.layers2.LayersToolModel
import mvi.Action
import norneto.MapRefreshViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import app.bottomsheet.BottomSheetState

class LayersToolView : ActionMapper<LayersToolModel, LayersToolModel.ViewState>() {

    /**
     * Scoped to the host activity, so it outlives this fragment and is shared with any other
     * fragment of the activity that asks for it.
     */
    val layersViewModel: MapRefreshViewModel by activityViewModels()

    /**
     * Holds the running sheet-state collector so onStop can cancel it; it stays null while stopped
     * or when there is no sheet controller.
     */
    private var sheetStateJob: Job? = null

    /**
     * Created through Koin on the first read of viewModel, with parameters built by
     * LayersToolStateProvider for this fragment.
     */
    private val lazyPresenter by lazy {
        getViewModel<LayersToolModel>(parameters = { LayersToolStateProvider(this).invoke() as ParametersHolder })
    }

    override fun onStart() {
        super.onStart()
        // With no sheet controller nothing is collected and sheetStateJob stays null.
        layersViewModel.sheetController?.run {
            // The collector lives in lifecycleScope; onStop cancels it and the next start
            // launches it again.
            sheetStateJob = lifecycleScope.launch {
                viewState.collect { sheetState ->
                    if (sheetState.bottomSheetState.isExpanded) {
                        reset()
                    }
                }
            }
        }
    }

    override fun onStop() {
        sheetStateJob?.cancel()
        sheetStateJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set visible buttons
        layersViewModel.coordinator?.setVisibleButtons(setOf(FloatingButtonController.ButtonType.LOCATION))
        layersViewModel.sheetController?.setBottomSheetState(
            BottomSheetState(
                6,
                0,
                30
            )
        )
    }

    @Composable
    override fun Content(state: StateFlow<LayersToolModel.ViewState>, performAction: (Action) -> Unit) {
        val currentState = state.collectAsState().value

        SideEffect {
            // SideEffect runs after every successful recomposition; getContentIfNotHandled hands
            // an event out only once, so recomposing with the same state does not zoom again.
            val event = currentState.event.getContentIfNotHandled()
            if (event != null) {
                when (event) {
                    is LayersToolModel.MapEvent.ZoomToEnvelope -> layersViewModel.locationController?.setViewpointToEnvelope(event.envelope)
                    else -> {}
                }
            }
        }

        LayerListKt.ViewStateBody(currentState, performAction, currentComposer, 0)
    }

    /**
     * Every read returns the one lazily created presenter.
     */
    override val viewModel: LayersToolModel get() = lazyPresenter
}
