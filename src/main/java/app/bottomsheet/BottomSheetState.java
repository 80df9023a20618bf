/*
 * Holds an immutable description of a bottom sheet: panel state, peek height, hide and drag flags,
 * and half-expanded ratio, with Gson field names and a kotlinx.serialization serializer. Two
 * defaulting schemes exist. The three-argument mask constructor sets chosen fields to fixed
 * values, while the deserialization constructor fills every field whose bit is clear with 4, 0,
 * true, true and 0.4f. write omits any field equal to those same defaults unless the encoder asks
 * for defaults, and Serializer.deserialize records in a mask which fields were present, so an
 * omitted field comes back as its default. Element indices 0 to 4 must stay aligned across the
 * descriptor, childSerializers, write and deserialize.
 */
package app.bottomsheet;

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
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.Objects;

import app.callbacks.HashHelper;

import app.text.d1_2;

/* Состояние выдвигаемой извне от нижней части экрана плашки. */
@Serializable
public final class BottomSheetState {

    /**
     * Gives access to the generated serializer through Companion.serializer().
     */
    public static final Companion Companion = new Companion();

    /* Текущее состояние плашки. */
    @SerializedName("panelState")
    private final int panelState;
    /* Высота плашки в свёрнутом состоянии. */
    @SerializedName("peekHeight")
    private final int peekHeight;
    /* Можно ли скрыть плашку. */
    @SerializedName("isHideable")
    private final boolean isHideable;
    /* Можно ли перетаскивать плашку. */
    @SerializedName("isDraggable")
    private final boolean isDraggable;
    /* Доля высоты для полураскрытого состояния. */
    @SerializedName("halfExpandedRatio")
    private final float halfExpandedRatio;

    /* Состояние выдвигаемой извне от нижней части экрана плашки. */
    public BottomSheetState(int panelState, int peekHeight, boolean isHideable, boolean isDraggable, float halfExpandedRatio) {
        this.panelState = panelState;
        this.peekHeight = peekHeight;
        this.isHideable = isHideable;
        this.isDraggable = isDraggable;
        this.halfExpandedRatio = halfExpandedRatio;
    }

    public BottomSheetState(int panelState, int peekHeight, int mask) {
        // A set bit means the default: bit 1 gives panelState 4, bit 2 gives peekHeight 0 and bit
        // 16 gives ratio 0.4f. Bits 4 and 8 instead set isHideable and isDraggable straight to
        // true, and a clear bit gives false. With mask 0 the ratio becomes 0.0f, not 0.4f.
        this((mask & 1) != 0 ? 4 : panelState, (mask & 2) != 0 ? 0 : peekHeight, (mask & 4) != 0, (mask & 8) != 0, (mask & 0x10) != 0 ? 0.4f : 0.0f);
    }

    /* Используется при десериализации: биты маски отмечают прочитанные поля. */
    public BottomSheetState(int mask, int panelState, int peekHeight, boolean isHideable, boolean isDraggable, float halfExpandedRatio) {
        if ((mask & 0) != 0) {
            Serializer serializer = Serializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(mask, 0, Serializer.descriptor);
            throw null;
        }
        // Each field whose bit is clear was absent from the input and gets its default. For
        // instance, mask 2 after reading only peekHeight 120 yields panelState 4, peekHeight 120,
        // both flags true and ratio 0.4f.
        this.panelState = (mask & 1) == 0 ? 4 : panelState;
        if ((mask & 2) == 0) {
            this.peekHeight = 0;
        } else {
            this.peekHeight = peekHeight;
        }
        if ((mask & 4) == 0) {
            this.isHideable = true;
        } else {
            this.isHideable = isHideable;
        }
        if ((mask & 8) == 0) {
            this.isDraggable = true;
        } else {
            this.isDraggable = isDraggable;
        }
        if ((mask & 0x10) == 0) {
            this.halfExpandedRatio = 0.4f;
        } else {
            this.halfExpandedRatio = halfExpandedRatio;
        }
    }

