/*
 * Serializes a Map from ReportForm.Question to nullable Report.Answer as a single string: the map
 * is first encoded to JSON text with a private Json instance and then written with encodeString,
 * and decoding reverses both steps. The private Json copies Json.Default's settings and switches
 * on allowStructuredMapKeys, which lets non-primitive keys be written instead of failing. The
 * descriptor presents the value as a primitive string named "ReportQuestionAnswer".
 */
package app.files;

import app.mission.model.Report;
import app.mission.model.ReportForm;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlinx.serialization.modules.SerializersModule;

import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.PrimitiveKind;

import java.util.Map;

import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.SerializersKt;

import util.StringBuilders;

import kotlin.reflect.KTypeProjection;

public final class MapSerializer implements KSerializer {

    public static final Json json;
    public static final PrimitiveSerialDescriptor descriptor;
    /**
     * Static initializers run in text order, so INSTANCE is built before the static block assigns
     * json and descriptor; the instance reads them only when a method runs.
     */
    public static final MapSerializer INSTANCE = new MapSerializer();

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        String jsonStr = decoder.decodeString();
        Json format = MapSerializer.json;
        SerializersModule module = format.getSerializersModule();
        Class<Map> mapClass = Map.class;
        KTypeProjection.Companion projections = KTypeProjection.Companion;
        // The serializer is looked up from the module on every call for the full type
        // Map<Question, Answer?>, so values may be null; text that is not valid JSON for that type
        // makes decodeFromString throw.
        return (Map) format.decodeFromString(SerializersKt.serializer(module, Reflection.typeOf(mapClass, projections.invariant(Reflection.typeOf(ReportForm.Question.class)), projections.invariant(Reflection.nullableTypeOf(Report.Answer.class)))), jsonStr);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Map answers = (Map) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(answers, "value");
        Json format = MapSerializer.json;
        SerializersModule module = format.getSerializersModule();
        Class<Map> mapClass = Map.class;
        KTypeProjection.Companion projections = KTypeProjection.Companion;
        // The outer format sees only a string, so in outer JSON the map appears as one escaped
        // JSON string rather than a nested object.
        encoder.encodeString(format.encodeToString(SerializersKt.serializer(module, Reflection.typeOf(mapClass, projections.invariant(Reflection.typeOf(ReportForm.Question.class)), projections.invariant(Reflection.nullableTypeOf(Report.Answer.class)))), answers));
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // Every setting is copied from the default format except allowStructuredMapKeys (the map keys are objects),
        // which is fixed to true. The checks repeat the builder's rules for the copied values.
        Json defaults = Json.Default;
        Intrinsics.checkNotNullParameter(defaults, "from");
        JsonConfiguration config = defaults.getConfiguration();
        boolean encodeDefaults = config.getEncodeDefaults();
        boolean explicitNulls = config.getExplicitNulls();
        boolean ignoreUnknownKeys = config.getIgnoreUnknownKeys();
        boolean isLenient = config.isLenient();
        boolean prettyPrint = config.getPrettyPrint();
        String indent = config.getPrettyPrintIndent();
        boolean coerceInputValues = config.getCoerceInputValues();
        boolean useArrayPolymorphism = config.getUseArrayPolymorphism();
        String classDiscriminator = config.getClassDiscriminator();
        boolean allowSpecialFloatingPointValues = config.getAllowSpecialFloatingPointValues();
        boolean useAlternativeNames = config.getUseAlternativeNames();
        SerializersModule module = defaults.getSerializersModule();
        // Array polymorphism may only be combined with the standard discriminator name "type".
        if (useArrayPolymorphism && !Intrinsics.areEqual(classDiscriminator, "type")) {
            throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified"
                    .toString());
        }
        boolean defaultIndent = Intrinsics.areEqual(indent, "    ");
        // Without pretty printing, any indent other than the four-space default is rejected.
        if (!prettyPrint) {
            if (!defaultIndent) {
                throw new IllegalArgumentException("Indent should not be specified when default printing mode is used"
                        .toString());
            }
        } else if (!defaultIndent) {
            // A custom indent may only hold whitespace characters.
            int index = 0;
            boolean allWhitespace;
            while (true) {
                allWhitespace = true;
                if (index >= indent.length()) {
                    break;
                }
                char ch = indent.charAt(index);
                // Example: two spaces and a tab pass, while "--" fails at its first character and
                // throws.
                if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                    allWhitespace = false;
                    break;
                }
                index++;
            }
            if (!allWhitespace) {
                String message = StringBuilders.concat("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ",
                        indent);
                throw new IllegalArgumentException(message.toString());
            }
        }
        json = JsonKt.Json(defaults, builder -> { builder.setAllowStructuredMapKeys(true); return Unit.INSTANCE; });
        // The STRING kind matches the encodeString and decodeString calls, so formats that inspect
        // descriptors treat the value as text.
        descriptor = (PrimitiveSerialDescriptor) SerialDescriptorsKt.PrimitiveSerialDescriptor("ReportQuestionAnswer", PrimitiveKind.STRING.INSTANCE);
    }
}
