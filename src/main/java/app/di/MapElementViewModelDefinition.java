/*
 * Supplies Koin with a MapElementViewModel. invoke checks both inputs for null, then resolves the
 * MapElement at parameter 0 through DependencyUtils and passes it as the model's only constructor
 * argument.
 */
package app.di;

import app.map2.MapElement;
import app.map2.MapElementViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for MapElementViewModel, built for an identified map element (parameter 0).
 */
public final class MapElementViewModelDefinition extends Lambda<MapElementViewModel> implements Function2<Scope, ParametersHolder, MapElementViewModel> {
    public static final MapElementViewModelDefinition INSTANCE = new MapElementViewModelDefinition();

    public MapElementViewModelDefinition() {
        super(2);
    }

    @Override
    public final MapElementViewModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        // Both checks throw before any parameter is read, so a null scope or holder fails here and
        // not inside the lookup.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "params");
        return new MapElementViewModel((MapElement)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", MapElement.class, 0));
    }
}
