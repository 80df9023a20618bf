/*
 * Error handler for the token request. It logs the error, then hands it and the token's send time
 * to handleEchoResponse, which acts only if no newer request has been stamped.
 */
package app.device.connection;

import logging.Logger;
import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;

public final class TokenErrorCallback implements ErrorListener {
    public final DeviceConnection connection;
    public final long requestTime;

    public TokenErrorCallback(DeviceConnection deviceConnection, long requestTime) {
        this.connection = deviceConnection;
        this.requestTime = requestTime;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        Logger.warn(errorInfo.toString());
        this.connection.handleEchoResponse(errorInfo, this.requestTime);
    }
}
