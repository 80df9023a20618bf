/*
 * A Runnable posted when the USB attached flag changes; it calls each UsbStateListener under that
 * set's own monitor. The stored flag is not passed to the listeners.
 */
package app.device.connection;

public final class UsbAttachNotifier implements Runnable {
    public final DeviceManager manager;
    public final boolean usbAttached;

    public UsbAttachNotifier(DeviceManager deviceManager, boolean attached) {
        this.manager = deviceManager;
        this.usbAttached = attached;
    }

    @Override
    public final void run() {
        synchronized (manager.usbStateListeners) {
            for (DeviceManager.UsbStateListener listener : manager.usbStateListeners) {
                listener.onUsbStateChanged();
            }
        }
    }
}
