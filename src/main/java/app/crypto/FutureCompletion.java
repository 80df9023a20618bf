package app.crypto;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

import e.c_2;

import fd.l_2;

import java.util.concurrent.Future;

import tc.j_2;

public final class FutureCompletion implements Runnable {
	public final ListenableFuture future;
	public final l_2 listener;

	public FutureCompletion(ListenableFuture $future, l_2 $callback) {
		this.future = $future;
		this.listener = $callback;
	}

	@Override
	public final void run() {
		// Detaches itself so the callback runs for only one completion.
		future.removeDoneListener((Runnable) this);
		Future pending = future;
		Object outcome;
		try {
			outcome = pending.get();
		} catch (Throwable throwable) {
			outcome = c_2.q(throwable);
		}

		if (!(outcome instanceof j_2.a_2)) {
			listener.I(new FutureResult(outcome, (Throwable) null));
		}

		Throwable error = j_2.a(outcome);
		if (error != null) {
			// The failure arrives wrapped in a new Exception, with the original as its cause.
			listener.I(new FutureResult((Object) null, new Exception(error)));
		}
	}
}
