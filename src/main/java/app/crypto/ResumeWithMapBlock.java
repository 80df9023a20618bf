/*
 * Completion block paired with PutResultBlock in awaitAllFutures and invoked through the
 * ThrottledRunner. It resumes the waiting coroutine with the results map, so the caller receives
 * whatever keys have been stored by that point.
 */
package app.crypto;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.Map;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

public final class ResumeWithMapBlock extends Lambda implements Function0 {
	public final CancellableContinuation continuation;
	public final Map map;

	public ResumeWithMapBlock(CancellableContinuation continuation, Map map) {
		super(0);
		this.continuation = continuation;
		this.map = map;
	}

	@Override
	public final Object invoke() {
		// Hands over the shared results map itself, guarded by continuation.isActive().
		if (continuation.isActive()) {
			continuation.resumeWith(map);
		}

		return Unit.INSTANCE;
	}
}
