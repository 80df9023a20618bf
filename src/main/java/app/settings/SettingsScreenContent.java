/*
 * Holds two composable lambdas built once in the static initializer. settingsTitleContent wraps
 * SettingsTitleContent and signOutContent wraps SignOutButtonContent. getContent returns
 * signOutContent as a Function3 taking a RowScope, a Composer and an Integer.
 */
package app.settings;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SettingsScreenContent {
   public static final SettingsScreenContent INSTANCE = new SettingsScreenContent();
   public static ComposableLambda settingsTitleContent;
   public static ComposableLambda signOutContent;

   static {
      // Both instances are created when the class initializes. The fields are public, static and
      // not final, so any code can replace them afterwards.
      ComposableLambda titleContent = ComposableLambdaKt.composableLambdaInstance(-526838150, false, SettingsTitleContent.INSTANCE);
      settingsTitleContent = titleContent;
      ComposableLambda buttonContent = ComposableLambdaKt.composableLambdaInstance(1140020729, false, SignOutButtonContent.INSTANCE);
      signOutContent = buttonContent;
   }

   /**
    * The double cast holds because SignOutButtonContent takes three arguments: a RowScope, a
    * Composer and a Number-typed changed mask.
    */
   public final Function3<RowScope, Composer, Integer, Unit> getContent() {
      return (Function3<RowScope, Composer, Integer, Unit>) (Function3) signOutContent;
   }
}
