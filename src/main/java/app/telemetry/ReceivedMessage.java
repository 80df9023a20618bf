/*
 * Parses a received frame from a fixed header and a payload, checking TLV type bytes against
 * values supplied by NativeMessages. A header flag chooses the layout. With the flag set, an ack
 * TLV leads the payload, the checksum comes from it, and the whole payload is kept. Without it, a
 * four-byte metadata TLV at the end supplies the ack code and is stripped off.
 */
package app.telemetry;

import com.taldera.android.sdk.NativeMessages;

import java.nio.ByteBuffer;

import app.bytes.ByteFormatter;

public final class ReceivedMessage {
    public final TransportHeader header;
    public final int ackCode;
    public final String checksum;
    public final byte[] payload;

    public ReceivedMessage(byte[] header, byte[] payload, NativeMessages nativeMessages) {
        ByteBuffer buffer = ByteBuffer.wrap(header);
        boolean hasAckTlv;
        // Java evaluates arguments left to right, so these reads follow the header layout: 19
        // big-endian bytes in all, with the seventh read setting hasAckTlv. A shorter header
        // throws BufferUnderflowException.
        this.header = new TransportHeader(buffer.get(), buffer.get(), buffer.get(), buffer.get() != 0, buffer.get(),
                buffer.getShort(), hasAckTlv = buffer.get() != 0, buffer.get() != 0, buffer.get() != 0,
                buffer.get() != 0, buffer.getShort(), buffer.getShort(), buffer.getShort(), buffer.getShort());
        if (hasAckTlv) {
            // Payload starts with an ack TLV followed by a metadata TLV.
            if (payload.length < 11) {
                // Index 10 is the last byte read below, so at least 11 bytes are required.
                throw new IllegalArgumentException("Received invalid message length");
            }
            if (payload[0] != nativeMessages.nativeGetRxAckTlvType()) {
                throw new IllegalArgumentException("Received invalid message ack TLV type");
            }
            this.ackCode = payload[2];
            this.checksum = ByteFormatter.toHex(ByteFormatter.slice(payload, 3, 2));
            if (payload[7] != nativeMessages.nativeGetRxMetadataTlvType()) {
                throw new IllegalArgumentException("Received invalid message metadata TLV type");
            }
            // Metadata bytes are read but not kept.
            byte metadataValue1 = payload[9];
            byte metadataValue2 = payload[10];
            this.payload = payload;
        } else {
            // A four byte metadata TLV trails the message data.
            if (payload.length < 4) {
                throw new IllegalArgumentException("Received invalid message length");
            }
            // For a 10-byte payload the TLV starts at 6, the ack code is byte 8, and bytes 0 to 5
            // remain as the payload.
            int metadataOffset = payload.length - 4;
            if (payload[metadataOffset] != nativeMessages.nativeGetRxMetadataTlvType()) {
                throw new IllegalArgumentException("Received invalid message metadata TLV type");
            }
            this.checksum = "????";
            this.ackCode = payload[metadataOffset + 2];
            byte metadataTail = payload[metadataOffset + 3];
            this.payload = ByteFormatter.slice(payload, 0, metadataOffset);
        }
    }
}
