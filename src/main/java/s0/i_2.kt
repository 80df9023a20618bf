@file:JvmName("i_2")

package s0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

// R8 name of androidx.compose.foundation.layout.Arrangement.SpacedAligned: a = Arrangement.spacedBy(space).
fun a(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
