/*
 * Failure branch that LoadListener gives its ThrottledRunner together with a retry block. It
 * detaches the listener and resumes the awaiting coroutine with the loadable's load error as a
 * failure.
 */
package app.crypto;

import com.esri.arcgisruntime.loadable.Loadable;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.net.UnknownHostException;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;

public final class LoadErrorBlock extends Lambda implements Function0 {
	public final Loadable loadable;
	public final LoadListener listener;
	public final CancellableContinuation<Loadable> continuation;

	public LoadErrorBlock(Loadable loadable, LoadListener listener, CancellableContinuation<Loadable> cancellableContinuation) {
		super(0);
		this.loadable = loadable;
		this.listener = listener;
		this.continuation = cancellableContinuation;
	}

	@Override
	public final Object invoke() {
		// Detaching before resuming stops later done-loading callbacks from reaching a
		// continuation that has already been resumed.
		loadable.removeDoneLoadingListener(listener);
		Continuation target = continuation;
		Exception ex = loadable.getLoadError();
		// getLoadError may return null here. In that case an UnknownHostException with the message
		// "Unknown load error" is used, so the failure always carries an exception.
		if (ex == null) {
			ex = new UnknownHostException("Unknown load error");
		}

		target.resumeWith(ResultKt.createFailure(ex));
		return Unit.INSTANCE;
	}
}
