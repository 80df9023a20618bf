package app.theme;

import theme.ColorTokens;

/** Text colours over a coloured background (AutoSizeLabel): dark on a light one, white on a dark one. */
public final class AppColors {
    public static final long onLightBackground = ColorTokens.black;
    public static final long onDarkBackground = ColorTokens.white;
}
