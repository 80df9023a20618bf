/*
 * A Koin definition lambda that runs with a Scope as receiver and the caller's ParametersHolder as
 * argument. It builds one new EvvoNoListModel on each invoke, and the shared INSTANCE is the
 * object to register.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.evvono.list.EvvoNoListModel;
import app.mission.api.ServerMediator;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.mission5.MissionDataSource;

/**
 * Provides a EvvoNoListModel from two caller Strings plus DataCache, MissionDataSource,
 * ServerMediator and Pageable taken from the receiver.
 */
public final class EvvoNoListModelDefinition extends Lambda implements Function2 {
    public static final EvvoNoListModelDefinition INSTANCE = new EvvoNoListModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope paramsFactory = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        // Index 0 is read through resolveDependency and index 1 directly with elementAt, so the
        // caller must supply at least two String values or elementAt throws.
        String str = (String) DependencyUtils.resolveDependency(paramsFactory, "$this$viewModel", paramsHolder, "<name for destructuring parameter 0>", String.class, 0);
        // Each get passes a null qualifier and null parameters, so the unqualified binding for
        // that type is used. The four lookups run in argument order after both Strings are read.
        return new EvvoNoListModel(str, (String) paramsHolder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class)), (DataCache) paramsFactory.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (MissionDataSource) paramsFactory.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null), (ServerMediator) paramsFactory.get(Reflection.getOrCreateKotlinClass(ServerMediator.class), null, null), (Pageable) paramsFactory.get(Reflection.getOrCreateKotlinClass(Pageable.class), null, null));
    }

    public EvvoNoListModelDefinition() {
        // An arity of 2 matches Function2's invoke(receiver, parameters).
        super(2);
    }
}
