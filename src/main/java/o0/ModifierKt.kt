@file:JvmName("ModifierKt")

package o0

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Java's form of Modifier.padding(all) (padding-3ABfNKs, mangled): the padding in dp on every side. */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
