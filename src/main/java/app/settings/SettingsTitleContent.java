package app.settings;

import app.photopicker.CommonViewKt;
import com.esri.responder.elevenone.R;
import m5.x_2;

import tc.t_2;

/**
 * Two-argument content that draws the settings title. It reads the localized string through the
 * composer each time it draws.
 */
public final class SettingsTitleContent extends gd.j_2 implements fd.p_2 {
   public static final SettingsTitleContent INSTANCE = new SettingsTitleContent();

   public SettingsTitleContent() {
      super(2);
   }

   @Override
   public final Object p0(Object p1, Object p2) {
      d1.g_2 composer = (d1.g_2) p1;
      int changed = ((Number) p2).intValue();
      // Skip when the inputs are unchanged and the composer allows skipping.
      if ((changed & 11) == 2 && composer.s()) {
         composer.x();
      } else {
         String title = x_2.B(R.string.settings, composer);
         // The last two integers are passed through unchanged, together with the shared
         // CoordinatorRefreshAction instance.
         CommonViewKt.TopBarTitle(title, null, true, false, CoordinatorRefreshAction.INSTANCE, composer, 24960, 10);
      }

      return t_2.a;
   }
}
