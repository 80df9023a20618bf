/*
 * A one-argument function that creates a new TimePicker for the given Context on every call.
 * INSTANCE is a single shared object that holds no state.
 */
package app.photopicker;

import android.content.Context;
import android.widget.TimePicker;

public final class TimePickerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final TimePickerFactory INSTANCE = new TimePickerFactory();

    public TimePickerFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        y0.d1_2.h((Context) obj, "context");
        return new TimePicker((Context) obj);
    }
}
