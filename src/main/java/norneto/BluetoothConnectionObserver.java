/*
 * Turns each sync status it receives into snackbar changes on the container view. A Loaded status
 * shows the disconnected message, but only when the device's Bluetooth adapter exists and is
 * switched on. Idle dismisses the current snackbar and forgets it, and Error shows the error
 * message. Both messages carry a settings action with different click listeners, and any other
 * status leaves the screen unchanged.
 */
package norneto;

import android.bluetooth.BluetoothAdapter;

import app.attachment.ActionClickListener;

import com.esri.responder.elevenone.R;
import com.esri.responder.screen.map.norneTo.NorneToContainerView;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import app.droppoint.NavClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.sync.SyncListener;

public final class BluetoothConnectionObserver extends Lambda implements Function1 {

    public final NorneToContainerView mapView;

    public BluetoothConnectionObserver(NorneToContainerView view) {
        super(1);
        this.mapView = view;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast throws ClassCastException for anything that is not a SyncStatus; a null passes
        // the cast and matches no branch.
        SyncListener.SyncStatus connectionState = (SyncListener.SyncStatus) value;
        if (connectionState instanceof SyncListener.SyncStatus.Loaded) {
            // getDefaultAdapter returns null on devices without Bluetooth, so the null check keeps
            // those devices from showing the message.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.isEnabled()) {
                String msg = this.mapView.getString(R.string.v2_sensor_button_disconnected_snackbar_message);
                String actionText = this.mapView.getString(R.string.settings);
                this.mapView.showSnackbar(msg, actionText, NavClickListener.alternateOption);
            }
        } else if (connectionState instanceof SyncListener.SyncStatus.Idle) {
            BaseTransientBottomBar snackbar = this.mapView.snackbar;
            if (snackbar != null) {
                snackbar.dismiss();
            }
            this.mapView.snackbar = null;
        } else if (connectionState instanceof SyncListener.SyncStatus.Error) {
            String errorMsg = this.mapView.getString(R.string.v2_sensor_button_error_snackbar_message);
            String actionText = this.mapView.getString(R.string.settings);
            this.mapView.showSnackbar(errorMsg, actionText, ActionClickListener.REFRESH_MISSIONS);
        }

        return Unit.INSTANCE;
    }
}
