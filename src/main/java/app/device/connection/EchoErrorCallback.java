/*
 * Error handler for the echo request. It logs the error, then passes it with the request's
 * timestamp to handleEchoResponse, which ignores it unless that timestamp is still the latest.
 */
package app.device.connection;

import logging.Logger;
import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;

public final class EchoErrorCallback implements ErrorListener {
    public final DeviceConnection connection;
    public final long requestTime;

    public EchoErrorCallback(DeviceConnection deviceConnection, long requestTime) {
        this.connection = deviceConnection;
        this.requestTime = requestTime;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        Logger.warn(errorInfo.toString());
        this.connection.handleEchoResponse(errorInfo, this.requestTime);
    }
}
