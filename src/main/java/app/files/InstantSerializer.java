/*
 * Lets kotlinx.serialization store a java.time.Instant as one long of milliseconds since the
 * epoch, read back with Instant.ofEpochMilli, so sub-millisecond precision is lost on a round
 * trip. DESCRIPTOR presents the value as a primitive long named "Instant".
 */
package app.files;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.descriptors.PrimitiveKind;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import java.time.Instant;


public final class InstantSerializer implements KSerializer<Object> {
    public static final InstantSerializer INSTANCE;
    public static final SerialDescriptor DESCRIPTOR;

    @Override
    public SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        long epochAsMilli = decoder.decodeLong();
        Instant fromEpochMilli = Instant.ofEpochMilli(epochAsMilli);
        Intrinsics.checkNotNullExpressionValue(fromEpochMilli, "ofEpochMilli(value)");
        return fromEpochMilli;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The value must be an Instant or this cast throws ClassCastException; toEpochMilli
        // truncates, so 1.9 ms after the epoch encodes as 1, and throws ArithmeticException for
        // instants beyond the long range.
        Instant instant = (Instant) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(instant, "value");
        encoder.encodeLong(instant.toEpochMilli());
    }

    static {
        InstantSerializer instantSerializer = new InstantSerializer();
        INSTANCE = instantSerializer;
        DESCRIPTOR = SerialDescriptorsKt.PrimitiveSerialDescriptor("Instant", PrimitiveKind.LONG.INSTANCE);
    }
}
