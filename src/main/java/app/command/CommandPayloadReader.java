/*
 * Turns command bytes produced by the native layer into Java arrays and pulls status fields out of
 * them. readPayload copies a given number of bytes out of a ByteBuffer. The two status readers
 * then index into that copy at offsets chosen by the command mode of the shared native interface,
 * so that mode must be set before they run.
 */
package app.command;

import com.taldera.android.sdk.NativeInterface;

import java.nio.ByteBuffer;

import app.device.connection.ConnectionType;
import app.startup.StartupException;
import app.bytes.ByteFormatter;
import logging.Logger;

public final class CommandPayloadReader {
    public final NativeInterface nativeInterface;

    public CommandPayloadReader(NativeInterface nativeInterface) {
        this.nativeInterface = nativeInterface;
    }

    /**
     * Returns one header byte as an unsigned value from 0 to 255: index 3 when commandMode has
     * ordinal 0, index 4 for ordinal 1, and StartupException for any other mode.
     */
    public final int readStatusCode(byte[] commandBytes) {
        ConnectionType commandMode = this.nativeInterface.commandMode;
        int ordinal = commandMode.ordinal();
        // The status code sits one byte later in the second command mode.
        int i;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new StartupException();
            }
            i = 4;
        } else {
            i = 3;
        }
        // Masking with 255 undoes sign extension, so a stored byte of -1 yields 255 rather than
        // -1.
        return commandBytes[i] & 255;
    }

    /**
     * Picks the byte just before the status code (index 2 for ordinal 0, index 3 for ordinal 1)
     * and formats it as a one-element array through ByteFormatter; unknown modes throw
     * StartupException.
     */
    public final String readStatusString(byte[] commandBytes) {
        ConnectionType commandMode = this.nativeInterface.commandMode;
        int ordinal = commandMode.ordinal();
        int i;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new StartupException();
            }
            i = 3;
        } else {
            i = 2;
        }
        ByteFormatter instance = ByteFormatter.INSTANCE;
        return ByteFormatter.format(new byte[]{commandBytes[i]});
    }

    /**
     * Copies i bytes from the buffer's current position and advances that position by i; if fewer
     * than i bytes remain, ByteBuffer.get throws BufferUnderflowException. A length of zero yields
     * an empty array.
     */
    public final byte[] readPayload(int i, ByteBuffer byteBuffer) {
        // A negative length is logged and turned into an empty array instead of reaching the array
        // allocation, which would throw NegativeArraySizeException.
        if (i < 0) {
            byte[] emptyPayload = new byte[0];
            StringBuilder message = new StringBuilder("Invalid command payload: ");
            message.append(i);
            Logger.warn(message.toString());
            return emptyPayload;
        }
        byte[] payload = new byte[i];
        byteBuffer.get(payload, 0, i);
        return payload;
    }
}
