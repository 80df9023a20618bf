/*
 * Provides a shared no-argument callback that calls isDestinationCurrent on the MainCoordinator
 * instance and discards its result. SettingsTitleContent passes INSTANCE to TopBarTitle.
 */
package app.settings;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;


public final class CoordinatorRefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final CoordinatorRefreshAction INSTANCE = new CoordinatorRefreshAction();

    public CoordinatorRefreshAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        MainCoordinator.instance.isDestinationCurrent();
        return kotlin.Unit.INSTANCE;
    }
}
