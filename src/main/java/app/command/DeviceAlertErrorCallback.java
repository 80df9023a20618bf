/*
 * Error callback for the device alert request that only logs the failure as a warning, with the
 * ErrorInfo's text appended; nothing is retried or forwarded.
 */
package app.command;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;
import logging.Logger;

public final class DeviceAlertErrorCallback implements ErrorListener {
    @Override
    public final void onError(ErrorInfo errorInfo) {
        StringBuilder message = new StringBuilder("Error getting Device Alert: ");
        message.append(errorInfo);
        Logger.warn(message.toString());
    }
}
