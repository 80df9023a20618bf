/*
 * Runnable carrying a command and a MessageResponse. run reads the command's current
 * responseListener and passes the response to it, or does nothing when that listener is null.
 */
package app.telemetry;

import app.command.Command;

public final class SendResponseNotifier implements Runnable {
    public final MessageResponse response;
    public final Command client;

    @Override
    public void run() {
        ResponseListener responseListener = client.responseListener;
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    public SendResponseNotifier(Command command, MessageResponse messageResponse) {
        this.client = command;
        this.response = messageResponse;
    }
}
