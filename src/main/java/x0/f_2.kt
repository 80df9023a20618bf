@file:JvmName("f_2")

package x0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

// R8 name of androidx.compose.foundation.shape.RoundedCornerShapeKt: a = CircleShape, a(size) = RoundedCornerShape(size).
@JvmField
val a: RoundedCornerShape = CircleShape

@JvmName("a")
fun a(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
