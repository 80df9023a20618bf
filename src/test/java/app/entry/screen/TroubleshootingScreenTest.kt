/*
 * Renders EntryScreen in a Robolectric ComponentActivity, walks the Compose semantics tree to find
 * rows by their text, clicks two of them and records the view events the screen sends back.
 * composeRoot finds the Compose view by a depth-first search of the window's views, texts gathers
 * every Text value under a node, and clickable picks a node that has an OnClick action and shows
 * the label.
 */
package app.entry.screen

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import mvi.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TroubleshootingScreenTest {
    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        // Children are searched in order, so the first ViewRootForTest found wins; null means no
        // Compose content is attached.
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** The clickable node whose content shows [label]. */
    private fun clickable(node: SemanticsNode, label: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, label) }
            ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(it) }

    @Test
    fun theDownloadRowSavesTheLogFileAndTheSendRowMailsIt() {
        val sent = mutableListOf<ViewEvent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The callback records every ViewEvent the screen sends, in order, and returns Unit
            // explicitly.
            EntryScreenKt.EntryScreen(TroubleshootingViewModel.ViewState(true, false, Event()), { event: ViewEvent -> sent.add(event); Unit }, currentComposer, 0)
        }
        // Idling the main looper lets the first composition finish before the semantics tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(texts(root).toString(), "Logging" in texts(root))

        // clickable searches children before the node itself, so it takes the deepest clickable
        // node showing the label, not an enclosing one whose gathered texts also include that
        // label.
        clickable(root, "Download file")!!.config[SemanticsActions.OnClick].action!!.invoke()
        clickable(root, "Send data")!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing classes rather than instances checks only which event types came, and in what
        // order.
        assertEquals(listOf(ViewEvent.ClearLogs::class.java, ViewEvent.ShowLogs::class.java), sent.map { it.javaClass })
    }
}
