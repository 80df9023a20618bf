/*
 * Copies each date the DatePicker reports into the Calendar given at construction. Whoever shares
 * that Calendar reads the picked date from it.
 */
package app.photopicker;

import android.widget.DatePicker;

import java.util.Calendar;

public final class CalendarDateListener implements DatePicker.OnDateChangedListener {
    public final Calendar $calendar;

    public CalendarDateListener(Calendar calendar) {
        this.$calendar = calendar;
    }

    @Override
    public final void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = this.$calendar;
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. monthOfYear is zero-based
        // in both APIs, so March arrives as 2.
        calendar.set(1, year);
        calendar.set(2, monthOfYear);
        calendar.set(5, dayOfMonth);
    }
}
