package app.settings;

import m5.x_2;

import model.ShortcutType;

import app.text.d1_2;

/**
 * Maps a ShortcutType to its rate label string. The third argument is read and then ignored.
 */
public final class IntervalLabelProvider extends gd.j_2 implements fd.q_2 {
    public static final IntervalLabelProvider INSTANCE = new IntervalLabelProvider();

    @Override
    public final Object F(
            Object obj,
            Object obj2,
            Object obj3) {
        ShortcutType type = (ShortcutType) obj;
        d1.g_2 composer = (d1.g_2) obj2;
        ((Number) obj3).intValue();
        d1_2.h(type, "it");
        composer.e(1751195867);
        int ordinal = type.ordinal();
        int labelRes;
        // Ordinal 0 gives static_rate and ordinal 1 gives dynamic_rate. Any other ordinal makes
        // its own e and J calls and then throws i5.c_2.
        if (ordinal != 0) {
            if (ordinal != 1) {
                composer.e(116039689);
                composer.J();
                throw new i5.c_2();
            }
            composer.e(116050588);
            labelRes = com.esri.responder.elevenone.R.string.dynamic_rate;
        } else {
            composer.e(116050477);
            labelRes = com.esri.responder.elevenone.R.string.static_rate;
        }
        String label = x_2.B(labelRes, composer);
        composer.J();
        composer.J();
        return label;
    }

    public IntervalLabelProvider() {
        super(3);
    }
}
