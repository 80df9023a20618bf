package app.theme;

/**
 * Lookups read these ids by position, so reordering the array shifts every index.
 */
public final class ThemeAttributes {
    // Attribute ids of a styleable, read by index.
    public static final int[] themeAttrIds = {16842948, 16842987, 16842993, 2130969026, 2130969027, 2130969028,
            2130969029, 2130969030, 2130969188, 2130969510, 2130969574, 2130969590};
}
