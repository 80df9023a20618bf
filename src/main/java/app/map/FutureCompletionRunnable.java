/*
 * Bridges a ListenableFuture to a coroutine continuation. run, as the future's done listener,
 * detaches itself and does nothing if the continuation was cancelled. Otherwise it resumes the
 * continuation with the future's value or a failure, and a null value counts as a failure unless
 * allowNull is set. Failures are mapped first: with allowNull a NullPointerException or
 * CryptoException becomes a null value, ExecutionException and InterruptedException become an
 * UnknownHostException, and any other passes through unwrapCause.
 */
package app.map;

import app.crypto.CryptoException;
import app.attachments.ErrorUnwrapKt;
import com.esri.arcgisruntime.concurrent.ListenableFuture;

import java.net.UnknownHostException;
import java.util.concurrent.ExecutionException;

import kotlin.ResultKt;
import kotlin.Result;
import kotlinx.coroutines.CancellableContinuation;

public final class FutureCompletionRunnable implements Runnable {
    public final boolean allowNull;
    public final CancellableContinuation continuation;
    public final ListenableFuture future;

    public FutureCompletionRunnable(ListenableFuture listenableFuture, CancellableContinuation cancellableContinuation, boolean allowNull) {
        this.future = listenableFuture;
        this.continuation = cancellableContinuation;
        this.allowNull = allowNull;
    }

    @Override
    public final void run() {
        this.future.removeDoneListener(this);
        if (this.continuation.isCancelled()) {
            return;
        }
        Object result;
        try {
            result = this.future.get();
            if (result == null && !this.allowNull) {
                // A disallowed null is turned into a CryptoException so the catch below handles it
                // like any other failure.
                throw new CryptoException();
            }
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        CancellableContinuation cancellableContinuation = this.continuation;
        // A successful value, including an allowed null, resumes the continuation at once;
        // failures go on to the mapping below.
        if (!(result instanceof Result.Failure)) {
            cancellableContinuation.resumeWith(result);
        }
        boolean allowNull = this.allowNull;
        CancellableContinuation cancellableContinuation2 = this.continuation;
        Throwable error = tc.j_2.a(result);
        if (error != null) {
            Throwable cause;
            if ((error instanceof NullPointerException) || (error instanceof CryptoException)) {
                // With allowNull, these failures stand for a null result, which the continuation is
                // resumed with.
                if (allowNull) {
                    cancellableContinuation2.resumeWith(null);
                    return;
                }
                cause = ErrorUnwrapKt.unwrapCause(error);
            } else if ((error instanceof ExecutionException) || (error instanceof InterruptedException)) {
                // The original exception is dropped here; the continuation sees only an
                // UnknownHostException.
                cause = new UnknownHostException();
            } else {
                cause = ErrorUnwrapKt.unwrapCause(error);
            }
            cancellableContinuation2.resumeWith(ResultKt.createFailure(cause));
        }
    }
}
