@file:JvmName("w_2")

package h2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

// R8 name of androidx.compose.ui.layout.Measurable: y = measure-BRTryo0 (mangled, so Java calls this).

@JvmName("y")
fun y(measurable: Measurable, constraints: Constraints): Placeable = measurable.measure(constraints)
