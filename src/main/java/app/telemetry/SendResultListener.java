/*
 * Send listener that, on either outcome of a send, passes its command, response, timeout tracker
 * and command store to MeshResponseHandler.instance with a wait value. Errors always use 60. A
 * send status picks the value from the Bandwidth argument's ordinal, and the PowerLevel argument
 * is not consulted.
 */
package app.telemetry;

import app.command.Command;
import app.command.CommandStore;
import app.command.CommandTimeoutTracker;
import app.mesh.MeshResponseHandler;
import radio.Bandwidth;
import radio.PowerLevel;
import app.startup.StartupException;

public final class SendResultListener implements SendListener {
    public final MessageResponse message;
    public final Command client;
    public final CommandTimeoutTracker sendCallback;
    public final CommandStore sendOptions;

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MeshResponseHandler.instance.handleResponse(this.client, this.message, this.sendCallback, this.sendOptions, 60);
    }

    @Override
    public final void onSendStatus(PowerLevel messageSentInfo, Bandwidth messageSendState) {
        int state = messageSendState.ordinal();
        // Each send state gets its own wait time.
        int timeout;
        // Ordinal 0 waits 120, 1 waits 60 and 2 waits 30; any other ordinal throws
        // StartupException before the handler is called.
        if (state == 0) {
            timeout = 120;
        } else if (state == 1) {
            timeout = 60;
        } else if (state == 2) {
            timeout = 30;
        } else {
            throw new StartupException();
        }
        MeshResponseHandler.instance.handleResponse(this.client, this.message, this.sendCallback, this.sendOptions,
                timeout);
    }

    public SendResultListener(Command command, MessageResponse messageResponse, CommandTimeoutTracker sendCallback, CommandStore commandStore) {
        this.client = command;
        this.message = messageResponse;
        this.sendCallback = sendCallback;
        this.sendOptions = commandStore;
    }
}
