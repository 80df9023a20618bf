/*
 * Shared zero-argument callback that TroubleshootingContent passes to the top bar. Each call
 * invokes isDestinationCurrent on the MainCoordinator singleton and discards the result.
 */
package app.entry.screen;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainCoordinatorStarter extends Lambda<Unit> implements Function0<Unit> {
    public static final MainCoordinatorStarter instance = new MainCoordinatorStarter();

    public MainCoordinatorStarter() {
        super(0);
    }

    @Override
    public Unit invoke() {
        MainCoordinator.instance.isDestinationCurrent();
        return Unit.INSTANCE;
    }
}
