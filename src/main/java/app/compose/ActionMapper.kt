package app.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.StateFlow
import mvi.Action
import mvi.MviViewModel
import theme.ThemeDefaults

/**
 * A screen drawn with Compose: the app theme around a full-size surface (ScreenSurface) whose
 * content is [Content], given the view model's state and a way to send it actions.
 */
abstract class ActionMapper<VM : MviViewModel<S, Action>, S : MviViewModel.State> : Fragment() {

    abstract val viewModel: VM

    @Composable
    abstract fun Content(state: StateFlow<S>, performAction: (Action) -> Unit)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Default bit 1: the dark theme follows the device configuration.
                @Suppress("UNCHECKED_CAST")
                val surface = ScreenSurface(this@ActionMapper) as Function2<Composer, Int, Unit>
                ThemeDefaults.ThemedContent(false, surface, currentComposer, 0, 1)
            }
        }
}
