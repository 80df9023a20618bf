package app.settings;

import app.ui.boxlayout.l1_2;

import tc.t_2;

public final class SettingsScreenContent {
   public static final SettingsScreenContent INSTANCE = new SettingsScreenContent();
   public static k1.b_2 settingsTitleContent;
   public static k1.b_2 signOutContent;

   static {
      // Both content objects are built once in the static initializer and shared by every caller.
      k1.b_2 titleContent = new k1.b_2(-526838150, false);
      titleContent.f(SettingsTitleContent.INSTANCE);
      settingsTitleContent = titleContent;
      k1.b_2 buttonContent = new k1.b_2(1140020729, false);
      buttonContent.f(SignOutButtonContent.INSTANCE);
      signOutContent = buttonContent;
   }

   /**
    * Returns only the sign-out content, cast to the three-argument content type. The title content
    * is not returned here.
    */
   public final fd.q_2<l1_2, d1.g_2, Integer, t_2> getContent() {
      return (fd.q_2<l1_2, d1.g_2, Integer, t_2>) (fd.q_2) signOutContent;
   }
}
