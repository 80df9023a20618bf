/*
 * Runs submitted tasks on the delegate one at a time, in submission order. Each task is wrapped so
 * that finishing it, even by exception, starts the next one, and the object's monitor guards the
 * queue and active.
 */
package app.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor delegate;
    public Runnable active;

    public SerialExecutor(final Executor _delegate_) {
        delegate = _delegate_;
    }

    // Hands the next queued task, if any, to the delegate.
    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            delegate.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable command) {
        tasks.offer(() -> {
            try {
                command.run();
            } finally {
                scheduleNext();
            }
        });
        // Starts the chain only when idle; otherwise the running task's wrapper picks this one up.
        if (active == null) {
            scheduleNext();
        }
    }
}
