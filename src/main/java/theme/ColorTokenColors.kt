package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * ColorTokens as the avatar code reads it from Kotlin: Compose colours instead of the packed
 * values the decompiled Java statics return, plus the presence ring colours (gold for available,
 * silver for away, bronze for connecting or disconnected) that ColorTokens lacks.
 */
object ColorTokenColors {
    val gold = Color(0xFFFFD700)
    val silver = Color(0xFFC0C0C0)
    val bronze = Color(0xFFCD7F32)

    fun backgroundColor(colors: Colors): Color = Color(ColorTokens.backgroundColor(colors).toULong())
}
