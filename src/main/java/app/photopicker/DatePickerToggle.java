/*
 * Two-step action keyed on expandedState: a call while it is false only sets it true, and a call
 * while it is true reports calendar.toInstant() to onDateChanged, sets it false, then runs
 * onDismiss.
 */
package app.photopicker;

import java.time.Instant;
import java.util.Calendar;

public final class DatePickerToggle extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Calendar calendar;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss;
    public final kotlin.jvm.functions.Function1<Instant, kotlin.Unit> onDateChanged;
    public final androidx.compose.runtime.MutableState<Boolean> expandedState;

    public DatePickerToggle(kotlin.jvm.functions.Function1<? super Instant, kotlin.Unit> function1,Calendar arg1,kotlin.jvm.functions.Function0<kotlin.Unit> function0,androidx.compose.runtime.MutableState<Boolean> mutableState) {
        super(0);
        this.onDateChanged=(kotlin.jvm.functions.Function1<Instant, kotlin.Unit>) function1;
        this.calendar=arg1;
        this.onDismiss=function0;
        this.expandedState=mutableState;
    }
    @Override
    public final Object invoke(){
        if ((Boolean) this.expandedState.getValue()) {
            // The instant is read at call time, so whatever the Calendar holds then is reported,
            // before the state closes and onDismiss runs.
            this.onDateChanged.invoke(calendar.toInstant());
            this.expandedState.setValue(Boolean.FALSE);
            this.onDismiss.invoke();
        } else {
            this.expandedState.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
