/*
 * Drives notification polling over USB. While polling is false, pollTask re-posts itself every
 * 1500 ms on the given handler. Once polling is true, it posts one GetNotificationRunnable to the
 * CommandCenter's main handler, and the response and error handlers repost pollTask after 1500 ms
 * while polling stays true. Packets from the command queue go to the CommandCenter tagged as USB.
 */
package app.usb;

import android.os.Handler;

import app.command.CommandCenter;
import app.command.GetNotificationRunnable;
import app.device.connection.ConnectionType;
import packet.PacketProcessor;
import logging.Logger;
import app.text.d1_2;

public final class UsbPoller {
    /**
     * One lock object shared by every UsbPoller.
     */
    public static final Lock LOCK = new Lock();
    public final CommandCenter connection;
    public final Handler handler;
    public final DataSink sender;
    public final PacketProcessor commandQueue;
    public boolean polling;
    public final Runnable pollTask;

    public interface DataSink {
        void onData(byte[] bArr);
    }

    public static final class Lock {
    }

    public UsbPoller(CommandCenter commandCenter, Handler handler2, DataSink dataSink) {
        this.connection = commandCenter;
        this.handler = handler2;
        this.sender = dataSink;
        // Each packet the processor reports is handed to the CommandCenter together with its
        // connection type.
        this.commandQueue = new PacketProcessor(ConnectionType.USB, new PacketProcessor.Callback() {
            @Override
            public final void onPacket(byte[] bytes, ConnectionType commandMode) {
                d1_2.i(commandMode, "commandMode");
                UsbPoller.this.connection.onResponseReceived(bytes, commandMode);
            }
        });
        this.pollTask = new Runnable() {
            @Override
            public final void run() {
                // Synchronizes on the shared lock before reading the polling flag.
                synchronized (LOCK) {
                }
                boolean isPolling = UsbPoller.this.polling;
                if (isPolling) {
                    Logger.verbose("ATTEMPTING TO SEND Notification via USB POLLING");
                    CommandCenter center = UsbPoller.this.connection;
                    PollResponseHandler responseHandler = new PollResponseHandler(UsbPoller.this);
                    PollErrorHandler errorHandler = new PollErrorHandler(UsbPoller.this);
                    // No repost happens here; the next poll is left to the response or error
                    // handler.
                    center.mainHandler.post(new GetNotificationRunnable(center, responseHandler, errorHandler));
                } else {
                    if (!isPolling) {
                        Logger.debug("Not allowed to pull data yet. Waiting for echo to process.");
                    }
                    UsbPoller.this.handler.postDelayed(this, 1500L);
                }
            }
        };
    }

    public final void stopPolling() {
        Logger.verbose("Stopping USB polling");
        // Removes only pending posts of pollTask; a request already posted can still reschedule it
        // when its reply arrives, as long as polling is true.
        this.handler.removeCallbacks(this.pollTask);
        this.commandQueue.reset();
    }
}
