/*
 * Draws a Material divider from plain numbers, taking thickness and indent as floats.
 */
@file:JvmName("f0_2")

package a1

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// R8 name of androidx.compose.material.DividerKt: a = Divider(modifier, color, thickness, startIndent).
@Composable
@JvmName("a")
fun a(modifier: Modifier?, color: Color, thickness: Float = 1f, startIndent: Float = 0f) {
    // A null modifier falls back to the empty Modifier, and the floats become dp, so 1f draws a
    // 1.dp line.
    Divider(modifier ?: Modifier, color, thickness.dp, startIndent.dp)
}
