package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import app.mission.common.Repository;
import app.basemap.BasemapSelectModel;
import app.mission.MapState;

/**
 * Builds a BasemapSelectModel from the caller's MapState at index 0 and the receiver's Repository.
 */
public final class ViewModelFactory extends Lambda implements Function2 {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope paramsFactory = (Scope) receiver;
        return new BasemapSelectModel((MapState) DependencyUtils.resolveDependency(paramsFactory, "$this$viewModel", (ParametersHolder) parameters, "<name for destructuring parameter 0>", MapState.class, 0), (Repository) paramsFactory.get(Reflection.getOrCreateKotlinClass(Repository.class), null, null));
    }

    public ViewModelFactory() {
        super(2);
    }
}
