/*
 * Holds one mission task as a value with final fields and converts it to and from kotlinx
 * serialization formats with hand-written code. Encoding goes through TaskSerializer.serialize,
 * which opens a structure and calls the static write to emit elements 0 to 19 in DESCRIPTOR order.
 * Decoding goes through TaskSerializer.deserialize, which accepts elements in any order, records
 * each one as a bit, and hands everything to the mask-taking constructor. That constructor rejects
 * input lacking any of the first 17 elements and fills defaults for the last three, the same
 * values write leaves out. Element indices, childSerializers, the decode mask and the copy$default
 * mask all share one 0 to 19 numbering, so adding or moving a field means changing every one of
 * them together.
 */
package app.mission.model;

import com.google.gson.annotations.SerializedName;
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

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.time.Instant;
import java.util.Objects;
import java.util.Set;

import app.entity.data.Location2;
import app.files.InstantSerializer;
import app.text.d1_2;

/**
 * Companion.serializer() returns the nested TaskSerializer, which holds all of the encoding and
 * decoding logic for this class.
 */
@Serializable
public final class Task {
    /**
     * Static holder that gives callers the serializer through Companion.serializer().
     */
    public static final Companion Companion = new Companion();

    /**
     * The constant names and their order in values() feed every EnumSerializer built for status in
     * childSerializers, deserialize and write, so renaming or reordering them changes how encoded
     * data maps onto constants.
     */
    public enum Status {
        ASSIGNED,
        PAUSED,
        IN_PROGRESS,
        COMPLETED,
        UNSUPPORTED;
    }

    /**
     * Built into an EnumSerializer from values() in the same three places as Status, so the same
     * care applies when editing these constants.
     */
    public enum Priority {
        CRITICAL,
        HIGH,
        MEDIUM,
        LOW,
        NONE,
        UNSUPPORTED;
    }

    /**
     * Each field carries a Gson name equal to its element name in DESCRIPTOR, and the field order
     * here follows element indices 0 to 19; id is element 0.
     */
    @SerializedName("id") private final String id;

    @SerializedName("missionId") private final String missionId;

    @SerializedName("assigneeUserName") private final String assigneeUserName;

    @SerializedName("reportFormId") private final String reportFormId;

    @SerializedName("reportId") private final String reportId;

    @SerializedName("description") private final String description;

    @SerializedName("notes") private final String notes;

    /**
     * Element 7; never encoded as null, since write passes it to encodeSerializableElement rather
     * than the nullable variant.
     */
    @SerializedName("status") private final Status status;

    @SerializedName("priority") private final Priority priority;

    @SerializedName("title") private final String title;

    /**
     * Element 10 and the only Instant encoded through the nullable InstantSerializer, so a task
     * may have no due date.
     */
    @SerializedName("dueDate") private final Instant dueDate;

    /**
     * Element 11; unlike dueDate it is written and read with the plain InstantSerializer.
     */
    @SerializedName("staleTime") private final Instant staleTime;

    @SerializedName("creatorUsername") private final String creatorUsername;

    @SerializedName("createdDate") private final Instant createdDate;

    @SerializedName("lastEditedUserName") private final String lastEditedUserName;

    @SerializedName("lastEditedDate") private final Instant lastEditedDate;

    /**
     * Element 16, the last required element, whose bit 0x10000 is the highest one inside the
     * 0x1ffff required mask.
     */
    @SerializedName("location") private final Location2 location;

    /**
     * Element 17, optional in DESCRIPTOR; when absent from the input it becomes
     * java.util.Collections.emptySet().
     */
    @SerializedName("attachments") private final Set<String> attachments;

    /**
     * Element 18, optional; absent input gives false, and write emits it only when true or when
     * the encoder asks for defaults.
     */
    @SerializedName("isUnread") private final boolean isUnread;

    /**
     * Element 19, optional with the same rules as isUnread: absent means false and false is the
     * value write may skip.
     */
    @SerializedName("isStoredOnServer") private final boolean isStoredOnServer;

