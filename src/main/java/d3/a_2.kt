@file:JvmName("a_2")

package d3

import androidx.compose.ui.unit.Constraints

// R8 name of androidx.compose.ui.unit.Constraints' static parts: h = getMaxWidth-impl.

@JvmName("h")
fun h(constraints: Constraints): Int = constraints.maxWidth
