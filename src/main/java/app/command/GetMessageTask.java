/*
 * Enqueues a command that fetches the first stored message, retitled so logs show that a
 * notification triggered it.
 */
package app.command;

public final class GetMessageTask implements Runnable {
    public final CommandCenter commandCenter;

    public final void run() {
        Command getMessage = this.commandCenter.buildFirstStoredMessageCommand();
        getMessage.title = "GET MESSAGE via NOTIFICATION";
        this.commandCenter.commandQueue.enqueue(getMessage);
    }

    public GetMessageTask(CommandCenter commandCenter) {
        this.commandCenter = commandCenter;
    }
}
