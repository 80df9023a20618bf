/*
 * Encodes outgoing commands. Each subclass's write puts a one-byte opcode at index 0 and its
 * fields from index 1 on, so afterwards the writer's position is the total encoded length.
 * Integers go out little-endian, and bit fields are packed low bits first into shared bytes.
 */
package app.ble;

import java.nio.charset.StandardCharsets;

public abstract class OutMessage {
	public abstract void write(BitWriter writer);

	public static final class BitWriter {
		/**
		 * Fixed 256-byte buffer; byte 0 is kept for the opcode, which is why position starts at 1,
		 * and writing past the end throws an index exception.
		 */
		public byte[] buffer = new byte[256];
		public int position = 1;
		/**
		 * Counts the bits already used in the byte at position - 1; 0 means the next bit write
		 * opens a new byte.
		 */
		public int bitOffset;

		/**
		 * Values wider than 8 bits go out a byte at a time, lowest byte first. A partial write is
		 * ORed into the current byte at bitOffset, and any overflow spills into a fresh byte. For
		 * example, with bitOffset 6, an 8-bit write puts its low 2 bits in the current byte and
		 * its high 6 bits in the next, leaving bitOffset at 6.
		 */
		public final void writeBits(long data, int n) {
			data = data & ((1L << n) - 1);
			while (n > 8) {
				writeBits(data, 8);
				n -= 8;
				data = data >>> 8;
			}
			if (n == 0)
				return;
			if (bitOffset == 0) {
				buffer[position++] = (byte) data;
				bitOffset += n;
			} else {
				buffer[position - 1] |= (byte) (data << bitOffset);
				int remaining = 8 - bitOffset;
				bitOffset += n;
				if (bitOffset > 8) {
					buffer[position++] = (byte) (data >>> remaining);
					bitOffset -= 8;
				}
			}
			if (bitOffset == 8)
				bitOffset = 0;
		}

		public final void writeZeros(int count) {
			writeBits(0, count);
		}

		/**
		 * Uses a whole byte holding 1 or 0, not a single bit.
		 */
		public final void writeBool(boolean value) {
			buffer[position++] = (byte) (value ? 1 : 0);
		}

		public final void writeInt(int value) {
			buffer[position++] = (byte) value;
			buffer[position++] = (byte) (value >> 8);
			buffer[position++] = (byte) (value >> 16);
			buffer[position++] = (byte) (value >> 24);
		}

		public final void writeOpcode(int value) {
			buffer[0] = (byte) value;
		}

		public final void writeShort(int value) {
			buffer[position++] = (byte) value;
			buffer[position++] = (byte) (value >> 8);
		}

		public final void writeBytes(byte[] data) {
			System.arraycopy(data, 0, buffer, position, data.length);
			position += data.length;
		}
	}

	public static final class ParamsMessage extends OutMessage {
		public int flags;
		public int intervalUnits;
		public int latency;
		public int timeoutUnits;
		public int windowUnits;

		@Override
		public final void write(BitWriter writer) {
			writer.writeOpcode(0x17);
			writer.writeInt(windowUnits);
			writer.writeInt(intervalUnits);
			// The 9 + 5 + 20 + 6 bits fill exactly 5 bytes, giving a 14-byte message in all.
			writer.writeBits(latency, 9);
			writer.writeBits(timeoutUnits, 5);
			writer.writeBits(flags, 20);
			writer.writeZeros(6);
		}
	}

	public static final class ResetMessage extends OutMessage {
		@Override
		public final void write(BitWriter writer) {
			writer.writeOpcode(0x08);
		}
	}

	public static final class CloseMessage extends OutMessage {
		@Override
		public final void write(BitWriter writer) {
			writer.writeOpcode(0x0b);
		}
	}

	public static final class NameMessage extends OutMessage {
		public boolean flag;
		public String name;
		public long value;

		public NameMessage(long value, boolean flag, String name) {
			this.value = value;
			this.flag = flag;
			this.name = name;
		}

		@Override
		public final void write(BitWriter writer) {
			writer.writeOpcode(0x0a);
			// The 47 + 1 bits make 6 whole bytes, so the name starts byte-aligned; it has no
			// length prefix and runs to the end of the message.
			writer.writeBits(value, 47);
			writer.writeBits(flag ? 1 : 0, 1);
			writer.writeBytes(name.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static final class DataMessage extends OutMessage {
		public byte[] payload;
		public int id;

		public DataMessage(int id, byte[] payload) {
			this.id = id;
			this.payload = payload;
		}

		@Override
		public final void write(BitWriter writer) {
			writer.writeOpcode(0x11);
			writer.writeShort(id);
			writer.writeBytes(payload);
			// The fixed value 60 as two bytes, 3C 00.
			writer.writeShort(60);
		}
	}

	public static final class AckMessage extends OutMessage {
		@Override
		public final void write(BitWriter writer) {
			writer.writeOpcode(0x14);
		}
	}

	public static final class SettingsMessage extends OutMessage {
		public boolean enabled;
		public boolean encrypted;
		public short maxInterval;
		public short minInterval;
		public int mtu;

		@Override
		public final void write(BitWriter writer) {
			// Opcode 27 is followed by four one-byte flags, two 16-bit intervals and a 4-byte mtu,
			// for 13 bytes in all.
			writer.writeOpcode(27);
			writer.writeBool(encrypted);
			writer.writeBool(false);
			writer.writeBool(enabled);
			writer.writeBool(false);
			writer.writeShort(minInterval);
			writer.writeShort(maxInterval);
			writer.writeInt(mtu);
		}
	}
}
