/*
 * Shared two-argument function that ignores both arguments and returns Boolean.FALSE on every
 * call.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;

public final class AlwaysFalsePredicate extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final AlwaysFalsePredicate INSTANCE = new AlwaysFalsePredicate();

    public AlwaysFalsePredicate() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Boolean.FALSE;
    }
}
