/*
 * Shows Material's circular progress indicator without a progress value, so it keeps spinning
 * while it is composed.
 */
@file:JvmName("i2_2")

package a1

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** R8 name of androidx.compose.material.ProgressIndicatorKt: a = the indeterminate CircularProgressIndicator. */
@Composable
@JvmName("a")
fun a(modifier: Modifier? = Modifier, color: Color = MaterialTheme.colors.primary, strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth) {
    // A null modifier means no modifier. Colour and stroke default to the theme's primary colour
    // and the library's standard stroke width.
    CircularProgressIndicator(modifier ?: Modifier, color, strokeWidth)
}
