/*
 * Holds one mission message as an immutable value: either a chat entry or a geomessage with
 * sketch, type, color and location, plus sender, recipients, timestamps and three status flags. It
 * also gives field-by-field equality and hashing, and a kotlinx.serialization serializer; Gson
 * names on the fields match the serial element names. Serializer.serialize opens a structure on
 * the shared static descriptor and hands off to the static write method. Serializer.deserialize
 * reads elements in any order and records each one in a bit mask, then passes that mask to the
 * bit-mask constructor, which rejects missing required elements and fills absent optional ones
 * with null, an empty set or false. Element indices 0 to 25 are shared by the descriptor,
 * childSerializers, write, deserialize, copy and every constructor mask, so they must stay in
 * step.
 */
package app.mission.model;

import com.google.gson.annotations.SerializedName;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.time.Instant;
import java.util.Set;

import app.entity.data.ColorRGBA;
import app.entity.data.Location2;
import app.files.InstantSerializer;
import app.mission.MissionRole;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;


@Serializable
public final class Message {
    /**
     * Element 0, required, so decoding fails without it. For every field the Gson name and the
     * serial element name are the same string, so both formats use one set of keys.
     */
    @SerializedName("id")
    private final String id;
    /**
     * Element 1, required and written as a plain string.
     */
    @SerializedName("missionId")
    private final String missionId;
    /**
     * Element 2, required and kept apart from id. equals and hashCode compare both, so two
     * messages with the same messageId but different id values are unequal.
     */
    @SerializedName("messageId")
    private final String messageId;
    /**
     * Element 3 is encoded with an EnumSerializer built from MissionRole.values() under a fixed
     * serial name string. Renaming or reordering MissionRole constants changes how already-encoded
     * data maps back to values.
     */
    @SerializedName("senderMemberType")
    private final MissionRole senderMemberType;
    /**
     * Element 4, required; its enum serializer is built from MessageType.values() in the same way
     * as element 3.
     */
    @SerializedName("messageType")
    private final MessageType messageType;
    /**
     * Element 5, required string, as are creatorUsername and lastEditedUserName (elements 17 and
     * 19).
     */
    @SerializedName("senderUserName")
    private final String senderUserName;
    /**
     * Element 6, required. It is read back through LinkedHashSetSerializer, so a decoded set keeps
     * the order the names arrived in and holds each name once.
     */
    @SerializedName("messageUserNames")
    private final Set<String> messageUserNames;
    /**
     * Element 7; each entry is decoded by TeamInfo.TeamInfoSerializer into a LinkedHashSet.
     */
    @SerializedName("messageTeamInfo")
    private final Set<TeamInfo> messageTeamInfo;
    /**
     * Element 8, required, and carried through InstantSerializer. The same serializer handles
     * staleTime, createdDate and lastEditedDate.
     */
    @SerializedName("timeStamp")
    private final Instant timeStamp;
    /**
     * Elements 9 to 15 (chatText through geomessageColor) are optional and nullable. When absent
     * on input they become null, and write skips them while they are null unless the encoder asks
     * for defaults.
     */
    @SerializedName("chatText")
    private final String chatText;
    @SerializedName("chatConversationKey")
    private final String chatConversationKey;
    @SerializedName("geomessageTitle")
    private final String geomessageTitle;
    @SerializedName("geomessageComments")
    private final String geomessageComments;
    /**
     * Held as a plain string; nothing in this class parses or checks the JSON inside it.
     */
    @SerializedName("geomessageSketchJson")
    private final String geomessageSketchJson;
    /**
     * Element 14 can be null or absent, which is a different state from the UNKNOWN constant.
     */
    @SerializedName("geomessageType")
    private final GeomessageType geomessageType;
    /**
     * Element 15, written and read through ColorRGBA.Serializer.INSTANCE when present.
     */
    @SerializedName("geomessageColor")
    private final ColorRGBA geomessageColor;
    /**
     * Element 16, required. isStale compares it with the current clock on every call.
     */
    @SerializedName("staleTime")
    private final Instant staleTime;
    /**
     * Element 17, required; creatorUsername and createdDate (element 18) are both always written.
     */
    @SerializedName("creatorUsername")
    private final String creatorUsername;
    @SerializedName("createdDate")
    private final Instant createdDate;
    @SerializedName("lastEditedUserName")
    private final String lastEditedUserName;
    /**
     * Element 20, required Instant, written through InstantSerializer like the other timestamps.
     */
    @SerializedName("lastEditedDate")
    private final Instant lastEditedDate;
    /**
     * Element 21 is nullable but not optional. The key must be present when decoding even if its
     * value is null, and write always emits it.
     */
    @SerializedName("location")
    private final Location2 location;
    /**
     * Element 22, optional. When it is absent, the deserialization constructor stores
     * EmptySet.INSTANCE, and write leaves it out when it equals that empty set.
     */
    @SerializedName("attachments")
    private final Set<String> attachments;
    /**
     * Elements 23 to 25 are optional booleans that default to false. write leaves each one out
     * while it is false unless the encoder asks for defaults, so an omitted flag and a false flag
     * decode the same.
     */
    @SerializedName("isUnread")
    private final boolean isUnread;
    @SerializedName(value = "isMessageStoredOnServer")
    private final boolean isMessageStoredOnServer;
    @SerializedName(value = "isAttachmentStoredOnServer")
    private final boolean isAttachmentStoredOnServer;

