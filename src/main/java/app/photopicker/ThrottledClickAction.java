/*
 * Click wrapper that runs the action only when at least throttle milliseconds have passed since
 * the last accepted click. The accepted time is kept in lastClickTime, and rejected clicks leave
 * it unchanged.
 */
package app.photopicker;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ThrottledClickAction extends Lambda implements Function0 {
    public final long throttle;
    public final Function0<Unit> action;
    public final MutableState<Long> lastClickTime;

    @Override
    public final Object invoke() {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore clicks that arrive within the throttle window
        if (currentTimeMillis - ((Number) lastClickTime.getValue()).longValue() >= throttle) {
            // The time is stored before the action runs, so a click made from within the action is
            // already throttled. With throttle 500 and a last time of 1000, a click at 1400 is
            // ignored and one at 1500 runs and stores 1500.
            lastClickTime.setValue(currentTimeMillis);
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }

    public ThrottledClickAction(long throttle, Function0<Unit> action, MutableState<Long> lastClickTime) {
        super(0);
        this.throttle = throttle;
        this.action = action;
        this.lastClickTime = lastClickTime;
    }
}
