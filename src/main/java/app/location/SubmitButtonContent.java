package app.location;

import a1.x4;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;
import theme.ColorTokens;

import d1.v0_2;

import app.ui.boxlayout.l1_2;

import app.text.d1_2;

/**
 * Draws the submit label inside an outlined button. Its colour follows isExpanded(isSubmitting),
 * with disabled colours otherwise.
 */
public final class SubmitButtonContent extends gd.j_2 implements fd.q_2 {
    public final v0_2<Boolean> isSubmitting;

    @Override
    public final Object F(Object obj, Object obj2, Object obj3) {

        l1_2 rowScope = (l1_2) obj;
        d1.g_2 composer = (d1.g_2) obj2;
        int changed = ((Number) obj3).intValue();
        d1_2.h(rowScope, "$this$OutlinedButton");
        // 81 is binary 1010001. The body runs unless the masked flags equal exactly 16 and s() is
        // true. For example, 16 can skip but 17 always runs.
        if (((changed & 81) ^ 16) != 0 || !composer.s()) {
            String text = m5.x_2.B(com.esri.responder.elevenone.R.string.submit, composer);
            long resolveColor;
            if (LocationSection.isExpanded(isSubmitting)) {
                // Each branch opens its own group with a distinct key. The single J() after the if
                // closes whichever one was opened.
                composer.e(-66195157);
                resolveColor = ColorTokens.resolveColor((a1.q_2) composer.N(a1.r_2.a_6), true);
            } else {
                composer.e(-66195033);
                a1.q_2 colors = (a1.q_2) composer.N(a1.r_2.a_6);
                d1_2.h(colors, "<this>");
                // Picks disabledContentLight when m() is true, else disabledContentDark.
                resolveColor = colors.m() ? ColorTokens.disabledContentLight : ColorTokens.disabledContentDark;
            }
            composer.J();
            StandardValues standardValues = CommonViewKt.dimens;
            long fontSize = standardValues.fontSizeSubtitle;
            u2.o_2.a_2 fontWeightCompanion = u2.o_2.b;
            u2.o_2 button = u2.o_2.d;

            x4.c(text, o0.l_2.K(o1.h_2.a_2.a, standardValues.paddingSmall), resolveColor, fontSize, null, button, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 199728, 0, 65488);
        } else {
            composer.x();
        }
        return tc.t_2.a;
    }

    public SubmitButtonContent(v0_2<Boolean> isSubmitting) {
        super(3);
        this.isSubmitting = isSubmitting;
    }
}
