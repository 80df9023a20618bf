/*
 * Handles Bluetooth adapter state broadcasts for the container view. When the adapter turns off,
 * it shows a disabled snackbar. When the adapter turns on and BleManager knows at least one
 * button, it shows a disconnected-sensor snackbar with a settings action.
 */
package com.esri.responder.screen.map.norneTo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ble.BleManager;

import com.esri.responder.elevenone.R;

import app.droppoint.NavClickListener;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothStateReceiver extends BroadcastReceiver {
    public final NorneToContainerView view;

    public static final int RECEIVER_INDEX = 0;

    public BluetoothStateReceiver(NorneToContainerView norneToContainerView) {
        this.view = norneToContainerView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent gives a null action, which fails the equality check and returns before
        // getIntExtra is reached.
        String action = intent == null ? null : intent.getAction();
        if (!Intrinsics.areEqual(action, "android.bluetooth.adapter.action.STATE_CHANGED")) {
            return;
        }
        // -1 is the default when the extra is absent, and it matches neither branch below, so
        // nothing happens.
        int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
        // 10 is BluetoothAdapter.STATE_OFF, 12 is BluetoothAdapter.STATE_ON
        if (intExtra == 10) {
            this.view.showBluetoothDisabledSnackbar();
        } else if (intExtra != 12) {
        } else {
            Collection buttons = BleManager.getInstance().getButtons();
            // The double negation returns when the button collection is empty, so the snackbar
            // appears only if at least one button is known.
            if (!(!buttons.isEmpty())) {
                return;
            }
            NorneToContainerView norneToContainerView = this.view;
            String string = norneToContainerView.getString(R.string.v2_sensor_button_disconnected_snackbar_message);
            String string2 = this.view.getString(R.string.settings);
            // The second string labels the snackbar action, and NavClickListener.alternateOption
            // handles its click.
            norneToContainerView.showSnackbar(string, string2, NavClickListener.alternateOption);
        }
    }
}
