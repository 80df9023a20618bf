/*
 * Runs commands one at a time. enqueue adds to a priority queue, and processNext starts the head
 * only when no command is current or the current one is marked received. Starting a command
 * schedules its timeout through the tracker and hands it to the listener. A response or the
 * timeout later sets received and calls processNext again to move on. Where both monitors are
 * held, queue is taken before lock.
 */
package app.command;

import java.util.ArrayList;
import java.util.List;
import java.util.PriorityQueue;
import logging.Logger;

public final class CommandQueue {
    /**
     * The command in flight, null before the first start; it is read and replaced only while both
     * monitors are held.
     */
    public Command currentCommand;
    public final CommandListener listener;
    /**
     * Monotonic time in milliseconds when the last GET MESSAGE command started; this class sets it
     * but does not read it.
     */
    public long lastStartTime;
    public final Object lock = new Object();
    public final PriorityQueue<Command> queue = new PriorityQueue<>();
    public final CommandTimeoutTracker timeouts;

    public interface CommandListener {
        void onCommand(Command command);
    }

    public final void enqueue(final Command command) {
        synchronized (queue) {
            Logger.verbose("Queuing command: %s", command.describe());
            queue.add(command);
        }
        // Starts the command at once if nothing is in flight; otherwise it waits until the current
        // command is received.
        processNext();
    }

    public CommandQueue(CommandTimeoutTracker commandTimeoutTracker, CommandListener commandListener) {
        this.timeouts = commandTimeoutTracker;
        this.listener = commandListener;
    }

    public final void processNext() {
        boolean shouldStart;
        synchronized (this.queue) {
            synchronized (this.lock) {
                Command current = this.currentCommand;
                // A first check only: the state is tested again below because another thread may
                // start a command between the two locked sections.
                shouldStart = !this.queue.isEmpty() && (current == null || current.received);
            }
        }
        if (shouldStart) {
            synchronized (this.queue) {
                synchronized (this.lock) {
                    if (this.currentCommand != null && !this.currentCommand.received) {
                        return;
                    }
                    this.currentCommand = this.queue.poll();
                    Logger.debug("Commands waiting to be executed: %d", Integer.valueOf(this.queue.size()));
                    Command next = this.currentCommand;
                    // poll returns null only if the queue emptied after the check; the recursive
                    // call then finds it empty and returns.
                    if (next == null) {
                        processNext();
                    } else {
                        Logger.info("COMMAND %d STARTING: %s", Integer.valueOf(next.getId()), next.describe());
                        // A command with an empty payload is not sent; it is marked received so the
                        // queue moves on.
                        if (next.getPayload().length == 0) {
                            Logger.warn("Command " + next.describe() + " payload was empty");
                            next.received = true;
                            processNext();
                        } else {
                            // GET MESSAGE: remember its start time in milliseconds
                            if (next.commandCode == 12) {
                                this.lastStartTime = System.nanoTime() / 1000000L;
                            }
                            this.timeouts.scheduleTimeout(next);
                            this.listener.onCommand(next);
                        }
                    }
                }
            }
        }
    }

    /**
     * The priority is set before adding because a PriorityQueue places an element when it is added
     * and does not reorder it if its fields change later.
     */
    public final void queueWithPriority(Command command, int priority) {
        command.priority = priority;
        enqueue(command);
    }

    public final List<Command> removeQueued() {
        List<Command> removed;
        synchronized (this.queue) {
            removed = new ArrayList<>();
            // Cancelled commands are collected first and removed after the loop, since removing
            // during the for-each would fail. The returned list follows iteration order, not
            // priority order.
            for (Command command : this.queue) {
                if (command.isCancelled()) {
                    Logger.verbose("Queuing command: " + command.describe());
                }
                if (command.isCancelled()) {
                    removed.add(command);
                }
            }
            this.queue.removeAll(removed);
        }
        return removed;
    }
}
