/*
 * Base MVI panel fragment shown over a map whose controllers come from an activity-scoped view
 * model. When the view is created, it applies system insets and runs mapUpdater with the location
 * controller. It then pushes retryPolicy to the sheet controller. Between onStart and onStop, and
 * only when isMapEnabled is true, it watches the sheet controller's view state and calls reset on
 * that controller whenever the bottom sheet state is expanded.
 */
package app.location2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.attachments.applySystemInsets
import app.bottomsheet.BottomSheetState
import app.map.MapViewWrapper
import app.mission.map.NorneToItemsView
import com.esri.responder.architecture.coordinator.impl.FloatingButtonController
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import norneto.MapRefreshViewModel
import mvi.MviViewModel

/**
 * Base MVI Map Panel [MviViewFragment].
 */
abstract class MviMapPanelFragment<ViewState : MviViewModel.State, Action : mvi.Action> : MviViewFragment<ViewState, Action>() {
  val mapViewModel: MapRefreshViewModel by activityViewModels()
  open val isMapEnabled: Boolean = true
  private var sheetJob: Job? = null
  open val retryPolicy: BottomSheetState = BottomSheetState(
    6,
    0,
    30)
  /**
   * By default this installs the touch listener, refreshes the coordinator if it is present and
   * ignores the third argument.
   */
  open val mapUpdater: (mapViewWrapper: MapViewWrapper, coordinator: FloatingButtonController?, locationTracker: NorneToItemsView) -> Unit =
    { mapViewWrapper, coordinator, _ ->
      mapViewWrapper.installTouchListener()
      coordinator?.refresh()
    }

  override fun onStart() {
    super.onStart()
    if(isMapEnabled) {
      mapViewModel.sheetController?.let {
        // This uses the fragment's own lifecycleScope rather than the view's, so onStop must
        // cancel it explicitly.
        sheetJob = lifecycleScope.launch {
          it.viewState.collect { bottomSheetController ->
            bottomSheetController.bottomSheetState.takeIf { it.isExpanded() }?.let { _ ->
              it.reset()
            }
          }
        }
      }
    }
  }

  override fun onStop() {
    sheetJob?.cancel()
    sheetJob = null
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.applySystemInsets()
    // mapUpdater is skipped entirely when the location controller is null.
    mapViewModel.locationController?.let { mapUpdater.invoke(it, mapViewModel.coordinator, mapViewModel.locationTracker) }
    mapViewModel.sheetController?.setBottomSheetState(retryPolicy)
  }
}
