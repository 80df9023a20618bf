/*
 * Checks that an MviDialogFragment subclass calls render for the current state once shown and
 * again for each later state. Store is a fixed state flow whose dispatch does nothing, so the test
 * drives states by setting its flow directly.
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
class MviDialogFragmentTest {
    data class Count(val value: Int) : MviViewModel.State

    class Store : MviViewModel<Count, Action> {
        val flow = MutableStateFlow(Count(0))
        override fun getState(): StateFlow<Count> = flow
        override fun dispatch(action: Action) {}
    }

    class CountDialog : MviDialogFragment<Count, Action>() {
        /**
         * The store is supplied here so the test can reach its flow.
         */
        override val store = Store()
        val rendered = mutableListOf<Int>()
        /**
         * A bare FrameLayout gives the dialog a view without any layout resource.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
        override fun render(viewState: Count) {
            rendered += viewState.value
        }
    }

    @Test
    fun rendersEachStateOnceStarted() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = CountDialog()
        dialog.show(activity.supportFragmentManager, "count")
        // Idling the main looper delivers the initial Count(0) to render.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0), dialog.rendered)

        dialog.store.flow.value = Count(1)
        shadowOf(Looper.getMainLooper()).idle()
        // Each new distinct value is rendered once more, so the list grows to 0 then 1.
        assertEquals(listOf(0, 1), dialog.rendered)
    }
}
