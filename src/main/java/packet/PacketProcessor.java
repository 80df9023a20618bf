package packet;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.device.connection.ConnectionType;

/**
 * Joins the chunks the radio sends into whole response frames and hands each to the callback.
 * A Bluetooth frame starts with DLE STX (0x10 0x02) and ends with an unescaped DLE ETX
 * (0x10 0x03), a DLE inside it being doubled; a USB frame starts with STX (0x02) followed by its
 * total length in two bytes.
 */
public final class PacketProcessor {
    public static final byte DLE = 0x10;
    public static final byte STX = 0x02;
    public static final byte ETX = 0x03;

    public final List<byte[]> chunks = new ArrayList<>();
    public final ConnectionType mode;
    public final Callback callback;

    public interface Callback {
        void onPacket(byte[] data, ConnectionType commandMode);
    }

    public PacketProcessor(ConnectionType mode, Callback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    /** Whether the first chunk starts a frame. */
    public boolean hasInitialChunk() {
        if (chunks.isEmpty()) {
            return false;
        }
        byte[] first = chunks.get(0);
        if (mode == ConnectionType.BLUETOOTH) {
            return first.length >= 2 && first[0] == DLE && first[1] == STX;
        }
        return first.length >= 1 && first[0] == STX;
    }

    /** Whether the chunks so far hold the whole frame. */
    public boolean isComplete() {
        byte[] frame = combine(chunks);
        if (mode == ConnectionType.BLUETOOTH) {
            int end = frame.length - 1;
            if (end < 3 || frame[end] != ETX) {
                return false;
            }
            int dles = 0;
            for (int i = end - 1; i >= 2 && frame[i] == DLE; i--) {
                dles++;
            }
            return dles % 2 == 1;
        }
        return frame.length >= 3 && frame.length >= (((frame[1] & 255) << 8) | (frame[2] & 255));
    }

    /** Adds a chunk; a complete frame goes to the callback, a chunk that starts none is dropped. */
    public void add(byte[] chunk) {
        synchronized (chunks) {
            chunks.add(chunk);
            if (!hasInitialChunk()) {
                chunks.clear();
            } else if (isComplete()) {
                byte[] frame = combine(chunks);
                chunks.clear();
                callback.onPacket(frame, mode);
            }
        }
    }

    public byte[] combine(List<byte[]> parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    public void reset() {
        synchronized (chunks) {
            chunks.clear();
        }
    }
}
