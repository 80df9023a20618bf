@file:JvmName("r_2")

package p0

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

// R8 outline of androidx.compose.foundation's clickable default-argument call
// (clickable-XHw0xAI$default, mangled, so Java calls this): bit 1 of mask takes the default
// enabled (true); the click label and role stay at their defaults.
@JvmName("d")
fun d(modifier: Modifier, enabled: Boolean, onClick: () -> Unit, mask: Int): Modifier =
    modifier.clickable(enabled = if (mask and 1 != 0) true else enabled, onClick = onClick)
