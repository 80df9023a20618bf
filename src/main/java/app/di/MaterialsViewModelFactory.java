package app.di;

import app.member.detail.MemberDetailsModel;
import app.mission.api.ServerMediator;
import app.mission.common.DataCache;
import app.mission.common.Pageable;
import app.mission5.MissionDataSource;

/**
 * Provides a MemberDetailsModel from two caller Strings plus DataCache, MissionDataSource,
 * ServerMediator and Pageable taken from the receiver.
 */
public final class MaterialsViewModelFactory extends gd.j_2 implements fd.p_2 {
    public static final MaterialsViewModelFactory INSTANCE = new MaterialsViewModelFactory();

    @Override
    public final Object p0(Object receiver, Object parameters) {
        ni.a_2 paramsFactory = (ni.a_2) receiver;
        ki.a_2 paramsHolder = (ki.a_2) parameters;
        String str = (String) DependencyUtils.resolveDependency(paramsFactory, "$this$viewModel", paramsHolder, "<name for destructuring parameter 0>", String.class, 0);
        // Index 0 and index 1 must be given in the constructor's order. Swapped Strings would
        // still be accepted, because both have the same type.
        return new MemberDetailsModel(str, (String) paramsHolder.a(1, gd.x_2.a(String.class)), (DataCache) paramsFactory.a(gd.x_2.a(DataCache.class), null, null), (MissionDataSource) paramsFactory.a(gd.x_2.a(MissionDataSource.class), null, null), (ServerMediator) paramsFactory.a(gd.x_2.a(ServerMediator.class), null, null), (Pageable) paramsFactory.a(gd.x_2.a(Pageable.class), null, null));
    }

    public MaterialsViewModelFactory() {
        super(2);
    }
}
