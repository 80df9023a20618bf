/*
 * A Koin viewModel definition. It makes a MaterialsCategoryModel from the caller's String at index
 * 0, along with the unqualified DataCache and MissionDataSource bound in the receiving scope.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.mission.common.DataCache;
import app.mission5.MissionDataSource;
import app.torsatia.MaterialsCategoryModel;

public final class MaterialsCategoryModelDefinition extends Lambda implements Function2 {
    public static final MaterialsCategoryModelDefinition INSTANCE = new MaterialsCategoryModelDefinition();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope paramsFactory = (Scope) receiver;
        // Java evaluates the arguments left to right, so a missing index-0 String throws before
        // either scope lookup. After that, DataCache is resolved before MissionDataSource.
        return new MaterialsCategoryModel((String) DependencyUtils.resolveDependency(paramsFactory, "$this$viewModel", (ParametersHolder) parameters, "<name for destructuring parameter 0>", String.class, 0), (DataCache) paramsFactory.get(Reflection.getOrCreateKotlinClass(DataCache.class), null, null), (MissionDataSource) paramsFactory.get(Reflection.getOrCreateKotlinClass(MissionDataSource.class), null, null));
    }

    public MaterialsCategoryModelDefinition() {
        // Arity 2 matches invoke(receiver, parameters).
        super(2);
    }
}