    public BottomSheetState() {
        // Mask 31 sets all five bits, giving panelState 4, peekHeight 0, both flags true and ratio
        // 0.4f, the same values the deserializer assumes for absent fields.
        this(0, 0, 31);
    }

    /* Копия состояния: поля, отмеченные битами маски, берутся из исходного объекта. */
    public static BottomSheetState copy$default(
        BottomSheetState bottomSheetState,
        int panelState,
        int peekHeight,
        int mask
    ) {
        // A set bit keeps the source value. With bits 4, 8 or 16 clear, the field becomes false,
        // false or 0.0f because this method takes no arguments for them. For example, mask 28 with
        // a new panelState and peekHeight keeps the flags and ratio of the source.
        int newPanelState = (mask & 1) != 0 ? bottomSheetState.panelState : panelState;
        int newPeekHeight = (mask & 2) != 0 ? bottomSheetState.peekHeight : peekHeight;
        boolean newIsHideable = (mask & 4) != 0 ? bottomSheetState.isHideable : false;
        boolean newIsDraggable = (mask & 8) != 0 ? bottomSheetState.isDraggable : false;
        float newHalfExpandedRatio = (mask & 0x10) != 0 ? bottomSheetState.halfExpandedRatio : 0.0f;
        Objects.requireNonNull(bottomSheetState);
        return new BottomSheetState(newPanelState, newPeekHeight, newIsHideable, newIsDraggable, newHalfExpandedRatio);
    }

