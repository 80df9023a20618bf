/*
 * Turns the Context it receives into a new DatePicker on each call; the shared instance holds no
 * state, so one object serves all callers.
 */
package app.photopicker;

import android.content.Context;
import android.widget.DatePicker;

public final class DatePickerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final DatePickerFactory instance=new DatePickerFactory();

    public DatePickerFactory() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj){
        Context context=(Context) obj;
        return new DatePicker(context);
    }
}
