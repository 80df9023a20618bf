@file:JvmName("w_2")

package p2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

// R8 name of androidx.compose.ui.text.TextStyle's constructor (Java can't spell its Color and TextUnit
// arguments): a = TextStyle(color, fontSize, fontWeight, letterSpacing), the rest at their defaults.

@JvmName("a")
fun a(color: Color, fontSize: TextUnit, fontWeight: FontWeight?, letterSpacing: TextUnit): TextStyle =
    TextStyle(color = color, fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing)
