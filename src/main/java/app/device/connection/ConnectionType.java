/*
 * Link kinds; setConnectionType passes the chosen one to the native command mode.
 */
package app.device.connection;

public enum ConnectionType {
    BLUETOOTH,
    USB
}
