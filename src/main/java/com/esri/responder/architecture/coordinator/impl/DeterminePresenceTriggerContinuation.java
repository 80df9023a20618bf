/*
 * Kotlin coroutine continuation for a suspending MainCoordinator call. It keeps the resumed result
 * and the state label, and on resume re-enters MainCoordinator.updatePresence with itself as the
 * continuation.
 */
package com.esri.responder.architecture.coordinator.impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.esri.responder.architecture.coordinator.impl.MainCoordinator", f = "MainCoordinator.kt", l = {319}, m = "determinePresenceTrigger")
public final class DeterminePresenceTriggerContinuation extends ContinuationImpl {
    public Object result;
    public final MainCoordinator coordinator;
    public int label;

    public DeterminePresenceTriggerContinuation(MainCoordinator mainCoordinator, Continuation<? super DeterminePresenceTriggerContinuation> continuation) {
        super((Continuation) continuation);
        this.coordinator = mainCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, which is the Kotlin convention
        // that tells the suspend function to reuse this continuation instead of wrapping a new
        // one.
        this.label |= Integer.MIN_VALUE;
        return MainCoordinator.updatePresence(this.coordinator, null, null, false, false, this);
    }
}
