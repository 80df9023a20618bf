package app.bytes;

/**
 * Number conversions of the radio layer; multi-byte values are big-endian.
 */
public final class ByteUtils {

    /** The bytes as one unsigned big-endian number; an empty array gives 0. */
    public static int toInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 255);
        }
        return value;
    }

    public static int toUnsigned(byte b) {
        return b & 255;
    }

    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
