package app.photopicker;

import theme.ThemeDefaults;

/**
 * Wraps TextRowSlot in ThemeDefaults.ThemedContent and passes title, subtitle, padding and onClick
 * through unchanged.
 */
public final class TextRowContent extends gd.j_2 implements fd.p_2 {
    public final fd.a_2<tc.t_2> $onClick;
    public final float $padding;
    public final String $subtitle;
    public final String $title;

    public TextRowContent(String title, String subtitle, float padding, fd.a_2<tc.t_2> onClick) {
        super(2);
        this.$title = title;
        this.$subtitle = subtitle;
        this.$padding = padding;
        this.$onClick = onClick;
    }

    @Override
    public final Object p0(Object composerArg, Object changedArg) {
        d1.g_2 composer = (d1.g_2) composerArg;
        // Skips only when changed masked with 11 is 2 and composer.s() is true.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.s()) {
            ThemeDefaults.ThemedContent(false, (fd.p_2) lg.n_2.r(composer, 662625451, new TextRowSlot(this.$title, this.$subtitle, this.$padding, this.$onClick)), composer, 48, 1);
        } else {
            composer.x();
        }
        return tc.t_2.a;
    }
}
