/*
 * Error code and message carried with connection state notifications.
 */
package app.device.connection;

public final class FirmwareUpdateError {
    public FirmwareUpdateErrorCode code;
    public String message;
}
