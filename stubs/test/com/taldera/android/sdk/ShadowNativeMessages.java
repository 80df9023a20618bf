/*
 * Robolectric shadow standing in for the native methods of com.taldera.android.sdk.NativeMessages, which
 * live in the radio's native library (taldera-lib) that can't be had. Each call hands its
 * inputs to TalderaLib, the stand-in for that library.
 */
package com.taldera.android.sdk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A radio message is its 19-byte transport header followed by its data. Received frames and
 * messages come in through the u8 buffer; results go to the command buffer.
 */
@Implements(NativeMessages.class)
public class ShadowNativeMessages {
    @Implementation
    protected int nativeGetTransportHeaderSize() {
        return TalderaLib.TRANSPORT_HEADER_SIZE;
    }

    @Implementation
    protected int nativeGetRxAckTlvType() {
        return TalderaLib.RX_ACK_TLV_TYPE;
    }

    @Implementation
    protected int nativeGetRxMetadataTlvType() {
        return TalderaLib.RX_METADATA_TLV_TYPE;
    }

    /** Writes the unstuffed frame to the command buffer; its length, or -1 for no DLE frame. */
    @Implementation
    protected int nativeBleExtractDleFromResponse(int responseLength) {
        byte[] frame = TalderaLib.unstuff(TalderaLib.read(TalderaLib.u8Buffer, responseLength), responseLength);
        if (frame == null) {
            return -1;
        }
        TalderaLib.write(TalderaLib.commandBuffer, frame);
        return frame.length;
    }

    /** Copies the transport header to the command buffer; returns where the message data starts. */
    @Implementation
    protected int nativeDeserializeMessage(int messageLength) {
        int size = Math.min(messageLength, TalderaLib.TRANSPORT_HEADER_SIZE);
        TalderaLib.write(TalderaLib.commandBuffer, TalderaLib.read(TalderaLib.u8Buffer, size));
        return size;
    }

    /**
     * Metadata (u32 buffer): destination kind, encryption, priority; GID (u64 buffer). Broadcast
     * and emergency kinds (2, 3) make a BROADCAST MESSAGE (13), others a PRIVATE MESSAGE (14),
     * whose data is the GID and then the message.
     */
    @Implementation
    protected int nativeBuildSendMessage(int messageLength) {
        int kind = TalderaLib.u32Buffer.getInt(0);
        byte[] gid = TalderaLib.bigEndian(TalderaLib.u64Buffer.getLong(0), 8);
        byte[] data = new byte[8 + messageLength];
        System.arraycopy(gid, 0, data, 0, 8);
        System.arraycopy(TalderaLib.read(TalderaLib.u8Buffer, messageLength), 0, data, 8, messageLength);
        return TalderaLib.buildCommand(kind >= 2 ? 13 : 14, data);
    }
}
