@file:JvmName("ThemedContentKt")

package theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

/** Kotlin form of ThemeDefaults.ThemedContent: the app theme, dark following the device. */
@Composable
fun ThemedContent(content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    ThemeDefaults.ThemedContent(false, content as Function2<Composer, Int, Unit>, currentComposer, 0, 1)
}

/** The border of an unselected item: the theme's border token. */
val Colors.unselectedBorderColor: Color get() = Color(ColorTokens.borderColor(this).toULong())
