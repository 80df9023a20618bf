@file:JvmName("d_2")

package d3

import androidx.compose.ui.unit.Dp

// R8 name of androidx.compose.ui.unit.Dp's static parts: a = equals-impl0, b = toString-impl.

@JvmName("a")
fun a(first: Dp, second: Dp): Boolean = first == second

@JvmName("b")
fun b(dp: Dp): String = dp.toString()
