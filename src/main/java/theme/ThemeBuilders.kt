@file:JvmName("ThemeBuilders")

package theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// The theme values that the Java theme files build through Compose calls Java can't name
// (value-class parameters, default arguments).

@JvmName("lightColors")
fun lightColors(primary: Color, primaryVariant: Color, secondary: Color, background: Color, onPrimary: Color): Colors =
    androidx.compose.material.lightColors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        background = background,
        onPrimary = onPrimary,
    )

/** Typography whose body text is [fontSize] sp in the normal weight of the default family. */
fun bodyTypography(fontSize: Int): Typography =
    Typography(body1 = TextStyle(fontSize = fontSize.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default))

@JvmName("colors")
fun colors(
    primary: Color, primaryVariant: Color, secondary: Color, secondaryVariant: Color, background: Color, surface: Color,
    error: Color, onPrimary: Color, onSecondary: Color, onBackground: Color, onSurface: Color, onError: Color, isLight: Boolean,
): Colors = Colors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary, onBackground, onSurface, onError, isLight)
