@file:JvmName("q_2")

package t1

import androidx.compose.ui.graphics.Color

// R8 name of androidx.compose.ui.graphics.Color: h = Color.Unspecified, packed as Java sees a Color.

@JvmField
val h: Long = Color.Unspecified.value.toLong()
