package app.location2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.attachments.applySystemInsets
import mvi.MviViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class MviViewFragment<ViewState: MviViewModel.State, Action: mvi.Action>:
  Fragment() {

  abstract val viewModel: MviViewModel<ViewState, Action>
  abstract fun renderState(viewState: ViewState)

  private var stateJob: Job? = null

  /**
   * Collection runs in the view lifecycle scope and is cancelled when the fragment stops or the
   * view is destroyed.
   */
  override fun onStart() {
    super.onStart()
    viewLifecycleOwner.let { lifecycleOwner ->
      stateJob = lifecycleOwner.lifecycleScope.launch {
        // Render every emitted state once the fragment is started
        whenStarted {
          viewModel.state.onEach(::renderState).launchIn(this)
        }
      }
    }
  }

  override fun onStop() {
    stateJob?.cancel()
    stateJob = null
    super.onStop()
  }

  /**
   * Subclasses overriding this should call super to keep the system insets applied.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.applySystemInsets()
  }

  fun dispatch(action: Action) {
    viewModel.dispatch(action)
  }

}
