package app.taldera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ConnectedStateHandler once the radio is set up: when the Bluetooth adapter comes
 * back on, the listener reconnects to the radio address it saved (refresh).
 */
public final class BluetoothStateReceiver extends BroadcastReceiver {
    public final TaldeRaListener listener;

    public BluetoothStateReceiver(TaldeRaListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())
                && intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1) == 12) {
            listener.refresh();
        }
    }
}