    /**
     * Stores each argument as given, with no null checks and no copies of the sets. A caller that
     * later mutates a set it passed in also changes this message's contents, its equality and its
     * hash.
     */
    public Message(
            String id,
            String missionId,
            String messageId,
            MissionRole senderMemberType,
            MessageType messageType,
            String senderUserName,
            Set<String> messageUserNames,
            Set<TeamInfo> messageTeamInfo,
            Instant timeStamp,
            String chatText,
            String chatConversationKey,
            String geomessageTitle,
            String geomessageComments,
            String geomessageSketchJson,
            GeomessageType geomessageType,
            ColorRGBA geomessageColor,
            Instant staleTime,
            String creatorUsername,
            Instant createdDate,
            String lastEditedUserName,
            Instant lastEditedDate,
            Location2 location,
            Set<String> attachments,
            boolean isUnread,
            boolean isMessageStoredOnServer,
            boolean isAttachmentStoredOnServer
    ) {
        this.id = id;
        this.missionId = missionId;
        this.messageId = messageId;
        this.senderMemberType = senderMemberType;
        this.messageType = messageType;
        this.senderUserName = senderUserName;
        this.messageUserNames = messageUserNames;
        this.messageTeamInfo = messageTeamInfo;
        this.timeStamp = timeStamp;
        this.chatText = chatText;
        this.chatConversationKey = chatConversationKey;
        this.geomessageTitle = geomessageTitle;
        this.geomessageComments = geomessageComments;
        this.geomessageSketchJson = geomessageSketchJson;
        this.geomessageType = geomessageType;
        this.geomessageColor = geomessageColor;
        this.staleTime = staleTime;
        this.creatorUsername = creatorUsername;
        this.createdDate = createdDate;
        this.lastEditedUserName = lastEditedUserName;
        this.lastEditedDate = lastEditedDate;
        this.location = location;
        this.attachments = attachments;
        // The three flags come straight from the arguments here; it is the other constructors that
        // choose false for them.
        this.isUnread = isUnread;
        this.isMessageStoredOnServer = isMessageStoredOnServer;
        this.isAttachmentStoredOnServer = isAttachmentStoredOnServer;
    }

    /**
     * Convenience constructor whose mask uses the same bit-per-element layout as copy, where a set
     * bit replaces the matching argument with its default. It takes no geomessageComments,
     * isUnread or isAttachmentStoredOnServer arguments.
     */
    public Message(
        String id,
        String missionId,
        String messageId,
        MissionRole senderMemberType,
        MessageType messageType,
        String senderUserName,
        Set<String> messageUserNames,
        Set<TeamInfo> messageTeamInfo,
        Instant timeStamp,
        String text,
        String conversationKey,
        String geomessageTitle,
        String geomessageSketchJson,
        GeomessageType geomessageType,
        ColorRGBA geomessageColor,
        Instant staleTime,
        String creatorUsername,
        Instant createdDate,
        String lastEditedUserName,
        Instant lastEditedDate,
        Location2 location,
        Set<String> attachments,
        boolean isMessageStoredOnServer,
        int mask
    ) {
        // Bit 1<<n stands for element n. Example: mask 512 | 4194304 = 4194816 sends chatText as
        // null and attachments as EmptySet.INSTANCE while every other argument passes through.
        // Mask 16777216 forces isMessageStoredOnServer to false. Whatever the mask,
        // geomessageComments gets null and isUnread and isAttachmentStoredOnServer get false.
        this(
            id,
            missionId,
            messageId,
            senderMemberType,
            messageType,
            senderUserName,
            messageUserNames,
            messageTeamInfo,
            timeStamp,
            ((mask & 512) != 0 ? null : text),
            ((mask & 1024) != 0 ? null : conversationKey),
            ((mask & 2048) != 0 ? null : geomessageTitle),
            null,
            ((mask & 8192) != 0 ? null : geomessageSketchJson),
            ((mask & 16384) != 0 ? null : geomessageType),
            ((mask & 32768) != 0 ? null : geomessageColor),
            staleTime,
            creatorUsername,
            createdDate,
            lastEditedUserName,
            lastEditedDate,
            location,
            ((4194304 & mask) != 0 ? EmptySet.INSTANCE : attachments),
            false,
            ((16777216 & mask) != 0 ? false : isMessageStoredOnServer),
            false
        );
    }

