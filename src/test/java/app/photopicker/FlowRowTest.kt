/*
 * Places three fixed-size boxes with FlowRow's layout in a Robolectric activity and checks where
 * they land. Boxes 60 and 50 wide can't share a row within the 100 width limit, so the 50 wraps to
 * a second row at y = 10 + 8 = 18. The 30 then fits beside it at x = 50, since 50 + 30 = 80 ≤ 100.
 */
package app.photopicker

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FlowRowTest {

    @Test
    fun itemsThatNoLongerFitStartANewRowAndSpacingOnlySeparatesRows() {
        val widths = intArrayOf(60, 50, 30)
        val heights = intArrayOf(10, 20, 15)
        val positions = arrayOfNulls<Offset>(3)
        var size = IntSize.Zero
        // Each box records its offset within the flow layout once placed.
        val item: @Composable (Int) -> Unit = { i ->
            Box(Modifier.size(widths[i].dp, heights[i].dp).onGloballyPositioned { positions[i] = it.positionInParent() })
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // One pixel a dp, so the sizes below are pixels.
            CompositionLocalProvider(LocalDensity provides Density(1f)) {
                Box {
                    // The composer and the trailing ints are passed explicitly. 8f is the gap that
                    // shows up between rows in the assertions.
                    FlowRow.FlowRowLayout(
                        Modifier.widthIn(max = 100.dp).onGloballyPositioned { size = it.size }, 8f, 3,
                        erased(item), currentComposer, 0, 0
                    )
                }
            }
        }
        // Idling the main looper runs the composition and layout, so positions and size are filled
        // in before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        // The second and third boxes touch (x 0–50 and 50–80), so no horizontal gap is added.
        assertEquals(listOf(Offset(0f, 0f), Offset(0f, 18f), Offset(50f, 18f)), positions.toList())
        // Row heights 10 and 20 with 8 between them; the layout takes the whole maximum width.
        assertEquals(IntSize(100, 38), size)
    }

    // An erased cast: the composable lambda is a ComposableLambda, which Java sees as a Function3.
    @Suppress("UNCHECKED_CAST")
    private fun <T> erased(value: Any): T = value as T
}
