@file:JvmName("r_2")

package t1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

// R8 name of androidx.compose.ui.graphics.ColorFilter's companion: b = tint(color).
@JvmName("b")
fun b(color: Color): ColorFilter = ColorFilter.tint(color)
