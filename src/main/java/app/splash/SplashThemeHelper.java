/*
 * Reads splash screen attributes from the activity's theme into one reused TypedValue, then
 * switches the activity to the theme named by postSplashScreenTheme. Each lookup overwrites value,
 * so only the last result is kept. applyPostSplashTheme reads the value that its own lookup fills.
 */
package app.splash;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;

import com.esri.responder.elevenone.R;

import kotlin.jvm.internal.Intrinsics;

public class SplashThemeHelper {
    public final Activity activity;

    public SplashThemeHelper(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public void applySplashTheme() {
        TypedValue value = new TypedValue();

        Resources.Theme theme = activity.getTheme();

        // 1. Splash Background
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, value, true);

        // 2. Splash Icon
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, value, true)) {
            // The icon drawable is loaded and not kept.
            theme.getDrawable(value.resourceId);
        }

        // 3. Splash Icon Sizing
        theme.resolveAttribute(R.attr.splashScreenIconSize, value, true);

        // 4. Post-Splash Theme
        applyPostSplashTheme(theme, value);
    }

    public final void applyPostSplashTheme(Resources.Theme theme, TypedValue value) {
         // The theme changes only if the attribute resolves to a nonzero resource id.
         if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true) && value.resourceId != 0) {
             activity.setTheme(value.resourceId);
         }
    }
}
