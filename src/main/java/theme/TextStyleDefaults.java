/*
 * Holds the shared Typography that ThemeBuilders.bodyTypography builds from 16.
 */
package theme;


import androidx.compose.material.Typography;



public final class TextStyleDefaults {
    public static final Typography bodyTextStyle = ThemeBuilders.bodyTypography(16);

}
