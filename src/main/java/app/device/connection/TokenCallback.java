/*
 * Success handler for the application token request, and the second step of the handshake. If the
 * link is still active, it re-stamps lastEchoTime and posts an echo request whose callbacks finish
 * or fail the handshake. Otherwise it restarts the device when reconnect is enabled, and does
 * nothing when it is not.
 */
package app.device.connection;

import app.command.CommandCenter;
import app.command.EchoCommandRunnable;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;

public final class TokenCallback implements ResponseListener {
    public final DeviceConnection connection;

    public TokenCallback(DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }

    @Override
    public final void onResponse(MessageResponse messageResponse) {
        Intrinsics.checkNotNullParameter(messageResponse, "response");
        Logger.verbose(("Application token set"));
        DeviceConnection connection = this.connection;
        if (connection.isLinkActive()) {
            // The new stamp makes any token error still tagged with the older time stale in
            // handleEchoResponse.
            connection.lastEchoTime = System.currentTimeMillis();
            long time = this.connection.lastEchoTime;
            CommandCenter transport = this.connection.link;
            transport.mainHandler.post(new EchoCommandRunnable(transport, new EchoResponseCallback(this.connection), new EchoErrorCallback(this.connection, time)));
        } else if (this.connection.shouldReconnect) {
            DeviceType type = this.connection.deviceType;
            if (type != null) {
                this.connection.startDevice(type);
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("deviceType");
                throw null;
            }
        }
    }
}
