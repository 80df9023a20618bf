package app.di;

import app.evvono.list.EvvoNoListModel;
import app.mission.api.ServerMediator;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.mission5.MissionDataSource;

/**
 * Provides a EvvoNoListModel from two caller Strings plus DataCache, MissionDataSource,
 * ServerMediator and Pageable taken from the receiver.
 */
public final class MaterialsViewModelProvider extends gd.j_2 implements fd.p_2 {
    public static final MaterialsViewModelProvider INSTANCE = new MaterialsViewModelProvider();

    @Override
    public final Object p0(Object receiver, Object parameters) {
        ni.a_2 paramsFactory = (ni.a_2) receiver;
        ki.a_2 paramsHolder = (ki.a_2) parameters;
        String str = (String) DependencyUtils.resolveDependency(paramsFactory, "$this$viewModel", paramsHolder, "<name for destructuring parameter 0>", String.class, 0);
        // Caller parameter order matters: index 0 and index 1 fill the first two constructor
        // slots, so swapping them at the call site swaps their meaning.
        return new EvvoNoListModel(str, (String) paramsHolder.a(1, gd.x_2.a(String.class)), (DataCache) paramsFactory.a(gd.x_2.a(DataCache.class), null, null), (MissionDataSource) paramsFactory.a(gd.x_2.a(MissionDataSource.class), null, null), (ServerMediator) paramsFactory.a(gd.x_2.a(ServerMediator.class), null, null), (Pageable) paramsFactory.a(gd.x_2.a(Pageable.class), null, null));
    }

    public MaterialsViewModelProvider() {
        super(2);
    }
}
