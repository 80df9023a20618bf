/*
 * Settles the payload size used to chunk outgoing commands. A retry task requests a larger MTU;
 * once the stack reports a size other than 20, negotiateMtu sends a test command at that size and
 * keeps it or falls back to 20 depending on the reply. finish reports readiness through the
 * callback once and cancels any pending retry.
 */
package ble.gatt;

import android.os.Handler;

import java.util.Objects;

import app.command.CommandCenter;
import app.command.MtuTestRunnable;
import logging.Logger;
import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;
import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;
import kotlin.jvm.internal.Intrinsics;

public final class MtuNegotiator {

    /**
     * The test runs on the CommandCenter's main handler with the current mtuSize. A response keeps
     * the size, error -109 resets it to 20 and any other error keeps it; every outcome ends in
     * finish.
     */
    public final void negotiateMtu() {
        Logger.verbose("Confirming mtu size works with test command");
        CommandCenter center = this.commandSender;
        int size = this.mtuSize;
        ResponseListener rss = new ResponseListener() {

            @Override
            public final void onResponse(MessageResponse response) {
                Intrinsics.checkNotNullParameter(response, "response");
                Logger.verbose("MTU Size worked with the test command.");
                finish(MtuNegotiator.this);
            }
        };
        ErrorListener rse = new ErrorListener() {

            @Override
            public final void onError(ErrorInfo error) {
                MtuNegotiator mtuNegotiator;
                if (error.errorCode == -109) {

                    Logger.verbose("MTU size did not work with test command. Defaulting to mtu of %d", 20);
                    mtuNegotiator = MtuNegotiator.this;
                    mtuNegotiator.mtuSize = 20;
                } else {
                    Logger.verbose("MTU Size probably worked with the test command.");
                    mtuNegotiator = MtuNegotiator.this;
                }
                finish(mtuNegotiator);
            }
        };
        Objects.requireNonNull(center);
        center.mainHandler.post(new MtuTestRunnable(center, size, rss, rse));
    }

    public MtuNegotiator(CommandCenter commandSender, Handler handler) {
        super();
        this.commandSender = commandSender;
        this.handler = handler;
        this.mtuSize = 20;
    }

    /**
     * The callback is cleared after use, so a later finish call, for example from a late response,
     * does not report ready twice.
     */
    public static void finish(MtuNegotiator negotiator) {
        MtuCallback callback = negotiator.callback;
        if (callback != null) {
            callback.onMtuReady();
        }
        negotiator.callback = null;
        MtuRequestTask mtuRequestTask = negotiator.retryTask;
        if (mtuRequestTask != null) {
            negotiator.handler.removeCallbacks(mtuRequestTask);
        }
    }

    public MtuCallback callback;
    public final CommandCenter commandSender;
    public final Handler handler;
    /**
     * Payload bytes per packet, starting at 20 and read by CommandWriteTask as its chunk size.
     */
    public int mtuSize;
    /**
     * Number of MTU requests sent by the current retry task; reset to 0 when the descriptor writes
     * finish.
     */
    public int retryCount;
    public MtuRequestTask retryTask;

    public interface MtuCallback {
        void onMtuReady();
    }
}
