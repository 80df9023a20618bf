package app.settings;

public final class SettingsFragmentProvider extends gd.j_2 implements fd.a_2 {
   public final androidx.fragment.app.o_2 fragment;

   public SettingsFragmentProvider(androidx.fragment.app.o_2 fragment) {
      super(0);
      this.fragment = fragment;
   }

   /**
    * Returns the same fragment it was built with on every call.
    */
   @Override
   public final Object x() {
      return fragment;
   }
}
