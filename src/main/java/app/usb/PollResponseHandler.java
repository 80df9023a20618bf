/*
 * Handles a notification poll reply. For replies with sequenceSign 1 and non-empty data, it turns
 * the first byte into a NotificationStatus and dispatches it to the poller's connection; then,
 * whatever the reply, it reposts the poll task after 1500 ms while polling is set.
 */
package app.usb;

import app.device.connection.NotificationStatus;
import app.bytes.ByteFormatter;
import app.telemetry.MessageResponse;
import app.telemetry.ResponseListener;
import logging.Logger;
import app.text.d1_2;

public final class PollResponseHandler implements ResponseListener {
    public final UsbPoller poller;

    public PollResponseHandler(UsbPoller poller2) {
        this.poller = poller2;
    }

    @Override
    public final void onResponse(MessageResponse messageResponse) {
        d1_2.i(messageResponse, "response");
        // Other sequenceSign values skip parsing but still reschedule below.
        if (messageResponse.sequenceSign == 1) {
            UsbPoller usbPoller = this.poller;
            byte[] messageData = messageResponse.messageData;
            if (usbPoller == null) {
                throw null;
            } else if (messageData != null && !(!(messageData.length == 0))) {
            } else {
                // Null data is skipped here, and empty arrays never reach this line, so index 0 is
                // present; any bytes after the first are ignored.
                if (messageData != null) {
                    NotificationStatus status = new NotificationStatus(messageData[0]);
                    if (!status.empty) {
                        Logger.info("RECEIVED Notification VIA USB: %s", ByteFormatter.format(messageData));
                        Logger.verbose(status.toString());
                    }
                    status.dispatch(usbPoller.connection);
                }
            }
        }
        UsbPoller usbPoller2 = this.poller;
        if (usbPoller2.polling) {
            usbPoller2.handler.postDelayed(usbPoller2.pollTask, 1500);
        }
    }
}
