/*
 * Checks that TextWithActionDefault, given a long text and one line, offers Show more, which
 * switches to Show less when clicked. Native graphics mode makes the text really measured, so it
 * can overflow its single line. Labels are read from the unmerged semantics tree after idling the
 * main looper.
 */
package app.photopicker

import android.os.Looper
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextWithActionsTest {
    /**
     * Returns the view itself if it is a Compose root, otherwise the first root found depth-first
     * among its children.
     */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    @Test
    fun textCutOffAtItsLinesOffersShowMoreWhichExpandsIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Twelve repeats make the text far longer than one line.
        val text = "A long description of the location. ".repeat(12)
        // Defaults for every argument but the modifier, the text and maxLines (1).
        activity.setContent {
            TextWithActionsKt.TextWithActionDefault(Modifier, text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 1, null, null, currentComposer, 0, 0, 114684)
        }
        fun shown(): List<SemanticsNode> {
            // Idles 250 ms in five steps, so state changes made after layout reach the tree before
            // it is read.
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            return nodes(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        }
        // Keeping only labels that start with Show leaves the long text itself out.
        fun labels() = shown().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
            .filter { it.startsWith("Show") }

        assertEquals(listOf("Show more"), labels())
        // The first clickable node is taken as the Show more toggle.
        shown().first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("Show less"), labels())
    }
}
