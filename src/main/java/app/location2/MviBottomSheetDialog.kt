/*
 * Base bottom sheet that shows an MVI store's state. Subclasses supply the store and render, and
 * actions reach the store through dispatch. Each onStart begins collecting the store's state flow
 * in the view lifecycle scope once the fragment is started, calling render with every emitted
 * state.
 */
package app.location2

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.attachments.applySystemInsets
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mvi.MviViewModel

/**
 * Base [BottomSheetDialogFragment] with MVI support.
 *
 * **Call [dispatch] instead of [store]'s dispatch method.**
 */
abstract class MviBottomSheetDialog<ViewState : MviViewModel.State, Action : mvi.Action> :
  BottomSheetDialogFragment() {
  abstract val store: MviViewModel<ViewState, Action>

  private var stateJob: Job? = null

  fun dispatch(action: Action) { store.dispatch(action) }

  abstract fun render(viewState: ViewState)

  final override fun onStart() {
    super.onStart()
    viewLifecycleOwner.lifecycleScope.launch {
      this@MviBottomSheetDialog.whenStarted {
        // Cancelling the previous collection first stops repeated starts from leaving several
        // collectors, each calling render.
        stateJob?.cancel()
        stateJob = store.state.onEach(::render).launchIn(viewLifecycleOwner.lifecycleScope)
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.applySystemInsets()
  }
}
