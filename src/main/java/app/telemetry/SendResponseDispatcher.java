/*
 * Runnable that hands its stored MessageResponse to the command's response listener when run. The
 * listener is read at run time, so if none is set then, the response is dropped.
 */
package app.telemetry;

import app.command.Command;

public final class SendResponseDispatcher implements Runnable {
    public final MessageResponse response;
    public final Command client;

    @Override
    public void run() {
        ResponseListener responseListener = client.responseListener;
        if (responseListener != null) {
            responseListener.onResponse(response);
        }
    }

    public SendResponseDispatcher(Command command, MessageResponse messageResponse) {
        this.client = command;
        this.response = messageResponse;
    }
}
