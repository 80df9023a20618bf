/*
 * Renders TextButtonContent inside the app's themed content and checks that its label reaches the
 * semantics tree. The content is a Row lambda handed to ThemeDefaults.ThemedContent as a plain
 * two-argument function, with the composer and flags passed explicitly. After idling, the test
 * walks down from the decor view to the Compose root and gathers every text under it.
 */
package app.photopicker

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import theme.ThemeDefaults

@RunWith(RobolectricTestRunner::class)
class TextButtonContentTest {

    @Test
    fun labelOfTheTextButtonContentIsOnScreenInsideTheAppTheme() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val content: @Composable () -> Unit = {
            Row { TextButtonContent("Take photo", 0).invoke(this, currentComposer, 0) }
        }
        @Suppress("UNCHECKED_CAST")
        activity.setContent {
            // The unchecked cast lets the composable lambda be handed over as a Function2 of
            // composer and flags.
            ThemeDefaults.ThemedContent(false, content as Function2<Composer, Int, Unit>, currentComposer, 0, 0)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val texts = mutableListOf<String>()
        // The unmerged tree keeps each text on its own node instead of folding it into a clickable
        // parent.
        collectTexts(composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode, texts)
        // The message lists every text found, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.contains("Take photo"))
    }

    /**
     * Depth-first search that returns the first ViewRootForTest found, or null if there is none.
     */
    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    private fun collectTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.children.forEach { collectTexts(it, out) }
    }
}