    /**
     * Convenience constructor for tasks built in code rather than decoded.
     */
    public Task(
            String id,
            String missionId,
            String assigneeUserName,
            String reportFormId,
            String reportId,
            String description,
            String notes,
            Status status,
            Priority priority,
            String title,
            Instant dueDate,
            Instant staleTime,
            String creatorUsername,
            Instant createdDate,
            String lastEditedUserName,
            Instant lastEditedDate,
            Location2 location,
            Set<String> attachments
    ) {
        // Fills isUnread with false and isStoredOnServer with true; a decoded task missing
        // isStoredOnServer gets false instead, so the two creation paths differ for that flag.
        this(id,
             missionId,
             assigneeUserName,
             reportFormId,
             reportId,
             description,
             notes,
             status,
             priority,
             title,
             dueDate,
             staleTime,
             creatorUsername,
             createdDate,
             lastEditedUserName,
             lastEditedDate,
             location,
             attachments,
             false,
             true);
    }

    public Task(
            String id,
            String missionId,
            String assigneeUserName,
            String reportFormId,
            String reportId,
            String description,
            String notes,
            Status status,
            Priority priority,
            String title,
            Instant dueDate,
            Instant staleTime,
            String creatorUsername,
            Instant createdDate,
            String lastEditedUserName,
            Instant lastEditedDate,
            Location2 location,
            Set<String> attachments,
            boolean isUnread,
            boolean isStoredOnServer
    ) {
        super();

        // Twelve parameters are passed to d1_2.h here; the six left out (assigneeUserName,
        // reportFormId, reportId, notes, title, dueDate) are exactly the six encoded with nullable
        // serializers.
        d1_2.h(id, "id");
        d1_2.h(missionId, "missionId");
        d1_2.h(description, "description");
        d1_2.h(status, "status");
        d1_2.h(priority, "priority");
        d1_2.h(staleTime, "staleTime");
        d1_2.h(creatorUsername, "creatorUsername");
        d1_2.h(createdDate, "createdDate");
        d1_2.h(lastEditedUserName, "lastEditedUserName");
        d1_2.h(lastEditedDate, "lastEditedDate");
        d1_2.h(location, "location");
        d1_2.h(attachments, "attachments");

        this.id = id;
        this.missionId = missionId;
        this.assigneeUserName = assigneeUserName;
        this.reportFormId = reportFormId;
        this.reportId = reportId;
        this.description = description;
        this.notes = notes;
        this.status = status;
        this.priority = priority;
        this.title = title;
        this.dueDate = dueDate;
        this.staleTime = staleTime;
        this.creatorUsername = creatorUsername;
        this.createdDate = createdDate;
        this.lastEditedUserName = lastEditedUserName;
        this.lastEditedDate = lastEditedDate;
        this.location = location;
        this.attachments = attachments;
        this.isUnread = isUnread;
        this.isStoredOnServer = isStoredOnServer;
    }

