/*
 * Base preference screen tied to an MVI view model: each start collects the model's state flow in
 * the view lifecycle scope and passes every state to renderState, while dispatch forwards actions
 * to the model.
 */
package app.location2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.preference.PreferenceFragmentCompat
import app.attachments.applySystemInsets
import mvi.MviViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class MviPreferenceFragmentCompat<ViewState: MviViewModel.State, Action: mvi.Action>: PreferenceFragmentCompat() {

  abstract val viewModel: MviViewModel<ViewState, Action>
  abstract fun renderState(viewState: ViewState)

  private var stateJob: Job? = null

  /**
   * Final, so subclasses cannot drop the state collection.
   */
  final override fun onStart() {
    super.onStart()
    // Cancels the previous start's collector so a restart never leaves two running.
    stateJob?.cancel()
    viewLifecycleOwner.let { lifecycleOwner ->
      stateJob = lifecycleOwner.lifecycleScope.launch {
        // Render every emitted state once the fragment is started
        whenStarted {
          viewModel.state.onEach(::renderState).launchIn(this)
        }
      }
    }
  }

  final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Final override, so insets are always applied to the created view.
    view.applySystemInsets()
  }

  fun dispatch(action: Action) {
    viewModel.dispatch(action)
  }
}
