@file:JvmName("c_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package e

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.graphics.Shape

// R8-merged holder: q = kotlin.ResultKt.createFailure (the failed Result's boxed value),
// j = Modifier.background(color) with the default rectangle shape.
fun q(exception: Throwable): Any = createFailure(exception)

@JvmName("j")
fun j(modifier: Modifier, color: Color): Modifier = modifier.background(color)

// D = rememberNestedScrollInteropConnection() (written in Java in e.d_2, which passes the composer).
fun D(composer: Composer): NestedScrollConnection = d_2.D(composer)

// i = Modifier.background(color, shape).
@JvmName("i")
fun i(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)
