@file:JvmName("n_2")

package lg

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb

// R8-merged holder: r = composableLambda (tracked), s = composableLambdaInstance, H =
// mutableStateOf, P = Color.toArgb, o = Modifier.clip.

fun r(composer: Composer, key: Int, block: Any): ComposableLambda = composableLambda(composer, key, true, block)

fun s(key: Int, tracked: Boolean, block: Any): ComposableLambda = composableLambdaInstance(key, tracked, block)

fun <T> H(value: T): MutableState<T> = mutableStateOf(value)

@JvmName("P")
fun P(color: Color): Int = color.toArgb()

fun o(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)
