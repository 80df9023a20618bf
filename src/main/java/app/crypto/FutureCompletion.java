/*
 * Connects a finished ListenableFuture to a Kotlin callback. addDoneCallback registers it as the
 * future's done listener. When run, it detaches itself, reads the completed value and invokes the
 * listener with a FutureResult that holds either the value or an Exception wrapping the failure.
 */
package app.crypto;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.Future;

import tc.j_2;

public final class FutureCompletion implements Runnable {
	public final ListenableFuture future;
	public final Function1 listener;

	public FutureCompletion(ListenableFuture $future, Function1 $callback) {
		this.future = $future;
		this.listener = $callback;
	}

	@Override
	public final void run() {
		future.removeDoneListener((Runnable) this);
		Future pending = future;
		Object outcome;
		try {
			// This runs only after completion, so get returns without waiting. Any Throwable
			// thrown by get is kept as a Kotlin failure value instead of escaping.
			outcome = pending.get();
		} catch (Throwable throwable) {
			outcome = ResultKt.createFailure(throwable);
		}

		if (!(outcome instanceof kotlin.Result.Failure)) {
			listener.invoke(new FutureResult(outcome, (Exception) null));
		}

		Throwable error = j_2.a(outcome);
		if (error != null) {
			// The value is null in this branch, and the throwable returned by j_2.a is wrapped in
			// a new Exception.
			listener.invoke(new FutureResult((Object) null, new Exception(error)));
		}
	}
}
