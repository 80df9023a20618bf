/*
 * Models a mission report form and converts it to and from structured formats through
 * kotlinx.serialization, with Gson field names kept alongside. ReportForm holds a list of Question
 * entries, a Settings block and a ReportType. Settings holds two Message values and an optional
 * SensorInfo, and a Question carries a set of Validation values plus optional sets of Choice and
 * ReportButton values. Serializing runs from a serializer singleton's serialize through
 * beginStructure to the type's static write, which encodes elements by index, and then to
 * endStructure. Deserializing loops over decodeElementIndex until it returns -1, records each
 * element in a seen1 bit mask, and passes the mask to a constructor that throws unless every
 * required bit is set.
 */
package app.mission.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.callbacks.HashHelper;
import app.concurrent.StringBuilderHelper;
import app.mission.ExportFileType;
import app.text.ToStringPrefix;
import app.ui.boxlayout.ListHashing;
import com.google.gson.annotations.SerializedName;
import format.ToStringWrapper;
import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;
import strings.StringConcat;
import util.IntHashing;
import util.StringBuilders;

/**
 * Top-level form value with ten required elements, immutable after construction, and compared and
 * hashed over all ten fields. There are two public constructors. The seen1 constructor serves
 * ReportFormSerializer.deserialize and only checks presence. The plain constructor null-checks
 * most reference arguments and is the one copy builds through.
 */
@Serializable
public final class ReportForm {

    /**
     * Static entry point for the kotlinx route: Companion.serializer() hands back the shared
     * ReportFormSerializer singleton rather than building a serializer per call.
     */
    public static final Companion Companion = new Companion();

    /**
     * The Gson names on these fields equal the element names that ReportFormSerializer registers,
     * so both routes use the same keys for the form's own fields. Renaming one side alone would
     * make the two routes read different keys.
     */
    @SerializedName("id")
    private final String id;
    @SerializedName("missionId")
    private final String missionId;
    @SerializedName("title")
    private final String title;
    @SerializedName("description")
    private final String description;
    /**
     * Kept in arrival order: ArrayListSerializer decodes into a list, and equals compares lists
     * position by position. The same questions in another order therefore make a different form.
     */
    @SerializedName("questions")
    private final List<Question> questions;
    /**
     * Required on the wire; the plain constructor stores it without the null check the other
     * reference fields get.
     */
    @SerializedName("settings")
    private final Settings settings;
    /**
     * Compared with != in equals, which works because enum constants are singletons. The kotlinx
     * route encodes the constant name, while Gson uses the names annotated on the constants.
     */
    @SerializedName("type")
    private final ReportType type;
    @SerializedName("submitButtonText")
    private final String submitButtonText;
    /**
     * Both flags are primitives with no default, so a decoded form lacking either one is rejected
     * by the mask check instead of silently reading false.
     */
    @SerializedName("supportsAttachments")
    private final boolean supportsAttachments;
    @SerializedName("isActive")
    private final boolean isActive;

    // seen1 holds one bit per decoded element; every element is required
    public ReportForm(int seen1, String id, String missionId, String title, String description, List questions,
        Settings settings, ReportType type, String submitButtonText, boolean supportsAttachments, boolean isActive) {
        // The decoder sets one bit per element, in descriptor order. 1023 = 2^10 − 1 means all ten
        // elements were seen. For example, a payload without isActive (bit 9, value 512) yields
        // 511 and fails this test. If the throwMissingFieldException call returns, throw null raises a
        // NullPointerException, so no instance is ever built with an element missing.
        if (1023 != (seen1 & 1023)) {
            ReportFormSerializer descriptor = ReportFormSerializer.INSTANCE;
            // The library compares seen1 with the golden mask 1023, names the missing elements
            // from the descriptor's element names, and throws MissingFieldException carrying them.
            PluginExceptionsKt.throwMissingFieldException(seen1, 1023, ReportFormSerializer.descriptor);
            throw null;
        }
        // Past the mask check, the values are stored exactly as ReportFormSerializer.deserialize
        // decoded them, with no further validation.
        this.id = id;
        this.missionId = missionId;
        this.title = title;
        this.description = description;
        this.questions = questions;
        this.settings = settings;
        this.type = type;
        this.submitButtonText = submitButtonText;
        this.supportsAttachments = supportsAttachments;
        this.isActive = isActive;
    }

    @Override
    public final int hashCode() {
        // Accumulates field by field in the same order equals compares them, with 31 as the
        // factor. Settings and type are folded inline as (field hash + running hash) * 31, and the
        // helper calls take the running hash and that factor for the other fields.
        int hash = this.id.hashCode() * 31;
        hash = HashHelper.combine(this.missionId, hash, 31);
        hash = HashHelper.combine(this.title, hash, 31);
        hash = HashHelper.combine(this.description, hash, 31);
        hash = ListHashing.combine(this.questions, hash, 31);
        hash = (this.settings.hashCode() + hash) * 31;
        hash = (this.type.hashCode() + hash) * 31;
        hash = HashHelper.combine(this.submitButtonText, hash, 31);
        // Booleans add 1 or 0 here, not the 1231 or 1237 of Boolean.hashCode that the validation
        // classes use. For example, supportsAttachments true adds 1 before the multiply by 31.
        int flag = this.supportsAttachments ? 1 : 0;
        hash = (hash + flag) * 31;
        flag = this.isActive ? 1 : 0;
        // The last field is added without a trailing multiply, so two forms that differ only in
        // isActive have hashes exactly 1 apart.
        return hash + flag;
    }

    @Override
    public final String toString() {
        // Copies every field into a local first, then emits them in declaration order. The result
        // is the ReportForm(id=…, missionId=…, …, isActive=…) layout that the literal labels spell
        // out.
        String id = this.id;
        String missionId = this.missionId;
        String title = this.title;
        String description = this.description;
        List<Question> questions = this.questions;
        Settings settings = this.settings;
        ReportType type = this.type;
        String submitButtonText = this.submitButtonText;
        boolean supportsAttachments = this.supportsAttachments;
        boolean isActive = this.isActive;
        // Each helper call receives the next field value followed by the label of the field after
        // it. Adding a field therefore means inserting both its value and its label fragment in
        // sequence.
        StringBuilder sb = ToStringPrefix.startBuilder("ReportForm(id=", id, ", missionId=", missionId, ", title=");
        StringBuilderHelper.appendParts(sb, title, ", description=", description, ", questions=");
        StringBuilder append = sb.append(questions).append(", settings=").append(settings).append(", type=")
            .append(type).append(", submitButtonText=").append(submitButtonText).append(", supportsAttachments=")
            .append(supportsAttachments).append(", isActive=").append(isActive).append(")");
        return append.toString();
    }

    /**
     * Two report kinds. Gson reads and writes them as user and sensor through the annotations. The
     * kotlinx EnumSerializer built from values() uses the constant names MISSION and SENSOR, so
     * the two routes put different text on the wire for the same constant.
     */
    public enum ReportType {
        @SerializedName("user")
        MISSION,
        @SerializedName("sensor")
        SENSOR
    }

    /**
     * Completion and error messages plus optional sensor details. All three elements must be
     * present when decoded, though sensorInfo may carry an explicit null.
     */
    @Serializable
    public static final class Settings {
        /**
         * Named Companion like ReportForm's, but typed SettingsSerializers; its serializer()
         * returns the shared SettingsSerializer instance.
         */
        public static final SettingsSerializers Companion = new SettingsSerializers();

        @SerializedName("completeContent")
        private final Message completeContent;
        @SerializedName("errorContent")
        private final Message errorContent;
        /**
         * Nullable in all three paths: the two-argument constructor sets it to null, the
         * serializer encodes and decodes it through nullable element calls, and hashCode counts it
         * as 0 when absent.
         */
        @SerializedName("sensorInfo")
        private final SensorInfo sensorInfo;

        /**
         * Three required elements give mask 7. For example, a payload without sensorInfo (bit 4)
         * yields seen1 3 and throws. Nullability of the value does not make the key optional.
         */
        public Settings(int seen1, Message completeContent, Message errorContent, SensorInfo sensorInfo) {
            if (7 != (seen1 & 7)) {
                SettingsSerializer descriptor = SettingsSerializer.INSTANCE;
                PluginExceptionsKt.throwMissingFieldException(seen1, 7, SettingsSerializer.descriptor);
                throw null;
            }
            this.completeContent = completeContent;
            this.errorContent = errorContent;
            this.sensorInfo = sensorInfo;
        }

        /**
         * Serializer singleton for Settings. The descriptor lists the three element names,
         * childSerializers gives one serializer per index, and serialize and deserialize drive the
         * element-by-element encode and decode against those indexes.
         */
        public static final class SettingsSerializer implements GeneratedSerializer {
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            /**
             * INSTANCE must stay declared above the static block. Java runs static initializers in
             * text order, so the descriptor below receives an already built INSTANCE; moving this
             * line down would hand the descriptor null.
             */
            public static final SettingsSerializer INSTANCE = new SettingsSerializer();
            public static final PluginGeneratedSerialDescriptor descriptor;
            static {
                // The element count 3 must match the three addElement calls. The descriptor keeps
                // INSTANCE so it can ask childSerializers for element descriptors when a format
                // needs them.
                PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.Settings", INSTANCE, 3);
                // false marks each element as not optional. Indexes follow call order, 0 to 2, and
                // deserialize and write address the elements by these same numbers.
                serialDescriptor.addElement("completeContent", false);
                serialDescriptor.addElement("errorContent", false);
                serialDescriptor.addElement("sensorInfo", false);
                descriptor = serialDescriptor;
            }

                        public final void b() {
            }

            @Override
            public final KSerializer<?>[] childSerializers() {
                // One serializer per element index, in descriptor order. The sensorInfo entry is
                // wrapped as nullable to match the nullable encode and decode calls used for index
                // 2.
                return new KSerializer[] { Message.MessageSerializer.INSTANCE, Message.MessageSerializer.INSTANCE, BuiltinSerializersKt.getNullable(SensorInfo.SensorInfoSerializer.INSTANCE) };
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                PluginGeneratedSerialDescriptor descriptor = SettingsSerializer.descriptor;
                // Opens the structure for this descriptor; the matching endStructure after the
                // loop closes it.
                CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                // The returned flag is ignored, so decoding always goes through the index loop
                // below, which also handles elements that arrive in any order.
                compositeDecoder.decodeSequentially();
                Object completeContent = null;
                Object errorContent = null;
                Object sensorInfo = null;
                int seen1 = 0;
                boolean decode = true;
                while (decode) {
                    // Yields the next element's index, or -1 once the structure has no more
                    // elements; any number other than -1, 0, 1 or 2 falls to the default branch.
                    int index = compositeDecoder.decodeElementIndex(descriptor);
                    if (index != -1) {
                        switch (index) {
                            case 0:
                                // If this element was already read, the earlier value goes to the
                                // decoder as previousValue. A repeated element overwrites the
                                // local, and its bit is simply set again.
                                completeContent = compositeDecoder.decodeSerializableElement(descriptor, 0, Message.MessageSerializer.INSTANCE, completeContent);
                                seen1 |= 1;
                                break;
                            case 1:
                                errorContent = compositeDecoder.decodeSerializableElement(descriptor, 1, Message.MessageSerializer.INSTANCE, errorContent);
                                seen1 |= 2;
                                break;
                            case 2:
                                // Nullable element: null is a legal result and previousValue is
                                // passed as null, so a repeated element just replaces the earlier
                                // value.
                                sensorInfo = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, SensorInfo.SensorInfoSerializer.INSTANCE, null);
                                seen1 |= 4;
                                break;
                            default:
                                // An index this descriptor does not define aborts the decode with
                                // UnknownFieldException before any Settings is built.
                                throw new UnknownFieldException(index);
                        }
                    } else {
                        decode = false;
                    }
                }
                compositeDecoder.endStructure(descriptor);
                // The loop only records what arrived; the mask constructor throws if any of the
                // three bits is missing, so a partial Settings never escapes.
                return new Settings(seen1, (Message) completeContent, (Message) errorContent, (SensorInfo) sensorInfo);
            }

            @Override
            public final void serialize(Encoder encoder, Object obj) {
                // The cast throws ClassCastException for anything that is not a Settings. The two
                // checks then reject a null encoder or a null value.
                Settings value = (Settings) obj;
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                PluginGeneratedSerialDescriptor descriptor = SettingsSerializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                // Element encoding lives in the static write, and beginStructure and endStructure
                // here bracket it; the order open, write, close is required by the encoder.
                Settings.write(value, output, descriptor);
                output.endStructure(descriptor);
            }
        }

        /**
         * Holder type behind Settings.Companion; serializer() returns the shared
         * SettingsSerializer instance.
         */
        public static final class SettingsSerializers {
            public final KSerializer<Settings> serializer() {
                return SettingsSerializer.INSTANCE;
            }
        }

