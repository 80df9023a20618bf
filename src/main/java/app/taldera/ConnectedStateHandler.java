/*
 * Last step of connection setup, run with the power and bandwidth acknowledgement. On success with
 * a known device address, it marks the listener as listening and publishes Connected. It then
 * attaches the message listener and the Bluetooth state receiver, saves the address for refresh
 * and resends the stored channels. A failure or a missing address cancels. The registered flags
 * make repeated successes attach each listener only once.
 */
package app.taldera;

import android.content.IntentFilter;

import app.platform.AppContextHolder;
import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import app.device.connection.DeviceManager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ConnectedStateHandler extends Lambda implements Function1 {
    public final TaldeRaListener listener;

    @Override
    public final Object invoke(Object o) {
        if ((Boolean) o) {
            DeviceManager deviceManager = this.listener.getConnectionManager();
            String gid;
            synchronized (deviceManager) {
                gid = deviceManager.deviceAddress;
            }
            // Without an address there is nothing to save for refresh, so setup is cancelled
            // exactly as on failure.
            if (gid == null) {
                this.listener.cancel();
                return Unit.INSTANCE;
            }
            TaldeRaListener taldeRaListener = this.listener;
            taldeRaListener.listening = true;
            CoroutineExtensionsKt.emitWithContext(taldeRaListener._syncStatus, new TaldeRaListener.DeviceState.Connected(), AppDispatchers.defaultDispatcher);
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
                AppContextHolder.context.registerReceiver((BluetoothStateReceiver) taldeRaListener2.bluetoothReceiver.getValue(), new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"));
                taldeRaListener2.receiverRegistered = true;
            }
            // refresh passes this saved value to connect, and cancel removes it again.
            this.listener.sharedPrefs.put("taldera_address", gid);
            TaldeRaListener taldeRaListener3 = this.listener;
            // Resends the channels loaded from preferences or set earlier. With an empty list no
            // secure channel is found, so the handler gets false at once and the list stays empty.
            taldeRaListener3.setChannels(taldeRaListener3.customChannels, new ChannelsResetHandler(taldeRaListener3));
            return Unit.INSTANCE;
        }
        this.listener.cancel();
        return Unit.INSTANCE;
    }

    public ConnectedStateHandler(TaldeRaListener taldeRaListener) {
        super(1);
        this.listener = taldeRaListener;
    }
}
