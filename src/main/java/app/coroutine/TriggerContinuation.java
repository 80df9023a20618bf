/*
 * Three-argument suspend lambda that pairs a Boolean flag with an item. invoke builds a fresh
 * instance bound to the continuation passed as the third argument and copies the flag and item
 * into it. It then runs invokeSuspend at once, which rethrows a failed result and otherwise
 * returns the Pair without suspending.
 */
package app.coroutine;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "com.esri.responder.common.coroutine.CoroutineExtensionsKt$maxTimeOrValueTrigger$4", f = "CoroutineExtensions.kt", m="invokeSuspend", l= {})
public final class TriggerContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean triggered;
    public Object item;

    public TriggerContinuation(Continuation<? super TriggerContinuation> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TriggerContinuation lambda = new TriggerContinuation((Continuation) obj3);
        // The first argument must be a Boolean; null or any other type throws during the cast or
        // unboxing.
        lambda.triggered = ((Boolean) obj).booleanValue();
        lambda.item = obj2;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Wraps the triggered flag and the item together in a Pair, with the flag first.
        return new Pair(Boolean.valueOf(this.triggered), this.item);
    }
}
