@file:JvmName("n_2")

package s0

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Dp

// R8 name of androidx.compose.foundation.layout.BoxWithConstraintsScope (its Dp getters are mangled, so
// Java calls these): b = maxWidth, d = maxHeight.

@JvmName("b")
fun b(scope: BoxWithConstraintsScope): Dp = scope.maxWidth

@JvmName("d")
fun d(scope: BoxWithConstraintsScope): Dp = scope.maxHeight
