/*
 * Unregisters the connector's permission receiver, then reports onDisconnected to its callbacks,
 * on whichever thread runs it.
 */
package app.usb;

public final class DisconnectTask implements Runnable {
    public final UsbConnector owner;

    public DisconnectTask(UsbConnector usbConnector) {
        this.owner = usbConnector;
    }

    @Override
    public final void run() {
        this.owner.unregisterReceiver();
        this.owner.callbacks.onDisconnected();
    }
}
