package app.photopicker;

import java.time.Instant;
import java.util.Calendar;

/**
 * Toggle action. A collapsed state only expands. An expanded state reports the calendar's instant,
 * collapses, and then dismisses.
 */
public final class DatePickerToggle extends gd.j_2 implements fd.a_2 {
    public final Calendar calendar;
    public final fd.a_2<tc.t_2> onDismiss;
    public final fd.l_2<Instant, tc.t_2> onDateChanged;
    public final d1.v0_2<Boolean> expandedState;

    public DatePickerToggle(fd.l_2<? super Instant, tc.t_2> function1,Calendar arg1,fd.a_2<tc.t_2> function0,d1.v0_2<Boolean> mutableState) {
        super(0);
        this.onDateChanged=(fd.l_2<Instant, tc.t_2>) function1;
        this.calendar=arg1;
        this.onDismiss=function0;
        this.expandedState=mutableState;
    }
    @Override
    public final Object x(){
        if ((Boolean) this.expandedState.getValue()) {
            // The date is reported before dismissing, so the receiver sees it while the dialog
            // still exists.
            this.onDateChanged.I(calendar.toInstant());
            this.expandedState.setValue(Boolean.FALSE);
            this.onDismiss.x();
        } else {
            this.expandedState.setValue(Boolean.TRUE);
        }
        return tc.t_2.a;
    }
}
