/*
 * Returns the fragment given at construction, as the same reference, each time it is invoked.
 */
package app.settings;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsFragmentProvider extends Lambda implements Function0 {
   public final androidx.fragment.app.Fragment fragment;

   public SettingsFragmentProvider(androidx.fragment.app.Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return fragment;
   }
}
