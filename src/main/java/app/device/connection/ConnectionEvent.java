/*
 * Events that connectors report; StatusNotifier forwards them without the value.
 */
package app.device.connection;

public enum ConnectionEvent {
    WRITE_ERROR_OCCURRED,
    CONNECTION_LOST,
    CONNECTION_ESTABLISHED,
    DISCONNECTED
}
