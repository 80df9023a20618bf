package app.coroutine;

import fd.l_2;

import tc.t_2;

/**
 * One-argument function that ignores its input and always returns t_2.a.
 */
public final class UnitCallback extends gd.j_2 implements l_2 {
    public static final UnitCallback INSTANCE = new UnitCallback();

    public UnitCallback() {
        super(1);
    }

    @Override
    public final Object I(Object obj) {
        return t_2.a;
    }
}
