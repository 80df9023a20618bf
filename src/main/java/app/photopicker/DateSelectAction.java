/*
 * On every call reports null to onDateSelected and then runs onDismiss, keeping no state between
 * calls.
 */
package app.photopicker;

import java.time.Instant;

public final class DateSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $onDismiss;
    public final kotlin.jvm.functions.Function1<Instant, kotlin.Unit> $onDateSelected;

    public DateSelectAction(kotlin.jvm.functions.Function1<? super Instant, kotlin.Unit> function1, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        super(0);
        this.$onDateSelected=(kotlin.jvm.functions.Function1<Instant, kotlin.Unit>) function1;
        this.$onDismiss=function0;
    }
    @Override
    public final Object invoke(){
        // Receivers of onDateSelected must accept null, since no Instant is ever passed here.
        this.$onDateSelected.invoke(null);
        this.$onDismiss.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
