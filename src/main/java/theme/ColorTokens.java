/*
 * Collects the app's fixed color values as packed Compose color longs, built once at class load,
 * plus small helpers on Material Colors that pick one of two tokens depending on colors.isLight().
 * Many helpers return the same pair or simply delegate to another helper under a second name.
 * contrastColor chooses between black and white from the palette and an inversion flag. Fields
 * initialize in declaration order, and the static blocks run between them.
 */
package theme;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.material.Colors;

public final class ColorTokens {
    /**
     * Used as iconStyle below; kept as a plain int, not a color.
     */
    public static final int zero = 0;
    public static final long black = ColorKt.Color(0xFF000000L);
    public static final long darkBlue = ColorKt.Color(4279374354L);
    public static final long deepBlue = ColorKt.Color(4281874488L);
    public static final long blue = ColorKt.Color(4282927176L);
    public static final long paleBlue = ColorKt.Color(4287137928L);
    public static final long paleBlueAlias = ColorKt.Color(4289243304L);
    public static final long paleBlueGray = ColorKt.Color(4291348680L);
    public static final long paleGray = ColorKt.Color(4292927712L);
    public static final long gray = ColorKt.Color(4293454056L);
    public static final long lightGray = ColorKt.Color(4293980400L);
    public static final long white = ColorKt.Color(4294967295L);
    public static final long paleRed = ColorKt.Color(4292358176L);

    static {
        // built but not kept
        ColorKt.Color(4288022016L);
        ColorKt.Color(4294068537L);
    }

    public static final long red = ColorKt.Color(4294917168L);

    static {
        // built but not kept
        ColorKt.Color(4294318861L);
        ColorKt.Color(4294935676L);
    }

    public static final long coral = ColorKt.Color(4287088910L);
    public static final long salmon = ColorKt.Color(4294939190L);
    public static final long pink = ColorKt.Color(4287993237L);
    public static final long rose = ColorKt.Color(4286438883L);
    public static final long wine = ColorKt.Color(4287490543L);
    public static final long maroon = ColorKt.Color(4284727494L);
    public static final long darkGray = ColorKt.Color(4280098077L);
    /**
     * Alias fields copy the value of a field declared above them at class init. They must stay
     * below their source, since a qualified forward read would see 0.
     */
    public static final long navyAlias = paleBlue;
    public static final long green = ColorKt.Color(4278266436L);
    public static final long teal = ColorKt.Color(4279977054L);
    public static final long deepPurple = ColorKt.Color(4278192914L);
    /**
     * whiteAlias is read by surfaceColor here and passed into the palette stored in ThemeDefaults'
     * darkColors field.
     */
    public static final long whiteAlias = white;

    /** The attachment thumbnail's and its badge's backgrounds: light palette, then the Alt for a dark one. */
    public static final long thumbnailBackground = lightGray;
    public static final long thumbnailBackgroundAlt = deepBlue;
    public static final long badgeBackground = white;
    public static final long badgeBackgroundAlt = darkGray;
    /** The member card's background (MemberScreensKt.MemberCard): light palette, then dark. */
    public static final long cardBackgroundLight = lightGray;
    public static final long cardBackgroundDark = deepBlue;
    public static final long disabledContentLight = paleGray;
    public static final long disabledContentDark = darkGray;
    /** The banner icon's style and tint (ImageBannerContent): the plain style, and the deep blue that icons take on the light palette. */
    public static final int iconStyle = zero;
    public static final long iconTint = deepBlue;

    public static final long getPaleBlue() {
        return ColorTokens.paleBlue;
    }

    public static final long getPaleGray() {
        return ColorTokens.paleGray;
    }

