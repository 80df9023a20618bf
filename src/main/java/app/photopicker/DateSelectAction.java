package app.photopicker;

import java.time.Instant;

/**
 * Action that reports a null date to the selection callback and then dismisses, in that order.
 */
public final class DateSelectAction extends gd.j_2 implements fd.a_2 {
    public final fd.a_2<tc.t_2> $onDismiss;
    public final fd.l_2<Instant, tc.t_2> $onDateSelected;

    public DateSelectAction(fd.l_2<? super Instant, tc.t_2> function1, fd.a_2<tc.t_2> function0) {
        super(0);
        this.$onDateSelected=(fd.l_2<Instant, tc.t_2>) function1;
        this.$onDismiss=function0;
    }
    @Override
    public final Object x(){
        // Passes null rather than an Instant, so the receiver must accept null.
        this.$onDateSelected.I(null);
        this.$onDismiss.x();
        return tc.t_2.a;
    }
}
