/*
 * Success handler for the echo request, which ends the handshake. It reports CONNECTED with no
 * error, emits CONNECTION_ESTABLISHED, then lets the subclass run onConnected. A null response
 * throws before any of this happens.
 */
package app.device.connection;

import kotlin.jvm.internal.Intrinsics;
import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;

public final class EchoResponseCallback implements ResponseListener {
    public final DeviceConnection connection;

    public EchoResponseCallback(DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }

    @Override
    public final void onResponse(MessageResponse messageResponse) {
        Intrinsics.checkNotNullParameter(messageResponse, "response");
        connection.notifyState(ConnectionState.CONNECTED, null);
        connection.getListener().onEvent(ConnectionEvent.CONNECTION_ESTABLISHED);
        connection.onConnected();
    }
}
