package app.ui.nav;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

import app.coordinator.CoordinatorBridge;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import navigation.Destinations;

/**
 * Stateless, so the single shared INSTANCE serves every caller. Invoking it navigates the main
 * coordinator to the settings screen (d), which shows the signed-in member.
 */
public final class MainCoordinatorLauncher extends Lambda<Unit> implements Function0<Unit> {

    public static final MainCoordinatorLauncher INSTANCE = new MainCoordinatorLauncher();

    @Override
    public final Unit invoke() {
        CoordinatorBridge.Forwarder.dispatch(MainCoordinator.instance, Destinations.d, null, 2, null);
        return Unit.INSTANCE;
    }

    public MainCoordinatorLauncher() {
        super(0);
    }
}
