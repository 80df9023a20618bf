package app.coroutine;

import fd.q_2;

import tc.t_2;

import xc.d_2;

@zc.e_2(c = "com.esri.responder.common.coroutine.CoroutineExtensionsKt$maxTimeOrValueTrigger$4", f = "CoroutineExtensions.kt", m="invokeSuspend", l= {})
public final class TriggerContinuation extends zc.i_2 implements q_2 {
    public boolean triggered;
    public Object item;

    public TriggerContinuation(d_2<? super TriggerContinuation> continuation) {
        super(3, (d_2) continuation);
    }

    // Each call builds a fresh instance that holds the flag and the item, then runs it at once.
    @Override
    public final Object F(Object obj, Object obj2, Object obj3) {
        TriggerContinuation lambda = new TriggerContinuation((d_2) obj3);
        lambda.triggered = ((Boolean) obj).booleanValue();
        lambda.item = obj2;
        return lambda.l(t_2.a);
    }

    @Override
    public final Object l(Object obj) {
        e.c_2.F(obj);
        // Wraps the triggered flag and the item together in a tc.i_2, with the flag first.
        return new tc.i_2(Boolean.valueOf(this.triggered), this.item);
    }
}
