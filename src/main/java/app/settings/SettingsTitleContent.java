/*
 * Composable body of the settings title. Unless the skip check holds, it reads the settings string
 * resource through the composer. It passes that string to TopBarTitle along with
 * CoordinatorRefreshAction.INSTANCE as its action.
 */
package app.settings;

import app.photopicker.CommonViewKt;
import com.esri.responder.elevenone.R;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

public final class SettingsTitleContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   public static final SettingsTitleContent INSTANCE = new SettingsTitleContent();

   public SettingsTitleContent() {
      super(2);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer) p1;
      // The changed value arrives as a Number, so any boxed numeric type is accepted and read
      // through intValue.
      int changed = ((Number) p2).intValue();
      // Skip when the inputs are unchanged and the composer allows skipping.
      if ((changed & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
      } else {
         String title = StringResources_androidKt.stringResource(R.string.settings, composer, 0);
         // The shared CoordinatorRefreshAction instance is passed, so every composition hands
         // TopBarTitle the same callback object. The trailing ints are passed as given.
         CommonViewKt.TopBarTitle(title, null, true, false, CoordinatorRefreshAction.INSTANCE, composer, 24960, 10);
      }

      return Unit.INSTANCE;
   }
}
