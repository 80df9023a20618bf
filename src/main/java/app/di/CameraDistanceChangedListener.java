package app.di;

import androidx.fragment.app.Fragment;
import app.layers2.LayersToolModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import norneto.MapRefreshViewModel;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Definition for LayersToolModel. The layers screen passes itself as parameter 0: the mission id
 * comes from its arguments, and the two layer lists from the map that the activity's
 * MapRefreshViewModel holds (the mission's items and the map's own layers).
 */
public final class CameraDistanceChangedListener extends Lambda<LayersToolModel> implements Function2<Scope, ParametersHolder, LayersToolModel> {
    public static final CameraDistanceChangedListener INSTANCE = new CameraDistanceChangedListener();

    public CameraDistanceChangedListener() {
        super(2);
    }

    @Override
    public final LayersToolModel invoke(@NotNull Scope $this$viewModel, @NotNull ParametersHolder params) {
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Fragment screen = (Fragment)DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", params, "<name for destructuring parameter 0>", Fragment.class, 0);
        MapRefreshViewModel map = new androidx.lifecycle.ViewModelProvider(screen.requireActivity()).get(MapRefreshViewModel.class);
        return new LayersToolModel(screen.requireArguments().getString("missionId"), map.locationTracker, map.refreshMonitor);
    }
}