    /*
     * Used by the deserializer; each bit of seen marks an element that was read.
     */
    public Task(
            int seen,
            String id,
            String missionId,
            String assigneeUserName,
            String reportFormId,
            String reportId,
            String description,
            String notes,
            Status status,
            Priority priority,
            String title,
            @Serializable(with = InstantSerializer.class) Instant dueDate,
            @Serializable(with = InstantSerializer.class) Instant staleTime,
            String creatorUsername,
            @Serializable(with = InstantSerializer.class) Instant createdDate,
            String lastEditedUserName,
            @Serializable(with = InstantSerializer.class) Instant lastEditedDate,
            Location2 location,
            Set attachments,
            boolean isUnread,
            boolean isStoredOnServer
    ) {
        // The first 17 elements are required
        if (131071 != (seen & 0x1ffff)) {
            // Example: input lacking only location gives seen & 0x1ffff = 0xffff (65535), not
            // 131071, so this runs; the full seen mask and descriptor let the library work out
            // which element names are absent.
            PluginExceptionsKt.throwMissingFieldException(seen, 131071, TaskSerializer.DESCRIPTOR);
            // If throwMissingFieldException returns, throw null raises a NullPointerException, so no Task is ever
            // built from incomplete input.
            throw null;
        }
        // No d1_2.h calls on this path: the required bits are already checked above, and the six
        // nullable elements may arrive as explicit nulls.
        this.id = id;
        this.missionId = missionId;
        this.assigneeUserName = assigneeUserName;
        this.reportFormId = reportFormId;
        this.reportId = reportId;
        this.description = description;
        this.notes = notes;
        this.status = status;
        this.priority = priority;
        this.title = title;
        this.dueDate = dueDate;
        this.staleTime = staleTime;
        this.creatorUsername = creatorUsername;
        this.createdDate = createdDate;
        this.lastEditedUserName = lastEditedUserName;
        this.lastEditedDate = lastEditedDate;
        this.location = location;
        // Bit 17 (0x20000) marks attachments. When it is absent, the field becomes java.util.Collections.emptySet(), the same
        // value write leaves out.
        this.attachments = (0x20000 & seen) == 0 ? java.util.Collections.emptySet() : attachments;
        // An absent isUnread becomes false, the value write leaves out, so an omitted flag decodes
        // back to what was encoded.
        if ((0x40000 & seen) == 0) {
            this.isUnread = false;
        } else {
            this.isUnread = isUnread;
        }
        // An absent isStoredOnServer also becomes false; since write omits only false, a true
        // value is always written and survives a round trip.
        if ((seen & 0x80000) == 0) {
            this.isStoredOnServer = false;
        } else {
            this.isStoredOnServer = isStoredOnServer;
        }
    }

    /**
     * Singleton serializer whose element order, child serializers and descriptor must all agree on
     * indices 0 to 19.
     */
    public static final class TaskSerializer implements GeneratedSerializer {
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Task has no type parameters, so the interface's default implementation is enough.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Declared before the static block, so INSTANCE is already set when the block passes it to
         * the descriptor; moving this below the block would hand the descriptor null.
         */
        public static final TaskSerializer INSTANCE = new TaskSerializer();

