@file:JvmName("b_2")

package d3

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

// R8 name of androidx.compose.ui.unit.Density: i0 = toPx-0680j_4 (mangled, so Java calls this).

@JvmName("i0")
fun i0(density: Density, dp: Dp): Float = with(density) { dp.toPx() }
