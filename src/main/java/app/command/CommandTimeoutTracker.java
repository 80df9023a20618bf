/*
 * Arms a delayed timeout on a Handler for each started command and fires it if no response marked
 * the command received first. The map from command to its Runnable lets cancelTimeout remove the
 * pending callback when a response arrives. When the timeout fires, the command is marked received
 * and code-specific cleanup runs. The error listener is then notified on the app's main handler,
 * and the queue is told to move on.
 */
package app.command;

import android.os.Handler;
import app.platform.AppContextHolder;
import java.util.HashMap;
import java.util.Iterator;
import logging.Logger;

public final class CommandTimeoutTracker {
    public final CommandCenter commandCenter;
    public final Handler handler;
    public final HashMap<Command, Runnable> timeouts = new HashMap<>();

    public final void cancelTimeout(Command command) {
        synchronized (this.timeouts) {
            // A command with no entry in the map is ignored.
            Runnable runnable = (Runnable) this.timeouts.remove(command);
            if (runnable != null) {
                this.handler.removeCallbacks(runnable);
            }
        }
    }

    public CommandTimeoutTracker(CommandCenter commandCenter, Handler handler) {
        this.commandCenter = commandCenter;
        this.handler = handler;
    }

    public final void scheduleTimeout(final Command command) {
        synchronized (this.timeouts) {
            final Runnable timeoutTask = new Runnable() {
                public final void run() {
                    CommandTimeoutTracker commandTimeoutTracker = CommandTimeoutTracker.this;
                    Command timedOut = command;
                    // Even when a response already arrived, the notify task and processNext below
                    // still run.
                    if (timedOut.received) {
                        Logger.warn("COMMAND TIMEOUT TRIGGERED BUT ALREADY RECEIVED RESPONSE???");
                    } else {
                        Logger.info("COMMAND TIMEOUT ON %d, %s", Integer.valueOf(timedOut.getId()), timedOut.describe());
                        timedOut.received = true;
                        int code = timedOut.commandCode;
                        // A GET MESSAGE timeout (code 12) stops the command center as a whole.
                        if (code == 12) {
                            commandTimeoutTracker.commandCenter.stop();
                        } else if (code == 14) {
                            // PRIVATE MESSAGE: stop waiting for its mesh ack
                            CommandStore commandStore = commandTimeoutTracker.commandCenter.ackTracker;
                            synchronized (commandStore.containers) {
                                String ackId = null;
                                // Finds the ack entry by command identity with a linear scan, so
                                // only the first matching key is removed.
                                Iterator it = commandStore.containers.keySet().iterator();
                                while (it.hasNext()) {
                                    String key = (String) it.next();
                                    if (((CommandStore.CommandResponseContainer) commandStore.containers.get(key)).command == timedOut) {
                                        ackId = key;
                                        break;
                                    }
                                }
                                if (ackId != null) {
                                    Logger.debug("STOPPED WAITING FOR MESH ACK WITH ID: " + ackId);
                                    commandStore.containers.remove(ackId);
                                }
                            }
                        }
                    }
                    Handler mainHandler = AppContextHolder.handler;
                    mainHandler.post(new TimeoutNotifyTask(timedOut));
                    // Marking the command received above is what lets processNext start the next
                    // queued command.
                    commandTimeoutTracker.commandCenter.commandQueue.processNext();
                }
            };
            this.timeouts.put(command, timeoutTask);
            this.handler.postDelayed(timeoutTask, command.timeoutMillis);
        }
    }
}
