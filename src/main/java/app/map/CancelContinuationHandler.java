/*
 * A one-argument function that checks its argument as a non-null FutureResult, runs the stored
 * cancellable if there is one, and returns Unit; with a null cancellable it only performs the
 * check.
 */
package app.map;

import app.crypto.FutureResult;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class CancelContinuationHandler extends Lambda implements Function1 {
    public final Function0<Unit> cancellable;

    public CancelContinuationHandler(Function0<Unit> cancellable) {
        super(1);
        this.cancellable = cancellable;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((FutureResult) obj, "it");
        Function0<Unit> cancellable = this.cancellable;
        if (cancellable != null) {
            cancellable.invoke();
        }
        return Unit.INSTANCE;
    }
}
