package app.settings;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

import tc.t_2;

/**
 * Calls isDestinationCurrent and discards its result. SettingsTitleContent passes the shared
 * INSTANCE to TopBarTitle.
 */
public final class CoordinatorRefreshAction extends gd.j_2 implements fd.a_2 {
    public static final CoordinatorRefreshAction INSTANCE = new CoordinatorRefreshAction();

    public CoordinatorRefreshAction() {
        super(0);
    }

    @Override
    public final Object x() {
        MainCoordinator.Companion.isDestinationCurrent();
        return t_2.a;
    }
}
