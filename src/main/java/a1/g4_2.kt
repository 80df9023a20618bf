@file:JvmName("g4_2")

package a1

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

// R8 name of androidx.compose.material.SwitchKt: a = Switch(checked, onCheckedChange, modifier, enabled, interactionSource, colors).
@Composable
fun a(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier? = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    colors: SwitchColors? = null,
) {
    Switch(checked, onCheckedChange, modifier ?: Modifier, enabled, interactionSource ?: remember { MutableInteractionSource() }, colors ?: SwitchDefaults.colors())
}
