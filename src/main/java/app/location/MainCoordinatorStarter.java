/*
 * A stateless no-argument callback, shared as the INSTANCE singleton, that calls
 * isDestinationCurrent on the shared MainCoordinator, ignores the result, and returns Unit.
 */
package app.location;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

public final class MainCoordinatorStarter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final MainCoordinatorStarter INSTANCE = new MainCoordinatorStarter();

    @Override
    public final Object invoke() {
        MainCoordinator.instance.isDestinationCurrent();
        return kotlin.Unit.INSTANCE;
    }

    public MainCoordinatorStarter() {
        super(0);
    }
}
