/*
 * Describes a map as one of two forms: Online, holding a mission id, map id and title, or Offline,
 * holding a mission id, offline map id, file path and title. Both forms carry Gson @SerializedName
 * names and kotlinx.serialization serializers. MapType.Companion.serializer() returns a sealed
 * serializer, built lazily by MapTypeSerializerFactory, that hands work to OfflineSerializer or
 * OnlineSerializer. Each subclass has a public constructor for code and a masked constructor; its
 * deserialize records in a bit mask which elements it read, and the masked constructor throws
 * unless all were present. equals and hashCode live in the base class and cover both forms.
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
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;



import app.text.d1_2;

@Serializable
public abstract class MapType {
    
    public static final MapTypeCompanion Companion = new MapTypeCompanion();
    /**
     * MapTypeSerializerFactory builds this when it is first read. PUBLICATION mode allows
     * concurrent first reads and keeps the first result that is published.
     */
    public static final Lazy<KSerializer<Object>> serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, MapTypeSerializerFactory.INSTANCE);

    
    public MapType() {
    }

    /**
     * Subclass masked constructors call this with their mask and a null marker; the base class
     * holds no state, so both arguments are discarded.
     */
    public MapType(int mask, SerializationConstructorMarker marker) {
    }

    public final boolean equals(Object obj) {
        // Fields are compared only when both objects are the same subclass; a mix of Online and
        // Offline, null, or any other type returns false.
        boolean isOnline = this instanceof MapType.Online;
        if (isOnline && (obj instanceof MapType.Online)) {
            app.entity.data.MapType.Online online = (app.entity.data.MapType.Online) this;
            String missionId = online.getMissionId();
            MapType.Online other = (MapType.Online) obj;
            // Compares missionId, mapId and title with d1_2.b, stopping at the first mismatch.
            return d1_2.b(missionId, other.getMissionId()) && d1_2.b(online.getMapId(), other.getMapId()) && d1_2.b(online.getTitle(), other.getTitle());
        } else if ((this instanceof MapType.Offline) && (obj instanceof MapType.Offline)) {
            MapType.Offline offline = (MapType.Offline) this;
            String missionId = offline.getMissionId();
            MapType.Offline other = (MapType.Offline) obj;
            // Compares all four Offline fields the same way, including mapFilePath.
            return d1_2.b(missionId, other.getMissionId()) && d1_2.b(offline.getOfflineMapId(), other.getOfflineMapId()) && d1_2.b(offline.getMapFilePath(), other.getMapFilePath()) && d1_2.b(offline.getTitle(), other.getTitle());
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Hashes by runtime class alone. Equal objects always share a subclass, so this agrees
        // with equals, but every instance of one subclass gets the same hash.
        return getClass().hashCode();
    }

    public static final class MapTypeCompanion {
        public final KSerializer<MapType> serializer() {
            return (KSerializer) MapType.serializerLazy.getValue();
        }
    }

    @Serializable
    public static final class Offline extends MapType {
        
        public static final Offline.OfflineCompanion Companion = new Offline.OfflineCompanion();
        
        @SerializedName("missionId")
        private final String missionId;
        
        @SerializedName("offlineMapId")
        private final String offlineMapId;
        
        @SerializedName("mapFilePath")
        private final String mapFilePath;
        
        @SerializedName("title")
        private final String title;

        /**
         * Decoding constructor. Bits 1, 2, 4 and 8 stand for missionId, offlineMapId, mapFilePath
         * and title; a mask of 9 (only missionId and title read) fails the check against 15 and
         * throws, naming the missing elements.
         */
        public Offline(int mask, String missionId, String offlineMapId, String mapFilePath, String title) {
            super(mask, null);
            // All four fields are required.
            if ((mask & 15) != 15) {
                Offline.OfflineSerializer offlineSerializer = Offline.OfflineSerializer.INSTANCE;
                PluginExceptionsKt.throwMissingFieldException(mask, 15, Offline.OfflineSerializer.descriptor);
                // throwMissingFieldException always throws; this statement only lets the branch
                // end without assigning the final fields.
                throw null;
            }
            this.missionId = missionId;
            this.offlineMapId = offlineMapId;
            this.mapFilePath = mapFilePath;
            this.title = title;
        }

        /**
         * Public constructor: each argument goes through d1_2.h with its field name before it is
         * stored.
         */
        public Offline(String missionId, String offlineMapId, String mapFilePath, String title) {
            super();
            d1_2.h(missionId, "missionId");
            d1_2.h(offlineMapId, "offlineMapId");
            d1_2.h(mapFilePath, "mapFilePath");
            d1_2.h(title, "title");
            this.missionId = missionId;
            this.offlineMapId = offlineMapId;
            this.mapFilePath = mapFilePath;
            this.title = title;
        }

        /**
         * Writes the four strings at indices 0 to 3, the order the descriptor declares them;
         * serialize wraps this call in beginStructure and endStructure.
         */
        public static final void writeSelf(MapType.Offline self, CompositeEncoder output, SerialDescriptor serialDesc) {
            d1_2.h(self, "self");
            d1_2.h(output, "output");
            d1_2.h(serialDesc, "serialDesc");
            output.encodeStringElement(serialDesc, 0, self.missionId);
            output.encodeStringElement(serialDesc, 1, self.offlineMapId);
            output.encodeStringElement(serialDesc, 2, self.mapFilePath);
            output.encodeStringElement(serialDesc, 3, self.title);
        }

        public final String getMapFilePath() {
            return this.mapFilePath;
        }

        public final String getMissionId() {
            return this.missionId;
        }

        public final String getOfflineMapId() {
            return this.offlineMapId;
        }

        public final String getTitle() {
            return this.title;
        }

        public static final class OfflineCompanion {
            /**
             * Hands out OfflineSerializer itself rather than the sealed MapType serializer, so its
             * output carries no subclass type tag and reads back only as Offline.
             */
            public final KSerializer<MapType.Offline> serializer() {
                return Offline.OfflineSerializer.INSTANCE;
            }
        }

        public static final class OfflineSerializer implements GeneratedSerializer {
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            /**
             * Declared before the static block, so it already exists when the descriptor is built
             * with it; moving the block above this line would give the descriptor null.
             */
            public static final Offline.OfflineSerializer INSTANCE = new Offline.OfflineSerializer();
            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // The element count of 4 must match the addElement calls below; false marks each
                // element as required.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.MapType.Offline", INSTANCE, 4);
                serialDescriptor.addElement("missionId", false);
                serialDescriptor.addElement("offlineMapId", false);
                serialDescriptor.addElement("mapFilePath", false);
                serialDescriptor.addElement("title", false);
                descriptor = serialDescriptor;
            }

                        public final void b() {
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                int bit;
                d1_2.h(decoder, "decoder");
                // The order of elements in this descriptor fixes which index the loop below maps
                // to which field.
                PluginGeneratedSerialDescriptor desc = descriptor;
                CompositeDecoder composite = decoder.beginStructure(desc);
                composite.decodeSequentially();
                boolean decoding = true;
                String missionId = null;
                String offlineMapId = null;
                String mapFilePath = null;
                String title = null;
                int seenMask = 0;
                // Reads elements in whatever order the input gives until decodeElementIndex
                // returns -1, setting one mask bit for each element read.
                while (decoding) {
                    int index = composite.decodeElementIndex(desc);
                    if (index == -1) {
                        decoding = false;
                    } else if (index != 0) {
                        // Indices 1 to 3 choose their bit here and share the OR below; index 0 is
                        // handled in the final else branch, and any index above 3 throws
                        // UnknownFieldException.
                        if (index == 1) {
                            offlineMapId = composite.decodeStringElement(desc, 1);
                            bit = 2;
                        } else if (index == 2) {
                            mapFilePath = composite.decodeStringElement(desc, 2);
                            bit = 4;
                        } else if (index == 3) {
                            title = composite.decodeStringElement(desc, 3);
                            bit = 8;
                        } else {
                            throw new UnknownFieldException(index);
                        }
                        seenMask |= bit;
                    } else {
                        missionId = composite.decodeStringElement(desc, 0);
                        seenMask |= 1;
                    }
                }
                composite.endStructure(desc);
                // Elements that were missing are still null here; the masked constructor rejects
                // them before any field is set.
                return new MapType.Offline(seenMask, missionId, offlineMapId, mapFilePath, title);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public final void serialize(Encoder encoder, Object obj) {
                // The cast comes first, so a value that is not Offline fails with
                // ClassCastException before the argument checks run.
                MapType.Offline value = (MapType.Offline) obj;
                d1_2.h(encoder, "encoder");
                d1_2.h(value, "value");
                PluginGeneratedSerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                // writeSelf emits every element, so Offline output always holds all four strings.
                writeSelf(value, output, desc);
                output.endStructure(desc);
            }

            @Override
            public final KSerializer<?>[] childSerializers() {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // One StringSerializer per element, in descriptor order.
                return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
            }
        }
    }

    @Serializable
    public static final class Online extends MapType {
        
        public static final Online.OnlineCompanion Companion = new Online.OnlineCompanion();
        
        @SerializedName("missionId")
        private final String missionId;
        
        @SerializedName("mapId")
        private final String mapId;
        
        @SerializedName("title")
        private final String title;

        /**
         * Decoding constructor. Bits 1, 2 and 4 stand for missionId, mapId and title; a mask of 3,
         * with title absent, fails the check against 7 and throws.
         */
        public Online(int mask, String missionId, String mapId, String title) {
            super(mask, null);
            // All three fields are required.
            if ((mask & 7) != 7) {
                Online.OnlineSerializer onlineSerializer = Online.OnlineSerializer.INSTANCE;
                PluginExceptionsKt.throwMissingFieldException(mask, 7, Online.OnlineSerializer.descriptor);
                // Not reached, because the call above always throws; it ends the branch without
                // assigning the final fields.
                throw null;
            }
            this.missionId = missionId;
            this.mapId = mapId;
            this.title = title;
        }

        /**
         * Public constructor: each argument goes through d1_2.h with its name before assignment.
         */
        public Online(String missionId, String mapId, String title) {
            super();
            d1_2.h(missionId, "missionId");
            d1_2.h(mapId, "mapId");
            d1_2.h(title, "title");
            this.missionId = missionId;
            this.mapId = mapId;
            this.title = title;
        }

        /**
         * Writes missionId, mapId and title at indices 0, 1 and 2, matching the descriptor.
         */
        public static final void writeSelf(MapType.Online self, CompositeEncoder output, SerialDescriptor serialDesc) {
            d1_2.h(self, "self");
            d1_2.h(output, "output");
            d1_2.h(serialDesc, "serialDesc");
            output.encodeStringElement(serialDesc, 0, self.missionId);
            output.encodeStringElement(serialDesc, 1, self.mapId);
            output.encodeStringElement(serialDesc, 2, self.title);
        }

        public final String getMapId() {
            return this.mapId;
        }

        public final String getMissionId() {
            return this.missionId;
        }

        public final String getTitle() {
            return this.title;
        }

        public static final class OnlineCompanion {
            public final KSerializer<MapType.Online> serializer() {
                // Returns OnlineSerializer itself, not the sealed MapType serializer.
                return Online.OnlineSerializer.INSTANCE;
            }
        }

        public static final class OnlineSerializer implements GeneratedSerializer {
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            /**
             * Must be initialised before the static block below, which passes it to the
             * descriptor.
             */
            public static final Online.OnlineSerializer INSTANCE = new Online.OnlineSerializer();
            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // Three elements, each marked required by false, in the same order that writeSelf
                // and childSerializers use.
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.common.data.MapType.Online", INSTANCE, 3);
                serialDescriptor.addElement("missionId", false);
                serialDescriptor.addElement("mapId", false);
                serialDescriptor.addElement("title", false);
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
                String missionId = null;
                String mapId = null;
                String title = null;
                int seenMask = 0;
                // Each known index stores its string and sets its bit: index 0 sets 1, index 1
                // sets 2, index 2 sets 4. Index -1 stops the loop, and any other index throws.
                while (decoding) {
                    int index = composite.decodeElementIndex(desc);
                    if (index == -1) {
                        decoding = false;
                    } else if (index == 0) {
                        missionId = composite.decodeStringElement(desc, 0);
                        seenMask |= 1;
                    } else if (index == 1) {
                        mapId = composite.decodeStringElement(desc, 1);
                        seenMask |= 2;
                    } else if (index == 2) {
                        title = composite.decodeStringElement(desc, 2);
                        seenMask |= 4;
                    } else {
                        throw new UnknownFieldException(index);
                    }
                }
                composite.endStructure(desc);
                // Complete input yields seenMask 7; any smaller mask is rejected by the
                // constructor.
                return new MapType.Online(seenMask, missionId, mapId, title);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public final void serialize(Encoder encoder, Object obj) {
                MapType.Online value = (MapType.Online) obj;
                d1_2.h(encoder, "encoder");
                d1_2.h(value, "value");
                PluginGeneratedSerialDescriptor desc = descriptor;
                CompositeEncoder output = encoder.beginStructure(desc);
                writeSelf(value, output, desc);
                output.endStructure(desc);
            }

            @Override
            public final KSerializer<?>[] childSerializers() {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // One string serializer for each of the three elements.
                return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
            }
        }
    }
}
