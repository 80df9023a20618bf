@file:JvmName("e_2")

package a3

import androidx.compose.ui.text.style.TextAlign

// R8 name of androidx.compose.ui.text.style.TextAlign's companion: a = Start (boxed, for Text's textAlign).
fun a(): TextAlign? = TextAlign.Start

// a(value) = the TextAlign of a value, 1 Left .. 6 End (boxed, for Text's textAlign).
fun a(value: Int): TextAlign? = TextAlign.values()[value - 1]
