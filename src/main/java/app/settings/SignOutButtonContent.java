/*
 * Composable content of an outlined sign-out button. It receives a RowScope, the Composer and the
 * changed mask, and checks the scope with d1_2.h. Unless skipping, it reads the sign_out string
 * and derives a color from the current Colors through theme.ColorTokens.primaryColor. It then
 * hands the label, a padded Modifier, the color, the subtitle font size and the semibold weight to
 * x4.c.
 */
package app.settings;

import a1.x4;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;
import com.esri.responder.elevenone.R;
import androidx.compose.foundation.layout.RowScope;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

import app.text.d1_2;

public final class SignOutButtonContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
   public static final SignOutButtonContent INSTANCE = new SignOutButtonContent();

   public SignOutButtonContent() {
      super(3);
   }

   @Override
   public final Object invoke(Object p1, Object p2, Object p3) {
      RowScope scope = (RowScope) p1;
      Composer composer = (Composer) p2;
      int changed = ((Number) p3).intValue();
      // The check runs before the skip test, so it applies on every invocation, including skipped
      // ones.
      d1_2.h(scope, "$this$OutlinedButton");
      // Skip when the inputs are unchanged and the composer allows skipping.
      if ((changed & 81) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         String label = StringResources_androidKt.stringResource(R.string.sign_out, composer, 0);
         // The color is read through the composer each time it draws, so it follows the current
         // value of LocalColors.
         long color = theme.ColorTokens.primaryColor((Colors) composer.consume(ColorsKt.getLocalColors()));
         StandardValues dimens = CommonViewKt.dimens;
         long fontSize = dimens.fontSizeSubtitle;
         FontWeight fontWeight = FontWeight.Companion.getSemiBold();
         // All four padding sides use dimens.paddingSmall, so the label gets equal space on every
         // side. The remaining null, zero and int arguments are passed as given.
         x4.c(label, o0.l_2.O(Modifier.Companion, dimens.paddingSmall, dimens.paddingSmall, dimens.paddingSmall, dimens.paddingSmall, 0), color, fontSize, null, fontWeight, null, 0L, null, null,
               0L, 0, false, 0, null, null, composer, 199728, 0, 65488);
      }

      return Unit.INSTANCE;
   }
}