        /**
         * Writes elements 0 to 2 with the indexes the descriptor assigned. For streaming formats
         * such as JSON, the call order is also the output order.
         */
        public static final void write(Settings self, CompositeEncoder output, SerialDescriptor serialDesc) {
            Intrinsics.checkNotNullParameter(self, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            output.encodeSerializableElement(serialDesc, 0, Message.MessageSerializer.INSTANCE, self.completeContent);
            output.encodeSerializableElement(serialDesc, 1, Message.MessageSerializer.INSTANCE, self.errorContent);
            // The nullable encode accepts a null sensorInfo. On the way back, the element still
            // has to be present in the input so that bit 4 is set.
            output.encodeNullableSerializableElement(serialDesc, 2, SensorInfo.SensorInfoSerializer.INSTANCE, self.sensorInfo);
        }

        /**
         * Builds settings without sensor details: sensorInfo is left null, and neither message is
         * null-checked here.
         */
        public Settings(Message completeContent, Message errorContent) {
            this.completeContent = completeContent;
            this.errorContent = errorContent;
            sensorInfo = null;
        }

        /**
         * May return null, either from the two-argument constructor or from a decoded explicit
         * null.
         */
        public final SensorInfo getSensorInfo() {
            return this.sensorInfo;
        }

        /**
         * Field-by-field equality through Intrinsics.areEqual, which treats two nulls as equal.
         * Two Settings without sensor details are therefore equal when their messages are.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Settings)) {
                return false;
            }
            Settings settings = (Settings) other;
            if (!Intrinsics.areEqual(this.completeContent, settings.completeContent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.errorContent, settings.errorContent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sensorInfo, settings.sensorInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier combination in which a null sensorInfo contributes 0. For
            // example, messages hashing to 10 and 20 with no sensor info give (10*31 + 20)*31 =
            // 10230.
            int result = this.completeContent.hashCode();
            result = (result * 31) + this.errorContent.hashCode();
            return  result * 31 + (this.sensorInfo == null ? 0 : this.sensorInfo.hashCode());
        }

        @Override
        public final String toString() {
            Message completeContent = this.completeContent;
            Message errorContent = this.errorContent;
            SensorInfo sensorInfo = this.sensorInfo;
            // Plain concatenation in field order; a null sensorInfo prints as null.
            return "Settings(completeContent=" + completeContent + ", errorContent=" + errorContent + ", sensorInfo="
                + sensorInfo + ")";
        }
    }

    /**
     * Sensor details attached to Settings: an identifier and the list of triggers, both required
     * when decoded.
     */
    @Serializable
    public static final class SensorInfo {
        public static final SensorInfoSerializers Companion = new SensorInfoSerializers();
        @SerializedName("sensorId")
        private final String sensorId;
        @SerializedName("triggers")
        private final List<SensorIntegration.Trigger> triggers;

        /**
         * Two elements give mask 3. For example, a payload carrying only sensorId gives seen1 1
         * and throws.
         */
        public SensorInfo(int seen1, String sensorId, List triggers) {
            if (3 != (seen1 & 3)) {
                SensorInfoSerializer descriptor = SensorInfoSerializer.INSTANCE;
                PluginExceptionsKt.throwMissingFieldException(seen1, 3, SensorInfoSerializer.descriptor);
                throw null;
            }
            this.sensorId = sensorId;
            this.triggers = triggers;
        }

        public static final class SensorInfoSerializer implements GeneratedSerializer {
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            /**
             * Declared above the static block so the descriptor receives a built instance rather
             * than null.
             */
            public static final SensorInfoSerializer INSTANCE = new SensorInfoSerializer();
            public static final PluginGeneratedSerialDescriptor descriptor;
            static {
                PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.SensorInfo", INSTANCE, 2);
                serialDescriptor.addElement("sensorId", false);
                serialDescriptor.addElement("triggers", false);
                descriptor = serialDescriptor;
            }

                        public final void b() {
            }

            @Override
            public final KSerializer<?>[] childSerializers() {
                // The triggers element is a list of SensorIntegration.Trigger enums under the
                // serial name given here. The same list and enum construction is repeated in
                // deserialize and write, so a change here needs mirroring in both.
                return new KSerializer[] { StringSerializer.INSTANCE, new ArrayListSerializer(new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.SensorIntegration.Trigger",
                    SensorIntegration.Trigger.values())) };
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                PluginGeneratedSerialDescriptor descriptor = SensorInfoSerializer.descriptor;
                CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                compositeDecoder.decodeSequentially();
                // triggers stays typed as Object until the final cast, because
                // decodeSerializableElement returns a generic value.
                Object triggers = null;
                String sensorId = null;
                boolean decode = true;
                int seen1 = 0;
                while (decode) {
                    int index = compositeDecoder.decodeElementIndex(descriptor);
                    if (index != -1) {
                        switch (index) {
                            case 0:
                                sensorId = compositeDecoder.decodeStringElement(descriptor, 0);
                                seen1 |= 1;
                                break;
                            case 1:
                                // A new list serializer and enum serializer are built on each
                                // visit to this case. The decoded ArrayList holds only names that
                                // match Trigger constants; other names fail the decode.
                                triggers = compositeDecoder.decodeSerializableElement(descriptor, 1, new ArrayListSerializer(new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.SensorIntegration.Trigger",
                                    SensorIntegration.Trigger.values())), triggers);
                                seen1 |= 2;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    } else {
                        decode = false;
                    }
                }
                compositeDecoder.endStructure(descriptor);
                // The raw List cast lets the decoded ArrayList through, and the constructor then
                // enforces both bits.
                return new SensorInfo(seen1, sensorId, (List) triggers);
            }

            @Override
            public final void serialize(Encoder encoder, Object obj) {
                SensorInfo value = (SensorInfo) obj;
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                PluginGeneratedSerialDescriptor descriptor = SensorInfoSerializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                SensorInfo.write(value, output, descriptor);
                output.endStructure(descriptor);
            }
        }

        public static final class SensorInfoSerializers {
            public final KSerializer<SensorInfo> serializer() {
                return SensorInfoSerializer.INSTANCE;
            }
        }

        /**
         * Encodes sensorId at index 0 and the trigger list at index 1, rebuilding the same list
         * serializer that childSerializers and deserialize use.
         */
        public static final void write(SensorInfo self, CompositeEncoder output, SerialDescriptor serialDesc) {
            Intrinsics.checkNotNullParameter(self, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            output.encodeStringElement(serialDesc, 0, self.sensorId);
            output.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer(new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.SensorIntegration.Trigger",
                SensorIntegration.Trigger.values())), self.triggers);
        }

