/*
 * Two-value status telling whether a connection is up or down.
 */
package app.mission;

public enum ConnectionState {
    DISCONNECTED,
    CONNECTED
}
