/*
 * Exposes Compose runtime, graphics and material calls to Java under short JVM names. Each
 * function only forwards its arguments; a alone changes one, passing RectangleShape when shape is
 * null.
 */
@file:JvmName("n_2")

package lg

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp

// R8-merged holder: r = composableLambda (tracked), s = composableLambdaInstance, H =
// mutableStateOf, P = Color.toArgb, F = Color.luminance, o = Modifier.clip.

fun r(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

/**
 * Unlike r, this takes no Composer and leaves the tracked flag to the caller.
 */
fun s(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)

/**
 * The state uses the default structural-equality policy, so writing an equal value does not notify
 * its readers.
 */
fun <T> H(value: T): MutableState<T> = mutableStateOf(value)

/**
 * Converts the colour to sRGB and packs it into one 32-bit ARGB int.
 */
@JvmName("P")
fun P(color: Color): Int = color.toArgb()

/**
 * Relative luminance runs from 0 for black to 1 for white.
 */
@JvmName("F")
fun F(color: Color): Float = color.luminance()

/**
 * Content drawn after this modifier is clipped to the outline of shape.
 */
fun o(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

// a = material Surface(modifier, shape, color, border, elevation, content); R8 dropped its
// contentColor argument (the default, contentColorFor(color), stands).
@Composable
@JvmName("a")
fun a(modifier: Modifier, shape: Shape? = null, color: Color, border: BorderStroke?, elevation: Float, content: @Composable () -> Unit) =
    Surface(modifier, shape ?: RectangleShape, color, border = border, elevation = elevation.dp, content = content)
