/*
 * Device kinds; DeviceManager defaults to PRO, and connect always selects PRO.
 */
package app.device.connection;

public enum DeviceType {
    MESH,
    PRO,
    PRO_USB
}
