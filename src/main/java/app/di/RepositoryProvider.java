/*
 * A Koin definition lambda that builds a MapRepositoryImpl over the unqualified KeyValueStore
 * bound in the receiving scope. The scope and the parameter holder, with their labels, go to
 * y0.d1_2.h first.
 */
package app.di;

import app.files.MapRepositoryImpl;
import app.mission.common.KeyValueStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RepositoryProvider extends Lambda implements Function2 {
    public static final RepositoryProvider INSTANCE = new RepositoryProvider();

    public RepositoryProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope paramsFactory = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        y0.d1_2.h(paramsFactory, "$this$single");
        y0.d1_2.h(paramsHolder, "it");
        // Each invoke constructs a new MapRepositoryImpl. The KeyValueStore lookup fails here if
        // the scope has no binding for it.
        return new MapRepositoryImpl((KeyValueStore) paramsFactory.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null));
    }
}
