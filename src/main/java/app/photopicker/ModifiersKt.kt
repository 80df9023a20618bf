@file:JvmName("ModifiersKt")

package app.photopicker

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Java's form of Modifier.clickable(onClick) (clickable-XHw0xAI, mangled), as TextWithActionsKt calls it with its composer. */
@Suppress("UNUSED_PARAMETER")
fun clickable(modifier: Modifier, onClick: () -> Unit, composer: Composer): Modifier = modifier.clickable(onClick = onClick)