    public static final void write(BottomSheetState self, CompositeEncoder output, SerialDescriptor serialDesc) {
        d1_2.h(self, "self");
        d1_2.h(output, "output");
        d1_2.h(serialDesc, "serialDesc");
        // Each field is written only when the encoder requests defaults or the value differs from
        // the default the deserialization constructor would supply, so a skipped field decodes
        // back to the same value.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.panelState != 4) {
            output.encodeIntElement(serialDesc, 0, self.panelState);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.peekHeight != 0) {
            output.encodeIntElement(serialDesc, 1, self.peekHeight);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || !self.isHideable) {
            output.encodeBooleanElement(serialDesc, 2, self.isHideable);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || !self.isDraggable) {
            output.encodeBooleanElement(serialDesc, 3, self.isDraggable);
        }
        // The ratio is compared with 0.4f through d1_2.b. When the encoder skips defaults and that
        // check succeeds, the method returns without writing element 4.
        if (!output.shouldEncodeElementDefault(serialDesc, 4) && d1_2.b(Float.valueOf(self.halfExpandedRatio), Float.valueOf(0.4f))) {
            return;
        }
        output.encodeFloatElement(serialDesc, 4, self.halfExpandedRatio);
    }

    public final float getHalfExpandedRatio() {
        return this.halfExpandedRatio;
    }

    public final int getPanelState() {
        return this.panelState;
    }

    public final int getPeekHeight() {
        return this.peekHeight;
    }

    public final boolean isExpanded() {
        // True only when panelState equals 4, which is also the value used as the panelState
        // default.
        return this.panelState == 4;
    }

    public final boolean isDraggable() {
        return this.isDraggable;
    }

    public final boolean isHideable() {
        return this.isHideable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomSheetState)) {
            return false;
        }
        BottomSheetState bottomSheetState = (BottomSheetState) obj;
        // The ratio is compared through d1_2.b, while the other four fields use ==.
        return this.panelState == bottomSheetState.panelState && this.peekHeight == bottomSheetState.peekHeight && this.isHideable == bottomSheetState.isHideable && this.isDraggable == bottomSheetState.isDraggable && d1_2.b(this.halfExpandedRatio, bottomSheetState.halfExpandedRatio);
    }

    @Override
    public final int hashCode() {
        // Combines the same five fields that equals compares, in declaration order, with each step
        // scaled by 31.
        int result = HashHelper.combine(this.peekHeight, Integer.hashCode(this.panelState) * 31, 31);
        result = (result + (this.isHideable ? 1 : 0)) * 31;
        return Float.hashCode(this.halfExpandedRatio) + ((result + (this.isDraggable ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        int panelState = this.panelState;
        int peekHeight = this.peekHeight;
        boolean isHideable = this.isHideable;
        boolean isDraggable = this.isDraggable;
        float halfExpandedRatio = this.halfExpandedRatio;
        StringBuilder sb = new StringBuilder("BottomSheetState(panelState=");
        sb.append(panelState);
        sb.append(", peekHeight=");
        sb.append(peekHeight);
        sb.append(", isHideable=");
        sb.append(isHideable);
        sb.append(", isDraggable=");
        sb.append(isDraggable);
        sb.append(", halfExpandedRatio=");
        sb.append(halfExpandedRatio);
        sb.append(")");
        return sb.toString();
    }

    public static final class Companion {

        public final KSerializer<BottomSheetState> serializer() {
            // Returns the single shared Serializer instance created in the static initializer.
            return Serializer.INSTANCE;
        }
    }

    public static final class Serializer implements GeneratedSerializer<BottomSheetState> {

        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            Serializer serializer = new Serializer();
            INSTANCE = serializer;
            // The descriptor lists five elements whose order defines indices 0 to 4 used by write,
            // deserialize and childSerializers. Each is marked optional, so an input may omit any
            // of them.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.coordinator.navigator.impl.BottomSheetState", serializer, 5);
            serialDescriptor.addElement("panelState", true);
            serialDescriptor.addElement("peekHeight", true);
            serialDescriptor.addElement("isHideable", true);
            serialDescriptor.addElement("isDraggable", true);
            serialDescriptor.addElement("halfExpandedRatio", true);
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Element serializers in descriptor index order: two ints, two booleans, one float.
            return new KSerializer[]{
                IntSerializer.INSTANCE,
                IntSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                BooleanSerializer.INSTANCE,
                FloatSerializer.INSTANCE
            };
        }

        @Override
        public final BottomSheetState deserialize(Decoder decoder) {
            d1_2.h(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDescriptor);
            input.decodeSequentially();
            // Locals start at zero values, which the constructor ignores for any field whose mask
            // bit stays clear.
            float halfExpandedRatio = 0.0f;
            int panelState = 0;
            int peekHeight = 0;
            int mask = 0;
            boolean isHideable = false;
            boolean isDraggable = false;
            int reading = 1;
            while (reading != 0) {
                // Reads element indices until -1, and any index outside 0 to 4 throws UnknownFieldException. Each
                // field read sets its bit in the mask.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = 0;
                } else if (index == 0) {
                    panelState = input.decodeIntElement(serialDescriptor, 0);
                    mask |= 1;
                } else if (index == 1) {
                    peekHeight = input.decodeIntElement(serialDescriptor, 1);
                    mask |= 2;
                } else if (index == 2) {
                    isHideable = input.decodeBooleanElement(serialDescriptor, 2);
                    mask |= 4;
                } else if (index == 3) {
                    isDraggable = input.decodeBooleanElement(serialDescriptor, 3);
                    mask |= 8;
                } else {
                    if (index != 4) {
                        throw new UnknownFieldException(index);
                    }
                    halfExpandedRatio = input.decodeFloatElement(serialDescriptor, 4);
                    mask |= 16;
                }
            }
            // Ends the structure only after the loop has seen index -1, then hands the mask to the
            // defaulting constructor.
            input.endStructure(serialDescriptor);
            return new BottomSheetState(mask, panelState, peekHeight, isHideable, isDraggable, halfExpandedRatio);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, BottomSheetState obj) {
            // Opens a structure with the shared descriptor, delegates field writing to
            // BottomSheetState.write and closes it, so output and deserialize rely on the same
            // defaults.
            BottomSheetState bottomSheetState = (BottomSheetState) obj;
            d1_2.h(encoder, "encoder");
            d1_2.h(bottomSheetState, "value");
            PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDescriptor);
            BottomSheetState.write(bottomSheetState, output, serialDescriptor);
            output.endStructure(serialDescriptor);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so this returns an empty array.
            return new KSerializer<?>[0];
        }
    }
}
