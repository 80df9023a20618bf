/*
 * A Runnable that DeviceManager.notifyState posts to the main handler; it delivers one state
 * change to every ConnectionStateListener. It holds the manager's monitor while iterating, so it
 * waits for any other code locked on the manager. A null error selects onConnectionStateChanged,
 * and a non-null one selects onConnectionError with the same state.
 */
package app.device.connection;

import java.util.Iterator;

public final class ConnectionStateNotifier implements Runnable {
    public final DeviceManager manager;
    public final FirmwareUpdateError error;
    public final ConnectionState state;

    public ConnectionStateNotifier(DeviceManager deviceManager, FirmwareUpdateError firmwareUpdateError, ConnectionState connectionState) {
        this.manager = deviceManager;
        this.error = firmwareUpdateError;
        this.state = connectionState;
    }

    @Override
    public final void run() {
        synchronized (manager) {
            Iterator it = manager.connectionStateListeners.iterator();
            while (it.hasNext()) {
                final DeviceManager.ConnectionStateListener next = (DeviceManager.ConnectionStateListener)it.next();
                final FirmwareUpdateError error2 = error;
                if (error2 == null) {
                    next.onConnectionStateChanged(state);
                }
                else {
                    next.onConnectionError(state, error2);
                }
            }
        }
    }
}
