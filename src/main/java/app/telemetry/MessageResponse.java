/*
 * Mutable result of a sent message: a sequence number, message bytes, a two-byte checksum, an ack
 * mode and a response outcome, with an optional SendResponseData carrying a message id. toString
 * looks up the outcome through EnumOrdinals from sequenceSign and turns it into POSITIVE, NEGATIVE
 * with negativeCode, or INVALID_DATA. It renders the numeric and byte fields as hex.
 */
package app.telemetry;

import java.util.Arrays;
import java.util.Locale;

import app.bytes.ByteFormatter;
import app.bytes.ByteUtils;
import app.enums.EnumOrdinals;
import app.startup.StartupException;
import app.text.d1_2;

public final class MessageResponse {
    public byte[] checksum;
    public byte[] messageData;
    public SendResponseData responseData;
    public int sequenceSign;
    public int negativeCode;
    public int sequenceNumber;
    public int ackMode;

    /**
     * The defaults are sequenceSign 3, negativeCode 255, ackMode 1 and a zeroed two-byte checksum;
     * messageData stays null until it is set.
     */
    public MessageResponse() {
        this.sequenceSign = 3;
        this.negativeCode = 255;
        this.ackMode = 1;
        this.checksum = new byte[2];
    }

    @Override
    public final String toString() {
        // The sequence number is turned into bytes before hex formatting, so it prints as hex
        // rather than decimal.
        String sequenceNumberHex = ByteFormatter.toHex(ByteUtils.toBytes(this.sequenceNumber));
        String checksumHex = ByteFormatter.toHex(this.checksum);
        byte[] bArr = this.messageData;
        // A null messageData prints as the text NULL.
        String messageDataHex = bArr == null ? "NULL" : ByteFormatter.toHex(bArr);
        int ordinal = EnumOrdinals.ordinal(this.sequenceSign);
        String responseString;
        if (ordinal == 0) {
            responseString = "POSITIVE";
        } else if (ordinal == 1) {
            // The negative code is shown in parentheses, for example NEGATIVE (255) with the
            // default value.
            responseString = "NEGATIVE (" + this.negativeCode + ')';
        } else if (ordinal == 2) {
            responseString = "INVALID_DATA";
        } else {
            // Any ordinal other than 0, 1 or 2 makes toString throw StartupException instead of
            // returning text.
            throw new StartupException();
        }
        String sequenceNumberStr = String.format(Locale.US, "Sequence Number: %s ", Arrays.copyOf(new Object[]{sequenceNumberHex}, 1));
        String messageDataStr = String.format(Locale.US, "Message Data %s ", Arrays.copyOf(new Object[]{messageDataHex}, 1));
        String checksumHexStr = String.format(Locale.US, "ChecksumHex: %s ", Arrays.copyOf(new Object[]{checksumHex}, 1));
        String responseStr = String.format(Locale.US, "Response Code: %s ", Arrays.copyOf(new Object[]{responseString}, 1));
        StringBuilder sb = new StringBuilder();
        sb.append(sequenceNumberStr);
        sb.append(messageDataStr);
        sb.append(checksumHexStr);
        sb.append(responseStr);
        String sb2 = sb.toString();
        return sb2;
    }

    /**
     * Wraps the message id returned for a send. Equality compares messageId through d1_2.b, and
     * hashCode uses the id's hash, or 0 when it is null.
     */
    public static final class SendResponseData {
        public final String messageId;

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("SendMessageResponseData(messageId=");
            sb.append(this.messageId);
            sb.append(")");
            return sb.toString();
        }

        public SendResponseData(String messageId) {
            this.messageId = messageId;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SendResponseData) {
                    SendResponseData o = (SendResponseData) other;
                    if (d1_2.b(this.messageId, o.messageId)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.messageId;
            if (str != null) {
                return str.hashCode();
            }
            return 0;
        }
    }
}
