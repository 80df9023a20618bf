/*
 * Zero-argument function that returns, on every invoke, the Fragment passed to its constructor, so
 * code expecting a producer gets that fixed Fragment.
 */
package app.screen.taskdetails;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
public final class ActivityProvider extends Lambda implements Function0 {
    public final Fragment activity;

    public ActivityProvider(Fragment fragmentActivity) {
        super(0);
        this.activity = fragmentActivity;
    }

    @Override
    public final Object invoke() {
        return this.activity;
    }
}
