package app.location;

import a1.x4;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;

import com.esri.responder.elevenone.R;

import app.ui.boxlayout.l1_2;

import theme.ColorTokens;

import app.text.d1_2;

/**
 * Button content for saving a draft: the save-draft label in the theme's shadow colour, with
 * subtitle font size, small padding and a fixed font weight.
 */
public final class SaveDraftButton extends gd.j_2 implements fd.q_2 {
    public static final SaveDraftButton INSTANCE = new SaveDraftButton();

    public SaveDraftButton() {
        super(3);
    }

    @Override
    public final Object F(final Object o, final Object o2, final Object o3) {
        final l1_2 rowScope = (l1_2) o;
        final d1.g_2 composer = (d1.g_2) o2;
        final int n = ((Number) o3).intValue();
        d1_2.h(rowScope, "$this$OutlinedButton");
        // The mask here is 0x51 rather than 0xB because this lambda also takes a row scope, which
        // shifts the change bits.
        if ((n & 0x51) == 0x10 && composer.s()) {
            composer.x();
        }
        else {
            final String label = m5.x_2.B(R.string.save_draft, composer);
            final long color = ColorTokens.shadowColor((a1.q_2) composer.N(a1.r_2.a_6));
            final StandardValues dimens = CommonViewKt.dimens;
            final long fontSize = dimens.fontSizeSubtitle;
            final u2.o_2.a_2 fontWeights = u2.o_2.b;
            final u2.o_2 fontWeight = u2.o_2.d;
            x4.c(label, o0.l_2.K(o1.h_2.a_2.a, dimens.paddingSmall), color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199728, 0, 65488);
        }
        return tc.t_2.a;
    }
}
