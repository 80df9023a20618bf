package app.di;

import app.mission.common.DataCache;
import app.mission5.MissionDataSource;
import app.selrinia.SelriNiaFormListModel;

/**
 * Builds a SelriNiaFormListModel from the caller String at index 0 plus the receiver's
 * DataCache and MissionDataSource.
 */
public final class ViewModelProvider extends gd.j_2 implements fd.p_2 {
    public static final ViewModelProvider INSTANCE = new ViewModelProvider();

    @Override
    public final Object p0(Object receiver, Object parameters) {
        ni.a_2 paramsFactory = (ni.a_2) receiver;
        ki.a_2 paramsHolder = (ki.a_2) parameters;
        // Only index 0 is read, so any further caller parameters are ignored.
        String str = (String) DependencyUtils.resolveDependency(paramsFactory, "$this$viewModel", paramsHolder, "<name for destructuring parameter 0>", String.class, 0);
        return new SelriNiaFormListModel(str, (DataCache) paramsFactory.a(gd.x_2.a(DataCache.class), null, null), (MissionDataSource) paramsFactory.a(gd.x_2.a(MissionDataSource.class), null, null));
    }

    public ViewModelProvider() {
        super(2);
    }
}
