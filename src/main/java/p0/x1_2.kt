@file:JvmName("x1_2")

package p0

import androidx.compose.ui.unit.TextUnit

/** R8 outline of one step of a data class's hashCode over a TextUnit: result * factor + its hash. */
@JvmName("b")
fun b(value: TextUnit, result: Int, factor: Int): Int = result * factor + value.hashCode()
