/*
 * A one-argument function that receives a DatePicker and attaches a CalendarDateListener. The
 * listener writes into this setup's own Calendar, so later date changes all land in that one
 * instance.
 */
package app.photopicker;

import android.widget.DatePicker;

import java.util.Calendar;

public final class DatePickerSetup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Calendar $calendar;

    public DatePickerSetup(Calendar calendar) {
        super(1);
        this.$calendar = calendar;
    }

    @Override
    public final Object invoke(Object obj) {
        y0.d1_2.h((DatePicker) obj, "dateView");
        ((DatePicker) obj).setOnDateChangedListener(new CalendarDateListener(this.$calendar));
        return kotlin.Unit.INSTANCE;
    }
}
