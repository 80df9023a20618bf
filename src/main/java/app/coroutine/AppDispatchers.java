package app.coroutine;

import cg.p_2;

import xf.l1_2;
import xf.m0_2;
import xf.x_2;

public final class AppDispatchers {
    public static final AppDispatchers INSTANCE = new AppDispatchers();
    public static final l1_2 mainDispatcher;
    public static final dg.b_2 ioDispatcher;
    public static final x_2 backgroundDispatcher;
    /**
     * getDispatcher returns this field, which is the same object as ioDispatcher and
     * backgroundDispatcher.
     */
    public static final x_2 dispatcher;

    static {
        dg.c_2 defaultDispatcher = m0_2.a;
        mainDispatcher = p_2.a;
        ioDispatcher = m0_2.b;
        backgroundDispatcher = ioDispatcher;
        dispatcher = backgroundDispatcher;
    }

    public final xc.f_2 getDispatcher() {
        return dispatcher;
    }
}