    /**
     * Every isLight helper returns its first token for a light palette and its second otherwise.
     * dividerColor and borderColor give the same pair.
     */
    public static final long dividerColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "<this>");
        return colors.isLight() ? ColorTokens.gray : ColorTokens.deepBlue;
    }

    public static final long surfaceColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "<this>");
        return colors.isLight() ? ColorTokens.whiteAlias : ColorTokens.darkGray;
    }

    /**
     * accentColor delegates here, so both give paleBlueGray on light palettes and paleBlue on dark
     * ones.
     */
    public static final long primaryColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "<this>");
        return colors.isLight() ? ColorTokens.paleBlueGray : ColorTokens.paleBlue;
    }

    public static final long backgroundColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "<this>");
        return colors.isLight() ? ColorTokens.white : ColorTokens.darkBlue;
    }


    public static final long textColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "<this>");
        return colors.isLight() ? ColorTokens.paleRed : ColorTokens.red;
    }


    public static final long borderColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "<this>");
        return colors.isLight() ? ColorTokens.gray : ColorTokens.deepBlue;
    }


    /**
     * iconColor and hintColor return the same pair, and subtitleText reaches hintColor.
     */
    public static final long iconColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "<this>");
        return colors.isLight() ? ColorTokens.paleBlue : ColorTokens.white;
    }


    public static final long outlineColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "<this>");
        return colors.isLight() ? ColorTokens.blue : ColorTokens.white;
    }


    public static final long hintColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "<this>");
        return colors.isLight() ? ColorTokens.paleBlue : ColorTokens.white;
    }


    /**
     * shadowColor picks teal for light palettes and wine for dark ones; like every helper here, it
     * looks at nothing in colors but isLight().
     */
    public static final long shadowColor(Colors colors) {
        Intrinsics.checkNotNullParameter(colors, "<this>");
        return colors.isLight() ? ColorTokens.teal : ColorTokens.wine;
    }


    /**
     * Returns white exactly when isLight() equals inverted, and black otherwise. A light palette
     * without inversion gives black, light inverted gives white, dark gives white, and dark
     * inverted gives black.
     */
    public static final long contrastColor(Colors colors, boolean inverted) {
        Intrinsics.checkNotNullParameter(colors, "<this>");
        if(!colors.isLight() || inverted) {
            if(colors.isLight() && inverted || !colors.isLight() && !inverted) {
                return ColorTokens.white;
            }

            colors.isLight();
        }

        return ColorTokens.black;
    }

    /**
     * defaultContrastColor, the one-argument resolveColor and resolveColorDefault all fix inverted
     * to false, so they give black on light palettes and white on dark ones.
     */
    public static long defaultContrastColor(Colors colors) {
        return ColorTokens.contrastColor(colors, false);
    }

    // The callers reach the helpers above under these names as well (the Kotlin default argument
    // of contrastColor gives the one-argument forms).
    public static long resolveColor(Colors colors, boolean inverted) {
        return ColorTokens.contrastColor(colors, inverted);
    }

    public static long resolveColor(Colors colors) {
        return ColorTokens.contrastColor(colors, false);
    }

    public static long resolveColorDefault(Colors colors) {
        return ColorTokens.contrastColor(colors, false);
    }

    /**
     * gray and titleText pass inverted through unchanged, so they return black or white like
     * contrastColor, never the gray token.
     */
    public static long gray(Colors colors, boolean inverted) {
        return ColorTokens.contrastColor(colors, inverted);
    }

    public static long titleText(Colors colors, boolean inverted) {
        return ColorTokens.contrastColor(colors, inverted);
    }

    /**
     * getOutline, badgeBorderColor, subtitleText and accentColor each return exactly what their
     * target helper returns for the same palette.
     */
    public static long getOutline(Colors colors) {
        return ColorTokens.outlineColor(colors);
    }

    public static long badgeBorderColor(Colors colors) {
        return ColorTokens.borderColor(colors);
    }

    public static long subtitleText(Colors colors) {
        return ColorTokens.hintColor(colors);
    }

    public static long accentColor(Colors colors) {
        return ColorTokens.primaryColor(colors);
    }
}
