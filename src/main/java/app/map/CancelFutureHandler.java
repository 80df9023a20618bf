/*
 * Holds a ListenableFuture and the FutureCompletionRunnable registered on it, so one call undoes
 * both; the call's argument is ignored and Unit is returned.
 */
package app.map;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Runs on cancellation: detaches the listener and cancels the future.
public final class CancelFutureHandler extends Lambda implements Function1 {
    public final FutureCompletionRunnable completion;
    public final ListenableFuture future;

    public CancelFutureHandler(ListenableFuture listenableFuture, FutureCompletionRunnable futureCompletionRunnable) {
        super(1);
        this.future = listenableFuture;
        this.completion = futureCompletionRunnable;
    }

    @Override
    public final Object invoke(Object obj) {
        // Removing the listener before cancelling keeps the cancellation from running it; false
        // leaves running work uninterrupted.
        this.future.removeDoneListener(this.completion);
        this.future.cancel(false);
        return Unit.INSTANCE;
    }
}
