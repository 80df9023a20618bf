/*
 * Builds outlined Material buttons. b replaces a null modifier, border or colours with the
 * library's outlined defaults before calling OutlinedButton. c supplies outlined colours on a
 * transparent background for callers to pass as colors.
 */
@file:JvmName("p_2")

package a1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// R8 name of androidx.compose.material.ButtonKt: b = OutlinedButton(onClick, modifier, enabled,
// border, colors, content); c = ButtonDefaults' outlined colours on a transparent background.
@Composable
fun b(
    onClick: () -> Unit,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    border: BorderStroke?,
    colors: ButtonColors?,
    content: @Composable RowScope.() -> Unit,
) {
    // The interaction source is remembered so that pressed and focus state survive recomposition
    // instead of resetting on each pass.
    OutlinedButton(
        onClick,
        modifier ?: Modifier,
        enabled,
        remember { MutableInteractionSource() },
        border = border ?: ButtonDefaults.outlinedBorder,
        colors = colors ?: ButtonDefaults.outlinedButtonColors(),
        content = content,
    )
}

/**
 * The transparent background lets whatever is behind the button show through, while the content
 * keeps its outlined colours.
 */
@Composable
fun c(): ButtonColors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent)
