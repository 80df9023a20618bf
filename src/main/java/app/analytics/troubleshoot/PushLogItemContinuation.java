/*
 * Coroutine step that stores a single LogItem through the owning TroubleshootingLogger's
 * logItemDao. Both create and invoke build a fresh instance holding the same logger and item.
 * invokeSuspend does the insert in one pass, with no suspension point, then returns Unit.
 */
package app.analytics.troubleshoot;

import app.entity.data.LogItem;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body of the troubleshooting logger's pushLogItem: stores one log item.
 */
@DebugMetadata(c = "com.esri.responder.feature.analytics.TroubleshootingLogger$pushLogItem$1", f = "TroubleshootingLogger.kt", l = {}, m = "invokeSuspend")
public final class PushLogItemContinuation extends SuspendLambda implements Function2 {
	@Override
	public final Object invokeSuspend(final Object $result) {
		// Rethrows a failed resumed result before doing any work.
		ResultKt.throwOnFailure($result);
		// The insert runs on whichever thread resumes this coroutine, and any exception it throws
		// propagates to that caller.
		logger.logItemDao.insert(item);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invoke(final Object coroutineScope,final Object continuation) {
		new PushLogItemContinuation(logger, item,(Continuation)continuation).invokeSuspend(Unit.INSTANCE);

		return Unit.INSTANCE;
	}

	public PushLogItemContinuation(final TroubleshootingLogger logger,final LogItem item,final Continuation<? super Unit> continuation) {
		// Arity 2 matches the two-argument invoke, which takes a scope and a continuation.
		super(2, (Continuation)continuation);
		this.logger = logger;
		this.item = item;
	}

	@Override
	public final Continuation<Unit> create(final Object value,final Continuation<?> continuation) {
		return (Continuation<Unit>)(Continuation)new PushLogItemContinuation(logger, item,(Continuation)continuation);
	}

	public final LogItem item;
	public final TroubleshootingLogger logger;
}
