@file:JvmName("k_2")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d3

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

// R8 name of androidx.compose.ui.unit.TextUnit's static parts: d = Unspecified (packed) and
// getValue-impl, a = equals-impl0, b = getType, e = toString-impl.

@JvmField
val d: Long = TextUnit.Unspecified.packedValue

@JvmName("d")
fun d(unit: TextUnit): Float = unit.value

@JvmName("a")
fun a(first: TextUnit, second: TextUnit): Boolean = first == second

@JvmName("b")
fun b(unit: TextUnit): TextUnitType = unit.type

@JvmName("e")
fun e(unit: TextUnit): String = unit.toString()
