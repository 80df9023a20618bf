/*
 * Logs a failed notification poll and, while the poller's polling flag is still set, reposts its
 * poll task 1500 ms later, so one error does not stop polling.
 */
package app.usb;

import app.telemetry.ErrorInfo;
import app.telemetry.ErrorListener;
import logging.Logger;

public final class PollErrorHandler implements ErrorListener {
    public final UsbPoller poller;

    public PollErrorHandler(UsbPoller poller2) {
        this.poller = poller2;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        Logger.warn("Error polling for Notification: %s", errorInfo);
        UsbPoller usbPoller = this.poller;
        if (usbPoller.polling) {
            usbPoller.handler.postDelayed(usbPoller.pollTask, 1500);
        }
    }
}
