/*
 * Logs the command inside a banner, then hands its payload bytes to the poller's sender.
 */
package app.usb;

import app.command.Command;
import logging.Logger;

public final class WriteCommandTask implements Runnable {
    public final Command command;
    public final UsbPoller poller;

    public WriteCommandTask(UsbPoller usbPoller, Command command2) {
        this.poller = usbPoller;
        this.command = command2;
    }

    @Override
    public final void run() {
        // Command code 12 is logged at debug level and every other code at verbose; the payload is
        // sent either way.
        if (this.command.commandCode == 12) {
            Logger.debug("\n\n****** Writing Command ******\n\n%s\n************************************", this.command.toString());
        } else {
            Logger.verbose("\n\n****** Writing Command ******\n\n%s\n************************************", this.command.toString());
        }
        this.poller.sender.onData(this.command.payload);
    }
}
