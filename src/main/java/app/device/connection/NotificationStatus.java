package app.device.connection;

import app.command.CommandCenter;
import app.command.GetDeviceAlertRunnable;
import app.command.GetMessageTask;
import app.bytes.ByteFormatter;

/**
 * The radio's notification byte: bit 0 says messages are waiting, bit 1 that a device alert is
 * ready. dispatch asks the radio for each one that is set.
 */
public final class NotificationStatus {
    public final boolean messageWaiting;
    public final boolean alertWaiting;
    public final boolean empty;
    public final boolean silent;

    public NotificationStatus(byte flags) {
        this.messageWaiting = ByteFormatter.isBitSet(flags, 0);
        this.alertWaiting = ByteFormatter.isBitSet(flags, 1);
        this.empty = !messageWaiting && !alertWaiting;
        this.silent = empty;
    }

    public void dispatch(CommandCenter commandCenter) {
        if (messageWaiting) {
            commandCenter.mainHandler.post(new GetMessageTask(commandCenter));
        }
        if (alertWaiting) {
            commandCenter.mainHandler.post(new GetDeviceAlertRunnable(commandCenter));
        }
    }

    @Override
    public String toString() {
        return "NOTIFICATION: MESSAGE WAITING " + messageWaiting + ", ALERT WAITING " + alertWaiting;
    }
}
