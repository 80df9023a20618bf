@file:JvmName("n_2")

package androidx.activity

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** R8 name of androidx.compose.foundation.BorderStrokeKt: b = BorderStroke(width, color). */
@JvmName("b")
fun b(width: Dp, color: Color): BorderStroke = BorderStroke(width, color)
