/*
 * Draws a painter as a Material icon. By default it is tinted with the current content colour at
 * the current content alpha.
 */
@file:JvmName("s1_2")

package a1

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

// R8 name of androidx.compose.material.IconKt: a = Icon(painter, contentDescription, modifier, tint).
@Composable
@JvmName("a")
fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)) {
    // A null modifier becomes the empty Modifier. A null contentDescription is passed through
    // unchanged, which leaves the icon without an accessibility label.
    Icon(painter, contentDescription, modifier ?: Modifier, tint)
}
