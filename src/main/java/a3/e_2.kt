@file:JvmName("e_2")

package a3

import androidx.compose.ui.text.style.TextAlign

// R8 name of androidx.compose.ui.text.style.TextAlign's companion: a = Start (boxed, for Text's textAlign).
fun a(): TextAlign? = TextAlign.Start
