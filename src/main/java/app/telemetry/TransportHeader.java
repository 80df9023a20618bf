/*
 * Holds the decoded fields of a transport header as an immutable value. The constructor stores its
 * arguments as given, with no range checks. equals, hashCode and toString each cover all fourteen
 * fields, so two headers count as the same in sets or as map keys exactly when every field
 * matches.
 */
package app.telemetry;

public final class TransportHeader {

    public final short appId;
    public final short destinationGidHash;
    public final boolean isAck;
    public final boolean isLastPacket;
    public final boolean isPeriodic;
    public final short messageId;
    public final int messagePriority;
    public final int messageType;
    public final short originGidHash;
    public final int repetitionCounter;
    public final short sequenceNumber;
    public final boolean tlOriginated;
    public final int version;
    public final boolean requiresAck;

    /**
     * The argument order differs from the order the fields are declared in, so positional calls
     * must follow this signature, not the field list.
     */
    public TransportHeader(int version, int messageType, int messagePriority, boolean isLastPacket, int repetitionCounter, short sequenceNumber, boolean isAck, boolean requiresAck, boolean isPeriodic, boolean tlOriginated, short messageId, short appId, short originGidHash, short destinationGidHash) {

        super();
        this.version = version;
        this.messageType = messageType;
        this.messagePriority = messagePriority;
        this.isLastPacket = isLastPacket;
        this.repetitionCounter = repetitionCounter;
        this.sequenceNumber = sequenceNumber;
        this.isAck = isAck;
        this.requiresAck = requiresAck;
        this.isPeriodic = isPeriodic;
        this.tlOriginated = tlOriginated;
        this.messageId = messageId;
        this.appId = appId;
        this.originGidHash = originGidHash;
        this.destinationGidHash = destinationGidHash;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; null or any other type fails the instanceof test and
        // is unequal.
        if (this != other) {
            if (other instanceof TransportHeader) {
                TransportHeader transportHeader = (TransportHeader) other;
                // One differing field is enough to make two headers unequal; a field added to the
                // class must also be added here, in hashCode and in toString to keep them
                // consistent.
                if (version != transportHeader.version || messageType != transportHeader.messageType || messagePriority != transportHeader.messagePriority || isLastPacket != transportHeader.isLastPacket || repetitionCounter != transportHeader.repetitionCounter || sequenceNumber != transportHeader.sequenceNumber || isAck != transportHeader.isAck || requiresAck != transportHeader.requiresAck || isPeriodic != transportHeader.isPeriodic || tlOriginated != transportHeader.tlOriginated || messageId != transportHeader.messageId || appId != transportHeader.appId || originGidHash != transportHeader.originGidHash || destinationGidHash != transportHeader.destinationGidHash) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, letting int overflow
        // wrap; booleans add 1 or 0 and shorts are sign-extended. Example: version 1 and
        // messageType 2 give 1*31+2 = 33 after the second step.
        int result = version;
        result = result * 31 + messageType;
        result = result * 31 + messagePriority;
        result = result * 31 + (isLastPacket ? 1 : 0);
        result = result * 31 + repetitionCounter;
        result = result * 31 + sequenceNumber;
        result = result * 31 + (isAck ? 1 : 0);
        result = result * 31 + (requiresAck ? 1 : 0);
        result = result * 31 + (isPeriodic ? 1 : 0);
        result = result * 31 + (tlOriginated ? 1 : 0);
        result = result * 31 + messageId;
        result = result * 31 + appId;
        result = result * 31 + originGidHash;
        result = result * 31 + destinationGidHash;
        return result;
    }

    @Override
    public String toString() {
        // Prints the fields in constructor parameter order, matching the order used by equals and
        // hashCode.
        return "TransportHeader(version=" + version + ", messageType=" + messageType + ", messagePriority=" + messagePriority + ", isLastPacket=" + isLastPacket + ", repetitionCounter=" + repetitionCounter + ", sequenceNumber=" + sequenceNumber + ", isAck=" + isAck + ", requiresAck=" + requiresAck + ", isPeriodic=" + isPeriodic + ", tlOriginated=" + tlOriginated + ", messageId=" + messageId + ", appId=" + appId + ", originGidHash=" + originGidHash + ", destinationGidHash=" + destinationGidHash + ")";
    }
}
