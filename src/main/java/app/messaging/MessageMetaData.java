package app.messaging;

/**
 * Metadata of an off-grid message that SendMessageRunnable hands to the radio: destination kind,
 * encryption, priority and destination GID. A new instance is an unencrypted broadcast.
 */
public final class MessageMetaData {
    public GidType type = GidType.BROADCAST;
    public boolean encrypted;
    public MessagePriority priority = MessagePriority.NORMAL;
    public long gid;
}
