/*
 * Tests MviViewFragment against a Counter view model whose dispatch increments the count on
 * Increment. The fragment forwards dispatch to its viewModel and calls renderState for each state
 * while its view exists. After the fragment is removed nothing more is rendered. After a stop and
 * restart, each new state is rendered exactly once.
 */
package app.location2

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
class MviViewFragmentTest {
    data class Count(val value: Int) : MviViewModel.State
    /**
     * Increment is the only action Counter reacts to; any other action leaves the state alone.
     */
    object Increment : Action

    class Counter : MviViewModel<Count, Action> {
        val flow = MutableStateFlow(Count(0))
        override fun getState(): StateFlow<Count> = flow
        override fun dispatch(action: Action) {
            // Each Increment builds the next Count from the current one, for example 0 becomes 1.
            if (action == Increment) flow.value = Count(flow.value.value + 1)
        }
    }

    class CountFragment : MviViewFragment<Count, Action>() {
        val counter = Counter()
        val rendered = mutableListOf<Int>()
        /**
         * The getter always returns the same counter, so the flow the test sets is the one the
         * fragment renders.
         */
        override val viewModel: MviViewModel<Count, Action> get() = counter
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
        override fun renderState(viewState: Count) {
            rendered += viewState.value
        }
    }

    @Test
    fun rendersDispatchedStatesUntilTheViewIsDestroyed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = CountFragment()
        // commitNow attaches the fragment synchronously, so its view exists before the looper is
        // idled.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0), fragment.rendered)

        fragment.dispatch(Increment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, 1), fragment.rendered)

        // After removal, setting 5 directly renders nothing, and the list stays 0, 1.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        fragment.counter.flow.value = Count(5)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, 1), fragment.rendered)
    }

    @Test
    fun aRestartedFragmentRendersEachStateOnce() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = CountFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Pausing and stopping, then starting and resuming, sends the activity to the background
        // and back. The renders this causes are cleared below, so only later renders count.
        controller.pause().stop()
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.rendered.clear()

        fragment.dispatch(Increment)
        shadowOf(Looper.getMainLooper()).idle()
        // A single 1 shows that the restart left one active collection, not two.
        assertEquals(listOf(1), fragment.rendered)
    }
}
