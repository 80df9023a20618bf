/*
 * A one-argument function that receives a TimePicker and installs a time listener. Through
 * onTimeChanged, the listener stores the picker's input validity in the shared MutableState and
 * copies hour and minute into the shared Calendar only while that state reads true. The Calendar
 * and state are captured into locals before the listener lambda is built.
 */
package app.photopicker;

import android.os.Build;
import android.widget.TimePicker;

import java.util.Calendar;

public final class TimePickerSetup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Calendar $calendar;
    public final androidx.compose.runtime.MutableState<Boolean> $isValidInput$delegate;

    public TimePickerSetup(Calendar calendar, androidx.compose.runtime.MutableState<Boolean> isValidInput) {
        super(1);
        this.$calendar = calendar;
        this.$isValidInput$delegate = isValidInput;
    }

    // Stores the picked time in the calendar only while the picker reports valid input.
    public static void onTimeChanged(Calendar calendar, androidx.compose.runtime.MutableState mutableState, TimePicker timePicker, int hourOfDay, int minute) {
        y0.d1_2.h(mutableState, "$isValidInput$delegate");
        // TimePicker.validateInput exists from Android O (API 26). On older versions the listener
        // changes neither the state nor the calendar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean validInput = timePicker.validateInput();
            StandardValues standardValues = CommonViewKt.dimens;
            mutableState.setValue(validInput);
            // Reads back the value just written. Invalid input therefore leaves the calendar at
            // its last valid time.
            if (((Boolean) mutableState.getValue()).booleanValue()) {
                // Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE. hourOfDay runs 0 to 23, so
                // 2 PM is stored as 14.
                calendar.set(11, hourOfDay);
                calendar.set(12, minute);
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        y0.d1_2.h((TimePicker) obj, "timeView");
        Calendar calendar = this.$calendar;
        androidx.compose.runtime.MutableState isValidInput = this.$isValidInput$delegate;
        ((TimePicker) obj).setOnTimeChangedListener((view, hourOfDay, minute) -> onTimeChanged(calendar, isValidInput, view, hourOfDay, minute));
        return kotlin.Unit.INSTANCE;
    }
}