    // A set bit in mask takes that field from the given message, a clear bit takes the argument or null
    public static Message copy(
            Message message,
            Set<String> attachments,
            boolean isUnread,
            boolean isMessageStoredOnServer,
            boolean isAttachmentStoredOnServer,
            int mask
    ) {
        // Bit n selects element n from message. With the bit clear, elements 0 to 21 become null
        // and the last four take the arguments. Example: mask 8388607 (bits 0 to 22) copies
        // everything up to attachments and takes the three flags from the arguments, so copy(m,
        // null, false, true, false, 8388607) yields m marked read and stored on the server. Mask
        // 67108863 (bits 0 to 25) gives a field-for-field duplicate that shares m's sets.
        return new Message(
            ((mask & 1) != 0 ? message.id : null),
            ((mask & 2) != 0 ? message.missionId : null),
            ((mask & 4) != 0 ? message.messageId : null),
            ((mask & 8) != 0 ? message.senderMemberType : null),
            ((mask & 16) != 0 ? message.messageType : null),
            ((mask & 32) != 0 ? message.senderUserName : null),
            ((mask & 64) != 0 ? message.messageUserNames : null),
            ((mask & 128) != 0 ? message.messageTeamInfo : null),
            ((mask & 256) != 0 ? message.timeStamp : null),
            ((mask & 512) != 0 ? message.chatText : null),
            ((mask & 1024) != 0 ? message.chatConversationKey : null),
            ((mask & 2048) != 0 ? message.geomessageTitle : null),
            ((mask & 4096) != 0 ? message.geomessageComments : null),
            ((mask & 8192) != 0 ? message.geomessageSketchJson : null),
            ((mask & 16384) != 0 ? message.geomessageType : null),
            ((mask & 32768) != 0 ? message.geomessageColor : null),
            ((mask & 65536) != 0 ? message.staleTime : null),
            ((mask & 131072) != 0 ? message.creatorUsername : null),
            ((mask & 262144) != 0 ? message.createdDate : null),
            ((mask & 524288) != 0 ? message.lastEditedUserName : null),
            ((mask & 1048576) != 0 ? message.lastEditedDate : null),
            ((mask & 2097152) != 0 ? message.location : null),
            ((mask & 4194304) != 0 ? message.attachments : attachments),
            ((mask & 8388608) != 0 ? message.isUnread : isUnread),
            ((mask & 16777216) != 0 ? message.isMessageStoredOnServer : isMessageStoredOnServer),
            ((mask & 33554432) != 0 ? message.isAttachmentStoredOnServer : isAttachmentStoredOnServer)
        );
    }
    /**
     * Compares all 26 fields in declaration order and returns false at the first difference.
     */
    @Override
    public final boolean equals(Object obj) {
        // Same instance means equal, without looking at any field.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here. Because the class is
        // final, no subclass can make this check asymmetric.
        if (!(obj instanceof Message)) {
            return false;
        }
        
        Message other = ((Message) obj);
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so nullable
        // fields compare without separate null checks.
        if (!Intrinsics.<Object>areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.missionId, other.missionId)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.messageId, other.messageId)) {
            return false;
        }
        // Enum constants are singletons, so an identity comparison is enough, and null on both
        // sides also passes.
        if (this.senderMemberType != other.senderMemberType) {
            return false;
        }
        if (this.messageType != other.messageType) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.senderUserName, other.senderUserName)) {
            return false;
        }
        // Set equality ignores order, so two messages whose name sets hold the same names in a
        // different order are equal.
        if (!Intrinsics.<Object>areEqual(this.messageUserNames, other.messageUserNames)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.messageTeamInfo, other.messageTeamInfo)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.timeStamp, other.timeStamp)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.chatText, other.chatText)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.chatConversationKey, other.chatConversationKey)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.geomessageTitle, other.geomessageTitle)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.geomessageComments, other.geomessageComments)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.geomessageSketchJson, other.geomessageSketchJson)) {
            return false;
        }
        if (this.geomessageType != other.geomessageType) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.geomessageColor, other.geomessageColor)) {
            return false;
        }
        // Instants compare by their exact value, so two messages stamped one nanosecond apart are
        // unequal.
        if (!Intrinsics.<Object>areEqual(this.staleTime, other.staleTime)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.creatorUsername, other.creatorUsername)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.createdDate, other.createdDate)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.lastEditedUserName, other.lastEditedUserName)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.lastEditedDate, other.lastEditedDate)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.location, other.location)) {
            return false;
        }
        if (!Intrinsics.<Object>areEqual(this.attachments, other.attachments)) {
            return false;
        }
        // The flags take part in equality, so marking a message read yields a value unequal to the
        // unread original.
        if (this.isUnread != other.isUnread) {
            return false;
        }
        if (this.isMessageStoredOnServer != other.isMessageStoredOnServer) {
            return false;
        }
        if (this.isAttachmentStoredOnServer != other.isAttachmentStoredOnServer) {
            return false;
        }
        
        return true;
    }

    public final String getChatConversationKey() {
        return this.chatConversationKey;
    }

    public final String getChatText() {
        return this.chatText;
    }

    public final Instant getCreatedDate() {
        return this.createdDate;
    }

    public final String getCreatorUsername() {
        return this.creatorUsername;
    }

    public final ColorRGBA getGeomessageColor() {
        return this.geomessageColor;
    }

    public final String getGeomessageComments() {
        return this.geomessageComments;
    }

    public final String getGeomessageSketchJson() {
        return this.geomessageSketchJson;
    }

    public final String getGeomessageTitle() {
        return this.geomessageTitle;
    }

    public final GeomessageType getGeomessageType() {
        return this.geomessageType;
    }

    public final String getId() {
        return this.id;
    }

    public final Instant getLastEditedDate() {
        return this.lastEditedDate;
    }

    public final String getLastEditedUserName() {
        return this.lastEditedUserName;
    }

    public final Location2 getLocation() {
        return this.location;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    /**
     * Returns the stored set itself; changing it through this reference changes this message's
     * equality and hash.
     */
    public final Set<TeamInfo> getMessageTeamInfo() {
        return this.messageTeamInfo;
    }

    public final MessageType getMessageType() {
        return this.messageType;
    }

    public final Set<String> getMessageUserNames() {
        return this.messageUserNames;
    }

    public final String getMissionId() {
        return this.missionId;
    }

    public final MissionRole getSenderMemberType() {
        return this.senderMemberType;
    }

    public final String getSenderUserName() {
        return this.senderUserName;
    }

    public final Instant getStaleTime() {
        return this.staleTime;
    }

    public final Instant getTimeStamp() {
        return this.timeStamp;
    }

    public final boolean isAttachmentStoredOnServer() {
        return this.isAttachmentStoredOnServer;
    }

    public final boolean isMessageStoredOnServer() {
        return this.isMessageStoredOnServer;
    }

    /**
     * True when staleTime is earlier than one minute from now. Example: with staleTime 30 seconds
     * ahead, the comparison is against now plus 60 seconds, so the message already counts as
     * stale; at 90 seconds ahead it does not. The clock is read on each call, and staleTime must
     * be non-null.
     */
    public final boolean isStale() {
        return staleTime.compareTo(Instant.now().plusSeconds(60)) < 0;
    }

    public final boolean isUnread() {
        return this.isUnread;
    }

    /**
     * Returns the stored set, which may be the shared EmptySet.INSTANCE placed by the
     * constructors.
     */
    public final Set<String> getAttachments() {
        return attachments;
    }

    /**
     * Encoded by an EnumSerializer built from values(), so adding, renaming or reordering
     * constants changes how stored data decodes.
     */
    public enum MessageType {
        CHAT,
        GEOMESSAGE
    }

    /**
     * Encoded through values() like MessageType; element 14 may also be null or absent,
     * independent of UNKNOWN.
     */
    public enum GeomessageType {
        POINT,
        LINE,
        FREE_HAND,
        POLYGON,
        CIRCLE,
        RECTANGLE,
        UNKNOWN
    }

    /**
     * Companion.serializer() lets callers get Serializer.INSTANCE without naming the nested class.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final KSerializer<Message> serializer() {
            return Serializer.INSTANCE;
        }
    }

    @Override
    public final int hashCode() {
        // A 31-based polynomial over the same 26 fields that equals compares, so equal messages
        // hash equal; int overflow wraps silently. Guarded fields add 0 for null, and the flags
        // add 1 or 0. Fields hashed without a guard, such as id, the two sets, the Instants and
        // the usernames, must be non-null when this runs, or it throws NullPointerException.
        return ((((((((((((((((((((((((31 * id.hashCode() + missionId.hashCode()) * 31 + messageId.hashCode()) * 31 + senderMemberType.hashCode()) * 31 + messageType.hashCode()) * 31 + senderUserName.hashCode()) * 31 + messageUserNames.hashCode()) * 31 + messageTeamInfo.hashCode()) * 31 + timeStamp.hashCode()) * 31 + (chatText != null ? chatText.hashCode() : 0)) * 31 + (chatConversationKey != null ? chatConversationKey.hashCode() : 0)) * 31 + (geomessageTitle != null ? geomessageTitle.hashCode() : 0)) * 31 + (geomessageComments != null ? geomessageComments.hashCode() : 0)) * 31 + (geomessageSketchJson != null ? geomessageSketchJson.hashCode() : 0)) * 31 + (geomessageType != null ? geomessageType.hashCode() : 0)) * 31 + (geomessageColor != null ? geomessageColor.hashCode() : 0)) * 31 + staleTime.hashCode()) * 31 + creatorUsername.hashCode()) * 31 + createdDate.hashCode()) * 31 + lastEditedUserName.hashCode()) * 31 + lastEditedDate.hashCode()) * 31 + (location != null ? location.hashCode() : 0)) * 31 + attachments.hashCode()) * 31 + (isUnread ? 1 : 0)) * 31 + (isMessageStoredOnServer ? 1 : 0)) * 31 + (isAttachmentStoredOnServer ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Lists every field as name=value in declaration order; sets and Instants use their own
        // toString, and nulls print as null.
        return "Message(id=" + id + ", missionId=" + missionId + ", messageId=" + messageId + ", senderMemberType=" + senderMemberType + ", messageType=" + messageType + ", senderUserName=" + senderUserName + ", messageUserNames=" + messageUserNames + ", messageTeamInfo=" + messageTeamInfo + ", timeStamp=" + timeStamp + ", chatText=" + chatText + ", chatConversationKey=" + chatConversationKey + ", geomessageTitle=" + geomessageTitle + ", geomessageComments=" + geomessageComments + ", geomessageSketchJson=" + geomessageSketchJson + ", geomessageType=" + geomessageType + ", geomessageColor=" + geomessageColor + ", staleTime=" + staleTime + ", creatorUsername=" + creatorUsername + ", createdDate=" + createdDate + ", lastEditedUserName=" + lastEditedUserName + ", lastEditedDate=" + lastEditedDate + ", location=" + location + ", attachments=" + attachments + ", isUnread=" + isUnread + ", isMessageStoredOnServer=" + isMessageStoredOnServer + ", isAttachmentStoredOnServer=" + isAttachmentStoredOnServer + ")";
    }

    /**
     * Writes the 26 elements by index into a structure that is already open; Serializer.serialize
     * opens and closes it around this call. Required elements are always written. Optional ones
     * are checked with shouldEncodeElementDefault, so a format set up to encode defaults still
     * receives them.
     */
    public static final void write(
            Message self,
            CompositeEncoder output,
            SerialDescriptor serialDesc
    ) {
        // Indices must match the order of the addElement calls in Serializer's static block;
        // encodeStringElement handles the required String elements.
        output.encodeStringElement(serialDesc, 0, self.id);
        output.encodeStringElement(serialDesc, 1, self.missionId);
        output.encodeStringElement(serialDesc, 2, self.messageId);
        // A new EnumSerializer is built on every write; it depends only on the serial name string
        // and MissionRole.values().
        output.encodeSerializableElement(
            serialDesc,
            3,
            new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.MemberType", MissionRole.values()),
            self.senderMemberType
        );
        output.encodeSerializableElement(
            serialDesc,
            4,
            new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.Message.MessageType", MessageType.values()),
            self.messageType
        );
        output.encodeStringElement(serialDesc, 5, self.senderUserName);
        // The sets go through LinkedHashSetSerializer, the same serializer deserialize uses, so
        // the written and read shapes match.
        output.encodeSerializableElement(serialDesc, 6, new LinkedHashSetSerializer<>(StringSerializer.INSTANCE), self.messageUserNames);
        output.encodeSerializableElement(serialDesc, 7, new LinkedHashSetSerializer<>(TeamInfo.TeamInfoSerializer.INSTANCE), self.messageTeamInfo);
        output.encodeSerializableElement(serialDesc, 8, InstantSerializer.INSTANCE, self.timeStamp);
        // Element 9 is skipped only when it holds its default, null, and the encoder does not want
        // defaults. The same pattern repeats for elements 10 through 15.
        if (
            output.shouldEncodeElementDefault(serialDesc, 9) || self.chatText != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, self.chatText);
        }
        if (
            output.shouldEncodeElementDefault(serialDesc, 10) || self.chatConversationKey != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 10, StringSerializer.INSTANCE, self.chatConversationKey);
        }
        if (
            output.shouldEncodeElementDefault(serialDesc, 11) || self.geomessageTitle != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, self.geomessageTitle);
        }
        if (
            output.shouldEncodeElementDefault(serialDesc, 12) || self.geomessageComments != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 12, StringSerializer.INSTANCE, self.geomessageComments);
        }
        if (
            output.shouldEncodeElementDefault(serialDesc, 13) || self.geomessageSketchJson != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 13, StringSerializer.INSTANCE, self.geomessageSketchJson);
        }
        if (
            output.shouldEncodeElementDefault(serialDesc, 14) || self.geomessageType != null
        ) {
            output.encodeNullableSerializableElement(
                serialDesc,
                14,
                new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.Message.GeomessageType", GeomessageType.values()),
                self.geomessageType
            );
        }
        if (
            output.shouldEncodeElementDefault(serialDesc, 15) || self.geomessageColor != null
        ) {
            output.encodeNullableSerializableElement(serialDesc, 15, ColorRGBA.Serializer.INSTANCE, self.geomessageColor);
        }
        // Elements 16 to 20 are required and written with no default check.
        output.encodeSerializableElement(serialDesc, 16, InstantSerializer.INSTANCE, self.staleTime);
        output.encodeStringElement(serialDesc, 17, self.creatorUsername);
        output.encodeSerializableElement(serialDesc, 18, InstantSerializer.INSTANCE, self.createdDate);
        output.encodeStringElement(serialDesc, 19, self.lastEditedUserName);
        output.encodeSerializableElement(serialDesc, 20, InstantSerializer.INSTANCE, self.lastEditedDate);
        // location has no default, so it is always written, as null when absent.
        output.encodeNullableSerializableElement(serialDesc, 21, Location2.Serializer.INSTANCE, self.location);
        // attachments is compared with EmptySet.INSTANCE, the value the deserialization
        // constructor uses when the element is missing. Because Set.equals compares contents, an
        // empty set of any other class also counts as the default and is skipped.
        if (
            (output.shouldEncodeElementDefault(serialDesc, 22) || !Intrinsics.<Object>areEqual(self.attachments, EmptySet.INSTANCE))
        ) {
            output.encodeSerializableElement(serialDesc, 22, new LinkedHashSetSerializer<>(StringSerializer.INSTANCE), self.attachments);
        }
        // Each flag is written only when true unless defaults are requested, which matches the
        // false defaults in the deserialization constructor.
        if ((output.shouldEncodeElementDefault(serialDesc, 23) || self.isUnread)) {
            output.encodeBooleanElement(serialDesc, 23, self.isUnread);
        }
        if ((output.shouldEncodeElementDefault(serialDesc, 24) || self.isMessageStoredOnServer)) {
            output.encodeBooleanElement(serialDesc, 24, self.isMessageStoredOnServer);
        }
        if ((output.shouldEncodeElementDefault(serialDesc, 25) || self.isAttachmentStoredOnServer)) {
            output.encodeBooleanElement(serialDesc, 25, self.isAttachmentStoredOnServer);
        }
    }

    // Deserialization constructor; seen has one bit per element that was read
    public Message(
            int seen,
            String id,
            String missionId,
            String messageId,
            MissionRole senderMemberType,
            MessageType messageType,
            String senderUserName,
            Set<String> messageUserNames,
            Set<TeamInfo> messageTeamInfoB,
            @Serializable(with = InstantSerializer.class) Instant timeStamp,
            String chatText,
            String chatConversationKey,
            String geomessageTitle,
            String geomessageComments,
            String geomessageSketchJson,
            GeomessageType geomessageType,
            ColorRGBA geomessageColor,
            @Serializable(with = InstantSerializer.class) Instant staleTime,
            String creatorUsername,
            @Serializable(with = InstantSerializer.class) Instant createdDate,
            String lastEditedUserName,
            @Serializable(with = InstantSerializer.class) Instant lastEditedDate,
            Location2 location,
            Set<String> attachments,
            boolean isUnread,
            boolean isMessageStoredOnServer,
            boolean isAttachmentStoredOnServer
    ) {
        // 4129279 is the mask of required elements: bits 0 to 8 (511) plus bits 16 to 21
        // (4128768), the elements added with optional set to false. If any of these bits is clear
        // in seen, throwMissingFieldException reports them against the descriptor. Example: input
        // without staleTime lacks bit 65536, the masked value differs, and decoding fails.
        if ((4129279 != (seen & 4129279))) {
            PluginExceptionsKt.throwMissingFieldException(seen, 4129279, Message.Serializer.descriptor);
            // If throwMissingFieldException returns, throwing null raises NullPointerException, so construction never
            // continues past a failed check.
            throw null;
        }
        // Required elements are assigned directly, because the check above guarantees each was
        // read; location may still hold a decoded null.
        this.id = id;
        this.missionId = missionId;
        this.messageId = messageId;
        this.senderMemberType = senderMemberType;
        this.messageType = messageType;
        this.senderUserName = senderUserName;
        this.messageUserNames = messageUserNames;
        this.messageTeamInfo = messageTeamInfoB;
        this.timeStamp = timeStamp;
        // Each optional element takes the decoded value only when its bit is set, and otherwise
        // its default: null for elements 9 to 15, an empty set for 22, and false for 23 to 25.
        // Changing a default here must be matched by the default checks in write, or omitted
        // values would decode differently.
        if ((seen & 512) != 0) {
            this.chatText = chatText;
        }
        else {
            this.chatText = null;
        }
        if ((seen & 1024) != 0) {
            this.chatConversationKey = chatConversationKey;
        }
        else {
            this.chatConversationKey = null;
        }
        if ((seen & 2048) != 0) {
            this.geomessageTitle = geomessageTitle;
        }
        else {
            this.geomessageTitle = null;
        }
        if ((seen & 4096) != 0) {
            this.geomessageComments = geomessageComments;
        }
        else {
            this.geomessageComments = null;
        }
        if ((seen & 8192) != 0) {
            this.geomessageSketchJson = geomessageSketchJson;
        }
        else {
            this.geomessageSketchJson = null;
        }
        if ((seen & 16384) != 0) {
            this.geomessageType = geomessageType;
        }
        else {
            this.geomessageType = null;
        }
        if ((seen & 32768) != 0) {
            this.geomessageColor = geomessageColor;
        }
        else {
            this.geomessageColor = null;
        }
        this.staleTime = staleTime;
        this.creatorUsername = creatorUsername;
        this.createdDate = createdDate;
        this.lastEditedUserName = lastEditedUserName;
        this.lastEditedDate = lastEditedDate;
        this.location = location;
        // EmptySet.INSTANCE is the value write compares against when deciding whether to omit
        // attachments.
        if ((4194304 & seen) != 0) {
            this.attachments = attachments;
        }
        else {
            this.attachments = EmptySet.INSTANCE;
        }
        // Bit 8388608 is 1<<23, the isUnread element index.
        if ((8388608 & seen) != 0) {
            this.isUnread = isUnread;
        }
        else {
            this.isUnread = false;
        }
        if ((16777216 & seen) != 0) {
            this.isMessageStoredOnServer = isMessageStoredOnServer;
        }
        else {
            this.isMessageStoredOnServer = false;
        }
        if ((33554432 & seen) != 0) {
            this.isAttachmentStoredOnServer = isAttachmentStoredOnServer;
        }
        else {
            this.isAttachmentStoredOnServer = false;
        }
    }

    /**
     * Serializes and deserializes Message with kotlinx.serialization. serialize delegates to
     * Message.write, and deserialize reads elements into locals and builds the result through the
     * bit-mask constructor. It keeps no per-call state, so the single INSTANCE is shared.
     */
    public static final class Serializer implements GeneratedSerializer {
        /**
         * Message has no type parameters, so the library's default answer is used.
         */
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Static initializers run in textual order, so INSTANCE exists before the static block
         * below passes it to the descriptor.
         */
        public static final Serializer INSTANCE = new Serializer();
        /**
         * Built once in the static block; getDescriptor, serialize, deserialize and write all use
         * this same instance.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;
        
        /**
         * The array must hold one serializer per element, in the same index order as the
         * descriptor; a mismatch would pair an element with the wrong serializer.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            // One serializer per element, in index order. The entries for elements 9 to 15 and 21,
            // the fields that may hold null, are the ones passed through getNullable.
            return new KSerializer[] {
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.MemberType", MissionRole.values()),
                new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.Message.MessageType", MessageType.values()),
                StringSerializer.INSTANCE,
                new LinkedHashSetSerializer<>(StringSerializer.INSTANCE),
                new LinkedHashSetSerializer<>(TeamInfo.TeamInfoSerializer.INSTANCE),
                InstantSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(
                    new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.Message.GeomessageType", GeomessageType.values())
                ),
                BuiltinSerializersKt.getNullable(ColorRGBA.Serializer.INSTANCE),
                InstantSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                InstantSerializer.INSTANCE,
                StringSerializer.INSTANCE,
                InstantSerializer.INSTANCE,
                BuiltinSerializersKt.getNullable(Location2.Serializer.INSTANCE),
                new LinkedHashSetSerializer<>(StringSerializer.INSTANCE),
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE
            };
        }
        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
        /**
         * beginStructure must come before write and endStructure after it, because write assumes
         * an open CompositeEncoder. The cast throws ClassCastException for anything that is not a
         * Message.
         */
        @Override
        public final void serialize(
                Encoder encoder,
                Object obj
        ) {
            CompositeEncoder output = encoder.beginStructure(descriptor);
            write(
                (Message) obj,
                output,
                descriptor
            );
            output.endStructure(descriptor);
        }
                public final void b() {
            
        }
        @Override
        public final Message deserialize(Decoder decoder) {
                // beginStructure here and endStructure below bracket every element read.
                CompositeDecoder input = decoder.beginStructure(descriptor);
                
                input.decodeSequentially();
                // Locals start at null or false. An element that never arrives keeps that value
                // and its bit stays clear, which tells the constructor to use its default or to
                // fail.
                String id = null;
                String missionId = null;
                String messageId = null;
                MissionRole senderMemberType = null;
                MessageType messageType = null;
                String senderUserName = null;
                Set<String> messageUserNames = null;
                Set<TeamInfo> messageTeamInfoB = null;
                Instant timeStamp = null;
                String chatText = null;
                String chatConversationKey = null;
                String geomessageTitle = null;
                String geomessageComments = null;
                String geomessageSketchJson = null;
                GeomessageType geomessageType = null;
                ColorRGBA geomessageColor = null;
                Instant staleTime = null;
                String creatorUsername = null;
                Instant createdDate = null;
                String lastEditedUserName = null;
                Instant lastEditedDate = null;
                Location2 location = null;
                Set<String> attachments = null;
                
                // bitMask gains bit 1<<n for each element index n that is read; index starts at 0
                // only so the loop is entered.
                int bitMask = 0;
                int index = 0;
                boolean isUnread = false;
                boolean isMessageStoredOnServer = false;
                boolean isAttachmentStoredOnServer = false;
                
                loop:
                    while (index != -1) {
                        // decodeElementIndex returns the next element's index in whatever order
                        // the input holds them, or -1 when the structure ends. An element that
                        // appears twice is decoded again and replaces the earlier value, and its
                        // bit is already set.
                        switch (index = input.decodeElementIndex(descriptor)) {
                            case 0: {
                                id = input.decodeStringElement(descriptor, 0);
                                
                                bitMask |= 1;
                                break;
                            }
                            case 1: {
                                missionId = input.decodeStringElement(descriptor, 1);
                                
                                bitMask |= 2;
                                break;
                            }
                            case 2: {
                                messageId = input.decodeStringElement(descriptor, 2);
                                
                                bitMask |= 4;
                                
                                break;
                            }
                            case 3:
                                {
                                    // The value decoded so far is passed as the previous value;
                                    // for an element that appears once, this is null.
                                    senderMemberType = (MissionRole) input.decodeSerializableElement(
                                        descriptor,
                                        3,
                                        new EnumSerializer<>(
                                            "com.esri.responder.architecture.database.entity.common.enums.MemberType",
                                            MissionRole.values()
                                        ),
                                        senderMemberType
                                    );
                                }
                                bitMask |= 8;
                                break;
                            case 4:
                                {
                                    messageType = (MessageType) input.decodeSerializableElement(
                                        descriptor,
                                        4,
                                        new EnumSerializer<MessageType>(
                                            "com.esri.responder.architecture.database.entity.mission.Message.MessageType",
                                            MessageType.values()
                                        ),
                                        messageType
                                    );
                                    
                                }
                                bitMask |= 16;
                                break;
                            case 5:
                                {
                                    senderUserName = input.decodeStringElement(descriptor, 5);
                                }
                                bitMask |= 32;
                                break;
                            case 6:
                                {
                                    messageUserNames = (Set<String>) input.decodeSerializableElement(
                                        descriptor,
                                        6,
                                        new LinkedHashSetSerializer<>(StringSerializer.INSTANCE),
                                        messageUserNames
                                    );
                                }
                                bitMask |= 64;
                                break;
                            case 7:
                                {
                                    messageTeamInfoB =
                                        (Set<TeamInfo>) input.decodeSerializableElement(
                                            descriptor,
                                            7,
                                            new LinkedHashSetSerializer<>(TeamInfo.TeamInfoSerializer.INSTANCE),
                                            messageTeamInfoB
                                        );
                                    
                                }
                                bitMask |= 128;
                                break;
                            case 8:
                                {
                                    // Timestamps go through InstantSerializer, the same serializer
                                    // write uses for elements 8, 16, 18 and 20.
                                    timeStamp = (Instant) input.decodeSerializableElement(
                                        descriptor,
                                        8,
                                        InstantSerializer.INSTANCE,
                                        timeStamp
                                    );
                                    
                                }
                                bitMask |= 256;
                                break;
                            case 9:
                                {
                                    // Nullable elements pass null as the previous value, so a
                                    // repeated key replaces the earlier one.
                                    chatText = (String) input.decodeNullableSerializableElement(
                                        descriptor,
                                        9,
                                        StringSerializer.INSTANCE
                                    , null);
                                    
                                }
                                bitMask |= 512;
                                break;
                            case 10:
                                {
                                    chatConversationKey =
                                        (String) input.decodeNullableSerializableElement(
                                            descriptor,
                                            10,
                                            StringSerializer.INSTANCE
                                        , null);
                                    
                                }
                                bitMask |= 1024;
                                break;
                            case 11:
                                {
                                    geomessageTitle =
                                        (String) input.decodeNullableSerializableElement(
                                            descriptor,
                                            11,
                                            StringSerializer.INSTANCE
                                        , null);
                                    
                                }
                                bitMask |= 2048;
                                break;
                            case 12:
                                {
                                    geomessageComments =
                                        (String) input.decodeNullableSerializableElement(
                                            descriptor,
                                            12,
                                            StringSerializer.INSTANCE
                                        , null);
                                    
                                }
                                bitMask |= 4096;
                                break;
                            case 13:
                                {
                                    geomessageSketchJson =
                                        (String) input.decodeNullableSerializableElement(
                                            descriptor,
                                            13,
                                            StringSerializer.INSTANCE
                                        , null);
                                    
                                }
                                bitMask |= 8192;
                                break;
                            case 14:
                                {
                                    geomessageType =
                                        (GeomessageType) input.decodeNullableSerializableElement(
                                            descriptor,
                                            14,
                                            new EnumSerializer<>(
                                                "com.esri.responder.architecture.database.entity.mission.Message.GeomessageType",
                                                GeomessageType.values()
                                            )
                                        , null);
                                    
                                    
                                }
                                bitMask |= 16384;
                                break;
                            case 15:
                                {
                                    geomessageColor =
                                        (ColorRGBA) input.decodeNullableSerializableElement(
                                            descriptor,
                                            15,
                                            ColorRGBA.Serializer.INSTANCE
                                        , null);
                                    
                                }
                                bitMask |= 32768;
                                break;
                            case 16:
                                {
                                    staleTime = (Instant) input.decodeSerializableElement(
                                        descriptor,
                                        16,
                                        InstantSerializer.INSTANCE,
                                        staleTime
                                    );
                                    
                                }
                                bitMask |= 65536;
                                break;
                            case 17:
                                {
                                    creatorUsername = input.decodeStringElement(descriptor, 17);
                                    
                                }
                                bitMask |= 131072;
                                break;
                            case 18:
                                {
                                    createdDate = (Instant) input.decodeSerializableElement(
                                        descriptor,
                                        18,
                                        InstantSerializer.INSTANCE,
                                        createdDate
                                    );
                                    
                                }
                                bitMask |= 262144;
                                break;
                            case 19:
                                {
                                    lastEditedUserName = input.decodeStringElement(descriptor, 19);
                                    
                                }
                                bitMask |= 524288;
                                break;
                            case 20:
                                {
                                    lastEditedDate = (Instant) input.decodeSerializableElement(
                                        descriptor,
                                        20,
                                        InstantSerializer.INSTANCE,
                                        lastEditedDate
                                    );
                                    
                                }
                                bitMask |= 1048576;
                                break;
                            case 21:
                                {
                                    // location may decode to null, but reading it still sets bit
                                    // 2097152, which satisfies the required-element check.
                                    location = (Location2) input.decodeNullableSerializableElement(
                                        descriptor,
                                        21,
                                        Location2.Serializer.INSTANCE
                                    , null);
                                    
                                }
                                bitMask |= 2097152;
                                break;
                            case 22:
                                {
                                    // attachments stays null when absent, and the constructor
                                    // substitutes EmptySet.INSTANCE because bit 4194304 is then
                                    // clear.
                                    attachments = (Set<String>) input.decodeSerializableElement(
                                        descriptor,
                                        22,
                                        new LinkedHashSetSerializer<>(StringSerializer.INSTANCE),
                                        attachments
                                    );
                                }
                                bitMask |= 4194304;
                                break;
                                
                            case 23:
                                {
                                    // Flags decode straight into primitives; a missing flag keeps
                                    // false, and its clear bit tells the constructor the same.
                                    isUnread = input.decodeBooleanElement(descriptor, 23);
                                }
                                    bitMask |= 8388608;
                                    
                                    break;
                            case 24:
                                {
                                    isMessageStoredOnServer =
                                        input.decodeBooleanElement(descriptor, 24);
                                    
                                }
                                    bitMask |= 16777216;
                                    
                                    break;
                            case 25:
                                {
                                    isAttachmentStoredOnServer =
                                        input.decodeBooleanElement(descriptor, 25);
                                    
                                }
                                    bitMask |= 33554432;
                                    
                                    break;
                            // -1 leaves the loop through the label, because a plain break would
                            // only leave the switch.
                            case -1:
                                break loop;
                            // Any other index means the descriptor and this switch disagree, and
                            // it is reported as UnknownFieldException.
                            default:
                                throw new UnknownFieldException(index);
                                
                                
                        }
                        
                        
                    }
            
                // endStructure runs before construction, so a missing-field failure in the
                // constructor happens after the input structure is closed.
                input.endStructure(descriptor);
                // Checking required elements and filling defaults is done by the bit-mask
                // constructor, not by this method.
                return new Message(
                    bitMask,
                    id,
                    missionId,
                    messageId,
                    senderMemberType,
                    messageType,
                    senderUserName,
                    messageUserNames,
                    messageTeamInfoB,
                    timeStamp,
                    chatText,
                    chatConversationKey,
                    geomessageTitle,
                    geomessageComments,
                    geomessageSketchJson,
                    geomessageType,
                    geomessageColor,
                    staleTime,
                    creatorUsername,
                    createdDate,
                    lastEditedUserName,
                    lastEditedDate,
                    location,
                    attachments,
                    isUnread,
                    isMessageStoredOnServer,
                    isAttachmentStoredOnServer
                );
        }
        public Serializer() {
        }
        static {
            // The descriptor holds 26 elements under a fixed serial name string; that count must
            // equal the number of addElement calls and the length of childSerializers.
            PluginGeneratedSerialDescriptor serialDescriptor =
                new PluginGeneratedSerialDescriptor(
                    "com.esri.responder.architecture.database.entity.mission.Message",
                    INSTANCE,
                    26
                );
            // The second argument marks an element optional. The order of these calls fixes each
            // element's index, so inserting a field anywhere but the end shifts every later index
            // and every mask bit.
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("missionId", false);
            serialDescriptor.addElement("messageId", false);
            serialDescriptor.addElement("senderMemberType", false);
            serialDescriptor.addElement("messageType", false);
            serialDescriptor.addElement("senderUserName", false);
            serialDescriptor.addElement("messageUserNames", false);
            serialDescriptor.addElement("messageTeamInfo", false);
            serialDescriptor.addElement("timeStamp", false);
            // Elements 9 to 15 are optional, which is why bits 512 to 32768 are the clear run in
            // the required mask.
            serialDescriptor.addElement("chatText", true);
            serialDescriptor.addElement("chatConversationKey", true);
            serialDescriptor.addElement("geomessageTitle", true);
            serialDescriptor.addElement("geomessageComments", true);
            serialDescriptor.addElement("geomessageSketchJson", true);
            serialDescriptor.addElement("geomessageType", true);
            serialDescriptor.addElement("geomessageColor", true);
            serialDescriptor.addElement("staleTime", false);
            serialDescriptor.addElement("creatorUsername", false);
            serialDescriptor.addElement("createdDate", false);
            serialDescriptor.addElement("lastEditedUserName", false);
            serialDescriptor.addElement("lastEditedDate", false);
            // location is required even though it is nullable.
            serialDescriptor.addElement("location", false);
            // Elements 22 to 25 are optional and match the defaults set in the deserialization
            // constructor.
            serialDescriptor.addElement("attachments", true);
            serialDescriptor.addElement("isUnread", true);
            serialDescriptor.addElement("isMessageStoredOnServer", true);
            serialDescriptor.addElement("isAttachmentStoredOnServer", true);
            
            // The descriptor is assigned only after every element is added, so it is complete
            // before any use through INSTANCE.
            descriptor = serialDescriptor;
        }
    }
}
