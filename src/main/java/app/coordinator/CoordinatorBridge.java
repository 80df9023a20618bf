/*
 * Declares what a coordinator offers to its callers: booting from a mission, navigating to a
 * destination with a bundle, starting presence monitoring, looking up and storing typed arguments
 * by key, and reporting errors.
 */
package app.coordinator;

import android.os.Bundle;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;

import app.mission.model.Mission;
import navigation.Navigator;

public interface CoordinatorBridge {

    void bootFromMission(Mission mission);

    boolean navigate(Navigator.Destination destination, Bundle bundle);

    void startMonitorPresence();

    <A> A lookupArgument(String key);

    void reportError(Throwable error);

    boolean isDestinationCurrent();

    <A> boolean setArgumentAndCheck(String key, A argument);

    final class Forwarder {

        // Always navigates without extras; the bundle and the trailing arguments are ignored.
        public static boolean dispatch(CoordinatorBridge coordinatorBridge,
                                       Navigator.Destination destination, Bundle bundle, int flags, Object ignored) {
            // The cast throws `ClassCastException` for any bridge that is not a `MainCoordinator`.
            // The boolean result is whatever `MainCoordinator.navigate` returns.
            return ((MainCoordinator) coordinatorBridge).navigate(destination, null);
        }
    }
}
