/*
 * Serves five shared click listeners, one per type value, for navigation buttons. Types 3 and 4
 * navigate: both dispatch Destinations.MAIN on MainCoordinator.instance through
 * CoordinatorBridge.Forwarder. Types 0 to 2 do not navigate.
 */
package app.droppoint;

import android.view.View;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;
import com.esri.responder.screen.map.dropPoint.DropPointView;
import com.esri.responder.screen.map.norneTo.BluetoothStateReceiver;
import com.esri.responder.screen.map.norneTo.NorneToContainerView;

import app.coordinator.CoordinatorBridge;
import app.obronor.MapItemAdapter;

import navigation.Destinations;

public final class NavClickListener implements View.OnClickListener {
    /**
     * The shared instances cover types 0 through 4. Because the constructor is public, a listener
     * built with any other type falls to the default branch and behaves like defaultOption.
     */
    public static final NavClickListener dropPointOption = new NavClickListener(0);
    public static final NavClickListener norneToOption = new NavClickListener(1);
    public static final NavClickListener coordinatorOption = new NavClickListener(2);
    public static final NavClickListener alternateOption = new NavClickListener(3);
    public static final NavClickListener defaultOption = new NavClickListener(4);
    public final int type;

    public NavClickListener(int type) {
        this.type = type;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        switch(this.type) {
            case 0: {
                int zeroIndex = DropPointView.ZERO_INDEX;
                return;
            }
            case 1: {
                int viewType = MapItemAdapter.OfflineMapViewHolder.viewType;
                return;
            }
            case 2: {
                int containerIndex = NorneToContainerView.CONTAINER_INDEX;
                MainCoordinator.instance.isDestinationCurrent();
                return;
            }
            case 3: {
                int receiverIndex = BluetoothStateReceiver.RECEIVER_INDEX;
                // Types 3 and 4 make the identical call, so either listener leads to the same
                // destination.
                CoordinatorBridge.Forwarder.dispatch(MainCoordinator.instance, Destinations.MAIN, null, 2, null);
                return;
            }
            default: {
                CoordinatorBridge.Forwarder.dispatch(MainCoordinator.instance, Destinations.MAIN, null, 2, null);
                return;
            }
        }
    }

}