        /**
         * Returns one serializer per element, in element index order; position i must match what
         * write and deserialize use for index i.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            // Nullable Instant serializer for dueDate, placed at index 10 of the array below.
            final KSerializer<?> propNullSerializer2 = BuiltinSerializersKt.getNullable(InstantSerializer.INSTANCE);
            return new KSerializer<?>[] {
                    StringSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    StringSerializer.INSTANCE,
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.Task.Status", Status.values()),
                    new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.Task.Priority", Priority.values()),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),
                    propNullSerializer2,
                    InstantSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    InstantSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    InstantSerializer.INSTANCE,
                    Location2.Serializer.INSTANCE,
                    new LinkedHashSetSerializer<>(StringSerializer.INSTANCE),
                    BooleanSerializer.INSTANCE,
                    BooleanSerializer.INSTANCE
            };
        }

        @Override
        public final Object deserialize(final Decoder decoder) {
            d1_2.h(decoder, "decoder");
            // Accumulates bit i for each element index i read, and becomes the seen argument of
            // the decoding constructor.
            int bitMaskIdx0 = 0;
            boolean continueDecodingCore = true;
            // continueDecodingCore only seeds isReading; the loop is ended solely by case -1
            // clearing isReading.
            boolean isReading = continueDecodingCore;

            final PluginGeneratedSerialDescriptor descriptor = DESCRIPTOR;
            // Every decode call below uses this CompositeDecoder, and endStructure must be called
            // on it after the loop.
            final CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            // The returned flag is not used, so elements are always read through the
            // decodeElementIndex loop below.
            compositeDecoder.decodeSequentially();

            // These placeholders reach the constructor only when their bit stays clear, where a
            // required one triggers the missing-field path and an optional one is replaced by its
            // default.
            String id = null;
            String missionId = null;
            String assigneeUserName = null;
            String reportFormId = null;
            String reportId = null;
            String description = null;
            String notes = null;
            Status status = null;
            Priority priority = null;
            String title = null;
            Instant dueDate = null;
            Instant staleTime = null;
            String creatorUsername = null;
            Instant createdDate = null;
            String lastEditedUserName = null;
            Instant lastEditedDate = null;
            Location2 location = null;
            Set<String> attachments = null;
            boolean isUnread = false;
            boolean isStoredOnServer = false;

            // Read elements until the decoder reports the end of the structure
            while (isReading) {
                final int idx = compositeDecoder.decodeElementIndex(descriptor);
                switch (idx) {
                    // -1 is the decoder's end-of-structure index; any index outside -1 to 19 falls
                    // to default and throws.
                    case -1:
                        // End of the structure
                        isReading = false;
                        break;

                    // Each case stores the value and sets bit idx, 1 << idx, so index 0 sets 1 and
                    // index 5 sets 32.
                    case 0:
                        id = compositeDecoder.decodeStringElement(descriptor, idx);
                        bitMaskIdx0 |= 1;
                        break;

                    case 1:
                        missionId = compositeDecoder.decodeStringElement(descriptor, idx);
                        bitMaskIdx0 |= 2;
                        break;

                    case 2:
                        // Nullable elements go through decodeNullableSerializableElement, so an
                        // explicit null still sets bit 4 and counts as present for the required
                        // check.
                        assigneeUserName = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, idx, StringSerializer.INSTANCE, null);
                        bitMaskIdx0 |= 4;
                        break;

                    case 3:
                        reportFormId = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, idx, StringSerializer.INSTANCE, null);
                        bitMaskIdx0 |= 8;
                        break;

                    case 4:
                        reportId = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, idx, StringSerializer.INSTANCE, null);
                        bitMaskIdx0 |= 16;
                        break;

                    case 5:
                        description = compositeDecoder.decodeStringElement(descriptor, idx);
                        bitMaskIdx0 |= 32;
                        break;

                    case 6:
                        notes = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, idx, StringSerializer.INSTANCE, null);
                        bitMaskIdx0 |= 64;
                        break;

                    case 7:
                        // A fresh EnumSerializer over Status.values() decodes the constant, with
                        // the current value passed as the previous one.
                        status = (Status) compositeDecoder.decodeSerializableElement(descriptor, idx, new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.Task.Status", Status.values()), status);
                        bitMaskIdx0 |= 128;
                        break;

                    case 8:
                        priority = (Priority) compositeDecoder.decodeSerializableElement(descriptor, idx, new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.Task.Priority", Priority.values()), priority);
                        bitMaskIdx0 |= 256;
                        break;

                    case 9:
                        title = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, idx, StringSerializer.INSTANCE, null);
                        bitMaskIdx0 |= 512;
                        break;

                    case 10:
                        // dueDate is the only Instant read through the nullable path, matching
                        // index 10 in childSerializers and write.
                        dueDate = (Instant) compositeDecoder.decodeNullableSerializableElement(descriptor, idx, InstantSerializer.INSTANCE, null);
                        bitMaskIdx0 |= 1024;
                        break;

                    case 11:
                        // Required non-null Instant; decodeSerializableElement gets the current
                        // local as its previous value.
                        staleTime = (Instant) compositeDecoder.decodeSerializableElement(descriptor, idx, InstantSerializer.INSTANCE, staleTime);
                        bitMaskIdx0 |= 2048;
                        break;

                    case 12:
                        creatorUsername = compositeDecoder.decodeStringElement(descriptor, idx);
                        bitMaskIdx0 |= 4096;
                        break;

                    case 13:
                        createdDate = (Instant) compositeDecoder.decodeSerializableElement(descriptor, idx, InstantSerializer.INSTANCE, createdDate);
                        bitMaskIdx0 |= 8192;
                        break;

                    case 14:
                        lastEditedUserName = compositeDecoder.decodeStringElement(descriptor, idx);
                        bitMaskIdx0 |= 16384;
                        break;

                    case 15:
                        lastEditedDate = (Instant) compositeDecoder.decodeSerializableElement(descriptor, idx, InstantSerializer.INSTANCE, lastEditedDate);
                        bitMaskIdx0 |= 32768;
                        break;

                    case 16:
                        location = (Location2) compositeDecoder.decodeSerializableElement(descriptor, idx, Location2.Serializer.INSTANCE, location);
                        bitMaskIdx0 |= 65536;
                        break;

                    case 17:
                        // Decoded into a LinkedHashSet, so input order is kept and duplicate
                        // strings collapse into one entry.
                        attachments = (Set<String>) compositeDecoder.decodeSerializableElement(descriptor, idx, new LinkedHashSetSerializer<>(StringSerializer.INSTANCE), attachments);
                        bitMaskIdx0 |= 131072;
                        break;

                    // Optional flag; when this case never runs, bit 0x40000 stays clear and the
                    // constructor substitutes false.
                    case 18:
                        isUnread = compositeDecoder.decodeBooleanElement(descriptor, idx);
                        bitMaskIdx0 |= 262144;
                        break;

                    case 19:
                        isStoredOnServer = compositeDecoder.decodeBooleanElement(descriptor, idx);
                        bitMaskIdx0 |= 524288;
                        break;

                    default:
                        // Any index beyond 19 means the decoder reported an element this class
                        // does not know, and decoding stops with an exception.
                        throw new UnknownFieldException(idx);
                }
            }

            // The structure is closed before the Task is built, so missing required elements are
            // detected only after all input is consumed.
            compositeDecoder.endStructure(descriptor);
            // The mask check and the defaults for elements 17 to 19 happen inside this
            // constructor, not in the loop.
            return new Task(bitMaskIdx0,
                            id,
                            missionId,
                            assigneeUserName,
                            reportFormId,
                            reportId,
                            description,
                            notes,
                            status,
                            priority,
                            title,
                            dueDate,
                            staleTime,
                            creatorUsername,
                            createdDate,
                            lastEditedUserName,
                            lastEditedDate,
                            location,
                            attachments,
                            isUnread,
                            isStoredOnServer);
        }

        @Override
        public final void serialize(Encoder encoder, Object object) {
            // The cast throws ClassCastException when handed anything other than a Task.
            Task value = (Task) object;
            d1_2.h(encoder, "encoder");
            d1_2.h(value, "value");

            PluginGeneratedSerialDescriptor descriptor = DESCRIPTOR;
            // beginStructure, write and endStructure must run in this order on the same
            // CompositeEncoder.
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);

            // All element encoding lives in the static write so that it sees the private fields
            // directly.
            Task.write(value, compositeEncoder, descriptor);

            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            // Returns the shared static descriptor, the same one passed to every decode and encode
            // call.
            return DESCRIPTOR;
        }

                public final void b() {
        }

        public static final PluginGeneratedSerialDescriptor DESCRIPTOR;

        static {
            // Twenty elements, one per field; the serial name and element names are what formats
            // see.
            final PluginGeneratedSerialDescriptor descriptor1 = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Task", INSTANCE, 20);
            // The order of addElement calls fixes element indices: id is 0 and isStoredOnServer is
            // 19.
            descriptor1.addElement("id", false);
            descriptor1.addElement("missionId", false);
            descriptor1.addElement("assigneeUserName", false);
            descriptor1.addElement("reportFormId", false);
            descriptor1.addElement("reportId", false);
            descriptor1.addElement("description", false);
            descriptor1.addElement("notes", false);
            descriptor1.addElement("status", false);
            descriptor1.addElement("priority", false);
            descriptor1.addElement("title", false);
            descriptor1.addElement("dueDate", false);
            descriptor1.addElement("staleTime", false);
            descriptor1.addElement("creatorUsername", false);
            descriptor1.addElement("createdDate", false);
            descriptor1.addElement("lastEditedUserName", false);
            descriptor1.addElement("lastEditedDate", false);
            descriptor1.addElement("location", false);
            // The true flag marks elements 17, 18 and 19 optional, the three whose bits lie
            // outside the required 0x1ffff mask.
            descriptor1.addElement("attachments", true);
            descriptor1.addElement("isUnread", true);
            descriptor1.addElement("isStoredOnServer", true);

            // Assigned once at class initialization and shared by every serialize and deserialize
            // call.
            DESCRIPTOR = descriptor1;
        }
    }

    public static final class Companion {
        /**
         * Returns the singleton, so callers never create their own TaskSerializer.
         */
        public final KSerializer<Task> serializer() {
            return TaskSerializer.INSTANCE;
        }
    }