        public final List<SensorIntegration.Trigger> getTriggers() {
            return this.triggers;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SensorInfo)) {
                return false;
            }
            SensorInfo sensorInfo = (SensorInfo) other;
            if (!Intrinsics.areEqual(this.sensorId, sensorInfo.sensorId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.triggers, sensorInfo.triggers)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // sensorId's hash times 31, plus the list hash. The list hash depends on trigger
            // order, matching the ordered comparison in equals.
            int result = this.sensorId.hashCode() * 31;
            return result + this.triggers.hashCode();
        }

        @Override
        public final String toString() {
            return "SensorInfo(sensorId=" + this.sensorId + ", triggers=" + this.triggers + ")";
        }
    }

    /**
     * A message with instructions, used for both the completion and the error content of Settings;
     * the no-argument constructor gives two empty strings.
     */
    @Serializable
    public static final class Message {
        public static final MessageSerializers Companion = new MessageSerializers();

        /**
         * For Gson, completeMessage is the name written and errorMessage is also accepted on read,
         * so one field serves both kinds of message. The kotlinx route instead uses the element
         * name message registered in MessageSerializer.
         */
        @SerializedName(alternate = "errorMessage", value = "completeMessage")
        private final String message;
        @SerializedName("instructions")
        private final String instructions;

        /**
         * Mask 3: both strings are required on the kotlinx route, so a message without
         * instructions throws here.
         */
        public Message(int seen1, String message, String instructions) {
            if ((seen1 & 3) != 3) {
                MessageSerializer descriptor = MessageSerializer.INSTANCE;
                PluginExceptionsKt.throwMissingFieldException(seen1, 3, MessageSerializer.descriptor);
                throw null;
            }
            this.message = message;
            this.instructions = instructions;
        }

        /**
         * Gson uses a no-argument constructor when one exists, so on that route an object starts
         * from these empty strings and keeps them for any key that is absent.
         */
        public Message() {
            message = "";
            instructions = "";
        }

        /**
         * Value equality over message and instructions, null-safe through Intrinsics.areEqual.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Message)) {
                return false;
            }
            Message message = (Message) other;
            if (!Intrinsics.areEqual(this.message, message.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.instructions, message.instructions)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // message's hash times 31, plus the hash of instructions. For example, hashes 3 and 5
            // give 3*31 + 5 = 98.
            int result = this.message.hashCode();
            return (result * 31) + this.instructions.hashCode();
        }

        public final String toString() {
            return StringConcat.join("Message(message=", this.message, ", instructions=", this.instructions, ")");
        }

        /**
         * Serializer singleton for Message. Its element names are message and instructions, not
         * the Gson names on the fields, so the two routes expect different keys.
         */
        public static final class MessageSerializer implements GeneratedSerializer {
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            /**
             * Must stay above the static block so the descriptor below is built with a non-null
             * serializer reference.
             */
            public static final MessageSerializer INSTANCE = new MessageSerializer();
            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.Message", INSTANCE, 2);
                // Registers indexes 0 and 1; the switch in deserialize and the calls in write use
                // these numbers.
                serialDescriptor.addElement("message", false);
                serialDescriptor.addElement("instructions", false);
                descriptor = serialDescriptor;
            }

                        public final void b() {
            }

            @Override
            public final KSerializer<?>[] childSerializers() {
                return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE };
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                PluginGeneratedSerialDescriptor descriptor = MessageSerializer.descriptor;
                CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                compositeDecoder.decodeSequentially();
                // Both locals start as null and are replaced only by decoded strings; a missing
                // one leaves its bit clear, and the constructor throws.
                String message = null;
                String instructions = null;
                int seen1 = 0;
                boolean decode = true;
                while (decode) {
                    int index = compositeDecoder.decodeElementIndex(descriptor);
                    if (index != -1) {
                        switch (index) {
                            case 0:
                                message = compositeDecoder.decodeStringElement(descriptor, 0);
                                seen1 |= 1;
                                break;
                            case 1:
                                instructions = compositeDecoder.decodeStringElement(descriptor, 1);
                                seen1 |= 2;
                                break;
                            default:
                                throw new UnknownFieldException(index);
                        }
                    } else {
                        decode = false;
                    }
                }
                compositeDecoder.endStructure(descriptor);
                // The mask constructor throws unless both bits 1 and 2 are set.
                return new Message(seen1, message, instructions);
            }

            @Override
            public final void serialize(Encoder encoder, Object obj) {
                Message value = (Message) obj;
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                PluginGeneratedSerialDescriptor descriptor = MessageSerializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                Message.write(value, output, descriptor);
                output.endStructure(descriptor);
            }
        }

        public static final class MessageSerializers {
            public final KSerializer<Message> serializer() {
                return MessageSerializer.INSTANCE;
            }
        }

        /**
         * Writes the two strings by index with non-nullable calls, matching the plain
         * StringSerializer entries in childSerializers.
         */
        public static final void write(Message self, CompositeEncoder output, SerialDescriptor serialDesc) {
            Intrinsics.checkNotNullParameter(self, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            output.encodeStringElement(serialDesc, 0, self.message);
            output.encodeStringElement(serialDesc, 1, self.instructions);
        }
    }

    /**
     * One form question: identity, display text, a type, a required flag, a set of validations,
     * and optional choices, buttons and default value. The three nullable members still have to
     * appear when decoded, even if their value is null.
     */
    @Serializable
    public static final class Question {
        public static final QuestionSerializers Companion = new QuestionSerializers();

        /**
         * Also the key for systemTypeCode, which maps a fixed set of ids to numeric codes.
         */
        @SerializedName("id")
        private final String id;
        /**
         * Part of equality and hashing; nothing in this class orders questions by it.
         */
        @SerializedName("position")
        private final int position;
        @SerializedName("name")
        private final String name;
        @SerializedName("fieldName")
        private final String fieldName;
        /**
         * Encoded through an EnumSerializer over QuestionType.values(), so the wire value is the
         * constant name; apiName plays no part in the kotlinx route.
         */
        @SerializedName("type")
        private final QuestionType type;
        @SerializedName("label")
        private final String label;
        @SerializedName("description")
        private final String description;
        @SerializedName("isRequired")
        private final boolean isRequired;
        /**
         * Decoded into a LinkedHashSet through the serializer from Validation.Companion. Entries
         * equal by their Validation equals collapse into one, and first-seen order is kept.
         */
        @SerializedName("validations")
        private final Set<Validation> validations;
        /**
         * Nullable set decoded into a LinkedHashSet, so choices equal in label, position and value
         * collapse into one entry.
         */
        @SerializedName("choices")
        private final Set<Choice> choices;
        /**
         * Same rules as choices, with duplicates judged by ReportButton equality.
         */
        @SerializedName("buttons")
        private final Set<ReportButton> buttons;
        /**
         * Nullable string; when absent it hashes as 0 and compares null-safely in equals.
         */
        @SerializedName("defaultValue")
        private final String defaultValue;

        /**
         * Twelve elements give mask 4095 = 2^12 − 1. For example, a question without defaultValue
         * (bit 11, value 2048) yields 2047 and throws, whereas an explicit null for it would have
         * set the bit.
         */
        public Question(int seen1, String id, int position, String name, String fieldName, QuestionType type, String label, String description,
            boolean isRequired, Set validations, Set choices, Set buttons, String defaultValue) {
            if (4095 != (seen1 & 4095)) {
                QuestionSerializer descriptor = QuestionSerializer.INSTANCE;
                PluginExceptionsKt.throwMissingFieldException(seen1, 4095, QuestionSerializer.descriptor);
                throw null;
            }
            this.id = id;
            this.position = position;
            this.name = name;
            this.fieldName = fieldName;
            this.type = type;
            this.label = label;
            this.description = description;
            this.isRequired = isRequired;
            this.validations = validations;
            this.choices = choices;
            this.buttons = buttons;
            this.defaultValue = defaultValue;
        }

        public final int hashCode() {
            // Accumulates in declaration order with factor 31, matching the field order of equals;
            // isRequired adds 1 or 0, not Boolean.hashCode's values.
            int result = this.id.hashCode() * 31;
            result = IntHashing.combine(position, result, 31);
            result = HashHelper.combine(name, result, 31);
            result = HashHelper.combine(fieldName, result, 31);
            result = (result + type.hashCode()) * 31;
            result = HashHelper.combine(label, result, 31);
            result = HashHelper.combine(description, result, 31);
            int flag = isRequired ? 1 : 0;
            result = (result + flag) * 31;
            result = HashCombiner.combine(validations, result, 31);
            // A null set and an empty set both contribute 0, since an empty Set hashes to 0, yet
            // equals tells them apart; that is permitted and only costs a hash collision.
            result = (result + (choices == null ? 0 : choices.hashCode())) * 31;
            result = (result + (buttons == null ? 0 : buttons.hashCode())) * 31;
            // The last field is added without a trailing multiply, and a null default adds 0.
            result = result + (defaultValue != null ? defaultValue.hashCode() : 0);
            return result;
        }

        // Maps a sensor question id to its sensor question type code
        public final int systemTypeCode() {
            // Only five ids have codes: date 5, device_id 2, default_message 1, user_fullname 4
            // and location 3. For example, a question whose id is location returns 3.
            switch (this.id) {
                case "date":
                    return 5;
                case "device_id":
                    return 2;
                case "default_message":
                    return 1;
                case "user_fullname":
                    return 4;
                case "location":
                    return 3;
                default:
                    // Any other id throws IllegalArgumentException with the id in the message, so
                    // callers must restrict this to the five ids above. A null id fails earlier,
                    // because a switch on a null String throws NullPointerException.
                    throw new IllegalArgumentException(StringBuilders.concat("No SensorQuestionType available for type: ", this.id));
            }
        }

        /**
         * Reads fields into locals and prints them in declaration order; the nullable sets and
         * defaultValue print as null when absent.
         */
        public final String toString() {
            String id = this.id;
            int position = this.position;
            String name = this.name;
            String fieldName = this.fieldName;
            QuestionType type = this.type;
            String label = this.label;
            String description = this.description;
            boolean isRequired = this.isRequired;
            Set<Validation> validations = this.validations;
            Set<Choice> choices = this.choices;
            Set<ReportButton> buttons = this.buttons;
            String defaultValue = this.defaultValue;
            StringBuilder sb = new StringBuilder();
            sb.append("Question(id=");
            sb.append(id);
            sb.append(", position=");
            sb.append(position);
            sb.append(", name=");
            StringBuilderHelper.appendParts(sb, name, ", fieldName=", fieldName, ", type=");
            StringBuilder append = sb.append(type).append(", label=").append(label).append(", description=")
                .append(description).append(", isRequired=").append(isRequired).append(", validations=")
                .append(validations).append(", choices=").append(choices).append(", buttons=").append(buttons)
                .append(", defaultValue=").append(defaultValue).append(")");
            return append.toString();
        }

        /**
         * Direct constructor with no null checks and no mask; every argument, null included, is
         * stored as given.
         */
        public Question(String id, int position, String name, String fieldName,
            QuestionType type, String label, String description,
            boolean isRequired, Set<? extends Validation> validations, Set<Choice> choices,
            Set<ReportButton> buttons, String defaultValue) {
            this.id = id;
            this.position = position;
            this.name = name;
            this.fieldName = fieldName;
            this.type = type;
            this.label = label;
            this.description = description;
            this.isRequired = isRequired;
            // Unchecked cast from Set<? extends Validation>; erasure makes it free at run time,
            // and this class only reads the set, never adds to it.
            this.validations = (Set<Validation>) validations;
            this.choices = choices;
            this.buttons = buttons;
            this.defaultValue = defaultValue;
        }

        /**
         * Encodes the twelve elements by descriptor index. The serializer used for each index must
         * line up with childSerializers and deserialize, or reading back what was written would
         * fail.
         */
        public static final void write(Question self, CompositeEncoder output, SerialDescriptor serialDesc) {
            Intrinsics.checkNotNullParameter(self, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            output.encodeStringElement(serialDesc, 0, self.id);
            output.encodeIntElement(serialDesc, 1, self.position);
            output.encodeStringElement(serialDesc, 2, self.name);
            output.encodeStringElement(serialDesc, 3, self.fieldName);
            // Builds a new EnumSerializer over QuestionType.values() on every call; the same
            // construction appears in childSerializers and deserialize.
            output.encodeSerializableElement(serialDesc, 4, new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Type",
                QuestionType.values()), self.type);
            output.encodeStringElement(serialDesc, 5, self.label);
            output.encodeStringElement(serialDesc, 6, self.description);
            output.encodeBooleanElement(serialDesc, 7, self.isRequired);
            // validations is written with the non-nullable call. choices, buttons and defaultValue
            // below use nullable calls, mirroring the nullable wrappers in childSerializers.
            output.encodeSerializableElement(serialDesc, 8, new LinkedHashSetSerializer(Validation.Companion.serializer()), self.validations);
            output.encodeNullableSerializableElement(serialDesc, 9, new LinkedHashSetSerializer(Choice.ChoiceSerializer.INSTANCE), self.choices);
            output.encodeNullableSerializableElement(serialDesc, 10, new LinkedHashSetSerializer(ReportButton.ReportButtonSerializer.INSTANCE), self.buttons);
            output.encodeNullableSerializableElement(serialDesc, 11, StringSerializer.INSTANCE, self.defaultValue);
        }

        /**
         * One option of a choice question: label, position and value, all three required when
         * decoded and all three part of equality.
         */
        @Serializable
        public static final class Choice {
            public static final ChoiceSerializers Companion = new ChoiceSerializers();

            @SerializedName("label")
            private final String label;
            @SerializedName("position")
            private final int position;
            @SerializedName("value")
            private final String value;

            /**
             * Mask 7. For example, a choice without value (bit 4) gives seen1 3 and throws.
             */
            public Choice(int seen1, String label, int position, String value) {
                if (7 != (seen1 & 7)) {
                    ChoiceSerializer descriptor = ChoiceSerializer.INSTANCE;
                    PluginExceptionsKt.throwMissingFieldException(seen1, 7, ChoiceSerializer.descriptor);
                    throw null;
                }
                this.label = label;
                this.position = position;
                this.value = value;
            }

            /**
             * Direct constructor; stores the arguments without checks.
             */
            public Choice(String label, int position, String value) {
                this.label = label;
                this.position = position;
                this.value = value;
            }

            /**
             * Serializer singleton for Choice. It has the same label, position and value layout at
             * indexes 0 to 2 as ReportButtonSerializer, under its own serial name.
             */
            public static final class ChoiceSerializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                public static final ChoiceSerializer INSTANCE = new ChoiceSerializer();
                public static final PluginGeneratedSerialDescriptor descriptor;
                static {
                    // Declares the three elements; INSTANCE above is already assigned when this
                    // block runs.
                    PluginGeneratedSerialDescriptor serialDescriptor =
                        new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Choice", INSTANCE, 3);
                    serialDescriptor.addElement("label", false);
                    serialDescriptor.addElement("position", false);
                    serialDescriptor.addElement("value", false);
                    descriptor = serialDescriptor;
                }

                                public final void b() {
                }

                @Override
                public final KSerializer<?>[] childSerializers() {
                    // String, Int, String, in element order; position is decoded with
                    // IntSerializer, so it arrives as a primitive int.
                    return new KSerializer[] { StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE };
                }

                @Override
                public final SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public final Object deserialize(Decoder decoder) {
                    Intrinsics.checkNotNullParameter(decoder, "decoder");
                    PluginGeneratedSerialDescriptor descriptor = ChoiceSerializer.descriptor;
                    CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                    compositeDecoder.decodeSequentially();
                    // position starts at 0 and changes only when index 1 arrives. Without that
                    // element the mask check throws, so this placeholder 0 never reaches an
                    // instance.
                    String value = null;
                    String label = null;
                    boolean decode = true;
                    int position = 0;
                    int seen1 = 0;
                    while (decode) {
                        int index = compositeDecoder.decodeElementIndex(descriptor);
                        if (index != -1) {
                            switch (index) {
                                case 0:
                                    label = compositeDecoder.decodeStringElement(descriptor, 0);
                                    seen1 |= 1;
                                    break;
                                case 1:
                                    position = compositeDecoder.decodeIntElement(descriptor, 1);
                                    seen1 |= 2;
                                    break;
                                case 2:
                                    value = compositeDecoder.decodeStringElement(descriptor, 2);
                                    seen1 |= 4;
                                    break;
                                default:
                                    throw new UnknownFieldException(index);
                            }
                        } else {
                            decode = false;
                        }
                    }
                    compositeDecoder.endStructure(descriptor);
                    // Passes the mask so the constructor can reject a choice missing any of its
                    // three elements.
                    return new Choice(seen1, label, position, value);
                }

                @Override
                public final void serialize(Encoder encoder, Object obj) {
                    Choice value = (Choice) obj;
                    Intrinsics.checkNotNullParameter(encoder, "encoder");
                    Intrinsics.checkNotNullParameter(value, "value");
                    PluginGeneratedSerialDescriptor descriptor = ChoiceSerializer.descriptor;
                    CompositeEncoder output = encoder.beginStructure(descriptor);
                    Choice.write(value, output, descriptor);
                    output.endStructure(descriptor);
                }
            }

            public static final class ChoiceSerializers {
                public final KSerializer<Choice> serializer() {
                    return ChoiceSerializer.INSTANCE;
                }
            }

            /**
             * Writes label, position and value in index order, after the structure was opened by
             * serialize.
             */
            public static final void write(Choice self, CompositeEncoder output, SerialDescriptor serialDesc) {
                Intrinsics.checkNotNullParameter(self, "self");
                Intrinsics.checkNotNullParameter(output, "output");
                Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
                output.encodeStringElement(serialDesc, 0, self.label);
                output.encodeIntElement(serialDesc, 1, self.position);
                output.encodeStringElement(serialDesc, 2, self.value);
            }

            public final String getLabel() {
                return this.label;
            }

            public final String getValue() {
                return this.value;
            }

            /**
             * Equal when label, position and value all match. The string comparisons are
             * null-safe, which matters only for instances made with the direct constructor.
             */
            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof Choice)) {
                    return false;
                }
                Choice choice = (Choice) other;
                if (!Intrinsics.areEqual(this.label, choice.label)) {
                    return false;
                }
                if (this.position != choice.position) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.value, choice.value)) {
                    return false;
                }
                return true;
            }

            /**
             * label's hash times 31, then position folded in by the helper with factor 31, then
             * value's hash added without a final multiply.
             */
            public final int hashCode() {
                int result = this.label.hashCode() * 31;
                result = IntHashing.combine(this.position, result, 31);
                return this.value.hashCode() + result;
            }

            public final String toString() {
                String label = this.label;
                int position = this.position;
                String value = this.value;
                StringBuilder sb = new StringBuilder();
                sb.append("Choice(label=");
                sb.append(label);
                sb.append(", position=");
                sb.append(position);
                sb.append(", value=");
                // The builder already holds everything up to the value label; the helper receives
                // it with the value and the closing parenthesis.
                return ToStringWrapper.finishWith(sb, value, ")");
            }
        }

        /**
         * A button of a question, with the same three fields and rules as Choice but a separate
         * type. A Choice and a ReportButton are never equal, since equals requires another
         * ReportButton.
         */
        @Serializable
        public static final class ReportButton {
            public static final ReportButtonSerializers Companion = new ReportButtonSerializers();

            @SerializedName("label")
            private final String label;
            @SerializedName("position")
            private final int position;
            @SerializedName("value")
            private final String value;

            /**
             * Mask 7 over label, position and value. For example, a button with only a label gives
             * seen1 1 and throws.
             */
            public ReportButton(int seen1, String label, int position, String value) {
                if (7 != (seen1 & 7)) {
                    ReportButtonSerializer descriptor = ReportButtonSerializer.INSTANCE;
                    PluginExceptionsKt.throwMissingFieldException(seen1, 7, ReportButtonSerializer.descriptor);
                    throw null;
                }
                this.label = label;
                this.position = position;
                this.value = value;
            }

            /**
             * Direct constructor; stores the arguments as given.
             */
            public ReportButton(String label, int position, String value) {
                this.label = label;
                this.position = position;
                this.value = value;
            }

            /**
             * Serializer singleton for ReportButton, with the same element layout as
             * ChoiceSerializer.
             */
            public static final class ReportButtonSerializer implements GeneratedSerializer {
                @Override
                public KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                /**
                 * Stays above the static block so the descriptor receives a built instance.
                 */
                public static final ReportButtonSerializer INSTANCE = new ReportButtonSerializer();
                public static final PluginGeneratedSerialDescriptor descriptor;

                static {
                    PluginGeneratedSerialDescriptor serialDescriptor =
                        new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.Question.ReportButton", INSTANCE, 3);
                    serialDescriptor.addElement("label", false);
                    serialDescriptor.addElement("position", false);
                    serialDescriptor.addElement("value", false);
                    descriptor = serialDescriptor;
                }

                                public final void b() {
                }

                @Override
                public final KSerializer<?>[] childSerializers() {
                    return new KSerializer[] { StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE };
                }

                @Override
                public final SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public final Object deserialize(Decoder decoder) {
                    Intrinsics.checkNotNullParameter(decoder, "decoder");
                    PluginGeneratedSerialDescriptor descriptor = ReportButtonSerializer.descriptor;
                    CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                    compositeDecoder.decodeSequentially();
                    // The locals default to 0 and null, and only values from decoded elements
                    // survive the mask check in the constructor.
                    int position = 0;
                    int seen1 = 0;
                    String value = null;
                    String label = null;
                    boolean decode = true;
                    while (decode) {
                        int index = compositeDecoder.decodeElementIndex(descriptor);
                        if (index != -1) {
                            switch (index) {
                                case 0:
                                    label = compositeDecoder.decodeStringElement(descriptor, 0);
                                    seen1 |= 1;
                                    break;
                                case 1:
                                    position = compositeDecoder.decodeIntElement(descriptor, 1);
                                    seen1 |= 2;
                                    break;
                                case 2:
                                    value = compositeDecoder.decodeStringElement(descriptor, 2);
                                    seen1 |= 4;
                                    break;
                                default:
                                    throw new UnknownFieldException(index);
                            }
                        } else {
                            decode = false;
                        }
                    }
                    compositeDecoder.endStructure(descriptor);
                    // The constructor throws unless all three bits are set.
                    return new ReportButton(seen1, label, position, value);
                }

                @Override
                public final void serialize(Encoder encoder, Object obj) {
                    ReportButton value = (ReportButton) obj;
                    Intrinsics.checkNotNullParameter(encoder, "encoder");
                    Intrinsics.checkNotNullParameter(value, "value");
                    PluginGeneratedSerialDescriptor descriptor = ReportButtonSerializer.descriptor;
                    CompositeEncoder output = encoder.beginStructure(descriptor);
                    ReportButton.write(value, output, descriptor);
                    output.endStructure(descriptor);
                }
            }

            public static final class ReportButtonSerializers {
                public final KSerializer<ReportButton> serializer() {
                    return ReportButtonSerializer.INSTANCE;
                }
            }

            /**
             * Encodes the three elements at indexes 0 to 2 in the order the descriptor registered
             * them.
             */
            public static final void write(ReportButton self, CompositeEncoder output, SerialDescriptor serialDesc) {
                Intrinsics.checkNotNullParameter(self, "self");
                Intrinsics.checkNotNullParameter(output, "output");
                Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
                output.encodeStringElement(serialDesc, 0, self.label);
                output.encodeIntElement(serialDesc, 1, self.position);
                output.encodeStringElement(serialDesc, 2, self.value);
            }

            public final String getLabel() {
                return this.label;
            }

            public final String getValue() {
                return this.value;
            }

            /**
             * This is the equality the buttons LinkedHashSet relies on, so two buttons with the
             * same label, position and value collapse into one on decode.
             */
            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof ReportButton)) {
                    return false;
                }
                ReportButton reportButton = (ReportButton) other;
                if (!Intrinsics.areEqual(this.label, reportButton.label)) {
                    return false;
                }
                if (this.position != reportButton.position) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.value, reportButton.value)) {
                    return false;
                }
                return true;
            }

            /**
             * Same scheme as Choice.hashCode, so a Choice and a ReportButton with equal fields
             * share a hash while still comparing unequal.
             */
            public final int hashCode() {
                int result = this.label.hashCode() * 31;
                result = IntHashing.combine(this.position, result, 31);
                return this.value.hashCode() + result;
            }

            public final String toString() {
                String label = this.label;
                int position = this.position;
                String value = this.value;
                StringBuilder sb = new StringBuilder();
                sb.append("ReportButton(label=");
                sb.append(label);
                sb.append(", position=");
                sb.append(position);
                sb.append(", value=");
                return ToStringWrapper.finishWith(sb, value, ")");
            }
        }

        /**
         * Serializer singleton for Question, with twelve elements. ReportFormSerializer wraps it
         * in an ArrayListSerializer for the questions element.
         */
        public static final class QuestionSerializer implements GeneratedSerializer {
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            /**
             * Declared before the static block so the twelve-element descriptor is built with a
             * non-null reference.
             */
            public static final QuestionSerializer INSTANCE = new QuestionSerializer();
            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // The element count 12 must match the twelve addElement calls below; their order
                // fixes the indexes 0 to 11 that write and deserialize use.
                PluginGeneratedSerialDescriptor serialDescriptor =
                    new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.Question", INSTANCE, 12);
                serialDescriptor.addElement("id", false);
                serialDescriptor.addElement("position", false);
                serialDescriptor.addElement("name", false);
                serialDescriptor.addElement("fieldName", false);
                serialDescriptor.addElement("type", false);
                serialDescriptor.addElement("label", false);
                serialDescriptor.addElement("description", false);
                serialDescriptor.addElement("isRequired", false);
                serialDescriptor.addElement("validations", false);
                serialDescriptor.addElement("choices", false);
                serialDescriptor.addElement("buttons", false);
                // defaultValue is registered as not optional like the rest, so its nullability
                // does not let the key be left out.
                serialDescriptor.addElement("defaultValue", false);
                descriptor = serialDescriptor;
            }

                        public final void b() {
            }

            @Override
            public final KSerializer<?>[] childSerializers() {
                // Twelve entries in index order. The last three are wrapped as nullable to match
                // choices, buttons and defaultValue, and validations uses Validation.Companion's
                // serializer inside a LinkedHashSetSerializer.
                return new KSerializer[] { StringSerializer.INSTANCE, IntSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE,
                    new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Type", QuestionType.values()),
                    StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, new LinkedHashSetSerializer(Validation.Companion.serializer()),
                    BuiltinSerializersKt.getNullable(new LinkedHashSetSerializer(Choice.ChoiceSerializer.INSTANCE)), BuiltinSerializersKt.getNullable(new LinkedHashSetSerializer(ReportButton.ReportButtonSerializer.INSTANCE)),
                    BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)
                };
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                PluginGeneratedSerialDescriptor descriptor = QuestionSerializer.descriptor;
                CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                compositeDecoder.decodeSequentially();
                // Object-typed locals hold the values whose serializers return generic results,
                // while primitives start at 0 and false until their elements arrive.
                Object defaultValue = null;
                Object buttons = null;
                Object choices = null;
                Object validations = null;
                String description = null;
                String label = null;
                Object type = null;
                String fieldName = null;
                String name = null;
                String id = null;
                int position = 0;
                boolean decode = true;
                int seen1 = 0;
                boolean isRequired = false;
                while (decode) {
                    int index = compositeDecoder.decodeElementIndex(descriptor);
                    // Here -1 is a case of the switch rather than a separate test; it ends
                    // decoding just as the if branch does in the other loops.
                    switch (index) {
                        case -1:
                            decode = false;
                            break;
                        case 0:
                            id = compositeDecoder.decodeStringElement(descriptor, 0);
                            seen1 |= 1;
                            break;
                        case 1:
                            position = compositeDecoder.decodeIntElement(descriptor, 1);
                            seen1 |= 2;
                            break;
                        case 2:
                            name = compositeDecoder.decodeStringElement(descriptor, 2);
                            seen1 |= 4;
                            break;
                        case 3:
                            fieldName = compositeDecoder.decodeStringElement(descriptor, 3);
                            seen1 |= 8;
                            break;
                        case 4:
                            // A new EnumSerializer per visit. A name that matches no QuestionType
                            // constant fails the decode, so UNKNOWN does not catch unmatched names
                            // here.
                            type = compositeDecoder.decodeSerializableElement(descriptor, 4,
                                new EnumSerializer("com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Type",
                                    QuestionType.values()), type);
                            seen1 |= 16;
                            break;
                        case 5:
                            label = compositeDecoder.decodeStringElement(descriptor, 5);
                            seen1 |= 32;
                            break;
                        case 6:
                            description = compositeDecoder.decodeStringElement(descriptor, 6);
                            seen1 |= 64;
                            break;
                        case 7:
                            isRequired = compositeDecoder.decodeBooleanElement(descriptor, 7);
                            seen1 |= 128;
                            break;
                        case 8:
                            // Decodes a LinkedHashSet of Validation values through
                            // Validation.Companion's serializer; if the element repeats, the
                            // earlier set goes in as previousValue.
                            validations = compositeDecoder.decodeSerializableElement(descriptor, 8, new LinkedHashSetSerializer(Validation.Companion.serializer()), validations);
                            seen1 |= 256;
                            break;
                        case 9:
                            // Nullable set of choices with previousValue null. An explicit null
                            // leaves choices null but still sets bit 9 (value 512).
                            choices = compositeDecoder.decodeNullableSerializableElement(descriptor, 9, new LinkedHashSetSerializer(Choice.ChoiceSerializer.INSTANCE), null);
                            seen1 |= 512;
                            break;
                        case 10:
                            buttons = compositeDecoder.decodeNullableSerializableElement(descriptor, 10, new LinkedHashSetSerializer(ReportButton.ReportButtonSerializer.INSTANCE), null);
                            seen1 |= 1024;
                            break;
                        case 11:
                            // Nullable default value; an explicit null still sets bit 11 (value
                            // 2048), which is what the mask needs.
                            defaultValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 11, StringSerializer.INSTANCE, null);
                            seen1 |= 2048;
                            break;
                        default:
                            throw new UnknownFieldException(index);
                    }
                }
                compositeDecoder.endStructure(descriptor);
                // Casts the generic locals back to their types, and the constructor then checks
                // mask 4095.
                return new Question(seen1, id, position, name, fieldName, (QuestionType) type, label, description, isRequired,
                    (Set) validations, (Set) choices, (Set) buttons, (String) defaultValue);
            }

            @Override
            public final void serialize(Encoder encoder, Object obj) {
                Question value = (Question) obj;
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(value, "value");
                PluginGeneratedSerialDescriptor descriptor = QuestionSerializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                Question.write(value, output, descriptor);
                output.endStructure(descriptor);
            }
        }

        public static final class QuestionSerializers {
            public final KSerializer<Question> serializer() {
                return QuestionSerializer.INSTANCE;
            }
        }

        /**
         * May return null when the decoded question carried a null buttons element.
         */
        public final Set<ReportButton> getButtons() {
            return this.buttons;
        }

        /**
         * May return null, like getButtons; an empty set and null are different values in equals.
         */
        public final Set<Choice> getChoices() {
            return this.choices;
        }

        /**
         * May return null when no default is set.
         */
        public final String getDefaultValue() {
            return this.defaultValue;
        }

        public final String getDescription() {
            return this.description;
        }

        public final String getFieldName() {
            return this.fieldName;
        }

        /**
         * Compares all twelve fields in declaration order and returns at the first difference.
         * Sets use Set.equals, so element order inside them does not matter.
         */
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Question)) {
                return false;
            }
            Question question = (Question) other;
            if (!Intrinsics.areEqual(this.id, question.id)) {
                return false;
            }
            if (position != question.position) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, question.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fieldName, question.fieldName)) {
                return false;
            }
            // Identity comparison is enough for enum constants.
            if (this.type != question.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.label, question.label)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, question.description)) {
                return false;
            }
            if (isRequired != question.isRequired) {
                return false;
            }
            // Validation sets compare through each entry's own equals and hashCode, which the
            // concrete subclasses define by their fields.
            if (!Intrinsics.areEqual(this.validations, question.validations)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.choices, question.choices)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.buttons, question.buttons)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.defaultValue, question.defaultValue)) {
                return false;
            }
            return true;
        }

        public final String getId() {
            return this.id;
        }

        public final String getLabel() {
            return this.label;
        }

        public final String getName() {
            return this.name;
        }

        public final int getPosition() {
            return this.position;
        }

        public final QuestionType getType() {
            return this.type;
        }

        public final Set<Validation> getValidations() {
            return this.validations;
        }

        public final boolean isRequired() {
            return this.isRequired;
        }

        /**
         * Abstract root of the validation hierarchy. It holds no elements of its own and has five
         * abstract branches below, each with concrete subclasses that carry the actual flags and
         * limits.
         */
        @Serializable
        public static abstract class Validation {
            public static final ValidationSerializers Companion = new ValidationSerializers();
            /**
             * Built on first use with LazyThreadSafetyMode.PUBLICATION: concurrent first calls may
             * each run the initializer, but only one result is published, and every caller then
             * sees that one.
             */
            public static final Lazy<KSerializer<Object>> validationsLazy =
                LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ValidationDescriptor.INSTANCE);

            /**
             * Used by subclasses built directly rather than decoded.
             */
            public Validation() {
            }

            /**
             * Deserialization path. The base has no elements, so neither argument is checked or
             * stored; subclasses pass their seen1 and a null marker.
             */
            public Validation(int seen1, SerializationConstructorMarker serializationConstructorMarker) {
            }

            /**
             * Writes nothing, since the base has no elements. Each subclass write calls it first,
             * so any base elements would come before the subclass's own.
             */
            public static final void write(Validation self, CompositeEncoder output, SerialDescriptor serialDesc) {
                Intrinsics.checkNotNullParameter(self, "self");
                Intrinsics.checkNotNullParameter(output, "output");
                Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            }

            /**
             * Abstract branch for image validations, with two concrete subclasses.
             */
            @Serializable
            public static abstract class ImageValidation extends Validation {
                public static final ImageValidationSerializers Companion = new ImageValidationSerializers();
                /**
                 * Lazily built serializer for this branch, using the same PUBLICATION mode as
                 * Validation's.
                 */
                public static final Lazy<KSerializer<Object>> serializerLazy =
                    LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ImageValidationDescriptor.INSTANCE);

                public ImageValidation() {
                }

                /**
                 * Forwards seen1 to Validation with a null marker; the subclass checks its own
                 * bits right afterwards.
                 */
                public ImageValidation(int seen1) {
                    super(seen1, null);
                }

                /**
                 * Limits the allowed file types with a set of ExportFileType values, held in one
                 * required element.
                 */
                @Serializable
                public static final class AllowableFileTypeValidation extends ImageValidation {
                    public static final AllowableFileTypeValidationSerializers Companion = new AllowableFileTypeValidationSerializers();

                    /**
                     * Decoded into a LinkedHashSet, so a repeated type collapses into one entry.
                     */
                    @SerializedName("types")
                    private final Set<ExportFileType> types;

                    /**
                     * super(seen1) runs first, then mask 1. Without the types element seen1 is 0,
                     * and the constructor throws.
                     */
                    public AllowableFileTypeValidation(int seen1, Set types) {
                        super(seen1);
                        if (1 != (seen1 & 1)) {
                            AllowableFileTypeValidationSerializer serializer = AllowableFileTypeValidationSerializer.INSTANCE;
                            PluginExceptionsKt.throwMissingFieldException(seen1, 1, AllowableFileTypeValidationSerializer.descriptor);
                            throw null;
                        }
                        this.types = types;
                    }

                    public static final class AllowableFileTypeValidationSerializer implements GeneratedSerializer {
                        @Override
                        public KSerializer<?>[] typeParametersSerializers() {
                            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                        }

                        public static final AllowableFileTypeValidationSerializer INSTANCE = new AllowableFileTypeValidationSerializer();
                        public static final PluginGeneratedSerialDescriptor descriptor;
                        static {
                            // One element, types, at index 0; the count 1 matches the single
                            // addElement.
                            PluginGeneratedSerialDescriptor serialDescriptor =
                                new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.ImageValidation.AllowableFileType", INSTANCE, 1);
                            serialDescriptor.addElement("types", false);
                            descriptor = serialDescriptor;
                        }

                                                public final void b() {
                        }

                        @Override
                        public final KSerializer<?>[] childSerializers() {
                            // A set of ExportFileType enums under the serial name given here;
                            // deserialize and write build the same serializer.
                            return new KSerializer[] { new LinkedHashSetSerializer(new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.FileType",
                                ExportFileType.values())) };
                        }

                        @Override
                        public final SerialDescriptor getDescriptor() {
                            return descriptor;
                        }

                        @Override
                        public final Object deserialize(Decoder decoder) {
                            Intrinsics.checkNotNullParameter(decoder, "decoder");
                            PluginGeneratedSerialDescriptor descriptor = AllowableFileTypeValidationSerializer.descriptor;
                            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                            compositeDecoder.decodeSequentially();
                            // types stays null if the element never arrives; seen1 then stays 0,
                            // and the constructor throws before storing it.
                            Object types = null;
                            int seen1 = 0;
                            boolean decode = true;
                            while (decode) {
                                int index = compositeDecoder.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    // With a single element, any index other than 0 is unknown and
                                    // aborts the decode.
                                    if (index != 0) {
                                        throw new UnknownFieldException(index);
                                    }
                                    // If types appears again, the already-decoded set goes in as
                                    // previousValue.
                                    types = compositeDecoder.decodeSerializableElement(descriptor, 0, new LinkedHashSetSerializer(new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.FileType",
                                        ExportFileType.values())), types);
                                    seen1 |= 1;
                                } else {
                                    decode = false;
                                }
                            }
                            compositeDecoder.endStructure(descriptor);
                            return new AllowableFileTypeValidation(seen1, (Set) types);
                        }

                        @Override
                        public final void serialize(Encoder encoder, Object obj) {
                            AllowableFileTypeValidation value = (AllowableFileTypeValidation) obj;
                            Intrinsics.checkNotNullParameter(encoder, "encoder");
                            Intrinsics.checkNotNullParameter(value, "value");
                            PluginGeneratedSerialDescriptor descriptor = AllowableFileTypeValidationSerializer.descriptor;
                            CompositeEncoder output = encoder.beginStructure(descriptor);
                            AllowableFileTypeValidation.write(value, output, descriptor);
                            output.endStructure(descriptor);
                        }
                    }

                    public static final class AllowableFileTypeValidationSerializers {
                        public final KSerializer<AllowableFileTypeValidation> serializer() {
                            return AllowableFileTypeValidationSerializer.INSTANCE;
                        }
                    }

                    public static final void write(AllowableFileTypeValidation self, CompositeEncoder output, SerialDescriptor serialDesc) {
                        Intrinsics.checkNotNullParameter(self, "self");
                        Intrinsics.checkNotNullParameter(output, "output");
                        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
                        // The base write emits nothing but runs first, so any base elements would
                        // precede types.
                        Validation.write(self, output, serialDesc);
                        output.encodeSerializableElement(serialDesc, 0, new LinkedHashSetSerializer(new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.FileType",
                            ExportFileType.values())), self.types);
                    }

                    public final Set<ExportFileType> getTypes() {
                        return this.types;
                    }

                    // Order-insensitive comparison of the allowed types
                    @Override
                    public final boolean equals(Object other) {
                        // The two-way containsAll makes sets with the same members equal whatever
                        // their iteration order. For example, {A, B} and {B, A} are equal, but {A}
                        // and {A, B} are not, because only one direction holds.
                        if (other instanceof AllowableFileTypeValidation) {
                            return this.types.containsAll(((AllowableFileTypeValidation) other).types) && ((AllowableFileTypeValidation) other).types.containsAll(this.types);
                        }
                        // Validation does not override equals, so any other object falls to
                        // Object's identity check, which is false here since other is not this
                        // instance.
                        return super.equals(other);
                    }

                    public final int hashCode() {
                        // Set.hashCode sums member hashes, so it also ignores order and stays
                        // consistent with the order-free equals.
                        return this.types.hashCode();
                    }
                }

                /**
                 * Image count limits: an enabled flag, min and max, all three required when
                 * decoded.
                 */
                @Serializable
                public static final class ImageInputCount extends ImageValidation {
                    public static final ImageInputCountSerializers Companion = new ImageInputCountSerializers();
                    @SerializedName("isEnabled")
                    private final boolean isEnabled;
                    @SerializedName("min")
                    private final int min;
                    @SerializedName("max")
                    private final int max;

                    /**
                     * Mask 7. For example, isEnabled and min without max gives seen1 3 and throws.
                     * min and max are stored as given, with no check that min ≤ max.
                     */
                    public ImageInputCount(int seen1, boolean isEnabled, int min, int max) {
                        super(seen1);
                        if (7 != (seen1 & 7)) {
                            ImageInputCountSerializer serializer = ImageInputCountSerializer.INSTANCE;
                            PluginExceptionsKt.throwMissingFieldException(seen1, 7, ImageInputCountSerializer.descriptor);
                            throw null;
                        }
                        this.isEnabled = isEnabled;
                        this.min = min;
                        this.max = max;
                    }

                    public static final class ImageInputCountSerializers {
                        public final KSerializer<ImageInputCount> serializer() {
                            return ImageInputCountSerializer.INSTANCE;
                        }
                    }

                    /**
                     * Writes isEnabled, min and max at indexes 0 to 2 after the empty base write.
                     */
                    public static final void write(ImageInputCount self, CompositeEncoder output, SerialDescriptor serialDesc) {
                        Intrinsics.checkNotNullParameter(self, "self");
                        Intrinsics.checkNotNullParameter(output, "output");
                        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
                        Validation.write(self, output, serialDesc);
                        output.encodeBooleanElement(serialDesc, 0, self.isEnabled);
                        output.encodeIntElement(serialDesc, 1, self.min);
                        output.encodeIntElement(serialDesc, 2, self.max);
                    }

                    public final int getMax() {
                        return this.max;
                    }

                    public final int getMin() {
                        return this.min;
                    }

                    public final boolean isEnabled() {
                        return this.isEnabled;
                    }

                    /**
                     * Serializer singleton for ImageInputCount. It has the same three-element
                     * layout as MultipleChoiceInputCount's serializer but its own serial name.
                     */
                    public static final class ImageInputCountSerializer implements GeneratedSerializer {
                        @Override
                        public KSerializer<?>[] typeParametersSerializers() {
                            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                        }

                        public static final ImageInputCountSerializer INSTANCE = new ImageInputCountSerializer();
                        public static final PluginGeneratedSerialDescriptor descriptor;
                        static {
                            PluginGeneratedSerialDescriptor serialDescriptor =
                                new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.ImageValidation.InputCount", INSTANCE, 3);
                            serialDescriptor.addElement("isEnabled", false);
                            serialDescriptor.addElement("min", false);
                            serialDescriptor.addElement("max", false);
                            descriptor = serialDescriptor;
                        }

                                                public final void b() {
                        }

                        @Override
                        public final KSerializer<?>[] childSerializers() {
                            return new KSerializer[] { BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE };
                        }

                        @Override
                        public final SerialDescriptor getDescriptor() {
                            return descriptor;
                        }

                        @Override
                        public final Object deserialize(Decoder decoder) {
                            Intrinsics.checkNotNullParameter(decoder, "decoder");
                            PluginGeneratedSerialDescriptor descriptor = ImageInputCountSerializer.descriptor;
                            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                            compositeDecoder.decodeSequentially();
                            // The locals start at 0 and false, and they reach an instance only if
                            // their elements arrived.
                            int min = 0;
                            int max = 0;
                            int seen1 = 0;
                            boolean isEnabled = false;
                            boolean decode = true;
                            while (decode) {
                                int index = compositeDecoder.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    switch (index) {
                                        case 0:
                                            isEnabled = compositeDecoder.decodeBooleanElement(descriptor, 0);
                                            seen1 |= 1;
                                            break;
                                        case 1:
                                            min = compositeDecoder.decodeIntElement(descriptor, 1);
                                            seen1 |= 2;
                                            break;
                                        case 2:
                                            max = compositeDecoder.decodeIntElement(descriptor, 2);
                                            seen1 |= 4;
                                            break;
                                        default:
                                            throw new UnknownFieldException(index);
                                    }
                                } else {
                                    decode = false;
                                }
                            }
                            compositeDecoder.endStructure(descriptor);
                            return new ImageInputCount(seen1, isEnabled, min, max);
                        }

                        @Override
                        public final void serialize(Encoder encoder, Object obj) {
                            ImageInputCount value = (ImageInputCount) obj;
                            Intrinsics.checkNotNullParameter(encoder, "encoder");
                            Intrinsics.checkNotNullParameter(value, "value");
                            PluginGeneratedSerialDescriptor descriptor = ImageInputCountSerializer.descriptor;
                            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
                            ImageInputCount.write(value, compositeEncoder, descriptor);
                            compositeEncoder.endStructure(descriptor);
                        }
                    }

                    public final boolean equals(Object other) {
                        // Equal only to another ImageInputCount with the same flag, min and max. A
                        // MultipleChoiceInputCount with the same values is another class and falls
                        // to identity equality.
                        if (other instanceof ImageInputCount) {
                            return this.isEnabled == ((ImageInputCount) other).isEnabled && this.min == ((ImageInputCount) other).min && this.max == ((ImageInputCount) other).max;
                        }
                        return super.equals(other);
                    }

                    public final int hashCode() {
                        // Boolean.hashCode gives 1231 for true and 1237 for false. For example,
                        // true, min 1, max 5 gives (1231*31 + 1)*31 + 5 = 1183027.
                        return ((Boolean.hashCode(this.isEnabled) * 31) + min) * 31 + max;
                    }
                }

                /**
                 * Holder behind ImageValidation.Companion; serializer() forces the lazy value on
                 * first use.
                 */
                public static final class ImageValidationSerializers {
                    public final KSerializer<ImageValidation> serializer() {
                        // The cast through raw KSerializer is unchecked and erased, so it costs
                        // nothing at run time; a mismatched serializer would only fail when used.
                        return (KSerializer<ImageValidation>) (KSerializer) serializerLazy.getValue();
                    }
                }
            }

            /**
             * Abstract branch for date-time validations, with one concrete subclass.
             */
            @Serializable
            public static abstract class DateTimeValidation extends Validation {
                public static final DateTimeValidationSerializers Companion = new DateTimeValidationSerializers();
                public static final Lazy<KSerializer<Object>> serializerLazy =
                    LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, DateTimeValidationDescriptor.INSTANCE);

                public DateTimeValidation() {
                }

                /**
                 * Marker constructor that lets DateTimeValueRange(boolean) call super(null)
                 * without ambiguity, because null cannot bind to the int overload.
                 */
                public DateTimeValidation(DefaultConstructorMarker defaultConstructorMarker) {
                }

                public DateTimeValidation(int seen1) {
                    super(seen1, null);
                }

                /**
                 * A single enabled flag for a date-time range check.
                 */
                @Serializable
                public static final class DateTimeValueRange extends DateTimeValidation {
                    public static final DateTimeValueRangeSerializers Companion = new DateTimeValueRangeSerializers();
                    @SerializedName("isEnabled")
                    private final boolean isEnabled;

                    /**
                     * Mask 1. Without isEnabled seen1 is 0, and the constructor throws rather than
                     * default the flag to false.
                     */
                    public DateTimeValueRange(int seen1, boolean isEnabled) {
                        super(seen1);
                        if (1 != (seen1 & 1)) {
                            DateTimeValueRangeSerializer serializer = DateTimeValueRangeSerializer.INSTANCE;
                            PluginExceptionsKt.throwMissingFieldException(seen1, 1, DateTimeValueRangeSerializer.descriptor);
                            throw null;
                        }
                        this.isEnabled = isEnabled;
                    }

                    public static final class DateTimeValueRangeSerializers {
                        public final KSerializer<DateTimeValueRange> serializer() {
                            return DateTimeValueRangeSerializer.INSTANCE;
                        }
                    }

                    /**
                     * Empty base write, then isEnabled at index 0.
                     */
                    public static final void write(DateTimeValueRange self, CompositeEncoder output, SerialDescriptor serialDesc) {
                        Intrinsics.checkNotNullParameter(self, "self");
                        Intrinsics.checkNotNullParameter(output, "output");
                        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
                        Validation.write(self, output, serialDesc);
                        output.encodeBooleanElement(serialDesc, 0, self.isEnabled);
                    }

                    public final boolean isEnabled() {
                        return this.isEnabled;
                    }

                    public static final class DateTimeValueRangeSerializer implements GeneratedSerializer {
                        @Override
                        public KSerializer<?>[] typeParametersSerializers() {
                            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                        }

                        public static final DateTimeValueRangeSerializer INSTANCE = new DateTimeValueRangeSerializer();
                        public static final PluginGeneratedSerialDescriptor descriptor;
                        static {
                            PluginGeneratedSerialDescriptor serialDescriptor =
                                new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.DateTimeValidation.ValueRange", INSTANCE, 1);
                            serialDescriptor.addElement("isEnabled", false);
                            descriptor = serialDescriptor;
                        }

                                                public final void b() {
                        }

                        @Override
                        public final KSerializer<?>[] childSerializers() {
                            return new KSerializer[] { BooleanSerializer.INSTANCE };
                        }

                        @Override
                        public final SerialDescriptor getDescriptor() {
                            return descriptor;
                        }

                        @Override
                        public final Object deserialize(Decoder decoder) {
                            Intrinsics.checkNotNullParameter(decoder, "decoder");
                            PluginGeneratedSerialDescriptor descriptor = DateTimeValueRangeSerializer.descriptor;
                            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                            compositeDecoder.decodeSequentially();
                            // isEnabled starts false but only reaches an instance if bit 1 was set
                            // by decoding it.
                            boolean isEnabled = false;
                            int seen1 = 0;
                            boolean decode = true;
                            while (decode) {
                                int index = compositeDecoder.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    // Index 0 is the only valid element; anything else aborts the
                                    // decode.
                                    if (index != 0) {
                                        throw new UnknownFieldException(index);
                                    }
                                    isEnabled = compositeDecoder.decodeBooleanElement(descriptor, 0);
                                    seen1 |= 1;
                                } else {
                                    decode = false;
                                }
                            }
                            compositeDecoder.endStructure(descriptor);
                            return new DateTimeValueRange(seen1, isEnabled);
                        }

                        @Override
                        public final void serialize(Encoder encoder, Object obj) {
                            DateTimeValueRange value = (DateTimeValueRange) obj;
                            Intrinsics.checkNotNullParameter(encoder, "encoder");
                            Intrinsics.checkNotNullParameter(value, "value");
                            PluginGeneratedSerialDescriptor descriptor = DateTimeValueRangeSerializer.descriptor;
                            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
                            DateTimeValueRange.write(value, compositeEncoder, descriptor);
                            compositeEncoder.endStructure(descriptor);
                        }
                    }

                    /**
                     * Equal to another DateTimeValueRange with the same flag; other types fall to
                     * identity equality.
                     */
                    public final boolean equals(Object other) {
                        if (other instanceof DateTimeValueRange) {
                            return this.isEnabled == ((DateTimeValueRange) other).isEnabled;
                        }
                        return super.equals(other);
                    }

                    public final int hashCode() {
                        // 1231 when enabled, 1237 when not.
                        return Boolean.hashCode(this.isEnabled);
                    }

                    /**
                     * Direct constructor; super(null) selects the DefaultConstructorMarker
                     * overload.
                     */
                    public DateTimeValueRange(boolean isEnabled) {
                        super(null);
                        this.isEnabled = isEnabled;
                    }
                }

                /**
                 * Holder behind DateTimeValidation.Companion; returns the lazily built branch
                 * serializer.
                 */
                public static final class DateTimeValidationSerializers {
                    public final KSerializer<DateTimeValidation> serializer() {
                        return (KSerializer<DateTimeValidation>) (KSerializer) serializerLazy.getValue();
                    }
                }
            }

            /**
             * Abstract branch for multiple-choice validations, with one concrete subclass.
             */
            @Serializable
            public static abstract class MultipleChoiceValidation extends Validation {
                public static final MultipleChoiceValidationSerializers Companion = new MultipleChoiceValidationSerializers();
                public static final Lazy<KSerializer<Object>> serializerLazy =
                    LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MultipleChoiceValidationDescriptor.INSTANCE);

                public MultipleChoiceValidation() {
                }

                public MultipleChoiceValidation(int seen1) {
                    super(seen1, null);
                }

                /**
                 * Selection count limits for multiple choice: an enabled flag, min and max, all
                 * required.
                 */
                @Serializable
                public static final class MultipleChoiceInputCount extends MultipleChoiceValidation {
                    public static final MultipleChoiceInputCountSerializers Companion = new MultipleChoiceInputCountSerializers();
                    @SerializedName("isEnabled")
                    private final boolean isEnabled;
                    @SerializedName("min")
                    private final int min;
                    @SerializedName("max")
                    private final int max;

                    /**
                     * Mask 7. For example, isEnabled alone gives seen1 1 and throws. No relation
                     * between min and max is checked.
                     */
                    public MultipleChoiceInputCount(int seen1, boolean isEnabled, int min, int max) {
                        super(seen1);
                        if (7 != (seen1 & 7)) {
                            MultipleChoiceInputCountSerializer serializer = MultipleChoiceInputCountSerializer.INSTANCE;
                            PluginExceptionsKt.throwMissingFieldException(seen1, 7, MultipleChoiceInputCountSerializer.descriptor);
                            throw null;
                        }
                        this.isEnabled = isEnabled;
                        this.min = min;
                        this.max = max;
                    }

                    public static final class MultipleChoiceInputCountSerializers {
                        public final KSerializer<MultipleChoiceInputCount> serializer() {
                            return MultipleChoiceInputCountSerializer.INSTANCE;
                        }
                    }

                    /**
                     * Same element layout as ImageInputCount.write, but under this class's own
                     * descriptor.
                     */
                    public static final void write(MultipleChoiceInputCount self, CompositeEncoder output, SerialDescriptor serialDesc) {
                        Intrinsics.checkNotNullParameter(self, "self");
                        Intrinsics.checkNotNullParameter(output, "output");
                        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
                        Validation.write(self, output, serialDesc);
                        output.encodeBooleanElement(serialDesc, 0, self.isEnabled);
                        output.encodeIntElement(serialDesc, 1, self.min);
                        output.encodeIntElement(serialDesc, 2, self.max);
                    }

                    public final int getMax() {
                        return this.max;
                    }

                    public final int getMin() {
                        return this.min;
                    }

                    public final boolean isEnabled() {
                        return this.isEnabled;
                    }

                    public static final class MultipleChoiceInputCountSerializer implements GeneratedSerializer {
                        @Override
                        public KSerializer<?>[] typeParametersSerializers() {
                            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                        }

                        /**
                         * Declared before the static block so the descriptor holds a built
                         * instance.
                         */
                        public static final MultipleChoiceInputCountSerializer INSTANCE = new MultipleChoiceInputCountSerializer();
                        public static final PluginGeneratedSerialDescriptor descriptor;
                        static {
                            PluginGeneratedSerialDescriptor serialDescriptor =
                                new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.MultipleChoiceValidation.InputCount", INSTANCE, 3);
                            serialDescriptor.addElement("isEnabled", false);
                            serialDescriptor.addElement("min", false);
                            serialDescriptor.addElement("max", false);
                            descriptor = serialDescriptor;
                        }

                                                public final void b() {
                        }

                        @Override
                        public final KSerializer<?>[] childSerializers() {
                            return new KSerializer[] { BooleanSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE };
                        }

                        @Override
                        public final SerialDescriptor getDescriptor() {
                            return descriptor;
                        }

                        @Override
                        public final Object deserialize(Decoder decoder) {
                            Intrinsics.checkNotNullParameter(decoder, "decoder");
                            PluginGeneratedSerialDescriptor descriptor = MultipleChoiceInputCountSerializer.descriptor;
                            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                            compositeDecoder.decodeSequentially();
                            boolean isEnabled = false;
                            int min = 0;
                            int max = 0;
                            int seen1 = 0;
                            boolean decode = true;
                            while (decode) {
                                int index = compositeDecoder.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    switch (index) {
                                        case 0:
                                            isEnabled = compositeDecoder.decodeBooleanElement(descriptor, 0);
                                            seen1 |= 1;
                                            break;
                                        case 1:
                                            min = compositeDecoder.decodeIntElement(descriptor, 1);
                                            seen1 |= 2;
                                            break;
                                        case 2:
                                            max = compositeDecoder.decodeIntElement(descriptor, 2);
                                            seen1 |= 4;
                                            break;
                                        default:
                                            throw new UnknownFieldException(index);
                                    }
                                } else {
                                    decode = false;
                                }
                            }
                            compositeDecoder.endStructure(descriptor);
                            return new MultipleChoiceInputCount(seen1, isEnabled, min, max);
                        }

                        @Override
                        public final void serialize(Encoder encoder, Object obj) {
                            MultipleChoiceInputCount value = (MultipleChoiceInputCount) obj;
                            Intrinsics.checkNotNullParameter(encoder, "encoder");
                            Intrinsics.checkNotNullParameter(value, "value");
                            PluginGeneratedSerialDescriptor descriptor = MultipleChoiceInputCountSerializer.descriptor;
                            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
                            MultipleChoiceInputCount.write(value, compositeEncoder, descriptor);
                            compositeEncoder.endStructure(descriptor);
                        }
                    }

                    /**
                     * Field-wise equality restricted to MultipleChoiceInputCount; any other type
                     * falls to identity equality.
                     */
                    public final boolean equals(Object other) {
                        if (other instanceof MultipleChoiceInputCount) {
                            return this.isEnabled == ((MultipleChoiceInputCount) other).isEnabled && this.min == ((MultipleChoiceInputCount) other).min && this.max == ((MultipleChoiceInputCount) other).max;
                        }
                        return super.equals(other);
                    }

                    /**
                     * Same formula as ImageInputCount. For example, false, min 0, max 3 gives
                     * (1237*31 + 0)*31 + 3 = 1188760.
                     */
                    public final int hashCode() {
                        return ((Boolean.hashCode(this.isEnabled) * 31) + min) * 31 + max;
                    }
                }

                /**
                 * Holder behind MultipleChoiceValidation.Companion; returns the lazily built
                 * branch serializer.
                 */
                public static final class MultipleChoiceValidationSerializers {
                    public final KSerializer<MultipleChoiceValidation> serializer() {
                        return (KSerializer<MultipleChoiceValidation>) (KSerializer) serializerLazy.getValue();
                    }
                }
            }

            /**
             * Abstract branch for number validations, with one concrete subclass.
             */
            @Serializable
            public static abstract class NumberValidation extends Validation {
                public static final NumberValidationSerializers Companion = new NumberValidationSerializers();
                public static final Lazy<KSerializer<Object>> serializerLazy =
                    LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, NumberValidationDescriptor.INSTANCE);

                public NumberValidation() {
                }

                /**
                 * Marker constructor reached by NumberValueRange(boolean, boolean) through
                 * super(null).
                 */
                public NumberValidation(DefaultConstructorMarker defaultConstructorMarker) {
                }

                public NumberValidation(int seen1) {
                    super(seen1, null);
                }

                /**
                 * Two flags: one enables the range check, the other requires integer values.
                 */
                @Serializable
                public static final class NumberValueRange extends NumberValidation {
                    public static final NumberValueRangeSerializers Companion = new NumberValueRangeSerializers();
                    @SerializedName("isEnabled")
                    private final boolean isEnabled;
                    @SerializedName("isInteger")
                    private final boolean isInteger;

                    /**
                     * Mask 3. For example, a payload with only isInteger gives seen1 2 and throws.
                     */
                    public NumberValueRange(int seen1, boolean isEnabled, boolean isInteger) {
                        super(seen1);
                        if (3 != (seen1 & 3)) {
                            NumberValueRangeSerializer serializer = NumberValueRangeSerializer.INSTANCE;
                            PluginExceptionsKt.throwMissingFieldException(seen1, 3, NumberValueRangeSerializer.descriptor);
                            throw null;
                        }
                        this.isEnabled = isEnabled;
                        this.isInteger = isInteger;
                    }

                    public static final class NumberValueRangeSerializers {
                        public final KSerializer<NumberValueRange> serializer() {
                            return NumberValueRangeSerializer.INSTANCE;
                        }
                    }

                    /**
                     * Empty base write, then the two flags at indexes 0 and 1.
                     */
                    public static final void write(NumberValueRange self, CompositeEncoder output, SerialDescriptor serialDesc) {
                        Intrinsics.checkNotNullParameter(self, "self");
                        Intrinsics.checkNotNullParameter(output, "output");
                        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
                        Validation.write(self, output, serialDesc);
                        output.encodeBooleanElement(serialDesc, 0, self.isEnabled);
                        output.encodeBooleanElement(serialDesc, 1, self.isInteger);
                    }

                    public final boolean isEnabled() {
                        return this.isEnabled;
                    }

                    public final boolean isInteger() {
                        return this.isInteger;
                    }

                    public static final class NumberValueRangeSerializer implements GeneratedSerializer {
                        @Override
                        public KSerializer<?>[] typeParametersSerializers() {
                            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                        }

                        public static final NumberValueRangeSerializer INSTANCE = new NumberValueRangeSerializer();
                        public static final PluginGeneratedSerialDescriptor descriptor;
                        static {
                            PluginGeneratedSerialDescriptor serialDescriptor =
                                new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.NumberValidation.ValueRange", INSTANCE, 2);
                            serialDescriptor.addElement("isEnabled", false);
                            serialDescriptor.addElement("isInteger", false);
                            descriptor = serialDescriptor;
                        }

                                                public final void b() {
                        }

                        @Override
                        public final KSerializer<?>[] childSerializers() {
                            return new KSerializer[] { BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE };
                        }

                        @Override
                        public final SerialDescriptor getDescriptor() {
                            return descriptor;
                        }

                        @Override
                        public final Object deserialize(Decoder decoder) {
                            Intrinsics.checkNotNullParameter(decoder, "decoder");
                            PluginGeneratedSerialDescriptor descriptor = NumberValueRangeSerializer.descriptor;
                            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                            compositeDecoder.decodeSequentially();
                            boolean isInteger = false;
                            int seen1 = 0;
                            boolean isEnabled = false;
                            boolean decode = true;
                            while (decode) {
                                int index = compositeDecoder.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    switch (index) {
                                        case 0:
                                            isEnabled = compositeDecoder.decodeBooleanElement(descriptor, 0);
                                            seen1 |= 1;
                                            break;
                                        case 1:
                                            isInteger = compositeDecoder.decodeBooleanElement(descriptor, 1);
                                            seen1 |= 2;
                                            break;
                                        default:
                                            throw new UnknownFieldException(index);
                                    }
                                } else {
                                    decode = false;
                                }
                            }
                            compositeDecoder.endStructure(descriptor);
                            return new NumberValueRange(seen1, isEnabled, isInteger);
                        }

                        @Override
                        public final void serialize(Encoder encoder, Object obj) {
                            NumberValueRange value = (NumberValueRange) obj;
                            Intrinsics.checkNotNullParameter(encoder, "encoder");
                            Intrinsics.checkNotNullParameter(value, "value");
                            PluginGeneratedSerialDescriptor descriptor = NumberValueRangeSerializer.descriptor;
                            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
                            NumberValueRange.write(value, compositeEncoder, descriptor);
                            compositeEncoder.endStructure(descriptor);
                        }
                    }

                    /**
                     * Both flags must match; any other type falls to identity equality.
                     */
                    public final boolean equals(Object other) {
                        if (other instanceof NumberValueRange) {
                            return this.isEnabled == ((NumberValueRange) other).isEnabled && isInteger == ((NumberValueRange) other).isInteger;
                        }
                        return super.equals(other);
                    }

                    public final int hashCode() {
                        // For example, true and true give 1231*31 + 1231 = 39392.
                        return (Boolean.hashCode(this.isEnabled) * 31) + Boolean.hashCode(isInteger);
                    }

                    /**
                     * Direct constructor; super(null) selects the marker overload.
                     */
                    public NumberValueRange(boolean isEnabled, boolean isInteger) {
                        super(null);
                        this.isEnabled = isEnabled;
                        this.isInteger = isInteger;
                    }
                }

                /**
                 * Holder behind NumberValidation.Companion; returns the lazily built branch
                 * serializer.
                 */
                public static final class NumberValidationSerializers {
                    public final KSerializer<NumberValidation> serializer() {
                        return (KSerializer<NumberValidation>) (KSerializer) serializerLazy.getValue();
                    }
                }
            }

            /**
             * Abstract branch for text validations, with one concrete subclass.
             */
            @Serializable
            public static abstract class TextValidation extends Validation {
                public static final TextValidationSerializers Companion = new TextValidationSerializers();
                public static final Lazy<KSerializer<Object>> serializerLazy =
                    LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, TextValidationDescriptor.INSTANCE);

                public TextValidation() {
                }

                /**
                 * Marker constructor reached by TextValueRange(boolean, int) through super(null).
                 */
                public TextValidation(DefaultConstructorMarker defaultConstructorMarker) {
                }

                public TextValidation(int seen1) {
                    super(seen1, null);
                }

                /**
                 * Text limit: an enabled flag and a max, with no min element.
                 */
                @Serializable
                public static final class TextValueRange extends TextValidation {
                    public static final TextValueRangeSerializers Companion = new TextValueRangeSerializers();
                    @SerializedName("isEnabled")
                    private final boolean isEnabled;
                    @SerializedName("max")
                    private final int max;

                    /**
                     * Mask 3. Without max seen1 is 1, and the constructor throws.
                     */
                    public TextValueRange(int seen1, boolean isEnabled, int max) {
                        super(seen1);
                        if (3 != (seen1 & 3)) {
                            TextValueRangeSerializer serializer = TextValueRangeSerializer.INSTANCE;
                            PluginExceptionsKt.throwMissingFieldException(seen1, 3, TextValueRangeSerializer.descriptor);
                            throw null;
                        }
                        this.isEnabled = isEnabled;
                        this.max = max;
                    }

                    public static final class TextValueRangeSerializers {
                        public final KSerializer<TextValueRange> serializer() {
                            return TextValueRangeSerializer.INSTANCE;
                        }
                    }

                    public final int getMax() {
                        return this.max;
                    }

                    public final boolean isEnabled() {
                        return this.isEnabled;
                    }

                    public static final class TextValueRangeSerializer implements GeneratedSerializer {
                        @Override
                        public KSerializer<?>[] typeParametersSerializers() {
                            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                        }

                        public static final TextValueRangeSerializer INSTANCE = new TextValueRangeSerializer();
                        public static final PluginGeneratedSerialDescriptor descriptor;
                        static {
                            PluginGeneratedSerialDescriptor serialDescriptor =
                                new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.TextValidation.ValueRange", INSTANCE, 2);
                            serialDescriptor.addElement("isEnabled", false);
                            serialDescriptor.addElement("max", false);
                            descriptor = serialDescriptor;
                        }

                                                public final void b() {
                        }

                        @Override
                        public final KSerializer<?>[] childSerializers() {
                            return new KSerializer[] { BooleanSerializer.INSTANCE, IntSerializer.INSTANCE };
                        }

                        @Override
                        public final SerialDescriptor getDescriptor() {
                            return descriptor;
                        }

                        @Override
                        public final Object deserialize(Decoder decoder) {
                            Intrinsics.checkNotNullParameter(decoder, "decoder");
                            PluginGeneratedSerialDescriptor descriptor = TextValueRangeSerializer.descriptor;
                            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
                            compositeDecoder.decodeSequentially();
                            int max = 0;
                            int seen1 = 0;
                            boolean isEnabled = false;
                            boolean decode = true;
                            while (decode) {
                                int index = compositeDecoder.decodeElementIndex(descriptor);
                                if (index != -1) {
                                    switch (index) {
                                        case 0:
                                            isEnabled = compositeDecoder.decodeBooleanElement(descriptor, 0);
                                            seen1 |= 1;
                                            break;
                                        case 1:
                                            max = compositeDecoder.decodeIntElement(descriptor, 1);
                                            seen1 |= 2;
                                            break;
                                        default:
                                            throw new UnknownFieldException(index);
                                    }
                                } else {
                                    decode = false;
                                }
                            }
                            compositeDecoder.endStructure(descriptor);
                            return new TextValueRange(seen1, isEnabled, max);
                        }

                        @Override
                        public final void serialize(Encoder encoder, Object obj) {
                            TextValueRange value = (TextValueRange) obj;
                            Intrinsics.checkNotNullParameter(encoder, "encoder");
                            Intrinsics.checkNotNullParameter(value, "value");
                            PluginGeneratedSerialDescriptor descriptor = TextValueRangeSerializer.descriptor;
                            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
                            TextValueRange.write(value, compositeEncoder, descriptor);
                            compositeEncoder.endStructure(descriptor);
                        }
                    }

                    /**
                     * Empty base write, then isEnabled and max at indexes 0 and 1.
                     */
                    public static final void write(TextValueRange self, CompositeEncoder output, SerialDescriptor serialDesc) {
                        Intrinsics.checkNotNullParameter(self, "self");
                        Intrinsics.checkNotNullParameter(output, "output");
                        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
                        Validation.write(self, output, serialDesc);
                        output.encodeBooleanElement(serialDesc, 0, self.isEnabled);
                        output.encodeIntElement(serialDesc, 1, self.max);
                    }

                    /**
                     * Equal when both flag and max match; any other type falls to identity
                     * equality.
                     */
                    public final boolean equals(Object other) {
                        if (other instanceof TextValueRange) {
                            return this.isEnabled == ((TextValueRange) other).isEnabled && this.max == ((TextValueRange) other).max;
                        }
                        return super.equals(other);
                    }

                    public final int hashCode() {
                        // For example, false and max 100 give 1237*31 + 100 = 38447.
                        return (Boolean.hashCode(this.isEnabled) * 31) + max;
                    }

                    /**
                     * Direct constructor; super(null) selects the marker overload.
                     */
                    public TextValueRange(boolean isEnabled, int max) {
                        super(null);
                        this.isEnabled = isEnabled;
                        this.max = max;
                    }
                }

                /**
                 * Holder behind TextValidation.Companion; returns the lazily built branch
                 * serializer.
                 */
                public static final class TextValidationSerializers {
                    public final KSerializer<TextValidation> serializer() {
                        return (KSerializer<TextValidation>) (KSerializer) serializerLazy.getValue();
                    }
                }
            }

            /**
             * Holder behind Validation.Companion. Question's validations element uses this
             * serializer inside a LinkedHashSetSerializer.
             */
            public static final class ValidationSerializers {
                public final KSerializer<Validation> serializer() {
                    return (KSerializer<Validation>) (KSerializer) validationsLazy.getValue();
                }
            }
        }

        /**
         * Question kinds, each paired with an external type name in apiName. The kotlinx route
         * encodes constant names, and nothing in this class reads apiName.
         */
        public enum QuestionType {
            SINGLE_LINE_TEXT("esriQuestionTypeText"),
            MULTI_LINE_TEXT("esriQuestionTypeTextArea"),
            NUMBER("esriQuestionTypeNumber"),
            BUTTON_CHOICE("esriQuestionTypeButton"),
            SINGLE_CHOICE("esriQuestionTypeSingleChoice"),
            MULTIPLE_CHOICE("esriQuestionTypeMultiChoice"),
            DROP_DOWN("esriQuestionTypeDropdown"),
            DATE_TIME("esriQuestionTypeDateTime"),
            /**
             * An ordinary constant on the kotlinx route: EnumSerializer accepts only names of
             * existing constants, so unmatched names fail instead of landing here.
             */
            UNKNOWN("");

            public final String apiName;

            QuestionType(String apiName) {
                this.apiName = apiName;
            }
        }
    }

    /**
     * Holder behind ReportForm.Companion; returns the shared ReportFormSerializer.
     */
    public static final class Companion {
        public final KSerializer<ReportForm> serializer() {
            return ReportFormSerializer.INSTANCE;
        }
    }

    /**
     * Serializer singleton for ReportForm. It composes the Question, Settings and ReportType
     * serializers for elements 4 to 6, with strings and booleans for the rest.
     */
    public static final class ReportFormSerializer implements GeneratedSerializer {
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Must stay above the static block so the descriptor receives a built instance rather than
         * null.
         */
        public static final ReportFormSerializer INSTANCE = new ReportFormSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Ten elements. Their order fixes indexes 0 to 9 and the seen1 bits 1 to 512 that the
            // form constructor checks against 1023.
            PluginGeneratedSerialDescriptor serialDescriptor =
                new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.ReportForm", INSTANCE, 10);
            serialDescriptor.addElement("id", false);
            serialDescriptor.addElement("missionId", false);
            serialDescriptor.addElement("title", false);
            serialDescriptor.addElement("description", false);
            serialDescriptor.addElement("questions", false);
            serialDescriptor.addElement("settings", false);
            serialDescriptor.addElement("type", false);
            serialDescriptor.addElement("submitButtonText", false);
            serialDescriptor.addElement("supportsAttachments", false);
            serialDescriptor.addElement("isActive", false);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Ten serializers in element order: questions as an ArrayList of Question, settings as
            // a Settings structure, and type as an enum over ReportType.values().
            return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE,
                new ArrayListSerializer(Question.QuestionSerializer.INSTANCE), Settings.SettingsSerializer.INSTANCE,
                new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.ReportForm.Type", ReportType.values()),
                StringSerializer.INSTANCE, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE
            };
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor descriptor = ReportFormSerializer.descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            // The flag is ignored, so decoding goes through the index loop below.
            compositeDecoder.decodeSequentially();
            String missionId = null;
            String description = null;
            Object type = null;
            String id = null;
            String title = null;
            String submitButtonText = null;
            Object questions = null;
            Object settings = null;
            int seen1 = 0;
            boolean isActive = false;
            boolean supportsAttachments = false;
            boolean decode = true;
            while (decode) {
                int index = compositeDecoder.decodeElementIndex(descriptor);
                // -1 ends the loop. Indexes 0 to 9 each fill one local and set the matching bit;
                // for example, index 4 (questions) sets 16.
                switch (index) {
                    case -1:
                        decode = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeStringElement(descriptor, 0);
                        seen1 |= 1;
                        break;
                    case 1:
                        missionId = compositeDecoder.decodeStringElement(descriptor, 1);
                        seen1 |= 2;
                        break;
                    case 2:
                        title = compositeDecoder.decodeStringElement(descriptor, 2);
                        seen1 |= 4;
                        break;
                    case 3:
                        description = compositeDecoder.decodeStringElement(descriptor, 3);
                        seen1 |= 8;
                        break;
                    case 4:
                        // A new ArrayListSerializer is built per visit; if questions appears
                        // again, the earlier list goes in as previousValue.
                        questions = compositeDecoder.decodeSerializableElement(descriptor, 4, new ArrayListSerializer(Question.QuestionSerializer.INSTANCE), questions);
                        seen1 |= 16;
                        break;
                    case 5:
                        // SettingsSerializer runs its own mask check before this bit is set, so an
                        // incomplete settings block aborts the whole form.
                        settings = compositeDecoder.decodeSerializableElement(descriptor, 5, Settings.SettingsSerializer.INSTANCE, settings);
                        seen1 |= 32;
                        break;
                    case 6:
                        // Decodes by constant name, so the Gson names user and sensor do not match
                        // here.
                        type = compositeDecoder.decodeSerializableElement(descriptor, 6,
                            new EnumSerializer("com.esri.responder.architecture.database.entity.mission.ReportForm.Type", ReportType.values()),
                            type);
                        seen1 |= 64;
                        break;
                    case 7:
                        submitButtonText = compositeDecoder.decodeStringElement(descriptor, 7);
                        seen1 |= 128;
                        break;
                    case 8:
                        supportsAttachments = compositeDecoder.decodeBooleanElement(descriptor, 8);
                        seen1 |= 256;
                        break;
                    case 9:
                        isActive = compositeDecoder.decodeBooleanElement(descriptor, 9);
                        seen1 |= 512;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(descriptor);
            // The form constructor checks mask 1023 and throws on any missing element.
            return new ReportForm(seen1, id, missionId, title, description, (List) questions, (Settings) settings, (ReportType) type, submitButtonText,
                supportsAttachments, isActive);
        }

        /**
         * Checks its arguments, opens the structure, delegates element encoding to
         * ReportForm.write, then closes the structure.
         */
        @Override public final void serialize(Encoder encoder, Object obj) {
            ReportForm reportForm = (ReportForm) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(reportForm, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
            ReportForm.write(reportForm, compositeEncoder, serialDescriptor);
            compositeEncoder.endStructure(serialDescriptor);
        }

                public final void b() {
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    /**
     * Writes the ten elements by index in declaration order; the serializer for each index must
     * match the childSerializers entry for it.
     */
    public static final void write(ReportForm self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        output.encodeStringElement(serialDesc, 0, self.id);
        output.encodeStringElement(serialDesc, 1, self.missionId);
        output.encodeStringElement(serialDesc, 2, self.title);
        output.encodeStringElement(serialDesc, 3, self.description);
        // Each question goes through QuestionSerializer, which writes all twelve of its own
        // elements.
        output.encodeSerializableElement(serialDesc, 4, new ArrayListSerializer(Question.QuestionSerializer.INSTANCE), self.questions);
        output.encodeSerializableElement(serialDesc, 5, Settings.SettingsSerializer.INSTANCE, self.settings);
        output.encodeSerializableElement(serialDesc, 6, new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.ReportForm.Type",
            ReportType.values()), self.type);
        output.encodeStringElement(serialDesc, 7, self.submitButtonText);
        // Booleans are encoded directly, so a false flag is written just like true.
        output.encodeBooleanElement(serialDesc, 8, self.supportsAttachments);
        output.encodeBooleanElement(serialDesc, 9, self.isActive);
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final String getMissionId() {
        return this.missionId;
    }

    /**
     * Returns the stored list itself, so callers see the same instance the form holds.
     */
    public final List<Question> getQuestions() {
        return this.questions;
    }

    /**
     * Compares all ten fields in declaration order and returns at the first difference.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReportForm)) {
            return false;
        }
        ReportForm reportForm = (ReportForm) other;
        if (!Intrinsics.areEqual(this.id, reportForm.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.missionId, reportForm.missionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, reportForm.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, reportForm.description)) {
            return false;
        }
        // Question lists compare in order through List.equals.
        if (!Intrinsics.areEqual(this.questions, reportForm.questions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.settings, reportForm.settings)) {
            return false;
        }
        if (this.type != reportForm.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.submitButtonText, reportForm.submitButtonText)) {
            return false;
        }
        if (supportsAttachments != reportForm.supportsAttachments) {
            return false;
        }
        if (isActive != reportForm.isActive) {
            return false;
        }
        return true;
    }

    public final Settings getSettings() {
        return this.settings;
    }

    public final String getSubmitButtonText() {
        return this.submitButtonText;
    }

    public final boolean getSupportsAttachments() {
        return supportsAttachments;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ReportType getType() {
        return this.type;
    }

    public final boolean isActive() {
        return isActive;
    }

    /**
     * Direct constructor. Seven reference arguments are null-checked and throw naming the
     * parameter; settings is stored without a check.
     */
    public ReportForm(String id, String missionId,
        String title, String description,
        List<Question> questions, Settings settings,
        ReportType type, String submitButtonText,
        boolean supportsAttachments, boolean isActive) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(missionId, "missionId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(questions, "questions");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(submitButtonText, "submitButtonText");
        this.id = id;
        this.missionId = missionId;
        this.title = title;
        this.description = description;
        this.questions = questions;
        this.settings = settings;
        this.type = type;
        this.submitButtonText = submitButtonText;
        this.supportsAttachments = supportsAttachments;
        this.isActive = isActive;
    }

    // A set bit in mask keeps that field of form; a clear bit takes id or isActive from the arguments
    public static ReportForm copy(ReportForm form, String id, boolean isActive, int mask) {
        // Bit 1 keeps form's id; when it is clear, the id argument is used. For example, mask
        // 0x3FF keeps every field and ignores both arguments, while 0x3FE takes the new id and
        // keeps the rest.
        String newId = (mask & 1) != 0 ? form.id : id;
        String missionId;
        if ((mask & 2) != 0) {
            missionId = form.missionId;
        } else {
            // For the seven reference fields that have no argument, a clear bit leaves null here
            // and the checks further down then throw, so those bits must be set for copy to
            // succeed.
            missionId = null;
        }
        String title;
        if ((mask & 4) != 0) {
            title = form.title;
        } else {
            title = null;
        }
        String description;
        if ((mask & 8) != 0) {
            description = form.description;
        } else {
            description = null;
        }
        List<Question> questions;
        if ((mask & 0x10) != 0) {
            questions = form.questions;
        } else {
            questions = null;
        }
        Settings settings;
        if ((mask & 0x20) != 0) {
            settings = form.settings;
        } else {
            settings = null;
        }
        ReportType type;
        if ((mask & 0x40) != 0) {
            type = form.type;
        } else {
            type = null;
        }
        String submitButtonText;
        if ((mask & 0x80) != 0) {
            submitButtonText = form.submitButtonText;
        } else {
            submitButtonText = null;
        }
        // A clear 0x100 gives false instead of null, so this bit can be cleared without failing.
        boolean supportsAttachments = (mask & 0x100) != 0 ? form.supportsAttachments : false;
        // Bit 0x200 keeps form's flag; when it is clear, the isActive argument is used. For
        // example, mask 0x1FF copies everything except isActive.
        boolean newIsActive = (mask & 0x200) != 0 ? form.isActive : isActive;
        Objects.requireNonNull(form);
        // These checks throw on the first null, naming the field; with mask 0x3FF and a fully
        // populated form they all pass.
        Intrinsics.checkNotNullParameter(newId, "id");
        Intrinsics.checkNotNullParameter(missionId, "missionId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(questions, "questions");
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(submitButtonText, "submitButtonText");
        // Builds the copy through the direct constructor; the questions list and the settings and
        // nested objects are shared with form, not duplicated.
        return new ReportForm(newId, missionId, title, description, questions, settings, type, submitButtonText,
            supportsAttachments, newIsActive);
    }
}
