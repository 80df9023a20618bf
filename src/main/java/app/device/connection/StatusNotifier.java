/*
 * A Runnable posted by notifyStatusChanged that calls onConnectionEvent on each ConnectionListener
 * while holding the manager's monitor. The stored event is never passed on, since the listener
 * method takes no argument.
 */
package app.device.connection;

import java.util.Iterator;

public final class StatusNotifier implements Runnable {
    public final DeviceManager manager;
    public final ConnectionEvent status;

    public StatusNotifier(DeviceManager deviceManager, ConnectionEvent connectionEvent) {
        this.manager = deviceManager;
        this.status = connectionEvent;
    }

    @Override
    public final void run() {
        synchronized (manager) {
            Iterator<DeviceManager.ConnectionListener> it = manager.connectionListeners.iterator();
            while (it.hasNext()) {
                final DeviceManager.ConnectionListener next = it.next();
                next.onConnectionEvent();
            }
        }
    }
}
