package app.di;

import app.mission.common.Repository;
import app.basemap.BasemapSelectModel;
import app.mission.MapState;

/**
 * Builds a BasemapSelectModel from the caller's MapState at index 0 and the receiver's Repository.
 */
public final class ViewModelFactory extends gd.j_2 implements fd.p_2 {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    @Override
    public final Object p0(Object receiver, Object parameters) {
        ni.a_2 paramsFactory = (ni.a_2) receiver;
        return new BasemapSelectModel((MapState) DependencyUtils.resolveDependency(paramsFactory, "$this$viewModel", (ki.a_2) parameters, "<name for destructuring parameter 0>", MapState.class, 0), (Repository) paramsFactory.a(gd.x_2.a(Repository.class), null, null));
    }

    public ViewModelFactory() {
        super(2);
    }
}
