/*
 * Represents sync status as one of three cases: the Idle and Synchronizing singletons, which carry
 * no data, and SyncComplete, which carries a list of SyncItem results. Each case and the base
 * class expose kotlinx.serialization serializers, built on first use through lazy values or static
 * instances. SyncComplete encodes its list with an ArrayListSerializer around SyncItem's
 * polymorphic serializer, so each item keeps its subclass across a round trip. Its decoder rejects
 * input that lacks the list.
 */
package app.entity.data;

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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;


import java.util.List;


import app.text.d1_2;

@Serializable
public abstract class SyncState {
    
    public static final SyncStateCompanion Companion = new SyncStateCompanion();
    /**
     * Read through SyncStateCompanion; PUBLICATION mode keeps the first published serializer if
     * concurrent first reads both run the factory.
     */
    public static final Lazy<KSerializer<Object>> serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SyncStateSerializerFactory.INSTANCE);

    @Serializable
    public static final class Idle extends SyncState {
        
        /**
         * The shared instance that decoding through the object serializer returns.
         */
        public static final SyncState.Idle INSTANCE = new SyncState.Idle();
        public static final Lazy<KSerializer<Object>> idleSerializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, IdleSerializerFactory.INSTANCE);

        /**
         * Returns the lazily built object serializer from IdleSerializerFactory; because this is
         * an instance method, callers reach it through INSTANCE.
         */
        public final KSerializer<SyncState.Idle> serializer() {
            return (KSerializer) idleSerializerLazy.getValue();
        }
    }

    @Serializable
    public static final class SyncComplete extends SyncState {
        
        public static final SyncState.SyncComplete.SyncCompleteCompanion Companion = new SyncState.SyncComplete.SyncCompleteCompanion();
        
        @SerializedName("syncedItems")
        private final List<SyncItem> syncedItems;

        /**
         * Decoding constructor: bit 1 must be set, meaning the syncedItems element was read. A
         * mask of 0 throws the missing-field exception naming syncedItems.
         */
        public SyncComplete(int mask, List syncedItems) {
            super(mask, null);
            if ((mask & 1) != 1) {
                SyncState.SyncComplete.SyncCompleteSerializer syncCompleteSerializer = SyncState.SyncComplete.SyncCompleteSerializer.INSTANCE;
                PluginExceptionsKt.throwMissingFieldException(mask, 1, SyncState.SyncComplete.SyncCompleteSerializer.descriptor);
                throw null;
            }
            this.syncedItems = syncedItems;
        }

        /**
         * Public constructor; stores the given list itself rather than a copy, after passing it to
         * d1_2.h.
         */
        public SyncComplete(List<? extends SyncItem> syncedItems) {
            super();
            d1_2.h(syncedItems, "syncedItems");
            this.syncedItems = (List<SyncItem>) syncedItems;
        }

        public static final void writeSelf(SyncState.SyncComplete self, CompositeEncoder output, SerialDescriptor serialDesc) {
            d1_2.h(self, "self");
            d1_2.h(output, "output");
            d1_2.h(serialDesc, "serialDesc");
            // Wraps SyncItem's polymorphic serializer in an ArrayListSerializer, so each entry is
            // written with its own subclass tag.
            output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(SyncItem.Companion.serializer()), self.syncedItems);
        }

        public final List<SyncItem> getSyncedItems() {
            return this.syncedItems;
        }

        public static final class SyncCompleteCompanion {
            public final KSerializer<SyncState.SyncComplete> serializer() {
                return SyncState.SyncComplete.SyncCompleteSerializer.INSTANCE;
            }
        }

        public static final class SyncCompleteSerializer implements GeneratedSerializer {
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            public static final SyncState.SyncComplete.SyncCompleteSerializer INSTANCE = new SyncState.SyncComplete.SyncCompleteSerializer();
            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.SyncState.SyncComplete", INSTANCE, 1);
                // false marks syncedItems as required, matching the bit check in the decoding
                // constructor.
                serialDescriptor.addElement("syncedItems", false);
                descriptor = serialDescriptor;
            }

                        public final void b() {
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                d1_2.h(decoder, "decoder");
                PluginGeneratedSerialDescriptor desc = descriptor;
                CompositeDecoder composite = decoder.beginStructure(desc);
                composite.decodeSequentially();
                boolean decoding = true;
                Object items = null;
                int seenMask = 0;
                while (decoding) {
                    // Index -1 ends the loop, index 0 is the list, and any other index throws
                    // UnknownFieldException.
                    int index = composite.decodeElementIndex(desc);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        // Decodes an ArrayList whose entries are SyncItem subclasses chosen by the
                        // sealed serializer.
                        items = composite.decodeSerializableElement(desc, 0, new ArrayListSerializer(SyncItem.Companion.serializer()), items);
                        seenMask |= 1;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
                composite.endStructure(desc);
                // If the list never appeared, seenMask stays 0 and the constructor throws.
                return new SyncState.SyncComplete(seenMask, (List) items);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public final void serialize(Encoder encoder, Object obj) {
                SyncState.SyncComplete value = (SyncState.SyncComplete) obj;
                d1_2.h(encoder, "encoder");
                d1_2.h(value, "value");
                PluginGeneratedSerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                writeSelf(value, output, desc);
                output.endStructure(desc);
            }

            @Override
            public final KSerializer<?>[] childSerializers() {
                // Must match descriptor order: one element, the SyncItem list.
                return new KSerializer[]{new ArrayListSerializer(SyncItem.Companion.serializer())};
            }
        }
    }

    @Serializable
    public static final class Synchronizing extends SyncState {
        
        /**
         * The shared instance that decoding through the object serializer returns.
         */
        public static final SyncState.Synchronizing INSTANCE = new SyncState.Synchronizing();
        /**
         * SynchronizingSerializerFactory fills this the first time serializer() reads it.
         */
        public static final Lazy<KSerializer<Object>> synchronizingSerializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SynchronizingSerializerFactory.INSTANCE);

        public final KSerializer<SyncState.Synchronizing> serializer() {
            return (KSerializer) synchronizingSerializerLazy.getValue();
        }
    }

    public SyncState() {
    }

    /**
     * SyncComplete's decoding constructor calls this; the mask and marker are not stored.
     */
    public SyncState(int mask, SerializationConstructorMarker marker) {
    }

    public static final class SyncStateCompanion {
        public final KSerializer<SyncState> serializer() {
            // Casts the lazily built sealed serializer to the SyncState type.
            return (KSerializer) SyncState.serializerLazy.getValue();
        }
    }
}
