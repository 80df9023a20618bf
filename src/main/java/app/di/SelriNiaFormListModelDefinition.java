/*
 * A stateless definition function, used through INSTANCE. Every invoke reads the caller's first
 * parameter, then resolves two bindings from the scope and returns a new model built from all
 * three.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.mission.common.DataCache;
import app.mission5.MissionDataSource;
import app.selrinia.SelriNiaFormListModel;

/**
 * Builds a SelriNiaFormListModel from the caller String at index 0 plus the receiver's
 * DataCache and MissionDataSource.
 */
public final class SelriNiaFormListModelDefinition extends Lambda implements Function2 {
    public static final SelriNiaFormListModelDefinition INSTANCE = new SelriNiaFormListModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope paramsFactory = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        // resolveDependency gives the scope and the holder, with their labels, to y0.d1_2.h, then
        // reads index 0 as a String. With no parameters, elementAt throws before anything is
        // constructed.
        String str = (String) DependencyUtils.resolveDependency(paramsFactory, "$this$viewModel", paramsHolder, "<name for destructuring parameter 0>", String.class, 0);
        // Both get calls pass a null qualifier and null parameters, and DataCache is resolved
        // before MissionDataSource.
        return new SelriNiaFormListModel(str, (DataCache) paramsFactory.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (MissionDataSource) paramsFactory.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null));
    }

    public SelriNiaFormListModelDefinition() {
        // An arity of 2 matches the two-argument invoke.
        super(2);
    }
}
