@file:JvmName("ProgressIndicatorKt")

package androidx.compose.material

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.progressSemantics
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * Stand-in for the indeterminate circular progress indicator of org.jetbrains.compose.material:material-desktop,
 * which is on the class path alone in place of the unserved Android material artifact: its animation calls
 * KeyframesSpecConfig.at, which the served animation-core-android 1.6.0 holds in another class, so composing
 * it throws NoSuchMethodError (and the screen's recomposer stops). On Android it is a plain open arc that stays still
 * (an endless animation would also keep Robolectric's main looper from ever idling).
 */
@Composable
fun CircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth
) {
    Canvas(modifier.progressSemantics().size(40.dp)) {
        drawArc(color, -90f, 270f, false, style = Stroke(strokeWidth.toPx()))
    }
}
