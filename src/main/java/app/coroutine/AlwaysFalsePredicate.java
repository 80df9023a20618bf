package app.coroutine;

import fd.p_2;

/**
 * Two-argument function that returns false for every pair of arguments.
 */
public final class AlwaysFalsePredicate extends gd.j_2 implements p_2 {
    public static final AlwaysFalsePredicate INSTANCE = new AlwaysFalsePredicate();

    public AlwaysFalsePredicate() {
        super(2);
    }

    @Override
    public final Object p0(Object obj, Object obj2) {
        return Boolean.FALSE;
    }
}
