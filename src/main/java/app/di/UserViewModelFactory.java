package app.di;

import app.mission.common.DataCache;
import app.mission5.MissionDataSource;
import app.torsatia.MaterialsCategoryModel;

/**
 * Builds a MaterialsCategoryModel from the caller String at index 0 plus the receiver's DataCache
 * and MissionDataSource.
 */
public final class UserViewModelFactory extends gd.j_2 implements fd.p_2 {
    public static final UserViewModelFactory INSTANCE = new UserViewModelFactory();

    @Override
    public final Object p0(Object receiver, Object parameters) {
        ni.a_2 paramsFactory = (ni.a_2) receiver;
        return new MaterialsCategoryModel((String) DependencyUtils.resolveDependency(paramsFactory, "$this$viewModel", (ki.a_2) parameters, "<name for destructuring parameter 0>", String.class, 0), (DataCache) paramsFactory.a(gd.x_2.a(DataCache.class), null, null), (MissionDataSource) paramsFactory.a(gd.x_2.a(MissionDataSource.class), null, null));
    }

    public UserViewModelFactory() {
        super(2);
    }
}
