/*
 * Base dialog that calls render with each state its store emits. On every onStart it replaces the
 * previous collection with a new one, which runs only while the fragment is started.
 */
package app.location2

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mvi.MviViewModel

/**
 * Base MVI general purpose [DialogFragment].
 */
abstract class MviDialogFragment<ViewState : MviViewModel.State, Action : mvi.Action> : DialogFragment() {
  abstract val store: MviViewModel<ViewState, Action>

  abstract fun render(viewState: ViewState)

  private var renderJob: Job? = null

  final override fun onStart() {
    super.onStart()
    renderJob?.cancel()
    renderJob = viewLifecycleOwner.lifecycleScope.launch {
      this@MviDialogFragment.whenStarted {
        // launchIn(this) makes the collection a child of renderJob, so cancelling renderJob in a
        // later onStart also ends it.
        store.state.onEach(::render).launchIn(this)
      }
    }
  }
}
