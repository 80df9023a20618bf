package app.photopicker;

import theme.ColorTokens;

public final class TextButtonWithStyle extends gd.j_2 implements fd.q_2 {
    public final String $label;
    public final int $style;

    public TextButtonWithStyle(String label, int style) {
        super(3);
        this.$label = label;
        this.$style = style;
    }

    @Override
    public final Object F(Object obj, Object obj2, Object obj3) {
        s0.l1_2 scope = (s0.l1_2) obj;
        d1.g_2 composer = (d1.g_2) obj2;
        int intValue = ((Number) obj3).intValue();
        y0.d1_2.h(scope, "$this$TextButton");
        if ((intValue & 81) != 16 || !composer.s()) {
            // Same as TextButtonContent, but (style >> 24) & 14 keeps bits 25 to 27 instead. For
            // example, 100663296 gives 6.
            a1.x4.c(this.$label, null, ColorTokens.resolveColor((a1.q_2) composer.N(a1.r_2.a_6), false), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, (this.$style >> 24) & 14, 0, 65530);
        } else {
            composer.x();
        }
        return tc.t_2.a;
    }
}