    /**
     * Emits elements in index order; indices 0 to 16 are always written, and 17 to 19 are written
     * conditionally as below.
     */
    public static final void write(Task self, CompositeEncoder output, SerialDescriptor serialDesc) {
        d1_2.h(self, "self");
        d1_2.h(output, "output");
        d1_2.h(serialDesc, "serialDesc");

        // Required strings use encodeStringElement directly, which matches decodeStringElement in
        // deserialize for the same index.
        output.encodeStringElement(serialDesc, 0, self.id);
        output.encodeStringElement(serialDesc, 1, self.missionId);
        // Nullable strings are written even when null, so their element stays present and the
        // required bit is set on decode.
        output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, self.assigneeUserName);
        output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, self.reportFormId);
        output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.reportId);
        output.encodeStringElement(serialDesc, 5, self.description);
        output.encodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, self.notes);
        // Enums go through a fresh EnumSerializer over values(), the same construction deserialize
        // uses.
        output.encodeSerializableElement(serialDesc, 7, new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.Task.Status", Status.values()), self.status);
        output.encodeSerializableElement(serialDesc, 8, new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.Task.Priority", Priority.values()), self.priority);
        output.encodeNullableSerializableElement(serialDesc, 9, StringSerializer.INSTANCE, self.title);
        // dueDate uses the nullable Instant path; the other three Instants below use the plain
        // one.
        output.encodeNullableSerializableElement(serialDesc, 10, InstantSerializer.INSTANCE, self.dueDate);
        output.encodeSerializableElement(serialDesc, 11, InstantSerializer.INSTANCE, self.staleTime);
        output.encodeStringElement(serialDesc, 12, self.creatorUsername);
        output.encodeSerializableElement(serialDesc, 13, InstantSerializer.INSTANCE, self.createdDate);
        output.encodeStringElement(serialDesc, 14, self.lastEditedUserName);
        output.encodeSerializableElement(serialDesc, 15, InstantSerializer.INSTANCE, self.lastEditedDate);
        output.encodeSerializableElement(serialDesc, 16, Location2.Serializer.INSTANCE, self.location);

        // attachments is written only if output.o0 asks for defaults or it differs from java.util.Collections.emptySet() by
        // d1_2.b. An omitted set decodes back to java.util.Collections.emptySet().
        boolean shouldEncodeElementDefault = output.shouldEncodeElementDefault(serialDesc, 17) || !d1_2.b(self.attachments, java.util.Collections.emptySet());
        if (shouldEncodeElementDefault) {
            output.encodeSerializableElement(serialDesc, 17, new LinkedHashSetSerializer<>(StringSerializer.INSTANCE), self.attachments);
        }

        // false is the default restored on decode, so it can be skipped; true is always written.
        shouldEncodeElementDefault = output.shouldEncodeElementDefault(serialDesc, 18) || self.isUnread;
        if (shouldEncodeElementDefault) {
            output.encodeBooleanElement(serialDesc, 18, self.isUnread);
        }

        // Same rule as isUnread: skipped only when false and the encoder does not request
        // defaults.
        shouldEncodeElementDefault = output.shouldEncodeElementDefault(serialDesc, 19) || self.isStoredOnServer;
        if (shouldEncodeElementDefault) {
            output.encodeBooleanElement(serialDesc, 19, self.isStoredOnServer);
        }
    }

    /*
     * Fields without a parameter are taken from the task when their bit is set and are null otherwise.
     */
    public static Task copy$default(
            Task task,
            String reportId,
            String notes,
            Status status,
            String lastEditedUserName,
            Instant lastEditedDate,
            Set<String> attachments,
            boolean isUnread,
            boolean isStoredOnServer,
            int bitMaskCompat
    ) {
        // Bit i of bitMaskCompat takes field i from task; a clear bit leaves null for fields
        // without a parameter, or keeps the passed parameter for the eight that have one. Example:
        // to change only status, pass 0xFFFFF & ~128 = 1048447, which copies every other field and
        // keeps the given status.
        String id = null;
        if ((bitMaskCompat & 1) != 0) {
            id = task.id;
        }

        String missionId = null;
        if ((bitMaskCompat & 2) != 0) {
            missionId = task.missionId;
        }

        String assigneeUserName = null;
        if ((bitMaskCompat & 4) != 0) {
            assigneeUserName = task.assigneeUserName;
        }

        String reportFormId = null;
        if ((bitMaskCompat & 8) != 0) {
            reportFormId = task.reportFormId;
        }

        // reportId has a parameter, so a set bit 16 overrides it with task.reportId and a clear
        // bit keeps the caller's value.
        if ((bitMaskCompat & 16) != 0) {
            reportId = task.reportId;
        }

        String description = null;
        if ((bitMaskCompat & 32) != 0) {
            description = task.description;
        }

        if ((bitMaskCompat & 64) != 0) {
            notes = task.notes;
        }

        // With bit 128 set the passed status is ignored; it takes effect only when that bit is
        // clear.
        if ((bitMaskCompat & 128) != 0) {
            status = task.status;
        }

        Priority priority = null;
        if ((bitMaskCompat & 256) != 0) {
            priority = task.priority;
        }

        String title = null;
        if ((bitMaskCompat & 512) != 0) {
            title = task.title;
        }

        Instant dueDate = null;
        if ((bitMaskCompat & 1024) != 0) {
            dueDate = task.dueDate;
        }

        Instant staleTime = null;
        if ((bitMaskCompat & 2048) != 0) {
            staleTime = task.staleTime;
        }

        String creatorUsername = null;
        if ((bitMaskCompat & 4096) != 0) {
            creatorUsername = task.creatorUsername;
        }

        Instant createdDate = null;
        if ((bitMaskCompat & 8192) != 0) {
            createdDate = task.createdDate;
        }

        if ((bitMaskCompat & 16384) != 0) {
            lastEditedUserName = task.lastEditedUserName;
        }

        if ((bitMaskCompat & 32768) != 0) {
            lastEditedDate = task.lastEditedDate;
        }

        Location2 location = null;
        if ((bitMaskCompat & 65536) != 0) {
            location = task.location;
        }

        // attachments follows the same rule with bit 131072; isUnread and isStoredOnServer below
        // use bits 262144 and 524288.
        if ((bitMaskCompat & 131072) != 0) {
            attachments = task.attachments;
        }

        if ((bitMaskCompat & 262144) != 0) {
            isUnread = task.isUnread;
        }

        if ((bitMaskCompat & 524288) != 0) {
            isStoredOnServer = task.isStoredOnServer;
        }

        Objects.requireNonNull(task);
        // The same twelve names the 20-argument constructor passes to d1_2.h are passed here
        // before it is called.
        d1_2.h(id, "id");
        d1_2.h(missionId, "missionId");
        d1_2.h(description, "description");
        d1_2.h(status, "status");
        d1_2.h(priority, "priority");
        d1_2.h(staleTime, "staleTime");
        d1_2.h(creatorUsername, "creatorUsername");
        d1_2.h(createdDate, "createdDate");
        d1_2.h(lastEditedUserName, "lastEditedUserName");
        d1_2.h(lastEditedDate, "lastEditedDate");
        d1_2.h(location, "location");
        d1_2.h(attachments, "attachments");

        // Builds a new Task through the 20-argument constructor; the original task is left
        // unchanged.
        return new Task(id,
                        missionId,
                        assigneeUserName,
                        reportFormId,
                        reportId,
                        description,
                        notes,
                        status,
                        priority,
                        title,
                        dueDate,
                        staleTime,
                        creatorUsername,
                        createdDate,
                        lastEditedUserName,
                        lastEditedDate,
                        location,
                        attachments,
                        isUnread,
                        isStoredOnServer);
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof is also false for null, so no separate null test is needed; there is no
        // identity shortcut.
        if (!(other instanceof Task)) {
            return false;
        } else if (!d1_2.b(this.id, ((Task) other).id)) {
            return false;
        } else if (!d1_2.b(this.missionId, ((Task) other).missionId)) {
            return false;
        } else if (!d1_2.b(this.assigneeUserName, ((Task) other).assigneeUserName)) {
            return false;
        } else if (!d1_2.b(this.creatorUsername, ((Task) other).creatorUsername)) {
            return false;
        } else if (!d1_2.b(this.lastEditedUserName, ((Task) other).lastEditedUserName)) {
            return false;
        } else if (!d1_2.b(this.reportFormId, ((Task) other).reportFormId)) {
            return false;
        } else if (!d1_2.b(this.reportId, ((Task) other).reportId)) {
            return false;
        } else if (!d1_2.b(this.description, ((Task) other).description)) {
            return false;
        } else if (!d1_2.b(this.notes, ((Task) other).notes)) {
            return false;
        } else if (this.status != ((Task) other).status) {
            return false;
        } else if (this.priority != ((Task) other).priority) {
            return false;
        } else if (!d1_2.b(this.title, ((Task) other).title)) {
            return false;
        } else if (!d1_2.b(this.dueDate, ((Task) other).dueDate)) {
            return false;
        } else if (!d1_2.b(this.staleTime, ((Task) other).staleTime)) {
            return false;
        } else if (!d1_2.b(this.location, ((Task) other).location)) {
            return false;
        } else if (!d1_2.b(this.attachments, ((Task) other).attachments)) {
            return false;
        } else if (this.isUnread != ((Task) other).isUnread) {
            return false;
        } else if (!(this.isStoredOnServer == ((Task) other).isStoredOnServer)) {
            // createdDate and lastEditedDate are not compared, so two tasks that differ only in
            // those are equal.
            return false;
        } else {
            return true;
        }
    }

    public final String getAssigneeUserName() {
        return this.assigneeUserName;
    }

    /**
     * Returns the stored set itself; a decoded task without an attachments element holds
     * java.util.Collections.emptySet(), which rejects modification.
     */
    public final Set<String> getAttachments() {
        return this.attachments;
    }

    public final Instant getCreatedDate() {
        return createdDate;
    }

    public final String getCreatorUsername() {
        return creatorUsername;
    }

    public final String getDescription() {
        return description;
    }

    public final Instant getDueDate() {
        return dueDate;
    }

    /**
     * Returns element 0, the id field.
     */
    public final String getTaskId() {
        return id;
    }

    public final Instant getLastEditedDate() {
        return lastEditedDate;
    }

    public final String getLastEditedUserName() {
        return lastEditedUserName;
    }

    public final Location2 getLocation() {
        return location;
    }

    public final String getMissionId() {
        return missionId;
    }

    public final String getNotes() {
        return notes;
    }

    public final Priority getPriority() {
        return priority;
    }

    public final String getReportFormId() {
        return reportFormId;
    }

    public final String getReportId() {
        return reportId;
    }

    public final Instant getStaleTime() {
        return staleTime;
    }

    public final Status getStatus() {
        return status;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isStoredOnServer() {
        return isStoredOnServer;
    }

    public final boolean isUnread() {
        return isUnread;
    }

    @Override
    public final int hashCode() {
        // Hashes the same eighteen fields equals compares, in the same order, leaving out
        // createdDate and lastEditedDate, so equal tasks get equal hashes.
        return Objects.hash(id, missionId, assigneeUserName, creatorUsername, lastEditedUserName, reportFormId, reportId, description, notes, status, priority, title, dueDate, staleTime, location, attachments, isUnread, isStoredOnServer);
    }

    @Override
    public final String toString() {
        // Lists all twenty fields, including the two dates that equals and hashCode ignore.
        return "Task(id=" + this.id + ", missionId=" + this.missionId + ", assigneeUserName=" + this.assigneeUserName + ", reportFormId=" + this.reportFormId + ", reportId=" + this.reportId + ", description=" + this.description + ", notes=" + this.notes + ", status=" + this.status + ", priority=" + this.priority + ", title=" + this.title + ", dueDate=" + this.dueDate + ", staleTime=" + this.staleTime + ", creatorUsername=" + this.creatorUsername + ", createdDate=" + this.createdDate + ", lastEditedUserName=" + this.lastEditedUserName + ", lastEditedDate=" + this.lastEditedDate + ", location=" + this.location + ", attachments=" + this.attachments + ", isUnread=" + this.isUnread + ", isStoredOnServer=" + this.isStoredOnServer + ")";
    }
}
