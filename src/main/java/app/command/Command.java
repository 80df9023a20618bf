package app.command;

import java.util.concurrent.atomic.AtomicInteger;

import app.bytes.ByteFormatter;
import app.telemetry.ErrorListener;
import app.telemetry.ResponseListener;

/**
 * One radio command: the frame the native layer built, its code (see CommandNames), the sequence
 * number its response must carry, and the listeners its response or failure goes to. CommandQueue
 * runs the higher priority first, and commands of equal priority in the order they were made.
 */
public final class Command implements Comparable<Command> {
    public static final long DEFAULT_TIMEOUT_MILLIS = 10000L;
    private static final AtomicInteger ids = new AtomicInteger();

    public final int id = ids.incrementAndGet();
    public String title;
    public final int commandCode;
    public final String commandType;
    public final int sequenceNumber;
    public final byte[] payload;
    public int priority;
    public final ResponseListener responseListener;
    public final ErrorListener errorListener;
    public long timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
    public boolean shouldRetry = true;
    public boolean cancelled;
    public volatile boolean received;

    /**
     * Bit 0 of defaults set and no title given: the title is the command's display name.
     */
    public Command(String title, int commandCode, String commandType, int sequenceNumber, byte[] payload, int priority, ResponseListener responseListener, ErrorListener errorListener, int defaults) {
        this.title = title == null && (defaults & 1) != 0 ? CommandNames.getDisplayName(commandCode) : title;
        this.commandCode = commandCode;
        this.commandType = commandType;
        this.sequenceNumber = sequenceNumber;
        this.payload = payload;
        this.priority = priority;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
    }

    public int getId() {
        return id;
    }

    public byte[] getPayload() {
        return payload;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getName() {
        return title;
    }

    public String describe() {
        return title + " (SEQ " + sequenceNumber + ")";
    }

    @Override
    public int compareTo(Command other) {
        return priority != other.priority ? Integer.compare(other.priority, priority) : Integer.compare(id, other.id);
    }

    @Override
    public String toString() {
        return describe() + "\nTYPE: " + commandType + "\nPAYLOAD: " + ByteFormatter.toHex(payload) + "\n";
    }
}
