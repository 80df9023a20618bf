package app.files;

import app.mission.model.Report;
import app.mission.model.ReportForm;
import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.r_2;

import coding.ValueDecoder;
import coding.ValueEncoder;

import descriptorimpl.PrimitiveDescriptor;

import descriptors.Descriptor;
import descriptors.Descriptors;
import descriptors.Kind;

import java.util.Map;

import jsonformat.JsonConfig;
import jsonformat.JsonFormat;
import jsonformat.JsonInstance;

import kotlin.jvm.internal.Reflection;

import serial.ValueSerializer;

import serializers.SerializerLookup;

import support.StringBuilders;

import types.TypeProjection;

/**
 * The answers map goes to JSON text and is stored as one string value. The outer format therefore
 * sees only a string.
 */
public final class MapSerializer implements ValueSerializer {

    public static final JsonInstance json;
    public static final PrimitiveDescriptor descriptor;
    public static final MapSerializer INSTANCE = new MapSerializer();

    @Override
    public Object deserialize(ValueDecoder decoder) {
        Intrinsics.requireNonNullParam(decoder, "decoder");
        String jsonStr = decoder.decodeString();
        JsonFormat format = MapSerializer.json;
        r_2 module = format.module;
        Class<Map> mapClass = Map.class;
        TypeProjection.Factory projections = TypeProjection.FACTORY;
        // Keys are non-null Question objects, and answers may be null.
        return (Map) format.decode(SerializerLookup.serializerFor(module, Reflection.typeWithArguments(mapClass, projections.invariant(Reflection.typeOf(ReportForm.Question.class)), projections.invariant(Reflection.nullableTypeOf(Report.Answer.class)))), jsonStr);
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        Map answers = (Map) value;
        Intrinsics.requireNonNullParam(encoder, "encoder");
        Intrinsics.requireNonNullParam(answers, "value");
        JsonFormat format = MapSerializer.json;
        r_2 module = format.module;
        Class<Map> mapClass = Map.class;
        TypeProjection.Factory projections = TypeProjection.FACTORY;
        encoder.encodeString(format.encode(SerializerLookup.serializerFor(module, Reflection.typeWithArguments(mapClass, projections.invariant(Reflection.typeOf(ReportForm.Question.class)), projections.invariant(Reflection.nullableTypeOf(Report.Answer.class)))), answers));
    }

    @Override
    public Descriptor descriptor() {
        return descriptor;
    }

    static {
        // Every setting is copied from the default format except the fourth JsonConfig argument,
        // which is fixed to true. The checks repeat the builder's rules for the copied values.
        JsonFormat defaults = JsonFormat.DEFAULT;
        Intrinsics.requireNonNullParam(defaults, "from");
        JsonConfig config = defaults.configuration;
        boolean encodeDefaults = config.encodeDefaults;
        boolean explicitNulls = config.explicitNulls;
        boolean ignoreUnknownKeys = config.ignoreUnknownKeys;
        boolean isLenient = config.isLenient;
        boolean prettyPrint = config.prettyPrint;
        String indent = config.prettyPrintIndent;
        boolean coerceInputValues = config.coerceInputValues;
        boolean useArrayPolymorphism = config.useArrayPolymorphism;
        String classDiscriminator = config.classDiscriminator;
        boolean allowSpecialFloatingPointValues = config.allowSpecialFloatingPointValues;
        boolean useAlternativeNames = config.useAlternativeNames;
        r_2 module = defaults.module;
        // Array polymorphism is allowed only with the default discriminator "type".
        if (useArrayPolymorphism && !Intrinsics.areEqual(classDiscriminator, "type")) {
            throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified"
                    .toString());
        }
        // The default indent is four spaces. Without pretty printing, only that default indent is
        // allowed.
        boolean defaultIndent = Intrinsics.areEqual(indent, "    ");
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
                // For example, "\t" passes and "--" throws.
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
        JsonConfig updated = new JsonConfig(encodeDefaults, ignoreUnknownKeys, isLenient, true, prettyPrint, explicitNulls, indent,
                coerceInputValues, useArrayPolymorphism, classDiscriminator, allowSpecialFloatingPointValues, useAlternativeNames);
        json = new JsonInstance(updated, module);
        // String kind, because the map travels as JSON text.
        descriptor = (PrimitiveDescriptor) Descriptors.primitive("ReportQuestionAnswer", Kind.StringKind.INSTANCE);
    }
}
