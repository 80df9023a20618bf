package app.photopicker;

/**
 * Draws an initials avatar from title and subtitle, clickable through CancelAction only when
 * onClick is non-null.
 */
public final class TextRowSlot extends gd.j_2 implements fd.p_2 {
    public final fd.a_2<tc.t_2> $onClick;
    public final float $padding;
    public final String $subtitle;
    public final String $title;

    public TextRowSlot(String title, String subtitle, float padding, fd.a_2<tc.t_2> onClick) {
        super(2);
        this.$title = title;
        this.$subtitle = subtitle;
        this.$padding = padding;
        this.$onClick = onClick;
    }

    @Override
    public final Object p0(Object composerArg, Object changedArg) {
        d1.g_2 composer = (d1.g_2) composerArg;
        o1.h_2 modifier;
        // Mask 11 drops the 4 bit. Changed 2 or 6 with composer.s() true skips drawing, while 3
        // always draws.
        if ((((Number) changedArg).intValue() & 11) != 2 || !composer.s()) {
            String title = this.$title;
            String subtitle = this.$subtitle;
            float padding = this.$padding;
            fd.a_2<tc.t_2> onClick = this.$onClick;
            // Clickable only when a click handler is given
            if (onClick == null || (modifier = p0.r_2.d(o1.h_2.a_2.a, false, new CancelAction(onClick), 7)) == null) {
                modifier = o1.h_2.a_2.a;
            }
            AvatarComposeViewKt.InitialsAvatar(title, subtitle, null, padding, 0L, modifier, composer, 0, 20);
        } else {
            composer.x();
        }
        return tc.t_2.a;
    }
}
