/*
 * A Runnable for the I/O thread that applies the manager's connection type to the native command
 * mode, reading the type when it runs.
 */
package app.device.connection;

public final class ConnectionTypeNotifier implements Runnable {
    public final DeviceManager manager;

    public ConnectionTypeNotifier(DeviceManager deviceManager) {
        this.manager = deviceManager;
    }

    @Override
    public final void run() {
        DeviceManager deviceManager = manager;
        deviceManager.nativeInterface.setCommandMode(deviceManager.getConnectionType());
    }
}
