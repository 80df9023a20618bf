/*
 * Abstract base for a device link. Subclasses supply connect, disconnect, message handling and the
 * link check, while this class drives a token-then-echo handshake through the shared
 * CommandCenter. sendApplicationToken stamps lastEchoTime and posts a token request. TokenCallback
 * then follows with an echo whose success reports CONNECTED. Every token or echo error lands in
 * handleEchoResponse. When the link is down and shouldReconnect is set, startDevice is retried
 * with deviceType.
 */
package app.device.connection;

import android.os.Handler;

import app.command.Command;
import app.command.CommandCenter;
import app.command.SetTokenRunnable;
import logging.Logger;
import kotlin.jvm.internal.Intrinsics;
import app.telemetry.ErrorInfo;

public abstract class DeviceConnection {

    public final CommandCenter link;
    public final Handler handler;
    public final DeviceConnectionListener listener;
    /**
     * Read by sendApplicationToken and TokenCallback to decide whether an inactive link restarts
     * the device.
     */
    public boolean shouldReconnect;

    public long lastEchoTime;
    public DeviceType deviceType;

    public DeviceConnection(CommandCenter transport, Handler handler, DeviceConnectionListener listener) {
        this.link = transport;
        this.handler = handler;
        this.listener = listener;
    }

    public abstract void connect(FirmwareUpdateError error);

    public abstract void handleMessage(Command message);

    public abstract void onConnected();

    public abstract boolean isLinkActive();

    public abstract void startDevice(DeviceType deviceType);

    public abstract void disconnect();

    public abstract DeviceConnectionListener getListener();

    public final void sendApplicationToken() {
        if (this.isLinkActive()) {
            // Each request is stamped so that handleEchoResponse can ignore errors from older
            // requests. For example, a token sent at 1000 followed by an echo at 1200 makes any
            // error tagged 1000 stale.
            lastEchoTime = System.currentTimeMillis();
            final long echoTime = lastEchoTime;
            link.mainHandler.post(new SetTokenRunnable(link, new TokenCallback(this), new TokenErrorCallback(this, echoTime)));
        } else if (shouldReconnect) {
            if (deviceType != null) {
                startDevice(deviceType);
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("deviceType");
                throw null;
            }
        }
    }

    public void handleEchoResponse(ErrorInfo error, long echoTime) {
        // Only an error for the latest request acts on the link. Code -102 reconnects through
        // connect(null), and any other code disconnects.
        if (lastEchoTime == echoTime) {
            Logger.warn(("ECHO RESPONSE NOT POSITIVE. DISCONNECTING."));
            if (error.errorCode != -102) {
                this.disconnect();
            } else {
                this.connect(null);
            }
        } else {
            Logger.warn(("RECEIVED ECHO RESPONSE FOR OLD CONFIRMATION COMMAND"));
        }
    }

    public final void notifyState(ConnectionState connectionState, FirmwareUpdateError firmwareUpdateError) {
        this.getListener().onStateChanged(connectionState, firmwareUpdateError);
    }

    // Default-argument form of disconnect: always disconnects without an error
    public static void disconnectDefault(DeviceConnection deviceConnection, FirmwareUpdateError error, int mask, Object marker) {
        error = null;
        // Ignores all passed arguments and calls connect with a null error.
        deviceConnection.connect(error);
    }

    public interface DeviceConnectionListener {
        void onStateChanged(ConnectionState connectionState, FirmwareUpdateError firmwareUpdateError);
        void onEvent(ConnectionEvent event);
    }

}
