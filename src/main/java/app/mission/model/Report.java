/*
 * Models a mission report and its form answers for kotlinx.serialization, with the same field
 * names also marked for Gson through @SerializedName. Report, its nested Draft and each of the
 * eight Answer subclasses has a companion that returns a singleton serializer with a static
 * descriptor. serialize hands off to a static writeSelf. deserialize reads element indices in a
 * loop, sets one bit per element in an int mask and passes that mask to a constructor that rejects
 * input missing a required element. Answer lists reach the lazily built sealed serializer through
 * Answer.Companion.serializer().
 */
package app.mission.model;

import com.google.gson.annotations.SerializedName;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

import app.callbacks.HashHelper;
import app.concurrent.StringBuilderHelper;
import app.entity.data.Attachment;
import app.entity.data.HashUtil;
import app.entity.data.Location2;
import app.files.InstantSerializer;
import app.files.NumberSerializer;
import app.ui.boxlayout.ListHashing;

import java.time.Instant;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;


import app.text.c1_2;
import app.text.d1_2;

@Serializable
public final class Report {
    /**
     * Entry point for ReportSerializer.INSTANCE. Draft and every Answer subclass repeat the same
     * companion-plus-singleton pattern, so callers never construct serializers themselves.
     */
    public static final ReportCompanion Companion = new ReportCompanion();
    /**
     * Elements 0 to 2 (id, missionId, reportFormId) are plain strings in the descriptor, are
     * written with encodeStringElement and start the hash chain in hashCode, where id is
     * dereferenced directly.
     */
    @SerializedName("id")
    private final String id;
    @SerializedName("missionId")
    private final String missionId;
    @SerializedName("reportFormId")
    private final String reportFormId;
    /**
     * The one nullable String in Report. It is written and read with the nullable-element calls,
     * contributes 0 to hashCode when null, and is not among the arguments the public constructor
     * passes to d1_2.h.
     */
    @SerializedName("linkedTaskId")
    private final String linkedTaskId;
    @SerializedName("answers")
    private final List<Answer> answers;
    /**
     * Serialized through InstantSerializer rather than a built-in serializer. isStale compares it
     * with the current time plus 60 seconds.
     */
    @SerializedName("staleTime")
    private final Instant staleTime;
    @SerializedName("creatorUsername")
    private final String creatorUsername;
    @SerializedName("createdDate")
    private final Instant createdDate;
    @SerializedName("lastEditedUser")
    private final String lastEditedUser;
    @SerializedName("lastEditedDate")
    private final Instant lastEditedDate;
    /**
     * Serialized with Location2.Serializer. hashCode calls location.hashCode() directly, and the
     * public constructor passes location to d1_2.h together with the other required values.
     */
    @SerializedName("location")
    private final Location2 location;
    /**
     * Report keeps attachments as plain strings, while Draft keeps Attachment objects. The two
     * sets are serialized with different element serializers, so a value cannot be moved between
     * them without conversion.
     */
    @SerializedName("attachments")
    private final Set<String> attachments;
    /**
     * Optional element 12. When it is absent from the input the value is false, and writeSelf
     * omits it while it is false unless the encoder asks for default values.
     */
    @SerializedName("isStoredOnServer")
    private final boolean isStoredOnServer;
    /**
     * Optional element 13, holding a nested Draft or null. It defaults to null when absent from
     * the input and is written only when it is non-null or when the encoder asks for defaults.
     */
    @SerializedName("draft")
    private final Draft draft;

    public static final class ReportCompanion {
        public final KSerializer<Report> serializer() {
            return ReportSerializer.INSTANCE;
        }
    }

    /**
     * Holds Report's editable fields, linkedTaskId through attachments, without the identifiers,
     * the storage flag or a nested draft; it is attached to a Report as that report's optional
     * draft element. All nine elements are required when decoding, so a draft object in the input
     * must carry every field.
     */
    @Serializable
    public static final class Draft {
        public static final DraftCompanion Companion = new DraftCompanion();
        /**
         * As in Report, this is the only nullable element of Draft (index 0). It is encoded and
         * decoded with the nullable-element calls and hashes to 0 when null.
         */
        @SerializedName("linkedTaskId")
        private final String linkedTaskId;
        @SerializedName("answers")
        private final List<Answer> answers;
        @SerializedName("staleTime")
        private final Instant staleTime;
        @SerializedName("creatorUsername")
        private final String creatorUsername;
        @SerializedName("createdDate")
        private final Instant createdDate;
        @SerializedName("lastEditedUser")
        private final String lastEditedUser;
        @SerializedName("lastEditedDate")
        private final Instant lastEditedDate;
        @SerializedName("location")
        private final Location2 location;
        @SerializedName("attachments")
        private final Set<Attachment> attachments;

        public static final class DraftCompanion {
            public final KSerializer<Draft> serializer() {
                return DraftSerializer.INSTANCE;
            }
        }

        /**
         * Serializer for Draft that implements GeneratedSerializer. The descriptor,
         * childSerializers, deserialize and writeSelf all use the same index order 0 to 8.
         * Reordering one of them without the others would pair element indices with the wrong
         * serializers.
         */
        public static final class DraftSerializer implements GeneratedSerializer {
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            /**
             * INSTANCE is declared above the static block, so it already exists when the block
             * hands it to the descriptor constructor. Static initializers run in textual order, so
             * moving this line below the block would give the descriptor a null serializer.
             */
            public static final DraftSerializer INSTANCE = new DraftSerializer();
            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // The descriptor is created with capacity 9, and each addElement call fixes the
                // next index. false marks an element as required, which matches the 511 mask check
                // in the Draft deserialization constructor.
                PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Report.Draft", INSTANCE, 9);
                pluginDescriptor.addElement("linkedTaskId", false);
                pluginDescriptor.addElement("answers", false);
                pluginDescriptor.addElement("staleTime", false);
                pluginDescriptor.addElement("creatorUsername", false);
                pluginDescriptor.addElement("createdDate", false);
                pluginDescriptor.addElement("lastEditedUser", false);
                pluginDescriptor.addElement("lastEditedDate", false);
                pluginDescriptor.addElement("location", false);
                pluginDescriptor.addElement("attachments", false);
                descriptor = pluginDescriptor;
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

                        public void b() {
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // Entries follow descriptor order. Index 0 wraps StringSerializer as nullable,
                // index 1 builds a list serializer over the polymorphic Answer serializer, and
                // index 8 is a LinkedHashSetSerializer of Attachment. A new array and new
                // collection serializers are created on every call.
                return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), new ArrayListSerializer(Answer.Companion.serializer()), InstantSerializer.INSTANCE, StringSerializer.INSTANCE, InstantSerializer.INSTANCE, StringSerializer.INSTANCE, InstantSerializer.INSTANCE, Location2.Serializer.INSTANCE, new LinkedHashSetSerializer(Attachment.Serializer.INSTANCE)};
            }

            @Override
            public Object deserialize(Decoder decoder) {
                d1_2.h(decoder, "decoder");
                PluginGeneratedSerialDescriptor desc = descriptor;
                CompositeDecoder composite = decoder.beginStructure(desc);
                // The boolean result is discarded, so decoding always uses the index loop below,
                // which accepts elements in any order.
                composite.decodeSequentially();
                boolean reading = true;
                // Each decoded element sets bit (1 << index), so mask records which of the nine
                // elements appeared. For example, input with every element except location ends
                // with mask 511 − 128 = 383, which the constructor rejects.
                int mask = 0;
                Object linkedTaskId = null;
                Object createdDate = null;
                Object answers = null;
                String lastEditedUser = null;
                Object attachments = null;
                Object location = null;
                String creatorUsername = null;
                Object lastEditedDate = null;
                Object staleTime = null;
                // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) when the structure
                // has no more elements, and that value clears reading and ends the loop.
                while (reading) {
                    int index = composite.decodeElementIndex(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            // The nullable element is decoded with null as the previous value. The
                            // non-null object elements pass their current local back in, so an
                            // element that appears twice is decoded again with the earlier value
                            // handed to its serializer.
                            linkedTaskId = composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, null);
                            mask |= 1;
                            break;
                        case 1:
                            answers = composite.decodeSerializableElement(desc, 1, new ArrayListSerializer(Answer.Companion.serializer()), answers);
                            mask |= 2;
                            break;
                        case 2:
                            staleTime = composite.decodeSerializableElement(desc, 2, InstantSerializer.INSTANCE, staleTime);
                            mask |= 4;
                            break;
                        case 3:
                            // String elements 3 and 5 use decodeStringElement directly, which
                            // yields a non-null String, unlike the nullable element 0.
                            creatorUsername = composite.decodeStringElement(desc, 3);
                            mask |= 8;
                            break;
                        case 4:
                            createdDate = composite.decodeSerializableElement(desc, 4, InstantSerializer.INSTANCE, createdDate);
                            mask |= 16;
                            break;
                        case 5:
                            lastEditedUser = composite.decodeStringElement(desc, 5);
                            mask |= 32;
                            break;
                        case 6:
                            lastEditedDate = composite.decodeSerializableElement(desc, 6, InstantSerializer.INSTANCE, lastEditedDate);
                            mask |= 64;
                            break;
                        case 7:
                            location = composite.decodeSerializableElement(desc, 7, Location2.Serializer.INSTANCE, location);
                            mask |= 128;
                            break;
                        case 8:
                            attachments = composite.decodeSerializableElement(desc, 8, new LinkedHashSetSerializer(Attachment.Serializer.INSTANCE), attachments);
                            mask |= 256;
                            break;
                        // Any index other than -1 or 0..8 aborts decoding with UnknownFieldException carrying
                        // that index, so unexpected elements are not skipped.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                // The structure is closed before any validation. Missing elements are detected
                // only afterwards, inside the mask constructor.
                composite.endStructure(desc);
                // Locals typed Object are cast back to their field types here. Each cast matches
                // because each local was assigned only from the serializer for its own index.
                return new Draft(mask, (String) linkedTaskId, (List) answers, (Instant) staleTime, creatorUsername, (Instant) createdDate, lastEditedUser, (Instant) lastEditedDate, (Location2) location, (Set) attachments);
            }

            @Override
            public void serialize(Encoder encoder, Object value) {
                // The cast to Draft throws ClassCastException for any other value. Element writing
                // is delegated to writeSelf between beginStructure and endStructure, the pattern
                // every serializer in this file follows.
                Draft draft = (Draft) value;
                d1_2.h(encoder, "encoder");
                d1_2.h(draft, "value");
                PluginGeneratedSerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                Draft.writeSelf(draft, output, desc);
                output.endStructure(desc);
            }
        }

