/*
 * A no-argument Kotlin function object that calls onBackPressed on the activity it holds and
 * returns Unit. If the activity is null, it does nothing.
 */
package app.photopicker;

import androidx.activity.ComponentActivity;

public final class BackPressAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public BackPressAction(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ComponentActivity activity = this.activity;
        if (activity != null) {
            activity.onBackPressed();
        }
        return kotlin.Unit.INSTANCE;
    }
}
