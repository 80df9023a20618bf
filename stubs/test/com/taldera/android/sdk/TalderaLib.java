/*
 * Stand-in for the radio's native library (System.loadLibrary("taldera-lib")), which can't be
 * had: the radio is a device. This holds what the library keeps between calls (the buffers
 * NativeInterface registers, the frame type, the sequence counter) and builds and checks frames
 * from the inputs it is given, in the layout the Java callers read back:
 *   Bluetooth: DLE STX | type | seq | data | crc16 | DLE ETX, a DLE inside doubled (type at 2, seq at 3)
 *   USB:       STX | length (2) | type | seq | data | crc16 | DLE ETX          (type at 3, seq at 4)
 * A response carries a status byte (0 = ACK, else the NACK code) before its data. The crc is
 * CRC-16/CCITT over type..data. The Robolectric shadows beside this file call it.
 */
package com.taldera.android.sdk;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class TalderaLib {
    public static final int TRANSPORT_HEADER_SIZE = 19;
    public static final int RX_ACK_TLV_TYPE = 0x21;
    public static final int RX_METADATA_TLV_TYPE = 0x22;

    static ByteBuffer commandBuffer;
    static ByteBuffer responseBuffer;
    static ByteBuffer u16Buffer;
    static ByteBuffer u32Buffer;
    static ByteBuffer u64Buffer;
    static ByteBuffer u8Buffer;
    static ByteBuffer alertResultBuffer;
    static ByteBuffer jammedChnlBuffer;
    static ByteBuffer dropMsgBuffer;
    static ByteBuffer antennaQualityBuffer;
    static boolean usbFrames;
    static int sequence;

    private TalderaLib() {
    }

    public static int crc16(byte[] bytes, int from, int to) {
        int crc = 0xFFFF;
        for (int i = from; i < to; i++) {
            crc ^= (bytes[i] & 255) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    /** A whole frame of the given frame type around type, sequence number and data. */
    public static byte[] frame(boolean usb, int type, int seq, byte[] data) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(type);
        body.write(seq);
        body.write(data, 0, data.length);
        int crc = crc16(body.toByteArray(), 0, body.size());
        body.write(crc >> 8);
        body.write(crc);
        byte[] inner = body.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (usb) {
            int length = inner.length + 5;
            out.write(0x02);
            out.write(length >> 8);
            out.write(length);
            out.write(inner, 0, inner.length);
        } else {
            out.write(0x10);
            out.write(0x02);
            for (byte b : inner) {
                out.write(b);
                if (b == 0x10) {
                    out.write(b);
                }
            }
        }
        out.write(0x10);
        out.write(0x03);
        return out.toByteArray();
    }

    /** The radio's answer to a command frame: same type and sequence number, status, then data. */
    public static byte[] response(boolean usb, byte[] command, int status, byte[] data) {
        int header = usb ? 3 : 2;
        byte[] body = new byte[data.length + 1];
        body[0] = (byte) status;
        System.arraycopy(data, 0, body, 1, data.length);
        return frame(usb, command[header] & 255, command[header + 1] & 255, body);
    }

    /** Removes the doubled DLEs of a Bluetooth frame; null when it is not one. */
    public static byte[] unstuff(byte[] raw, int length) {
        if (length < 4 || raw[0] != 0x10 || raw[1] != 0x02) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x10);
        out.write(0x02);
        for (int i = 2; i < length - 2; i++) {
            out.write(raw[i]);
            if (raw[i] == 0x10 && raw[i + 1] == 0x10) {
                i++;
            }
        }
        out.write(0x10);
        out.write(0x03);
        return out.toByteArray();
    }

    static byte[] read(ByteBuffer buffer, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = buffer.get(i);
        }
        return bytes;
    }

    static void write(ByteBuffer buffer, byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            buffer.put(i, bytes[i]);
        }
    }

    /** Builds a command frame with the next sequence number into the command buffer; its length. */
    static int buildCommand(int type, byte[] data) {
        sequence = (sequence + 1) & 255;
        byte[] frame = frame(usbFrames, type, sequence, data);
        write(commandBuffer, frame);
        return frame.length;
    }

    static byte[] bigEndian(long value, int size) {
        return java.util.Arrays.copyOfRange(ByteBuffer.allocate(8).putLong(value).array(), 8 - size, 8);
    }

    /**
     * Checks the response in the response buffer against the command in the command buffer.
     * Writes the data's start and length into the u16 buffer; returns the status byte, or 255
     * for a frame that is too short, fails its crc or answers another command.
     */
    static int checkCommandResponse(int length) {
        int header = usbFrames ? 3 : 2;
        byte[] response = read(responseBuffer, length);
        if (length < header + 7) {
            return 255;
        }
        int crcAt = length - 4;
        int crc = ((response[crcAt] & 255) << 8) | (response[crcAt + 1] & 255);
        if (crc != crc16(response, header, crcAt)) {
            return 255;
        }
        if (commandBuffer.get(header) != response[header] || commandBuffer.get(header + 1) != response[header + 1]) {
            return 255;
        }
        u16Buffer.putShort(0, (short) (header + 3));
        u16Buffer.putShort(2, (short) (crcAt - header - 3));
        return response[header + 2] & 255;
    }
}
