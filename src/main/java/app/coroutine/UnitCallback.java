package app.coroutine;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * One-argument function that ignores its input and always returns Unit.
 */
public final class UnitCallback extends kotlin.jvm.internal.Lambda implements Function1 {
    public static final UnitCallback INSTANCE = new UnitCallback();

    public UnitCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
