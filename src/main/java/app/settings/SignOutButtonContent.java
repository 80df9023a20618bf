package app.settings;

import a1.r_2;
import a1.x4;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;
import com.esri.responder.elevenone.R;
import m5.x_2;
import app.ui.boxlayout.l1_2;

import tc.t_2;

import app.text.d1_2;

/**
 * Three-argument button content. It draws the localized sign-out label with the current theme
 * color and the shared dimensions.
 */
public final class SignOutButtonContent extends gd.j_2 implements fd.q_2 {
   public static final SignOutButtonContent INSTANCE = new SignOutButtonContent();

   public SignOutButtonContent() {
      super(3);
   }

   @Override
   public final Object F(Object p1, Object p2, Object p3) {
      l1_2 scope = (l1_2) p1;
      d1.g_2 composer = (d1.g_2) p2;
      int changed = ((Number) p3).intValue();
      d1_2.h(scope, "$this$OutlinedButton");
      // Skip when the inputs are unchanged and the composer allows skipping.
      if ((changed & 81) == 16 && composer.s()) {
         composer.x();
      } else {
         String label = x_2.B(R.string.sign_out, composer);
         // The color is read through the composer each time it draws, so it follows the current
         // value of r_2.a_6.
         long color = ((a1.q_2) composer.N(r_2.a_6)).b();
         StandardValues dimens = CommonViewKt.dimens;
         long fontSize = dimens.fontSizeSubtitle;
         u2.o_2.a_2 fontWeightCompanion = u2.o_2.b;
         u2.o_2 fontWeight = u2.o_2.d;
         // Small padding, subtitle font size and weight u2.o_2.d are applied. The other text
         // arguments keep their default values.
         x4.c(label, o0.l_2.K(o1.h_2.a_2.a, dimens.paddingSmall), color, fontSize, null, fontWeight, null, 0L, null, null,
               0L, 0, false, 0, null, null, composer, 199728, 0, 65488);
      }

      return t_2.a;
   }
}
