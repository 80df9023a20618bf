/*
 * Decodes a status alert into optional sections: jammed channels, back pressure, dropped messages,
 * antenna quality, operation mode and an emergency beacon state. The constructor reads a flag byte
 * from the first array and builds only the sections whose flag bit is set. List entries come from
 * three separate byte arrays, and scalar values come from fixed offsets of the second array.
 * Sections that are not flagged stay null, and toString prints each non-null, non-empty section
 * under its own heading. The nested value classes hold the entries and map raw codes to
 * description indexes.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.Iterator;

import app.bytes.ByteFormatter;
import app.diagnostics.AntennaQualityLevels;
import app.diagnostics.DropReasons;
import app.text.d1_2;

public final class SystemStatus {
    /**
     * Null unless flag bit 3 was set; the entries come from antennaQualityBytes.
     */
    public ArrayList<AntennaQuality> antennaQuality;
    /**
     * Null unless flag bit 1 was set.
     */
    public BackPressure backPressure;
    /**
     * Null unless flag bit 5 was set.
     */
    public EmergencyBeacon emergencyBeacon;
    /**
     * Null unless flag bit 2 was set; an empty droppedMessageBytes gives an empty list rather than
     * null.
     */
    public ArrayList<DroppedMessage> droppedMessages;
    /**
     * Null unless flag bit 0 was set.
     */
    public ArrayList<JammedChannel> jammedChannels;
    /**
     * Null unless flag bit 4 was set.
     */
    public OperationMode operationMode;

    /**
     * Each array other than throttleBytes is read only when its flag bit is set, so an unflagged
     * array is never touched. thermalThrottleBytes needs index 2 for bit 1, index 3 for bit 4 and
     * index 4 for bit 5.
     */
    public SystemStatus(byte[] throttleBytes, byte[] thermalThrottleBytes, byte[] jammedChannelBytes, byte[] droppedMessageBytes, byte[] antennaQualityBytes) {
        // An alert whose second byte has bit 6 set is rejected before any section is built.
        if (ByteFormatter.isBitSet(throttleBytes[1], 6)) {
            throw new IllegalArgumentException("Received invalid alert");
        }
        // Each bit of the first byte tells which status section is present.
        byte statusFlags = throttleBytes[0];
        if (ByteFormatter.isBitSet(statusFlags, 0)) {
            // Jammed channel entries are two bytes each.
            int length = jammedChannelBytes.length;
            // The capacity is one entry per two bytes; for example, a 6-byte array yields entries
            // at offsets 0, 2 and 4.
            ArrayList<JammedChannel> arrayList = new ArrayList<>(length / 2);
            // until(0, length) stepped by 2 gives the start offset of every pair. For length 0,
            // first is 0 and last is -1, so the loop below never runs and the list stays empty.
            kotlin.ranges.IntProgression it = kotlin.ranges.RangesKt.step(kotlin.ranges.RangesKt.until(0, length), 2);
            int i = it.getFirst();
            int i2 = it.getLast();
            int i3 = it.getStep();
            // The loop stops on i == last instead of testing i <= last, which works because a
            // Kotlin progression's last element is always reached from first in whole steps.
            if (i3 >= 0) {
                if (i <= i2) {
                    while (true) {
                        // The channel id is read unsigned (0xC8 becomes 200), while the noise
                        // level keeps the byte's sign (0xF6 becomes -10).
                        arrayList.add(new JammedChannel(jammedChannelBytes[i] & 255, jammedChannelBytes[i + 1]));
                        if (i == i2) {
                            break;
                        } else {
                            i += i3;
                        }
                    }
                }
            } else if (i >= i2) {
                while (true) {
                    arrayList.add(new JammedChannel(jammedChannelBytes[i] & 255, jammedChannelBytes[i + 1]));
                    if (i == i2) {
                        break;
                    } else {
                        i += i3;
                    }
                }
            }
            this.jammedChannels = arrayList;
        }
        if (ByteFormatter.isBitSet(statusFlags, 1)) {
            // Back pressure is active when byte 1 is nonzero; pacing is byte 2 read unsigned, from
            // 0 to 255.
            this.backPressure = new BackPressure(thermalThrottleBytes[1] != 0, thermalThrottleBytes[2] & 255);
        }
        if (ByteFormatter.isBitSet(statusFlags, 2)) {
            // Dropped message entries are a reason byte followed by two bytes.
            int length2 = droppedMessageBytes.length;
            // Entries are three bytes long, so a 9-byte array gives offsets 0, 3 and 6.
            ArrayList<DroppedMessage> arrayList2 = new ArrayList<>(length2 / 3);
            kotlin.ranges.IntProgression it2 = kotlin.ranges.RangesKt.step(kotlin.ranges.RangesKt.until(0, length2), 3);
            int i4 = it2.getFirst();
            int i5 = it2.getLast();
            int i6 = it2.getStep();
            if (i6 >= 0) {
                if (i4 <= i5) {
                    while (true) {
                        // The reason code is kept unsigned, and the next two bytes become the hex
                        // text stored as reasonText.
                        arrayList2.add(new DroppedMessage(droppedMessageBytes[i4] & 255, ByteFormatter.toHex(ByteFormatter.slice(droppedMessageBytes, i4 + 1, 2))));
                        if (i4 == i5) {
                            break;
                        } else {
                            i4 += i6;
                        }
                    }
                }
            } else if (i4 >= i5) {
                while (true) {
                    arrayList2.add(new DroppedMessage(droppedMessageBytes[i4] & 255, ByteFormatter.toHex(ByteFormatter.slice(droppedMessageBytes, i4 + 1, 2))));
                    if (i4 == i5) {
                        break;
                    } else {
                        i4 += i6;
                    }
                }
            }
            this.droppedMessages = arrayList2;
        }
        if (ByteFormatter.isBitSet(statusFlags, 3)) {
            // Antenna quality entries are a quality byte followed by two bytes.
            int length3 = antennaQualityBytes.length;
            // Uses the same three-byte stride as dropped messages: the quality byte is read
            // unsigned and the next two bytes become the hex label.
            ArrayList<AntennaQuality> arrayList3 = new ArrayList<>(length3 / 3);
            kotlin.ranges.IntProgression it3 = kotlin.ranges.RangesKt.step(kotlin.ranges.RangesKt.until(0, length3), 3);
            int i7 = it3.getFirst();
            int i8 = it3.getLast();
            int i9 = it3.getStep();
            if (i9 >= 0) {
                if (i7 <= i8) {
                    while (true) {
                        arrayList3.add(new AntennaQuality(antennaQualityBytes[i7] & 255, ByteFormatter.toHex(ByteFormatter.slice(antennaQualityBytes, i7 + 1, 2))));
                        if (i7 == i8) {
                            break;
                        } else {
                            i7 += i9;
                        }
                    }
                }
            } else if (i7 >= i8) {
                while (true) {
                    arrayList3.add(new AntennaQuality(antennaQualityBytes[i7] & 255, ByteFormatter.toHex(ByteFormatter.slice(antennaQualityBytes, i7 + 1, 2))));
                    if (i7 == i8) {
                        break;
                    } else {
                        i7 += i9;
                    }
                }
            }
            this.antennaQuality = arrayList3;
        }
        if (ByteFormatter.isBitSet(statusFlags, 4)) {
            // The operation mode is byte 3 of the second array, read unsigned.
            this.operationMode = new OperationMode(thermalThrottleBytes[3] & 255);
        }
        if (ByteFormatter.isBitSet(statusFlags, 5)) {
            // The beacon state is byte 4 of the second array, read unsigned, so 0xFF becomes 255
            // and prints through the fallback branch of EmergencyBeacon.toString.
            this.emergencyBeacon = new EmergencyBeacon(thermalThrottleBytes[4] & 255);
        }
    }

    @Override
    public final String toString() {
        // Sections appear in a fixed order: jammed channels, back pressure, dropped messages,
        // antenna quality, operation mode, then emergency beacon.
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<JammedChannel> arrayList = this.jammedChannels;
        // A list that is null because its flag was clear, or empty because its byte array was
        // empty, adds nothing, not even its heading.
        if (arrayList != null && !arrayList.isEmpty()) {
            stringBuilder.append("Jammed Channels");
            stringBuilder.append("\n");
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                JammedChannel next = (JammedChannel) it.next();
                stringBuilder.append(next.toString());
                stringBuilder.append("\n");
            }
        }
        BackPressure backPressure = this.backPressure;
        if (backPressure != null) {
            stringBuilder.append("Back Pressure");
            stringBuilder.append("\n");
            stringBuilder.append(backPressure.toString());
            // Back pressure ends with a blank line, while each list entry ends with a single
            // newline.
            stringBuilder.append("\n\n");
        }
        ArrayList<DroppedMessage> arrayList2 = this.droppedMessages;
        if (arrayList2 != null && !arrayList2.isEmpty()) {
            stringBuilder.append("Dropped Messages");
            stringBuilder.append("\n");
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                DroppedMessage next2 = (DroppedMessage) it2.next();
                stringBuilder.append(next2.toString());
                stringBuilder.append("\n");
            }
        }
        ArrayList<AntennaQuality> arrayList3 = this.antennaQuality;
        if (arrayList3 != null && !arrayList3.isEmpty()) {
            stringBuilder.append("Antenna Quality");
            stringBuilder.append("\n");
            AntennaQuality antennaQuality = (AntennaQuality) arrayList3.get(0);
            stringBuilder.append(antennaQuality.toString());
            // trimToSize only shrinks the builder's capacity; the text is unchanged.
            stringBuilder.trimToSize();
            stringBuilder.append("\n");
        }
        OperationMode operationMode = this.operationMode;
        if (operationMode != null) {
            // The mode and beacon headings get no newline because the known values print with a
            // leading space, giving for example Operation Mode is NORMAL.
            stringBuilder.append("Operation Mode");
            stringBuilder.append(operationMode.toString());
            stringBuilder.trimToSize();
            stringBuilder.append("\n");
        }
        EmergencyBeacon emergencyBeacon = this.emergencyBeacon;
        if (emergencyBeacon != null) {
            stringBuilder.append("Emergency Beacon State");
            stringBuilder.append(emergencyBeacon.toString());
            stringBuilder.trimToSize();
            stringBuilder.append("\n");
        }
        String stringBuilder2 = stringBuilder.toString();
        return stringBuilder2;
    }

    /**
     * One jammed channel: an unsigned channel id and a signed noise level, compared and hashed by
     * both fields.
     */
    public static final class JammedChannel {
        public final int channelId;
        public final int noiseLevel;

        public JammedChannel(int channelId, int noiseLevel) {
            this.channelId = channelId;
            this.noiseLevel = noiseLevel;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof JammedChannel) {
                    JammedChannel jammedChannel = (JammedChannel) obj;
                    if (this.channelId == jammedChannel.channelId && this.noiseLevel == jammedChannel.noiseLevel) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For channel 3 with noise -10 the hash is 3 * 31 - 10 = 83.
            return (this.channelId * 31) + this.noiseLevel;
        }

        @Override
        public String toString() {
            // Prints as id : noise, for example 3 : -10.
            return this.channelId + " : " + this.noiseLevel;
        }
    }

    /**
     * Back pressure state, holding whether it is active and its pacing value; two instances are
     * equal only when both match.
     */
    public static final class BackPressure {
        public final boolean active;
        public final int pacing;

        @Override
        public String toString() {
            return "Has back pressure: " + this.active + " with pacing: " + this.pacing;
        }

        public BackPressure(boolean active, int pacing) {
            this.active = active;
            this.pacing = pacing;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof BackPressure) {
                    BackPressure backPressure = (BackPressure) obj;
                    if (this.active == backPressure.active && this.pacing == backPressure.pacing) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // active maps to 1 or 0, so active with pacing 4 hashes to 31 + 4 = 35.
            int i = this.active ? 1 : 0;
            return (i * 31) + this.pacing;
        }
    }

    /**
     * A dropped message entry: the unsigned reason code and the hex text of the two bytes that
     * follow it.
     */
    public static final class DroppedMessage {
        public final int reasonCode;
        public final String reasonText;

        public DroppedMessage(int reasonCode, String reasonText) {
            this.reasonCode = reasonCode;
            this.reasonText = reasonText;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DroppedMessage) {
                    DroppedMessage droppedMessage = (DroppedMessage) obj;
                    if (this.reasonCode == droppedMessage.reasonCode && d1_2.b(this.reasonText, droppedMessage.reasonText)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null reasonText contributes 0, so reason 2 with null text hashes to 62.
            int i = this.reasonCode * 31;
            String str = this.reasonText;
            return i + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.reasonText);
            stringBuilder.append(" : ");
            // Maps the reason code to the index of its description.
            int i = 5;
            // The code is cast to a byte, so values 128 to 255 become negative and fall to the
            // default index 11. For example, code 12 selects index 8, and code 5 keeps the
            // starting index 5.
            switch ((byte) this.reasonCode) {
                case 1:
                    i = 1;
                    break;
                case 2:
                    i = 2;
                    break;
                case 3:
                    i = 3;
                    break;
                case 4:
                    i = 4;
                    break;
                case 5:
                    break;
                case 10:
                    i = 6;
                    break;
                case 11:
                    i = 7;
                    break;
                case 12:
                    i = 8;
                    break;
                case 13:
                    i = 9;
                    break;
                case 20:
                    i = 10;
                    break;
                default:
                    i = 11;
                    break;
            }
            // The result is reasonText, then " : ", then the DropReasons description for the
            // chosen index.
            stringBuilder.append(DropReasons.describe(i));
            return stringBuilder.toString();
        }
    }

    /**
     * An antenna quality entry: the unsigned quality and the hex label of the two bytes after it.
     * The constructor takes quality first even though label is declared first.
     */
    public static final class AntennaQuality {
        public final String label;
        public final int quality;

        public AntennaQuality(int quality, String label) {
            this.quality = quality;
            this.label = label;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof AntennaQuality) {
                    AntennaQuality antennaQuality = (AntennaQuality) obj;
                    if (this.quality == antennaQuality.quality && d1_2.b(this.label, antennaQuality.label)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.quality * 31;
            String str = this.label;
            return i + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.label);
            stringBuilder.append(" : ");
            // Maps the signed quality value to the index of its description.
            int i = 4;
            // quality was read unsigned, so 255 becomes -1 here and gets index 6, while 128 to 254
            // turn negative and take index 1.
            byte level = (byte) this.quality;
            if (level == -1) {
                i = 6;
            } else if (level <= 1) {
                // Values 0 and 1 take index 1, 2 takes 2, 3 and 4 take 3, 5 and 6 keep 4, and 7 to
                // 127 take 5; for example, quality 6 prints description 4.
                i = 1;
            } else if (level <= 2) {
                i = 2;
            } else if (level <= 4) {
                i = 3;
            } else if (level > 6) {
                i = 5;
            }
            stringBuilder.append(AntennaQualityLevels.describe(i));
            return stringBuilder.toString();
        }
    }

    /**
     * Operation mode value; equality and hash use the mode alone.
     */
    public static final class OperationMode {
        public final int mode;

        public OperationMode(int mode) {
            this.mode = mode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof OperationMode) {
                    OperationMode operationMode = (OperationMode) obj;
                    if (this.mode == operationMode.mode) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.mode;
        }

        @Override
        public String toString() {
            // Modes 0, 1 and 2 print as OFF, NORMAL or RELAY after a leading space; any other mode
            // prints only its number, with no space before it.
            switch (this.mode) {
                case 0:
                    return " is OFF";
                case 1:
                    return " is NORMAL";
                case 2:
                    return " is RELAY";
                default:
                    return String.valueOf(this.mode);
            }
        }
    }

    /**
     * Emergency beacon state; equality and hash use the state alone.
     */
    public static final class EmergencyBeacon {
        public final int state;

        @Override
        public String toString() {
            int i = this.state;
            // State 0 prints " is OFF" and 1 prints " is ON"; any other value prints "is " plus
            // the number, so 3 prints "is 3".
            if (i == 0) {
                return " is OFF";
            }
            return i != 1 ? "is " + this.state : " is ON";
        }

        public EmergencyBeacon(int state) {
            this.state = state;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof EmergencyBeacon) {
                    EmergencyBeacon emergencyBeacon = (EmergencyBeacon) obj;
                    if (this.state == emergencyBeacon.state) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.state;
        }
    }
}