        /**
         * This is the deserialization constructor. mask must have all nine low bits set: 511 = 2^9
         * − 1, one bit per element. If any bit is missing, throwMissingFieldException gets the mask and the expected
         * bits. The throw null after it ensures the constructor never completes on that path, even
         * if N returns.
         */
        public Draft(int mask, String linkedTaskId, List<Answer> answers, @Serializable(with = InstantSerializer.class) Instant staleTime, String creatorUsername, @Serializable(with = InstantSerializer.class) Instant createdDate, String lastEditedUser, @Serializable(with = InstantSerializer.class) Instant lastEditedDate, Location2 location, Set<Attachment> attachments) {
            if (511 != (mask & 511)) {
                DraftSerializer draftSerializer = DraftSerializer.INSTANCE;
                PluginExceptionsKt.throwMissingFieldException(mask, 511, DraftSerializer.descriptor);
                throw null;
            }
            this.linkedTaskId = linkedTaskId;
            this.answers = answers;
            this.staleTime = staleTime;
            this.creatorUsername = creatorUsername;
            this.createdDate = createdDate;
            this.lastEditedUser = lastEditedUser;
            this.lastEditedDate = lastEditedDate;
            this.location = location;
            this.attachments = attachments;
        }

        /**
         * Writes all nine elements unconditionally, in index order. None of them is optional, so
         * there is no shouldEncodeElementDefault check, unlike Report.writeSelf for elements 12
         * and 13.
         */
        public static final void writeSelf(Draft draft, CompositeEncoder output, SerialDescriptor serialDesc) {
            d1_2.h(draft, "self");
            d1_2.h(output, "output");
            d1_2.h(serialDesc, "serialDesc");
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, draft.linkedTaskId);
            output.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer(Answer.Companion.serializer()), draft.answers);
            output.encodeSerializableElement(serialDesc, 2, InstantSerializer.INSTANCE, draft.staleTime);
            output.encodeStringElement(serialDesc, 3, draft.creatorUsername);
            output.encodeSerializableElement(serialDesc, 4, InstantSerializer.INSTANCE, draft.createdDate);
            output.encodeStringElement(serialDesc, 5, draft.lastEditedUser);
            output.encodeSerializableElement(serialDesc, 6, InstantSerializer.INSTANCE, draft.lastEditedDate);
            output.encodeSerializableElement(serialDesc, 7, Location2.Serializer.INSTANCE, draft.location);
            output.encodeSerializableElement(serialDesc, 8, new LinkedHashSetSerializer(Attachment.Serializer.INSTANCE), draft.attachments);
        }

        public final List<Answer> getAnswers() {
            return this.answers;
        }

        public final Set<Attachment> getAttachments() {
            return this.attachments;
        }

        /**
         * Compares the nine fields in declaration order through d1_2.b and returns false at the
         * first mismatch. An instanceof check is enough because Draft is final.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Draft)) {
                return false;
            }
            Draft draft = (Draft) obj;
            if (!d1_2.b(this.linkedTaskId, draft.linkedTaskId)) {
                return false;
            }
            if (!d1_2.b(this.answers, draft.answers)) {
                return false;
            }
            if (!d1_2.b(this.staleTime, draft.staleTime)) {
                return false;
            }
            if (!d1_2.b(this.creatorUsername, draft.creatorUsername)) {
                return false;
            }
            if (!d1_2.b(this.createdDate, draft.createdDate)) {
                return false;
            }
            if (!d1_2.b(this.lastEditedUser, draft.lastEditedUser)) {
                return false;
            }
            if (!d1_2.b(this.lastEditedDate, draft.lastEditedDate)) {
                return false;
            }
            if (!d1_2.b(this.location, draft.location)) {
                return false;
            }
            if (!d1_2.b(this.attachments, draft.attachments)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            String linkedTask = this.linkedTaskId;
            int linkedTaskHash = 0;
            if (linkedTask != null) {
                linkedTaskHash = linkedTask.hashCode();
            }
            // Builds a chain with multiplier 31. linkedTaskHash * 31 seeds ListHashing.mixListHash
            // over answers, and each result seeds the next HashUtil or HashHelper call, for
            // staleTime, creatorUsername, createdDate, lastEditedUser and lastEditedDate in turn.
            // A null linkedTaskId contributes 0, so the chain then starts from 0.
            int mixInstantHash = HashUtil.mixInstantHash(this.lastEditedDate, HashHelper.mixStringHash(this.lastEditedUser, HashUtil.mixInstantHash(this.createdDate, HashHelper.mixStringHash(this.creatorUsername, HashUtil.mixInstantHash(this.staleTime, ListHashing.mixListHash(this.answers, linkedTaskHash * 31, 31), 31), 31), 31), 31), 31);
            // location and attachments are combined last as attachments + (location + chain) * 31,
            // using their own hashCode methods. Both are dereferenced directly.
            return this.attachments.hashCode() + ((this.location.hashCode() + mixInstantHash) * 31);
        }

        public String toString() {
            String linkedTask = this.linkedTaskId;
            List<Answer> answerList = this.answers;
            Instant stale = this.staleTime;
            String creator = this.creatorUsername;
            Instant created = this.createdDate;
            String editor = this.lastEditedUser;
            Instant edited = this.lastEditedDate;
            Location2 place = this.location;
            Set<Attachment> attachmentSet = this.attachments;
            // Lists all nine fields in declaration order in the form Draft(name=value, ...).
            // String concatenation renders a null linkedTaskId as the text null.
            return "Draft(linkedTaskId=" + linkedTask + ", answers=" + answerList + ", staleTime=" + stale + ", creatorUsername=" + creator + ", createdDate=" + created + ", lastEditedUser=" + editor + ", lastEditedDate=" + edited + ", location=" + place + ", attachments=" + attachmentSet + ")";
        }

        /**
         * Constructor for application code. Only creatorUsername, lastEditedUser and location are
         * passed to d1_2.h. The other arguments, including answers and attachments, are stored as
         * given, and the answers list is kept by reference after an unchecked cast from List<?
         * extends Answer>.
         */
        public Draft(String linkedTaskId, List<? extends Answer> answers, Instant staleTime, String creatorUsername, Instant createdDate, String lastEditedUser, Instant lastEditedDate, Location2 location, Set<Attachment> attachments) {
            d1_2.h(creatorUsername, "creatorUsername");
            d1_2.h(lastEditedUser, "lastEditedUser");
            d1_2.h(location, "location");
            this.linkedTaskId = linkedTaskId;
            this.answers = (List<Answer>) answers;
            this.staleTime = staleTime;
            this.creatorUsername = creatorUsername;
            this.createdDate = createdDate;
            this.lastEditedUser = lastEditedUser;
            this.lastEditedDate = lastEditedDate;
            this.location = location;
            this.attachments = attachments;
        }
    }

    /**
     * Abstract base for a single form answer keyed by a field name. Each of the eight subclasses
     * stores fieldName and an answer value of its own type and returns fieldName from getId. Each
     * serializes as a two-element structure with fieldName at index 0 and answer at index 1, even
     * though the fields are declared answer first.
     */
    @Serializable
    public static abstract class Answer {
        public static final AnswerCompanion Companion = new AnswerCompanion();
        /**
         * Holds the sealed serializer built by AnswerSubclasses. In PUBLICATION mode concurrent
         * first callers may each run the initializer, but only one result is stored and returned
         * to all of them. That is harmless here, because invoke only builds a new serializer
         * object.
         */
        public static final Lazy<KSerializer<Object>> serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, AnswerSubclasses.INSTANCE);

        /**
         * Answer holding a String value. Its serialized structure has the same shape as
         * DropDownAnswer, SingleChoiceAnswer, TextAnswer and UnknownAnswer, so in polymorphic
         * output the sealed serializer tells them apart only by each subclass's serial name.
         */
        @Serializable
        public static final class ButtonAnswer extends Answer {
            public static final ButtonAnswerCompanion Companion = new ButtonAnswerCompanion();
            @SerializedName("answer")
            private final String answer;
            @SerializedName("fieldName")
            private final String fieldName;

            public static final class ButtonAnswerCompanion {
                public final KSerializer<ButtonAnswer> serializer() {
                    return ButtonAnswerSerializer.INSTANCE;
                }
            }

            public static final class ButtonAnswerSerializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                public static final ButtonAnswerSerializer INSTANCE = new ButtonAnswerSerializer();
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    // The element order fieldName, answer set here decides the index each value is
                    // written under. The index comes from this order, not from the order in which
                    // the fields are declared.
                    PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Report.Answer.ButtonAnswer", INSTANCE, 2);
                    pluginDescriptor.addElement("fieldName", false);
                    pluginDescriptor.addElement("answer", false);
                    descriptor = pluginDescriptor;
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public void b() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    // Both elements share one StringSerializer instance. The array order must
                    // match the descriptor: fieldName first, then answer.
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    return new KSerializer[]{stringSerializer, stringSerializer};
                }

                @Override
                public Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeDecoder composite = decoder.beginStructure(desc);
                    composite.decodeSequentially();
                    String fieldName = null;
                    int mask = 0;
                    String answer = null;
                    boolean reading = true;
                    // This loop uses an if chain instead of Draft's switch, with the same effect:
                    // -1 ends reading, 0 and 1 decode strings, and any other index throws
                    // UnknownFieldException.
                    while (reading) {
                        int index = composite.decodeElementIndex(desc);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            fieldName = composite.decodeStringElement(desc, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            answer = composite.decodeStringElement(desc, 1);
                            mask |= 2;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    composite.endStructure(desc);
                    // mask is 3 when both elements were read. The constructor throws for anything
                    // less, for example mask 2 when only answer appeared.
                    return new ButtonAnswer(mask, fieldName, answer);
                }

                @Override
                public void serialize(Encoder encoder, Object value) {
                    ButtonAnswer buttonAnswer = (ButtonAnswer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(buttonAnswer, "value");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeEncoder output = encoder.beginStructure(desc);
                    ButtonAnswer.writeSelf(buttonAnswer, output, desc);
                    output.endStructure(desc);
                }
            }

            /**
             * mask & 3 must equal 3. Input carrying only fieldName gives mask 1 and never yields
             * an object; the throw null ends that path even if throwMissingFieldException returns.
             */
            public ButtonAnswer(int mask, String fieldName, String answer) {
                // The base mask constructor ignores its arguments, so the required-element check
                // exists only here in the subclass.
                super(mask, null);
                if (3 != (mask & 3)) {
                    ButtonAnswerSerializer buttonAnswerSerializer = ButtonAnswerSerializer.INSTANCE;
                    PluginExceptionsKt.throwMissingFieldException(mask, 3, ButtonAnswerSerializer.descriptor);
                    throw null;
                }
                this.fieldName = fieldName;
                this.answer = answer;
            }

            public static final void writeSelf(ButtonAnswer buttonAnswer, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(buttonAnswer, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                // The base writeSelf writes no elements, so this call only runs its argument
                // checks. The subclass then writes index 0 from getFieldName() and index 1 from
                // the field directly.
                Answer.writeSelf(buttonAnswer, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, buttonAnswer.getFieldName());
                output.encodeStringElement(serialDesc, 1, buttonAnswer.answer);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ButtonAnswer)) {
                    return false;
                }
                ButtonAnswer buttonAnswer = (ButtonAnswer) obj;
                // Equality covers fieldName and answer only. An instance of another Answer
                // subclass with the same two values never compares equal, because of the
                // instanceof ButtonAnswer check.
                if (!d1_2.b(getFieldName(), buttonAnswer.getFieldName())) {
                    return false;
                }
                if (!d1_2.b(this.answer, buttonAnswer.answer)) {
                    return false;
                }
                return true;
            }

            public String getAnswer() {
                return this.answer;
            }

            public String getFieldName() {
                return this.fieldName;
            }

            /**
             * Overrides the base getId, which always throws. The id is the field name, so two
             * answers for the same field share an id whatever their values.
             */
            @Override
            public String getId() {
                return getFieldName();
            }

            public int hashCode() {
                // Two-field hash: the answer's hash plus 31 times the field name's hash. For
                // fieldName "a" (97) and answer "b" (98) it is 98 + 97 * 31 = 3105. answer is
                // dereferenced directly here.
                return this.answer.hashCode() + (getFieldName().hashCode() * 31);
            }

            public String toString() {
                String name = getFieldName();
                return "ButtonAnswer(fieldName=" + name + ", answer=" + this.answer + ")";
            }

            /**
             * super() uses the no-argument base constructor. Only fieldName is passed to d1_2.h,
             * and answer is stored as given.
             */
            public ButtonAnswer(String fieldName, String answer) {
                super();
                d1_2.h(fieldName, "fieldName");
                this.fieldName = fieldName;
                this.answer = answer;
            }
        }

        @Serializable
        public static final class DateTimeAnswer extends Answer {
            public static final DateTimeAnswerCompanion Companion = new DateTimeAnswerCompanion();
            @SerializedName("answer")
            private final Instant answer;
            @SerializedName("fieldName")
            private final String fieldName;

            public static final class DateTimeAnswerCompanion {
                public final KSerializer<DateTimeAnswer> serializer() {
                    return DateTimeAnswerSerializer.INSTANCE;
                }
            }

            public static final class DateTimeAnswerSerializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                public static final DateTimeAnswerSerializer INSTANCE = new DateTimeAnswerSerializer();
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Report.Answer.DateTimeAnswer", INSTANCE, 2);
                    pluginDescriptor.addElement("fieldName", false);
                    pluginDescriptor.addElement("answer", false);
                    descriptor = pluginDescriptor;
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public void b() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    // Element 1 uses InstantSerializer, the same class named in the @Serializable(with =
                    // ...) annotation on the constructor parameter. Keep the two identical.
                    return new KSerializer[]{StringSerializer.INSTANCE, InstantSerializer.INSTANCE};
                }

                @Override
                public Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeDecoder composite = decoder.beginStructure(desc);
                    composite.decodeSequentially();
                    // answer is kept as Object so that it can be passed back as the previous value
                    // to decodeSerializableElement. It is cast to Instant only when the answer is
                    // constructed.
                    Object answer = null;
                    String fieldName = null;
                    int mask = 0;
                    boolean reading = true;
                    while (reading) {
                        int index = composite.decodeElementIndex(desc);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            fieldName = composite.decodeStringElement(desc, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            answer = composite.decodeSerializableElement(desc, 1, InstantSerializer.INSTANCE, answer);
                            mask |= 2;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    composite.endStructure(desc);
                    return new DateTimeAnswer(mask, fieldName, (Instant) answer);
                }

                @Override
                public void serialize(Encoder encoder, Object value) {
                    DateTimeAnswer dateTimeAnswer = (DateTimeAnswer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(dateTimeAnswer, "value");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeEncoder output = encoder.beginStructure(desc);
                    DateTimeAnswer.writeSelf(dateTimeAnswer, output, desc);
                    output.endStructure(desc);
                }
            }

            /**
             * Same two-bit requirement as the other answers. The annotation names
             * InstantSerializer, the serializer that childSerializers, deserialize and writeSelf
             * use for index 1.
             */
            public DateTimeAnswer(int mask, String fieldName, @Serializable(with = InstantSerializer.class) Instant answer) {
                super(mask, null);
                if (3 != (mask & 3)) {
                    DateTimeAnswerSerializer dateTimeAnswerSerializer = DateTimeAnswerSerializer.INSTANCE;
                    PluginExceptionsKt.throwMissingFieldException(mask, 3, DateTimeAnswerSerializer.descriptor);
                    throw null;
                }
                this.fieldName = fieldName;
                this.answer = answer;
            }

            public static final void writeSelf(DateTimeAnswer dateTimeAnswer, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(dateTimeAnswer, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Answer.writeSelf(dateTimeAnswer, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, dateTimeAnswer.getFieldName());
                // Index 1 is written with encodeSerializableElement and InstantSerializer,
                // mirroring deserialize. Writing it as a string element instead would stop the
                // output from decoding back through this serializer.
                output.encodeSerializableElement(serialDesc, 1, InstantSerializer.INSTANCE, dateTimeAnswer.answer);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DateTimeAnswer)) {
                    return false;
                }
                DateTimeAnswer dateTimeAnswer = (DateTimeAnswer) obj;
                if (!d1_2.b(getFieldName(), dateTimeAnswer.getFieldName())) {
                    return false;
                }
                if (!d1_2.b(this.answer, dateTimeAnswer.answer)) {
                    return false;
                }
                return true;
            }

            public Instant getAnswer() {
                return this.answer;
            }

            public String getFieldName() {
                return this.fieldName;
            }

            @Override
            public String getId() {
                return getFieldName();
            }

            public int hashCode() {
                // Instant's own hashCode is derived from its seconds and nanoseconds, so two
                // answers for the same field at the same instant hash alike.
                return this.answer.hashCode() + (getFieldName().hashCode() * 31);
            }

            public String toString() {
                String name = getFieldName();
                return "DateTimeAnswer(fieldName=" + name + ", answer=" + this.answer + ")";
            }

            /**
             * Both fieldName and answer are passed to d1_2.h, unlike ButtonAnswer, which passes
             * only fieldName.
             */
            public DateTimeAnswer(String fieldName, Instant answer) {
                super();
                d1_2.h(fieldName, "fieldName");
                d1_2.h(answer, "answer");
                this.fieldName = fieldName;
                this.answer = answer;
            }
        }

        @Serializable
        public static final class DropDownAnswer extends Answer {
            public static final DropDownAnswerCompanion Companion = new DropDownAnswerCompanion();
            @SerializedName("answer")
            private final String answer;
            @SerializedName("fieldName")
            private final String fieldName;

            public static final class DropDownAnswerCompanion {
                public final KSerializer<DropDownAnswer> serializer() {
                    return DropDownAnswerSerializer.INSTANCE;
                }
            }

            public static final class DropDownAnswerSerializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                public static final DropDownAnswerSerializer INSTANCE = new DropDownAnswerSerializer();
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    // The serial name given here is what the sealed serializer uses to identify
                    // this subclass in polymorphic output. It must stay unique among the eight
                    // Answer subclasses, because SealedClassSerializer rejects duplicate serial
                    // names.
                    PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Report.Answer.DropDownAnswer", INSTANCE, 2);
                    pluginDescriptor.addElement("fieldName", false);
                    pluginDescriptor.addElement("answer", false);
                    descriptor = pluginDescriptor;
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public void b() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    return new KSerializer[]{stringSerializer, stringSerializer};
                }

                @Override
                public Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeDecoder composite = decoder.beginStructure(desc);
                    composite.decodeSequentially();
                    String fieldName = null;
                    int mask = 0;
                    String answer = null;
                    boolean reading = true;
                    while (reading) {
                        int index = composite.decodeElementIndex(desc);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            fieldName = composite.decodeStringElement(desc, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            answer = composite.decodeStringElement(desc, 1);
                            mask |= 2;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    composite.endStructure(desc);
                    // Built through the mask constructor, so a missing fieldName or answer is
                    // reported against this class's own descriptor.
                    return new DropDownAnswer(mask, fieldName, answer);
                }

                @Override
                public void serialize(Encoder encoder, Object value) {
                    DropDownAnswer dropDownAnswer = (DropDownAnswer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(dropDownAnswer, "value");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeEncoder output = encoder.beginStructure(desc);
                    DropDownAnswer.writeSelf(dropDownAnswer, output, desc);
                    output.endStructure(desc);
                }
            }

            public DropDownAnswer(int mask, String fieldName, String answer) {
                super(mask, null);
                if (3 != (mask & 3)) {
                    DropDownAnswerSerializer dropDownAnswerSerializer = DropDownAnswerSerializer.INSTANCE;
                    PluginExceptionsKt.throwMissingFieldException(mask, 3, DropDownAnswerSerializer.descriptor);
                    throw null;
                }
                this.fieldName = fieldName;
                this.answer = answer;
            }

            public static final void writeSelf(DropDownAnswer dropDownAnswer, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(dropDownAnswer, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Answer.writeSelf(dropDownAnswer, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, dropDownAnswer.getFieldName());
                output.encodeStringElement(serialDesc, 1, dropDownAnswer.answer);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DropDownAnswer)) {
                    return false;
                }
                DropDownAnswer dropDownAnswer = (DropDownAnswer) obj;
                if (!d1_2.b(getFieldName(), dropDownAnswer.getFieldName())) {
                    return false;
                }
                if (!d1_2.b(this.answer, dropDownAnswer.answer)) {
                    return false;
                }
                return true;
            }

            public String getAnswer() {
                return this.answer;
            }

            public String getFieldName() {
                return this.fieldName;
            }

            @Override
            public String getId() {
                return getFieldName();
            }

            public int hashCode() {
                // Example: fieldName "q" (113) and answer "y" (121) give 121 + 113 * 31 = 121 +
                // 3503 = 3624.
                return this.answer.hashCode() + (getFieldName().hashCode() * 31);
            }

            public String toString() {
                String name = getFieldName();
                return "DropDownAnswer(fieldName=" + name + ", answer=" + this.answer + ")";
            }

            /**
             * Both arguments are passed to d1_2.h before they are assigned.
             */
            public DropDownAnswer(String fieldName, String answer) {
                super();
                d1_2.h(fieldName, "fieldName");
                d1_2.h(answer, "answer");
                this.fieldName = fieldName;
                this.answer = answer;
            }
        }

        /**
         * MultipleChoiceAnswer: the answer is a set of strings. The same LinkedHashSetSerializer wrapper around
         * StringSerializer.INSTANCE appears in e(), c and writeSelf and must stay identical in all three. The plain
         * constructor passes only fieldName to d1_2.h.
         */
        @Serializable
        public static final class MultipleChoiceAnswer extends Answer {
            public static final MultipleChoiceAnswerCompanion Companion = new MultipleChoiceAnswerCompanion();
            @SerializedName("answer")
            private final Set<String> answer;
            @SerializedName("fieldName")
            private final String fieldName;

            public static final class MultipleChoiceAnswerCompanion {
                public final KSerializer<MultipleChoiceAnswer> serializer() {
                    return MultipleChoiceAnswerSerializer.INSTANCE;
                }
            }

            public static final class MultipleChoiceAnswerSerializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                public static final MultipleChoiceAnswerSerializer INSTANCE = new MultipleChoiceAnswerSerializer();
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Report.Answer.MultipleChoiceAnswer", INSTANCE, 2);
                    pluginDescriptor.addElement("fieldName", false);
                    pluginDescriptor.addElement("answer", false);
                    descriptor = pluginDescriptor;
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public void b() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    // Element 0 is the plain string serializer. Element 1 wraps it in LinkedHashSetSerializer for the
                    // set of choices.
                    return new KSerializer[]{stringSerializer, new LinkedHashSetSerializer(stringSerializer)};
                }

                @Override
                public Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeDecoder composite = decoder.beginStructure(desc);
                    composite.decodeSequentially();
                    // Decoded as a LinkedHashSet of strings. The Object local is cast through the
                    // raw Set to Set<String> when the answer is built.
                    Object answer = null;
                    String fieldName = null;
                    int mask = 0;
                    boolean reading = true;
                    while (reading) {
                        int index = composite.decodeElementIndex(desc);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            fieldName = composite.decodeStringElement(desc, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            answer = composite.decodeSerializableElement(desc, 1, new LinkedHashSetSerializer(StringSerializer.INSTANCE), answer);
                            mask |= 2;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    composite.endStructure(desc);
                    return new MultipleChoiceAnswer(mask, fieldName, (Set<String>) (Set) answer);
                }

                @Override
                public void serialize(Encoder encoder, Object value) {
                    MultipleChoiceAnswer multipleChoiceAnswer = (MultipleChoiceAnswer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(multipleChoiceAnswer, "value");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeEncoder output = encoder.beginStructure(desc);
                    MultipleChoiceAnswer.writeSelf(multipleChoiceAnswer, output, desc);
                    output.endStructure(desc);
                }
            }

            public MultipleChoiceAnswer(int mask, String fieldName, Set<String> answer) {
                super(mask, null);
                if (3 != (mask & 3)) {
                    MultipleChoiceAnswerSerializer multipleChoiceAnswerSerializer = MultipleChoiceAnswerSerializer.INSTANCE;
                    PluginExceptionsKt.throwMissingFieldException(mask, 3, MultipleChoiceAnswerSerializer.descriptor);
                    throw null;
                }
                this.fieldName = fieldName;
                this.answer = answer;
            }

            public static final void writeSelf(MultipleChoiceAnswer multipleChoiceAnswer, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(multipleChoiceAnswer, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Answer.writeSelf(multipleChoiceAnswer, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, multipleChoiceAnswer.getFieldName());
                output.encodeSerializableElement(serialDesc, 1, new LinkedHashSetSerializer(StringSerializer.INSTANCE), multipleChoiceAnswer.answer);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof MultipleChoiceAnswer)) {
                    return false;
                }
                MultipleChoiceAnswer multipleChoiceAnswer = (MultipleChoiceAnswer) obj;
                if (!d1_2.b(getFieldName(), multipleChoiceAnswer.getFieldName())) {
                    return false;
                }
                if (!d1_2.b(this.answer, multipleChoiceAnswer.answer)) {
                    return false;
                }
                return true;
            }

            public Set<String> getAnswer() {
                return this.answer;
            }

            public String getFieldName() {
                return this.fieldName;
            }

            @Override
            public String getId() {
                return getFieldName();
            }

            public int hashCode() {
                // Set.hashCode is the sum of the element hashes, so the result does not depend on
                // the order choices were added. For example, the set {"a", "b"} contributes 97 +
                // 98 = 195, plus 31 times the field name's hash.
                return this.answer.hashCode() + (getFieldName().hashCode() * 31);
            }

            public String toString() {
                String name = getFieldName();
                return "MultipleChoiceAnswer(fieldName=" + name + ", answer=" + this.answer + ")";
            }

            public MultipleChoiceAnswer(String fieldName, Set<String> answer) {
                super();
                d1_2.h(fieldName, "fieldName");
                this.fieldName = fieldName;
                this.answer = answer;
            }
        }

        @Serializable
        public static final class NumberAnswer extends Answer {
            public static final NumberAnswerCompanion Companion = new NumberAnswerCompanion();
            @SerializedName("answer")
            private final Number answer;
            @SerializedName("fieldName")
            private final String fieldName;

            public static final class NumberAnswerCompanion {
                public final KSerializer<NumberAnswer> serializer() {
                    return NumberAnswerSerializer.INSTANCE;
                }
            }

            public static final class NumberAnswerSerializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                public static final NumberAnswerSerializer INSTANCE = new NumberAnswerSerializer();
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    // Same two required elements as every answer type. Here index 1 carries a
                    // number rather than a string, so a reader of this structure must use
                    // NumberSerializer for it.
                    PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Report.Answer.NumberAnswer", INSTANCE, 2);
                    pluginDescriptor.addElement("fieldName", false);
                    pluginDescriptor.addElement("answer", false);
                    descriptor = pluginDescriptor;
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public void b() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    // Element 1 uses NumberSerializer, the same class named on the constructor
                    // parameter's @Serializable(with = ...). The two must match.
                    return new KSerializer[]{StringSerializer.INSTANCE, NumberSerializer.INSTANCE};
                }

                @Override
                public Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeDecoder composite = decoder.beginStructure(desc);
                    composite.decodeSequentially();
                    Object answer = null;
                    String fieldName = null;
                    int mask = 0;
                    boolean reading = true;
                    while (reading) {
                        int index = composite.decodeElementIndex(desc);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            fieldName = composite.decodeStringElement(desc, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            answer = composite.decodeSerializableElement(desc, 1, NumberSerializer.INSTANCE, answer);
                            mask |= 2;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    composite.endStructure(desc);
                    // The Object local is cast to Number here. Its concrete subclass is whatever
                    // NumberSerializer returned at index 1.
                    return new NumberAnswer(mask, fieldName, (Number) answer);
                }

                @Override
                public void serialize(Encoder encoder, Object value) {
                    NumberAnswer numberAnswer = (NumberAnswer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(numberAnswer, "value");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeEncoder output = encoder.beginStructure(desc);
                    NumberAnswer.writeSelf(numberAnswer, output, desc);
                    output.endStructure(desc);
                }
            }

            public NumberAnswer(int mask, String fieldName, @Serializable(with = NumberSerializer.class) Number answer) {
                super(mask, null);
                if (3 != (mask & 3)) {
                    NumberAnswerSerializer numberAnswerSerializer = NumberAnswerSerializer.INSTANCE;
                    PluginExceptionsKt.throwMissingFieldException(mask, 3, NumberAnswerSerializer.descriptor);
                    throw null;
                }
                this.fieldName = fieldName;
                this.answer = answer;
            }

            public static final void writeSelf(NumberAnswer numberAnswer, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(numberAnswer, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Answer.writeSelf(numberAnswer, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, numberAnswer.getFieldName());
                output.encodeSerializableElement(serialDesc, 1, NumberSerializer.INSTANCE, numberAnswer.answer);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof NumberAnswer)) {
                    return false;
                }
                NumberAnswer numberAnswer = (NumberAnswer) obj;
                if (!d1_2.b(getFieldName(), numberAnswer.getFieldName())) {
                    return false;
                }
                if (!d1_2.b(this.answer, numberAnswer.answer)) {
                    return false;
                }
                return true;
            }

            public Number getAnswer() {
                return this.answer;
            }

            public String getFieldName() {
                return this.fieldName;
            }

            @Override
            public String getId() {
                return getFieldName();
            }

            public int hashCode() {
                // The hash comes from the concrete Number's own hashCode. Integer and Long also
                // differ under their own equals, so Integer 5 and Long 5 are not equal to each
                // other.
                return this.answer.hashCode() + (getFieldName().hashCode() * 31);
            }

            public String toString() {
                String name = getFieldName();
                return "NumberAnswer(fieldName=" + name + ", answer=" + this.answer + ")";
            }

            /**
             * Both arguments are passed to d1_2.h, as in DateTimeAnswer and DropDownAnswer.
             */
            public NumberAnswer(String fieldName, Number answer) {
                super();
                d1_2.h(fieldName, "fieldName");
                d1_2.h(answer, "answer");
                this.fieldName = fieldName;
                this.answer = answer;
            }
        }

        @Serializable
        public static final class SingleChoiceAnswer extends Answer {
            public static final SingleChoiceAnswerCompanion Companion = new SingleChoiceAnswerCompanion();
            @SerializedName("answer")
            private final String answer;
            @SerializedName("fieldName")
            private final String fieldName;

            public static final class SingleChoiceAnswerCompanion {
                public final KSerializer<SingleChoiceAnswer> serializer() {
                    return SingleChoiceAnswerSerializer.INSTANCE;
                }
            }

            public static final class SingleChoiceAnswerSerializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                public static final SingleChoiceAnswerSerializer INSTANCE = new SingleChoiceAnswerSerializer();
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Report.Answer.SingleChoiceAnswer", INSTANCE, 2);
                    pluginDescriptor.addElement("fieldName", false);
                    pluginDescriptor.addElement("answer", false);
                    descriptor = pluginDescriptor;
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public void b() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    return new KSerializer[]{stringSerializer, stringSerializer};
                }

                @Override
                public Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeDecoder composite = decoder.beginStructure(desc);
                    composite.decodeSequentially();
                    String fieldName = null;
                    int mask = 0;
                    String answer = null;
                    boolean reading = true;
                    while (reading) {
                        int index = composite.decodeElementIndex(desc);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            fieldName = composite.decodeStringElement(desc, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            answer = composite.decodeStringElement(desc, 1);
                            mask |= 2;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    composite.endStructure(desc);
                    return new SingleChoiceAnswer(mask, fieldName, answer);
                }

                @Override
                public void serialize(Encoder encoder, Object value) {
                    SingleChoiceAnswer singleChoiceAnswer = (SingleChoiceAnswer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(singleChoiceAnswer, "value");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeEncoder output = encoder.beginStructure(desc);
                    SingleChoiceAnswer.writeSelf(singleChoiceAnswer, output, desc);
                    output.endStructure(desc);
                }
            }

            /**
             * Example: input carrying only fieldName sets mask to 1, and 1 & 3 = 1 ≠ 3, so
             * throwMissingFieldException receives mask 1 and the expected 3.
             */
            public SingleChoiceAnswer(int mask, String fieldName, String answer) {
                super(mask, null);
                if (3 != (mask & 3)) {
                    SingleChoiceAnswerSerializer singleChoiceAnswerSerializer = SingleChoiceAnswerSerializer.INSTANCE;
                    PluginExceptionsKt.throwMissingFieldException(mask, 3, SingleChoiceAnswerSerializer.descriptor);
                    throw null;
                }
                this.fieldName = fieldName;
                this.answer = answer;
            }

            public static final void writeSelf(SingleChoiceAnswer singleChoiceAnswer, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(singleChoiceAnswer, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Answer.writeSelf(singleChoiceAnswer, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, singleChoiceAnswer.getFieldName());
                output.encodeStringElement(serialDesc, 1, singleChoiceAnswer.answer);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof SingleChoiceAnswer)) {
                    return false;
                }
                SingleChoiceAnswer singleChoiceAnswer = (SingleChoiceAnswer) obj;
                if (!d1_2.b(getFieldName(), singleChoiceAnswer.getFieldName())) {
                    return false;
                }
                if (!d1_2.b(this.answer, singleChoiceAnswer.answer)) {
                    return false;
                }
                return true;
            }

            public String getAnswer() {
                return this.answer;
            }

            public String getFieldName() {
                return this.fieldName;
            }

            @Override
            public String getId() {
                return getFieldName();
            }

            public int hashCode() {
                // The formula is order-sensitive: fieldName "a" with answer "b" gives 3105, while
                // fieldName "b" with answer "a" gives 97 + 98 * 31 = 3135.
                return this.answer.hashCode() + (getFieldName().hashCode() * 31);
            }

            public String toString() {
                String name = getFieldName();
                return "SingleChoiceAnswer(fieldName=" + name + ", answer=" + this.answer + ")";
            }

            /**
             * Both arguments are passed to d1_2.h before they are assigned.
             */
            public SingleChoiceAnswer(String fieldName, String answer) {
                super();
                d1_2.h(fieldName, "fieldName");
                d1_2.h(answer, "answer");
                this.fieldName = fieldName;
                this.answer = answer;
            }
        }

        @Serializable
        public static final class TextAnswer extends Answer {
            public static final TextAnswerCompanion Companion = new TextAnswerCompanion();
            @SerializedName("answer")
            private final String answer;
            @SerializedName("fieldName")
            private final String fieldName;

            public static final class TextAnswerCompanion {
                public final KSerializer<TextAnswer> serializer() {
                    return TextAnswerSerializer.INSTANCE;
                }
            }

            public static final class TextAnswerSerializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                public static final TextAnswerSerializer INSTANCE = new TextAnswerSerializer();
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Report.Answer.TextAnswer", INSTANCE, 2);
                    pluginDescriptor.addElement("fieldName", false);
                    pluginDescriptor.addElement("answer", false);
                    descriptor = pluginDescriptor;
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public void b() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    return new KSerializer[]{stringSerializer, stringSerializer};
                }

                @Override
                public Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeDecoder composite = decoder.beginStructure(desc);
                    composite.decodeSequentially();
                    String fieldName = null;
                    int mask = 0;
                    String answer = null;
                    boolean reading = true;
                    while (reading) {
                        int index = composite.decodeElementIndex(desc);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            fieldName = composite.decodeStringElement(desc, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            answer = composite.decodeStringElement(desc, 1);
                            mask |= 2;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    composite.endStructure(desc);
                    return new TextAnswer(mask, fieldName, answer);
                }

                @Override
                public void serialize(Encoder encoder, Object value) {
                    TextAnswer textAnswer = (TextAnswer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(textAnswer, "value");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeEncoder output = encoder.beginStructure(desc);
                    TextAnswer.writeSelf(textAnswer, output, desc);
                    output.endStructure(desc);
                }
            }

            public TextAnswer(int mask, String fieldName, String answer) {
                super(mask, null);
                if (3 != (mask & 3)) {
                    TextAnswerSerializer textAnswerSerializer = TextAnswerSerializer.INSTANCE;
                    PluginExceptionsKt.throwMissingFieldException(mask, 3, TextAnswerSerializer.descriptor);
                    throw null;
                }
                this.fieldName = fieldName;
                this.answer = answer;
            }

            public static final void writeSelf(TextAnswer textAnswer, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(textAnswer, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Answer.writeSelf(textAnswer, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, textAnswer.getFieldName());
                output.encodeStringElement(serialDesc, 1, textAnswer.answer);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof TextAnswer)) {
                    return false;
                }
                TextAnswer textAnswer = (TextAnswer) obj;
                if (!d1_2.b(getFieldName(), textAnswer.getFieldName())) {
                    return false;
                }
                if (!d1_2.b(this.answer, textAnswer.answer)) {
                    return false;
                }
                return true;
            }

            public String getAnswer() {
                return this.answer;
            }

            public String getFieldName() {
                return this.fieldName;
            }

            @Override
            public String getId() {
                return getFieldName();
            }

            public int hashCode() {
                return this.answer.hashCode() + (getFieldName().hashCode() * 31);
            }

            public String toString() {
                // Builds the same TextAnswer(fieldName=..., answer=...) form as the siblings,
                // calling getFieldName() inline instead of through a local.
                return "TextAnswer(fieldName=" + getFieldName() + ", answer=" + this.answer + ")";
            }

            /**
             * Both arguments are passed to d1_2.h before they are assigned.
             */
            public TextAnswer(String fieldName, String answer) {
                super();
                d1_2.h(fieldName, "fieldName");
                d1_2.h(answer, "answer");
                this.fieldName = fieldName;
                this.answer = answer;
            }
        }

        @Serializable
        public static final class UnknownAnswer extends Answer {
            public static final UnknownAnswerCompanion Companion = new UnknownAnswerCompanion();
            @SerializedName("answer")
            private final String answer;
            @SerializedName("fieldName")
            private final String fieldName;

            public static final class UnknownAnswerCompanion {
                public final KSerializer<UnknownAnswer> serializer() {
                    return UnknownAnswerSerializer.INSTANCE;
                }
            }

            public static final class UnknownAnswerSerializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                public static final UnknownAnswerSerializer INSTANCE = new UnknownAnswerSerializer();
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Report.Answer.UnknownAnswer", INSTANCE, 2);
                    pluginDescriptor.addElement("fieldName", false);
                    pluginDescriptor.addElement("answer", false);
                    descriptor = pluginDescriptor;
                }

                @Override
                public SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                                public void b() {
                }

                @Override
                public KSerializer<?>[] childSerializers() {
                    StringSerializer stringSerializer = StringSerializer.INSTANCE;
                    return new KSerializer[]{stringSerializer, stringSerializer};
                }

                @Override
                public Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeDecoder composite = decoder.beginStructure(desc);
                    composite.decodeSequentially();
                    String fieldName = null;
                    int mask = 0;
                    String answer = null;
                    boolean reading = true;
                    while (reading) {
                        int index = composite.decodeElementIndex(desc);
                        if (index == -1) {
                            reading = false;
                        } else if (index == 0) {
                            fieldName = composite.decodeStringElement(desc, 0);
                            mask |= 1;
                        } else if (index == 1) {
                            answer = composite.decodeStringElement(desc, 1);
                            mask |= 2;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                    }
                    composite.endStructure(desc);
                    // As in every answer serializer, the mask constructor decides whether the
                    // decoded pair is complete before any field is set.
                    return new UnknownAnswer(mask, fieldName, answer);
                }

                @Override
                public void serialize(Encoder encoder, Object value) {
                    UnknownAnswer unknownAnswer = (UnknownAnswer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(unknownAnswer, "value");
                    PluginGeneratedSerialDescriptor desc = descriptor;
                    CompositeEncoder output = encoder.beginStructure(desc);
                    UnknownAnswer.writeSelf(unknownAnswer, output, desc);
                    output.endStructure(desc);
                }
            }

            public UnknownAnswer(int mask, String fieldName, String answer) {
                super(mask, null);
                if (3 != (mask & 3)) {
                    UnknownAnswerSerializer unknownAnswerSerializer = UnknownAnswerSerializer.INSTANCE;
                    PluginExceptionsKt.throwMissingFieldException(mask, 3, UnknownAnswerSerializer.descriptor);
                    throw null;
                }
                this.fieldName = fieldName;
                this.answer = answer;
            }

            public static final void writeSelf(UnknownAnswer unknownAnswer, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(unknownAnswer, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                Answer.writeSelf(unknownAnswer, output, serialDesc);
                output.encodeStringElement(serialDesc, 0, unknownAnswer.getFieldName());
                output.encodeStringElement(serialDesc, 1, unknownAnswer.answer);
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof UnknownAnswer)) {
                    return false;
                }
                UnknownAnswer unknownAnswer = (UnknownAnswer) obj;
                if (!d1_2.b(getFieldName(), unknownAnswer.getFieldName())) {
                    return false;
                }
                if (!d1_2.b(this.answer, unknownAnswer.answer)) {
                    return false;
                }
                return true;
            }

            public String getAnswer() {
                return this.answer;
            }

            public String getFieldName() {
                return this.fieldName;
            }

            @Override
            public String getId() {
                return getFieldName();
            }

            public int hashCode() {
                return this.answer.hashCode() + (getFieldName().hashCode() * 31);
            }

            public String toString() {
                String name = getFieldName();
                return "UnknownAnswer(fieldName=" + name + ", answer=" + this.answer + ")";
            }

            /**
             * As in ButtonAnswer, only fieldName is passed to d1_2.h, and answer is stored as
             * given.
             */
            public UnknownAnswer(String fieldName, String answer) {
                super();
                d1_2.h(fieldName, "fieldName");
                this.fieldName = fieldName;
                this.answer = answer;
            }
        }

        /**
         * Casts the holder's value to KSerializer<Answer>. The cast is unchecked and relies on
         * AnswerSubclasses producing a serializer for Answer.
         */
        public static final class AnswerCompanion {
            public final KSerializer<Answer> serializer() {
                return (KSerializer<Answer>) (KSerializer) Answer.serializerLazy.getValue();
            }
        }

        /**
         * No-argument constructor that each subclass's plain constructor reaches through super().
         */
        public Answer() {
        }

        /**
         * Writes no elements, because Answer declares no serialized fields of its own. Each
         * subclass calls it first and then writes its own fieldName and answer elements.
         */
        public static final void writeSelf(Answer answer, CompositeEncoder output, SerialDescriptor serialDesc) {
            d1_2.h(answer, "self");
            d1_2.h(output, "output");
            d1_2.h(serialDesc, "serialDesc");
        }

        /**
         * Every subclass shown overrides this to return its fieldName. The base version always
         * throws, raising a checked Exception through sneakyThrow so that the method needs no
         * throws clause.
         */
        public String getId() {
            try {
                throw new Exception("Get id not overwritten by subclass");
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Deserialization constructor used by the subclasses. It ignores both mask and marker and
         * leaves each subclass to check its own required bits.
         */
        public Answer(int mask, SerializationConstructorMarker marker) {
        }
    }

    /**
     * Serializer for Report, with fourteen elements. Indices 0 to 11 are required and 12 and 13
     * are optional, which matches the 4095 check and the default handling in the mask constructor.
     */
    public static final class ReportSerializer implements GeneratedSerializer {
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        public static final ReportSerializer INSTANCE = new ReportSerializer();
        /**
         * Shared by deserialize, serialize and the missing-field report in the mask constructor,
         * so all three see the same element names and indices.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Report", INSTANCE, 14);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("missionId", false);
            pluginDescriptor.addElement("reportFormId", false);
            pluginDescriptor.addElement("linkedTaskId", false);
            pluginDescriptor.addElement("answers", false);
            pluginDescriptor.addElement("staleTime", false);
            pluginDescriptor.addElement("creatorUsername", false);
            pluginDescriptor.addElement("createdDate", false);
            pluginDescriptor.addElement("lastEditedUser", false);
            pluginDescriptor.addElement("lastEditedDate", false);
            pluginDescriptor.addElement("location", false);
            pluginDescriptor.addElement("attachments", false);
            // true marks isStoredOnServer and draft as optional, so decoders accept input without
            // them. The twelve elements before them are required.
            pluginDescriptor.addElement("isStoredOnServer", true);
            pluginDescriptor.addElement("draft", true);
            descriptor = pluginDescriptor;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

                public void b() {
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The entries follow descriptor order. Position 11 is a set of strings here, unlike
            // Draft's set of Attachment.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), new ArrayListSerializer(Answer.Companion.serializer()), InstantSerializer.INSTANCE, stringSerializer, InstantSerializer.INSTANCE, stringSerializer, InstantSerializer.INSTANCE, Location2.Serializer.INSTANCE, new LinkedHashSetSerializer(stringSerializer), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(Draft.DraftSerializer.INSTANCE)};
        }

        @Override
        public Object deserialize(Decoder decoder) {
            d1_2.h(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder composite = decoder.beginStructure(desc);
            // As in the other serializers, the result is discarded, so elements are always read
            // through the index loop.
            composite.decodeSequentially();
            boolean reading = true;
            // isStoredOnServer starts false, so if element 12 never appears the value handed on is
            // already the default. The constructor also forces false in that case.
            boolean isStoredOnServer = false;
            Object createdDate = null;
            Object location = null;
            Object draft = null;
            String creatorUsername = null;
            Object linkedTaskId = null;
            Object answers = null;
            Object attachments = null;
            String lastEditedUser = null;
            Object staleTime = null;
            Object lastEditedDate = null;
            String id = null;
            String missionId = null;
            String reportFormId = null;
            // Bits 1 through 8192 mark indices 0 through 13. Example: a report with all required
            // elements and a draft but no isStoredOnServer ends with 4095 + 8192 = 12287. The
            // required check passes (12287 & 4095 = 4095), and the flag defaults to false.
            int mask = 0;
            while (reading) {
                int index = composite.decodeElementIndex(desc);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        id = composite.decodeStringElement(desc, 0);
                        mask |= 1;
                        break;
                    case 1:
                        missionId = composite.decodeStringElement(desc, 1);
                        mask |= 2;
                        break;
                    case 2:
                        reportFormId = composite.decodeStringElement(desc, 2);
                        mask |= 4;
                        break;
                    case 3:
                        // Decoded as nullable with null as the previous value, like Draft's
                        // element 0. A null here still sets bit 8.
                        linkedTaskId = composite.decodeNullableSerializableElement(desc, 3, StringSerializer.INSTANCE, null);
                        mask |= 8;
                        break;
                    case 4:
                        answers = composite.decodeSerializableElement(desc, 4, new ArrayListSerializer(Answer.Companion.serializer()), answers);
                        mask |= 16;
                        break;
                    case 5:
                        staleTime = composite.decodeSerializableElement(desc, 5, InstantSerializer.INSTANCE, staleTime);
                        mask |= 32;
                        break;
                    case 6:
                        creatorUsername = composite.decodeStringElement(desc, 6);
                        mask |= 64;
                        break;
                    case 7:
                        createdDate = composite.decodeSerializableElement(desc, 7, InstantSerializer.INSTANCE, createdDate);
                        mask |= 128;
                        break;
                    case 8:
                        lastEditedUser = composite.decodeStringElement(desc, 8);
                        mask |= 256;
                        break;
                    case 9:
                        lastEditedDate = composite.decodeSerializableElement(desc, 9, InstantSerializer.INSTANCE, lastEditedDate);
                        mask |= 512;
                        break;
                    case 10:
                        location = composite.decodeSerializableElement(desc, 10, Location2.Serializer.INSTANCE, location);
                        mask |= 1024;
                        break;
                    case 11:
                        attachments = composite.decodeSerializableElement(desc, 11, new LinkedHashSetSerializer(StringSerializer.INSTANCE), attachments);
                        mask |= 2048;
                        break;
                    case 12:
                        isStoredOnServer = composite.decodeBooleanElement(desc, 12);
                        mask |= 4096;
                        break;
                    case 13:
                        // draft may decode to null while bit 8192 is still set. The constructor
                        // then stores that null as given.
                        draft = composite.decodeNullableSerializableElement(desc, 13, Draft.DraftSerializer.INSTANCE, null);
                        mask |= 8192;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            composite.endStructure(desc);
            // The raw List and Set casts perform no element checks. The element types come from
            // the Answer list serializer and the string set serializer used in the loop.
            return new Report(mask, id, missionId, reportFormId, (String) linkedTaskId, (List) answers, (Instant) staleTime, creatorUsername, (Instant) createdDate, lastEditedUser, (Instant) lastEditedDate, (Location2) location, (Set) attachments, isStoredOnServer, (Draft) draft);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            Report report = (Report) value;
            d1_2.h(encoder, "encoder");
            d1_2.h(report, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            Report.writeSelf(report, output, desc);
            output.endStructure(desc);
        }
    }

    /**
     * Deserialization constructor. 4095 = 2^12 − 1 covers indices 0 to 11. If any of them is
     * missing, throwMissingFieldException reports the mask against 4095, and throw null keeps the
     * constructor from completing. No argument is passed to d1_2.h here, unlike in the public
     * constructor.
     */
    public Report(int mask, String id, String missionId, String reportFormId, String linkedTaskId, List<Answer> answers, @Serializable(with = InstantSerializer.class) Instant staleTime, String creatorUsername, @Serializable(with = InstantSerializer.class) Instant createdDate, String lastEditedUser, @Serializable(with = InstantSerializer.class) Instant lastEditedDate, Location2 location, Set<String> attachments, boolean isStoredOnServer, Draft draft) {
        if (4095 != (mask & 4095)) {
            ReportSerializer reportSerializer = ReportSerializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(mask, 4095, ReportSerializer.descriptor);
            throw null;
        }
        this.id = id;
        this.missionId = missionId;
        this.reportFormId = reportFormId;
        this.linkedTaskId = linkedTaskId;
        this.answers = answers;
        this.staleTime = staleTime;
        this.creatorUsername = creatorUsername;
        this.createdDate = createdDate;
        this.lastEditedUser = lastEditedUser;
        this.lastEditedDate = lastEditedDate;
        this.location = location;
        this.attachments = attachments;
        // Bit 4096 clear means element 12 was absent, so the default false is used instead of the
        // argument.
        if ((mask & 4096) == 0) {
            this.isStoredOnServer = false;
        } else {
            this.isStoredOnServer = isStoredOnServer;
        }
        // Bit 8192 clear means element 13 was absent, so draft is set to null whatever the
        // argument holds.
        if ((mask & 8192) == 0) {
            this.draft = null;
        } else {
            this.draft = draft;
        }
    }

    /**
     * Writes elements 0 to 11 always, in descriptor order. One StringSerializer reference is
     * reused for the nullable linkedTaskId and for the attachments set serializer.
     */
    public static final void writeSelf(Report report, CompositeEncoder output, SerialDescriptor serialDesc) {
        d1_2.h(report, "self");
        d1_2.h(output, "output");
        d1_2.h(serialDesc, "serialDesc");
        output.encodeStringElement(serialDesc, 0, report.id);
        output.encodeStringElement(serialDesc, 1, report.missionId);
        output.encodeStringElement(serialDesc, 2, report.reportFormId);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, report.linkedTaskId);
        output.encodeSerializableElement(serialDesc, 4, new ArrayListSerializer(Answer.Companion.serializer()), report.answers);
        output.encodeSerializableElement(serialDesc, 5, InstantSerializer.INSTANCE, report.staleTime);
        output.encodeStringElement(serialDesc, 6, report.creatorUsername);
        output.encodeSerializableElement(serialDesc, 7, InstantSerializer.INSTANCE, report.createdDate);
        output.encodeStringElement(serialDesc, 8, report.lastEditedUser);
        output.encodeSerializableElement(serialDesc, 9, InstantSerializer.INSTANCE, report.lastEditedDate);
        output.encodeSerializableElement(serialDesc, 10, Location2.Serializer.INSTANCE, report.location);
        output.encodeSerializableElement(serialDesc, 11, new LinkedHashSetSerializer(stringSerializer), report.attachments);
        // Element 12 is written only when the encoder asks for defaults or the value is true. For
        // example, with defaults off, a report with isStoredOnServer false produces no element 12,
        // and decoding restores false.
        if (output.shouldEncodeElementDefault(serialDesc, 12) || report.isStoredOnServer) {
            output.encodeBooleanElement(serialDesc, 12, report.isStoredOnServer);
        }
        // Element 13 follows the same rule against the default null: a non-null draft is always
        // written, and a null one only when the encoder asks for defaults.
        if (output.shouldEncodeElementDefault(serialDesc, 13) || report.draft != null) {
            output.encodeNullableSerializableElement(serialDesc, 13, Draft.DraftSerializer.INSTANCE, report.draft);
        }
    }

    /**
     * Static helper taking replacement values and a bit mask. A set bit n keeps the report's own
     * value for the element at index n, and a clear bit takes the matching parameter. Example:
     * mask 16383 − 16 = 16367 keeps every field except answers, which comes from the answers
     * argument. id, missionId, reportFormId, staleTime and location have no parameter and are
     * taken from report only when their bit is set.
     */
    public static Report copy$default(Report report, String linkedTaskId, List answers, String creatorUsername, Instant createdDate, String lastEditedUser, Instant lastEditedDate, Set attachments, boolean isStoredOnServer, Draft draft, int mask) {
        Location2 newLocation;
        String newId = (mask & 1) != 0 ? report.id : null;
        String newMissionId = (mask & 2) != 0 ? report.missionId : null;
        String newReportFormId = (mask & 4) != 0 ? report.reportFormId : null;
        String newLinkedTaskId = (mask & 8) != 0 ? report.linkedTaskId : linkedTaskId;
        List newAnswers = (mask & 16) != 0 ? report.answers : answers;
        Instant newStaleTime = (mask & 32) != 0 ? report.staleTime : null;
        String newCreatorUsername = (mask & 64) != 0 ? report.creatorUsername : creatorUsername;
        Instant newCreatedDate = (mask & 128) != 0 ? report.createdDate : createdDate;
        String newLastEditedUser = (mask & 256) != 0 ? report.lastEditedUser : lastEditedUser;
        Instant newLastEditedDate = (mask & 512) != 0 ? report.lastEditedDate : lastEditedDate;
        if ((mask & 1024) != 0) {
            newLocation = report.location;
        } else {
            newLocation = null;
        }
        Set newAttachments = (mask & 2048) != 0 ? report.attachments : attachments;
        boolean newIsStoredOnServer = (mask & 4096) != 0 ? report.isStoredOnServer : isStoredOnServer;
        Draft newDraft = (mask & 8192) != 0 ? report.draft : draft;
        Objects.requireNonNull(report);
        d1_2.h(newId, "id");
        d1_2.h(newMissionId, "missionId");
        d1_2.h(newReportFormId, "reportFormId");
        d1_2.h(newAnswers, "answers");
        d1_2.h(newStaleTime, "staleTime");
        d1_2.h(newCreatorUsername, "creatorUsername");
        d1_2.h(newCreatedDate, "createdDate");
        d1_2.h(newLastEditedUser, "lastEditedUser");
        d1_2.h(newLastEditedDate, "lastEditedDate");
        d1_2.h(newLocation, "location");
        d1_2.h(newAttachments, "attachments");
        // The result is built through the public constructor, so every chosen value goes through
        // the same d1_2.h calls as any new Report.
        return new Report(newId, newMissionId, newReportFormId, newLinkedTaskId, newAnswers, newStaleTime, newCreatorUsername, newCreatedDate, newLastEditedUser, newLastEditedDate, newLocation, newAttachments, newIsStoredOnServer, newDraft);
    }

    /**
     * Compares all fourteen fields in declaration order, the boolean with != and the rest through
     * d1_2.b, and stops at the first mismatch.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Report)) {
            return false;
        }
        Report report = (Report) obj;
        if (!d1_2.b(this.id, report.id)) {
            return false;
        }
        if (!d1_2.b(this.missionId, report.missionId)) {
            return false;
        }
        if (!d1_2.b(this.reportFormId, report.reportFormId)) {
            return false;
        }
        if (!d1_2.b(this.linkedTaskId, report.linkedTaskId)) {
            return false;
        }
        if (!d1_2.b(this.answers, report.answers)) {
            return false;
        }
        if (!d1_2.b(this.staleTime, report.staleTime)) {
            return false;
        }
        if (!d1_2.b(this.creatorUsername, report.creatorUsername)) {
            return false;
        }
        if (!d1_2.b(this.createdDate, report.createdDate)) {
            return false;
        }
        if (!d1_2.b(this.lastEditedUser, report.lastEditedUser)) {
            return false;
        }
        if (!d1_2.b(this.lastEditedDate, report.lastEditedDate)) {
            return false;
        }
        if (!d1_2.b(this.location, report.location)) {
            return false;
        }
        if (!d1_2.b(this.attachments, report.attachments)) {
            return false;
        }
        if (this.isStoredOnServer != report.isStoredOnServer) {
            return false;
        }
        if (!d1_2.b(this.draft, report.draft)) {
            return false;
        }
        return true;
    }

    public final List<Answer> getAnswers() {
        return this.answers;
    }

    public final Set<String> getAttachments() {
        return this.attachments;
    }

    public final Instant getCreatedDate() {
        return this.createdDate;
    }

    public final String getCreatorUsername() {
        return this.creatorUsername;
    }

    public final Draft getDraft() {
        return this.draft;
    }

    public final String getId() {
        return this.id;
    }

    public final Instant getLastEditedDate() {
        return this.lastEditedDate;
    }

    public final String getLastEditedUser() {
        return this.lastEditedUser;
    }

    public final String getLinkedTaskId() {
        return this.linkedTaskId;
    }

    public final Location2 getLocation() {
        return this.location;
    }

    public final String getMissionId() {
        return this.missionId;
    }

    public final String getReportFormId() {
        return this.reportFormId;
    }

    public final Instant getStaleTime() {
        return this.staleTime;
    }

    public int hashCode() {
        // id.hashCode() * 31 seeds the missionId step, and that result seeds the reportFormId
        // step, all with multiplier 31. id is dereferenced directly.
        int formHash = HashHelper.mixStringHash(this.reportFormId, HashHelper.mixStringHash(this.missionId, this.id.hashCode() * 31, 31), 31);
        String linkedTask = this.linkedTaskId;
        int linkedTaskHash = 0;
        if (linkedTask != null) {
            linkedTaskHash = linkedTask.hashCode();
        }
        // (formHash + linkedTaskHash) * 31 seeds the answers step. It is followed by the same
        // Instant and String sequence Draft uses, staleTime through lastEditedDate, with each
        // result feeding the next call.
        int mixInstantHash = HashUtil.mixInstantHash(this.lastEditedDate, HashHelper.mixStringHash(this.lastEditedUser, HashUtil.mixInstantHash(this.createdDate, HashHelper.mixStringHash(this.creatorUsername, HashUtil.mixInstantHash(this.staleTime, ListHashing.mixListHash(this.answers, (formHash + linkedTaskHash) * 31, 31), 31), 31), 31), 31), 31);
        int hashCode = (this.location.hashCode() + mixInstantHash) * 31;
        // attachments are mixed through SetHashing.mixSetHash with (location + chain) * 31 as the
        // seed and multiplier 31, rather than added as in Draft's hashCode.
        int attachmentsHash = SetHashing.mixSetHash(this.attachments, hashCode, 31);
        // The boolean adds 1 or 0 before the final multiply by 31, so two reports that differ only
        // in isStoredOnServer hash 31 apart. A null draft then adds 0.
        int storedHash = (attachmentsHash + (this.isStoredOnServer ? 1 : 0)) * 31;
        Draft currentDraft = this.draft;
        return storedHash + (currentDraft != null ? currentDraft.hashCode() : 0);
    }

    /**
     * True when staleTime is earlier than 60 seconds from now. Example: staleTime = now + 30 s
     * gives compareTo < 0 and true, while now + 90 s gives false. The result depends on the system
     * clock at the call, so repeated calls on the same report can differ.
     */
    public final boolean isStale() {
        return this.staleTime.compareTo(Instant.now().plusSeconds(60)) < 0;
    }

    public final boolean isStoredOnServer() {
        return this.isStoredOnServer;
    }

    public String toString() {
        String currentId = this.id;
        String currentMissionId = this.missionId;
        String currentReportFormId = this.reportFormId;
        String currentLinkedTaskId = this.linkedTaskId;
        List<Answer> answerList = this.answers;
        Instant stale = this.staleTime;
        String creator = this.creatorUsername;
        Instant created = this.createdDate;
        String editor = this.lastEditedUser;
        Instant edited = this.lastEditedDate;
        Location2 place = this.location;
        Set<String> attachmentSet = this.attachments;
        boolean stored = this.isStoredOnServer;
        Draft currentDraft = this.draft;
        // Produces Report(id=..., missionId=..., ...) with all fourteen fields in declaration
        // order. The first pieces go through c1_2.a and StringBuilderHelper.appendAll, and the
        // rest are appended one at a time.
        StringBuilder builder = c1_2.a("Report(id=", currentId, ", missionId=", currentMissionId, ", reportFormId=");
        StringBuilderHelper.appendAll(builder, currentReportFormId, ", linkedTaskId=", currentLinkedTaskId, ", answers=");
        builder.append(answerList);
        builder.append(", staleTime=");
        builder.append(stale);
        builder.append(", creatorUsername=");
        builder.append(creator);
        builder.append(", createdDate=");
        builder.append(created);
        builder.append(", lastEditedUser=");
        builder.append(editor);
        builder.append(", lastEditedDate=");
        builder.append(edited);
        builder.append(", location=");
        builder.append(place);
        builder.append(", attachments=");
        builder.append(attachmentSet);
        builder.append(", isStoredOnServer=");
        builder.append(stored);
        builder.append(", draft=");
        builder.append(currentDraft);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Application constructor. linkedTaskId, isStoredOnServer and draft are stored without going
     * through d1_2.h. answers and attachments are kept as the given references, answers after an
     * unchecked cast from List<? extends Answer>.
     */
    public Report(String id, String missionId, String reportFormId, String linkedTaskId, List<? extends Answer> answers, Instant staleTime, String creatorUsername, Instant createdDate, String lastEditedUser, Instant lastEditedDate, Location2 location, Set<String> attachments, boolean isStoredOnServer, Draft draft) {
        d1_2.h(id, "id");
        d1_2.h(missionId, "missionId");
        d1_2.h(reportFormId, "reportFormId");
        d1_2.h(answers, "answers");
        d1_2.h(staleTime, "staleTime");
        d1_2.h(creatorUsername, "creatorUsername");
        d1_2.h(createdDate, "createdDate");
        d1_2.h(lastEditedUser, "lastEditedUser");
        d1_2.h(lastEditedDate, "lastEditedDate");
        d1_2.h(location, "location");
        d1_2.h(attachments, "attachments");
        this.id = id;
        this.missionId = missionId;
        this.reportFormId = reportFormId;
        this.linkedTaskId = linkedTaskId;
        this.answers = (List<Answer>) answers;
        this.staleTime = staleTime;
        this.creatorUsername = creatorUsername;
        this.createdDate = createdDate;
        this.lastEditedUser = lastEditedUser;
        this.lastEditedDate = lastEditedDate;
        this.location = location;
        this.attachments = attachments;
        this.isStoredOnServer = isStoredOnServer;
        this.draft = draft;
    }

    /**
     * Defaults constructor. Here a set bit selects the default instead of the argument: bit 4096
     * forces isStoredOnServer false and bit 8192 forces draft null. This is the opposite sense
     * from copy$default, where a set bit keeps the existing value. Example: mask 8192 with a
     * non-null draft yields a Report whose draft is null.
     */
    public Report(String id, String missionId, String reportFormId, String linkedTaskId, List answers, Instant staleTime, String creatorUsername, Instant createdDate, String lastEditedUser, Instant lastEditedDate, Location2 location, Set attachments, boolean isStoredOnServer, Draft draft, int mask) {
        this(id, missionId, reportFormId, linkedTaskId, answers, staleTime, creatorUsername, createdDate, lastEditedUser, lastEditedDate, location, attachments, (mask & 4096) != 0 ? false : isStoredOnServer, (mask & 8192) != 0 ? null : draft);
    }
}
