/*
 * Session states; DeviceManager starts DISCONNECTED and notifyState records each change.
 */
package app.device.connection;

public enum ConnectionState {
    DISCONNECTED,
    SCANNING,
    CONNECTING,
    CONNECTED
}
