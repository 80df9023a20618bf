/*
 * A Runnable posted by DeviceManager.connect that reports a device type to each
 * DeviceTypeListener. Its constructor always stores PRO, and the loop takes no lock on the
 * listener set.
 */
package app.device.connection;

import java.util.Iterator;

public final class DeviceTypeNotifier implements Runnable {
    public final DeviceManager manager;
    public final DeviceType deviceType;

    public DeviceTypeNotifier(DeviceManager deviceManager) {
        DeviceType deviceType = DeviceType.PRO;
        this.manager = deviceManager;
        this.deviceType = deviceType;
    }

    @Override
    public final void run() {
        Iterator<DeviceManager.DeviceTypeListener> iterator = manager.deviceTypeListeners.iterator();
        while (iterator.hasNext()) {
            final DeviceManager.DeviceTypeListener next = iterator.next();
            next.onDeviceTypeChanged(deviceType);
        }
    }
}
