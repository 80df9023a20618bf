package app.taldera;

import android.content.IntentFilter;

import app.device.connection.DeviceManager;

import fd.l_2;

import gd.j_2;

import tc.t_2;

/**
 * Last setup step, run after power and bandwidth are acknowledged. False, or having no active
 * device address, cancels everything.
 */
public final class ConnectedStateHandler extends j_2 implements l_2 {
    public final TaldeRaListener listener;

    @Override
    public final Object I(Object o) {
        if ((Boolean) o) {
            DeviceManager deviceManager = this.listener.getConnectionManager();
            String gid;
            // The active address is read under the device manager's lock.
            synchronized (deviceManager) {
                gid = deviceManager.activeDeviceAddress;
            }
            if (gid == null) {
                this.listener.cancel();
                return t_2.a;
            }
            TaldeRaListener taldeRaListener = this.listener;
            // Set before registering, so a repeated connected event does not restart setup.
            taldeRaListener.listening = true;
            if (!taldeRaListener.messageListenerRegistered) {
                DeviceManager connectionManager = taldeRaListener.getConnectionManager();
                DeviceManager.AlertListener messageListener = taldeRaListener.messageListener;
                synchronized (connectionManager.alertListeners) {
                    connectionManager.alertListeners.add(messageListener);
                }
                taldeRaListener.messageListenerRegistered = true;
            }
            TaldeRaListener taldeRaListener2 = this.listener;
            if (!taldeRaListener2.receiverRegistered) {
                e.d_2.q().registerReceiver((BluetoothStateReceiver) taldeRaListener2.bluetoothReceiver.getValue(), new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
                taldeRaListener2.receiverRegistered = true;
            }
            // Saved so that refresh reconnects to this device.
            this.listener.sharedPrefs.putString("taldera_address", gid);
            TaldeRaListener taldeRaListener3 = this.listener;
            // Reapplies the stored channels. An empty list makes setChannels report false, so
            // ChannelsResetHandler drops the channels.
            taldeRaListener3.setChannels(taldeRaListener3.customChannels, new ChannelsResetHandler(taldeRaListener3));
            return t_2.a;
        }
        this.listener.cancel();
        return t_2.a;
    }

    public ConnectedStateHandler(TaldeRaListener taldeRaListener) {
        super(1);
        this.listener = taldeRaListener;
    }
}
