package app.di;

import app.files.MapRepositoryImpl;
import app.mission.common.KeyValueStore;

/**
 * Creates a MapRepositoryImpl over the receiver's KeyValueStore. It reads no caller parameter.
 */
public final class RepositoryProvider extends gd.j_2 implements fd.p_2 {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    public RepositoryProvider() {
        super(2);
    }

    @Override
    public final Object p0(Object receiver, Object parameters) {
        ni.a_2 paramsFactory = (ni.a_2) receiver;
        ki.a_2 paramsHolder = (ki.a_2) parameters;
        y0.d1_2.h(paramsFactory, "$this$single");
        y0.d1_2.h(paramsHolder, "it");
        // A new instance is built on every invocation of this lambda.
        return new MapRepositoryImpl((KeyValueStore) paramsFactory.a(gd.x_2.a(KeyValueStore.class), null, null));
    }
}
