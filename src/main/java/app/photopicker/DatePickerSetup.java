package app.photopicker;

import android.widget.DatePicker;

import java.util.Calendar;

public final class DatePickerSetup extends gd.j_2 implements fd.l_2 {
    public final Calendar $calendar;

    /**
     * The calendar is shared with the listener made in I, which mutates it directly.
     */
    public DatePickerSetup(Calendar calendar) {
        super(1);
        this.$calendar = calendar;
    }

    @Override
    public final Object I(Object obj) {
        y0.d1_2.h((DatePicker) obj, "dateView");
        ((DatePicker) obj).setOnDateChangedListener(new CalendarDateListener(this.$calendar));
        return tc.t_2.a;
    }
}
