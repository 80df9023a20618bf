/*
 * Parses byte arrays received from a device. Each subclass builds a BitReader over the data in its
 * constructor and reads its fields in order. Any read past the end throws ParseException, so the
 * constructor fails instead of returning a half-filled message. Multi-byte integers are
 * little-endian, and bit fields are taken from the low bits of each byte first.
 */
package app.ble;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public abstract class Message {
	public BitReader reader;

	public Message(byte[] data) {
		reader = new BitReader(data);
	}

	public static final class BitReader {
		public byte[] data;
		public int bytePos;
		public int bitPos;

		public BitReader(byte[] data) {
			this.data = data;
		}

		public final int readByte() throws ParseException {
			if (bytePos >= data.length) throw new ParseException();
			return 0xFF & data[bytePos++];
		}

		public final byte[] readBytes(int count) throws ParseException {
			if (bytePos + count > data.length) throw new ParseException();
			byte[] b = Arrays.copyOfRange(data, bytePos, bytePos + count);
			bytePos += count;
			return b;
		}

		public final boolean readBoolean() throws ParseException {
			return readBits(1) != 0;
		}

		/**
		 * Reads n bits, low bits first. bitPos counts the bits already used from the byte at
		 * bytePos - 1, and 0 means the next read starts a fresh byte. Wider reads are split into
		 * 8-bit pieces, with the first piece forming the lowest bits. Example: over 0xAB,
		 * readBits(4) returns 0xB and leaves bitPos at 4, then a second readBits(4) returns 0xA
		 * and bitPos wraps back to 0.
		 */
		public final long readBits(int n) throws ParseException {
			if (n > 8) return readBits(8) | (readBits(n - 8) << 8);
			if (bitPos == 0) {
				if (bytePos >= data.length) throw new ParseException();
				long value = readByte() & ((1 << n) - 1);
				if (n != 8)
					bitPos = n;
				return value;
			}
			int output = (data[bytePos - 1] & 0xFF) >> bitPos;
			output &= (1 << n) - 1;
			if ((bitPos + n) > 8) {
				if (bytePos >= data.length) throw new ParseException();
				output |= ((data[bytePos++] & 0xFF) << (8 - bitPos)) & ((1 << n) - 1);
				bitPos -= 8;
			}
			bitPos += n;
			if (bitPos == 8)
				bitPos = 0;
			return output;
		}

		public final int readInt() throws ParseException {
			if (bytePos + 4 > data.length) throw new ParseException();
			// Little-endian: bytes 01 02 03 04 give 0x04030201.
			return (data[bytePos++] & 0xFF) | ((data[bytePos++] & 0xFF) << 8)
				| ((data[bytePos++] & 0xFF) << 16) | ((data[bytePos++] & 0xFF) << 24);
		}

		public final int remaining() throws ParseException {
			int n = data.length - bytePos;
			if (n < 0)
				throw new ParseException();
			return n;
		}

		public final int readShort() throws ParseException {
			if (bytePos + 2 > data.length)
				throw new ParseException();
			return data[bytePos++] & 0xFF | ((data[bytePos++] & 0xFF) << 8);
		}

		public final String readString(int length) throws ParseException {
			return new String(readBytes(length), StandardCharsets.UTF_8);
		}
	}

	public static final class Entry {
		public int level;
		public boolean active;
		public int count;
		public long timestamp;
		public boolean locked;
	}

	public static final class EntryListMessage extends Message {
		public Entry[] entries;
		public int version;

		public EntryListMessage(byte[] data) throws ParseException {
			super(data);
			version = reader.readInt();
			// Each entry takes 7 bytes (48 + 4 + 1 + 1 + 2 bits) after the 4-byte version, so
			// trailing bytes short of a whole entry are ignored, and a message with no full entry
			// is rejected.
			entries = new Entry[reader.remaining() / 7];
			if (entries.length == 0)
				throw new ParseException();
			for (int i = 0; i < entries.length; i++) {
				Entry entry = new Entry();
				// The 48-bit count is in 1/32768 units and is converted to milliseconds, so 16384
				// becomes 500.
				entry.timestamp = reader.readBits(48) * 1000L / 32768;
				entry.level = (int) reader.readBits(4);
				entry.active = reader.readBoolean();
				entry.locked = reader.readBoolean();
				reader.readBits(2);
				entries[i] = entry;
			}
		}
	}

	public static final class IntListMessage extends Message {
		public int[] values;

		public IntListMessage(byte[] data) throws ParseException {
			super(data);
			// Reads as many whole 4-byte ints as remain; empty data gives an empty array, and
			// leftover bytes are ignored.
			values = new int[reader.remaining() / 4];
			for (int i = 0; i < values.length; i++)
				values[i] = reader.readInt();
		}
	}

	public static final class ParseException extends Exception {
	}
}
