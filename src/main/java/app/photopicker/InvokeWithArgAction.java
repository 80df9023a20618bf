/*
 * Zero-argument action that calls the stored callback with the stored Attachment. It turns a
 * per-attachment callback into a plain click handler.
 */
package app.photopicker;

import app.entity.data.Attachment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class InvokeWithArgAction extends Lambda implements Function0 {
    public final Function1<Attachment, Unit> callback;
    public final Attachment argument;

    @Override
    public final Object invoke() {
        callback.invoke(argument);
        return Unit.INSTANCE;
    }

    public InvokeWithArgAction(Function1<? super Attachment, Unit> callback, Attachment arg) {
        super(0);
        // Unchecked cast that narrows the wildcard type. The same argument object is passed on
        // every invocation.
        this.callback = (Function1<Attachment, Unit>) callback;
        this.argument = arg;
    }
}
