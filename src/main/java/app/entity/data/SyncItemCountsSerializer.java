/*
 * A kotlinx.serialization serializer shared by SyncItem variants. serialize writes the three
 * counts as int elements 0 to 2. deserialize reads them back in any order, checks that all three
 * arrived, and then passes them to the variant's factory. The descriptor is built once in the
 * constructor and is used by every encode and decode call, so its element indexes must match the
 * ones used below.
 */
package app.entity.data;

import kotlin.jvm.functions.Function3;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * The serializer of one SyncItem variant: its three counts under their names, each required.
 * The variant's constructor builds the decoded item.
 */
public final class SyncItemCountsSerializer<T extends SyncItem> implements GeneratedSerializer<T> {
    private final PluginGeneratedSerialDescriptor descriptor;
    /**
     * The factory receives the counts in descriptor order: success, fail, total.
     */
    private final Function3<Integer, Integer, Integer, T> create;

    public SyncItemCountsSerializer(String serialName, Function3<Integer, Integer, Integer, T> create) {
        // The element count of 3 must match the addElement calls that follow.
        this.descriptor = new PluginGeneratedSerialDescriptor(serialName, this, 3);
        // false marks each element as not optional, so a missing one fails decoding.
        this.descriptor.addElement("syncSuccessItems", false);
        this.descriptor.addElement("syncFailItems", false);
        this.descriptor.addElement("syncItemsTotal", false);
        this.create = create;
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        return new KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    @Override
    public KSerializer<?>[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, T value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeIntElement(descriptor, 0, value.getSyncSuccessItems());
        output.encodeIntElement(descriptor, 1, value.getSyncFailItems());
        output.encodeIntElement(descriptor, 2, value.getSyncItemsTotal());
        output.endStructure(descriptor);
    }

    @Override
    public T deserialize(Decoder decoder) {
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        int[] counts = new int[3];
        // Bit i is set once element i has been decoded; all three together give 7 (binary 111).
        int seenMask = 0;
        // -1 is CompositeDecoder.DECODE_DONE, which marks the end of the structure.
        for (int index = composite.decodeElementIndex(descriptor); index != -1; index = composite.decodeElementIndex(descriptor)) {
            // Indexes outside 0..2 include the unknown-name marker (-3), and these are reported as
            // an unknown field.
            if (index < 0 || index > 2) {
                throw new UnknownFieldException(index);
            }
            counts[index] = composite.decodeIntElement(descriptor, index);
            seenMask |= 1 << index;
        }
        composite.endStructure(descriptor);
        // For example, with only success and total present the mask is 5 (binary 101), so the
        // missing-field error names syncFailItems.
        if (seenMask != 7) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, descriptor);
        }
        return create.invoke(counts[0], counts[1], counts[2]);
    }
}
