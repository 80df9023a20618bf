@file:JvmName("ColorExtensions")

package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Kotlin callers read ColorTokens' helpers (decompiled to Java statics over packed colour values)
// as Colors extensions. The top bar has no token of its own: it is drawn on the surface colour,
// its title and icon in the contrast colour.

val Colors.primaryColor: Color get() = Color(ColorTokens.primaryColor(this).toULong())

fun Colors.textColor(inverted: Boolean): Color = Color(ColorTokens.contrastColor(this, inverted).toULong())

val Colors.topBarBackground: Color get() = Color(ColorTokens.surfaceColor(this).toULong())

val Colors.topBarContent: Color get() = Color(ColorTokens.contrastColor(this, false).toULong())

// Colors.background as a packed value for the Java callers (the R8 name Colors.a; its getter's JVM
// name is mangled, so Java cannot call it).
fun background(colors: Colors): Long = colors.background.value.toLong()
