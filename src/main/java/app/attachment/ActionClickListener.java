/*
 * Maps a small integer variant, fixed at construction, to one of several click reactions, so one
 * class can serve as many different listeners. The shared constants are prebuilt instances for
 * variants 0 through 7. Depending on the variant, a click does nothing, touches the main
 * coordinator singleton, clears the clicked view's focus, or dispatches to a navigation target.
 */
package app.attachment;

import android.view.View;

import app.coordinator.CoordinatorBridge;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;
import com.esri.responder.screen.map.norneTo.NorneToContainerView;

import navigation.Destinations;

public final class ActionClickListener implements View.OnClickListener {
    public static final ActionClickListener NO_OP = new ActionClickListener(0);
    public static final ActionClickListener NO_OP_ALT = new ActionClickListener(1);
    public static final ActionClickListener REFRESH_COORDINATOR = new ActionClickListener(2);
    public static final ActionClickListener CLEAR_FOCUS = new ActionClickListener(3);
    public static final ActionClickListener DOWNLOAD_MAP = new ActionClickListener(4);
    public static final ActionClickListener HIDE_MAP = new ActionClickListener(5);
    public static final ActionClickListener REFRESH_MISSIONS = new ActionClickListener(6);
    public static final ActionClickListener LIST_REFRESH = new ActionClickListener(7);
    /**
     * Set once in the constructor and switched on at every click. Any value without its own case,
     * such as 7 for LIST_REFRESH, takes the default branch.
     */
    public final int variant;

    public ActionClickListener(int i) {
        this.variant = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                MainCoordinator.INSTANCE.isDestinationCurrent();
                return;
            case 3:
                // Focus is cleared only when the clicked view holds it. Otherwise the click
                // changes nothing.
                if (view.hasFocus()) {
                    view.clearFocus();
                    return;
                }
                return;
            case 4:
                int i2 = NorneToContainerView.INDEX;
                MainCoordinator.INSTANCE.isDestinationCurrent();
                return;
            case 5:
                int i3 = NorneToContainerView.INDEX;
                return;
            case 6:
                // Variant 6 and the default branch make the same dispatch call, so
                // REFRESH_MISSIONS and LIST_REFRESH behave alike.
                CoordinatorBridge.Forwarder.dispatch(MainCoordinator.INSTANCE, Destinations.TARGET, null, 2, null);
                return;
            default:
                CoordinatorBridge.Forwarder.dispatch(MainCoordinator.INSTANCE, Destinations.TARGET, null, 2, null);
                return;
        }
    }
}
