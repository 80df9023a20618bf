@file:JvmName("d_2")

package x

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// R8 name of androidx.compose.material.SwitchDefaults: b = colors(checked thumb, unchecked thumb, unchecked track).
@Composable
@JvmName("b")
fun b(checkedThumbColor: Color, uncheckedThumbColor: Color, uncheckedTrackColor: Color): SwitchColors =
    SwitchDefaults.colors(checkedThumbColor = checkedThumbColor, uncheckedThumbColor = uncheckedThumbColor, uncheckedTrackColor = uncheckedTrackColor)
