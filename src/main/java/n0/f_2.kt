@file:JvmName("f_2")

package n0

import androidx.compose.ui.unit.Dp

/** R8 outline of one step of a data class's hashCode over a Dp: result * factor + the Dp's hash. */
@JvmName("a")
fun a(value: Dp, result: Int, factor: Int): Int = result * factor + value.hashCode()
