/*
 * Forwards Compose's border modifiers to Java under short JVM names; each one draws its stroke
 * along the outline of shape.
 */
@file:JvmName("i_2")

package p0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

// R8 name of androidx.compose.foundation.BorderKt: a = border(stroke, shape), b = border(width, color, shape).
@JvmName("a")
fun a(modifier: Modifier, border: BorderStroke, shape: Shape): Modifier = modifier.border(border, shape)

/**
 * Dp is an inline class, so Java passes width as a plain float in dp.
 */
@JvmName("b")
fun b(modifier: Modifier, width: Dp, color: Color, shape: Shape): Modifier = modifier.border(width, color, shape)
