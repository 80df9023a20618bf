package app.di;

import app.layers.LayerController;
import app.layers2.LayersToolModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for LayersToolModel: the layers screen's LayersToolStateProvider passes the mission id
 * and the two layer lists of the activity's MapRefreshViewModel (the mission's items and the map's
 * own layers).
 */
public final class LayersToolModelDefinition extends Lambda<LayersToolModel> implements Function2<Scope, ParametersHolder, LayersToolModel> {
    public static final LayersToolModelDefinition INSTANCE = new LayersToolModelDefinition();

    public LayersToolModelDefinition() {
        super(2);
    }

    @Override
    public final LayersToolModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        return new LayersToolModel((String)params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class)), (LayerController)params.elementAt(1, Reflection.getOrCreateKotlinClass(LayerController.class)), (LayerController)params.elementAt(2, Reflection.getOrCreateKotlinClass(LayerController.class)));
    }
}
