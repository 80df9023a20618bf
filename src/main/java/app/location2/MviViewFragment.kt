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
import kotlinx.coroutines.launch

abstract class MviViewFragment<ViewState: MviViewModel.State, Action: mvi.Action>:
  Fragment() {

  abstract val viewModel: MviViewModel<ViewState, Action>
  abstract fun renderState(viewState: ViewState)

  /**
   * Collection runs in the view lifecycle scope, so it is cancelled with the view rather than with
   * the fragment.
   */
  override fun onStart() {
    super.onStart()
    viewLifecycleOwner.let { lifecycleOwner ->
      lifecycleOwner.lifecycleScope.launch {
        // Render every emitted state once the fragment is started
        whenStarted {
          viewModel.state.onEach(::renderState).launchIn(viewLifecycleOwner.lifecycleScope)
        }
      }
    }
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
