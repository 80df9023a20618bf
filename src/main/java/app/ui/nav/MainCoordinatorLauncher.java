package app.ui.nav;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

import app.coordinator.CoordinatorBridge;

import functions.Function0;

import runtime.Lambda;

import lang.Unit;

import navigation.Destinations;

/**
 * Stateless, so the single shared INSTANCE serves every caller. Invoking it navigates the main
 * coordinator to the details destination.
 */
public final class MainCoordinatorLauncher extends Lambda implements Function0<Unit> {

    public static final MainCoordinatorLauncher INSTANCE = new MainCoordinatorLauncher();

    @Override
    public final Unit invoke() {
        CoordinatorBridge.DefaultImpls.navigate$default(MainCoordinator.instance, Destinations.details, null, 2, null);
        return Unit.INSTANCE;
    }

    public MainCoordinatorLauncher() {
        super(0);
    }
}
