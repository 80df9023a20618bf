package app.files;

import app.text.Intrinsics;

import coding.ValueDecoder;
import coding.ValueEncoder;

import descriptorimpl.PrimitiveDescriptor;

import descriptors.Descriptor;
import descriptors.Descriptors;
import descriptors.Kind;

import java.time.Instant;

import serial.ValueSerializer;

/**
 * An Instant is stored as a long of epoch milliseconds.
 */
public final class InstantSerializer implements ValueSerializer {
    public static final InstantSerializer INSTANCE;
    public static final PrimitiveDescriptor DESCRIPTOR;

    @Override
    public Descriptor descriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Object deserialize(ValueDecoder decoder) {
        Intrinsics.requireNonNullParam(decoder, "decoder");
        long epochAsMilli = decoder.decodeLong();
        Instant fromEpochMilli = Instant.ofEpochMilli(epochAsMilli);
        Intrinsics.requireNonNullValue(fromEpochMilli, "ofEpochMilli(value)");
        return fromEpochMilli;
    }

    @Override
    public void serialize(ValueEncoder encoder, Object value) {
        Instant instant = (Instant) value;
        Intrinsics.requireNonNullParam(encoder, "encoder");
        Intrinsics.requireNonNullParam(instant, "value");
        // Sub-millisecond precision is lost on a round trip; 1,500,000 ns after the epoch decodes
        // as 1 ms. toEpochMilli throws ArithmeticException when the instant is out of long range.
        encoder.encodeLong(instant.toEpochMilli());
    }

    static {
        InstantSerializer instantSerializer = new InstantSerializer();
        INSTANCE = instantSerializer;
        DESCRIPTOR = (PrimitiveDescriptor) Descriptors.primitive("Instant", Kind.LongKind.INSTANCE);
    }
}
