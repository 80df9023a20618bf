/*
 * Codes held in FirmwareUpdateError's code field.
 */
package app.device.connection;

public enum FirmwareUpdateErrorCode {
    NOT_DFU_FIRMWARE,
    X_UPGRADE_CHECK_FAILED,
    NOT_X_DEVICE_ERROR,
    X_UPGRADE_FAILED,
    UNSUPPORTED_USB_DEVICE
}
