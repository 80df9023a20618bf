/*
 * Checks that an ActionMapper fragment renders its Compose content from the view model's state
 * flow and routes actions from that content to dispatch. A minimal counter view model raises its
 * count on Increment. The test adds the screen to an activity and finds the Compose root in the
 * fragment's view. It reads the text through the semantics tree, invokes the click action, and
 * expects both the flow and the text to reach 1.
 */
package app.compose

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mvi.Action
import mvi.MviViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionMapperTest {
    data class Count(val value: Int) : MviViewModel.State
    object Increment : Action

    /**
     * Ignores every action but Increment; each Increment replaces the state with a count one
     * higher, and the flow emits it.
     */
    class Counter : MviViewModel<Count, Action> {
        val flow = MutableStateFlow(Count(0))
        override fun getState(): StateFlow<Count> = flow
        override fun dispatch(action: Action) {
            if (action == Increment) flow.value = Count(flow.value.value + 1)
        }
    }

    class CountScreen : ActionMapper<Counter, Count>() {
        override val viewModel = Counter()

        @Composable
        override fun Content(state: StateFlow<Count>, performAction: (Action) -> Unit) {
            // Collecting the state flow recomposes the text on each new count; a click hands
            // Increment to performAction.
            BasicText("Count ${state.collectAsState().value.value}", Modifier.clickable { performAction(Increment) })
        }
    }

    @Test
    fun contentShowsTheStateAndItsActionsReachTheViewModel() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = CountScreen()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        // Idling the main looper lets the first composition run before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(screen.requireView())!!
        assertEquals("Count 0", text(root.semanticsOwner.unmergedRootSemanticsNode))

        clickable(root.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Idling again lets recomposition show the new count.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, screen.viewModel.flow.value.value)
        assertEquals("Count 1", text(root.semanticsOwner.unmergedRootSemanticsNode))
    }

    /**
     * Depth-first search of the view tree for the first Compose root view; null if there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Returns the text of the first node, in depth-first order, that has a Text property, with its
     * parts joined by the default ", " separator; null if no node has text.
     */
    private fun text(node: SemanticsNode): String? =
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: node.children.firstNotNullOfOrNull { text(it) }

    /**
     * Returns the first node, in depth-first order, that has an OnClick action, the root itself
     * included.
     */
    private fun clickable(node: SemanticsNode): SemanticsNode? =
        if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else node.children.firstNotNullOfOrNull { clickable(it) }
}
