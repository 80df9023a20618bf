/*
 * Wraps a click callback so it runs at most once per 500 ms window, with lastClickTime as its only
 * state, changed only by clicks that get through.
 */
package app.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function1<View, Unit> listener;
    public final long intervalMillis;
    public long lastClickTime;

    public DebouncedClickListener(Function1 listener) {
        this.listener = listener;
        this.intervalMillis = 500L;
    }
    
    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        long currentTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first click always passes. Clicks at 1000, 1300 and
        // 1500 ms run, are skipped, then run, because ignored clicks do not move the window.
        if (currentTime - lastClickTime >= intervalMillis) {
            lastClickTime = currentTime;
            listener.invoke(v);
        }
    }
}
