/*
 * Holds one mission as an immutable value: its id, owner, three text fields, creation and
 * modification instants, and the sets of member and team ids. Gson maps it through the
 * SerializedName field annotations, and kotlinx.serialization maps it through the nested
 * Serializer. serialize hands the fields to writeSelf in element-index order. deserialize accepts
 * elements in whatever order the decoder yields them, records one bit per element, and passes that
 * mask to the checking constructor. The element order 0 to 8 fixed by the descriptor must agree
 * with writeSelf, deserialize and childSerializers.
 */
package app.mission.model;

import com.google.gson.annotations.SerializedName;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;

import app.callbacks.HashHelper;

import java.time.Instant;
import java.util.Set;


import app.files.InstantSerializer;

import text.BuilderAppends;

import app.entity.data.HashUtil;

import app.text.c1_2;
import app.text.d1_2;

@Serializable
public final class Mission
{
    /**
     * Static entry point through which callers obtain the kotlinx serializer for Mission.
     */
    public static final Companion Companion = new Companion();
    /**
     * Each Gson key equals the matching descriptor element name, so both mappings use the same
     * keys.
     */
    @SerializedName("id")
    private final String id;
    @SerializedName("owner")
    private final String owner;
    @SerializedName("title")
    private final String title;
    @SerializedName("description")
    private final String description;
    @SerializedName("summary")
    private final String summary;
    /**
     * In the kotlinx path both instants are written and read through InstantSerializer.
     */
    @SerializedName("createdDate")
    private final Instant createdDate;
    @SerializedName("modifiedDate")
    private final Instant modifiedDate;
    /**
     * Both sets hold strings and are encoded through a LinkedHashSetSerializer of
     * StringSerializer.
     */
    @SerializedName("missionMembers")
    private final Set<String> missionMembers;
    @SerializedName("missionTeams")
    private final Set<String> missionTeams;

    // Used by the deserializer; seenFields holds one bit per decoded field and all nine are required.
    public Mission(int seenFields, String id, String owner, String title, String description, String summary, @Serializable(with = InstantSerializer.class) Instant createdDate,
            @Serializable(with = InstantSerializer.class) Instant modifiedDate, Set missionMembers, Set missionTeams)
    {
        // 0x1ff equals 511, the low nine bits, one per element index. For example, if summary
        // (index 4, bit 16) was never decoded, seenFields is 511 - 16 = 495. The masked value then
        // differs from 511, and throwMissingFieldException reports the missing element against the
        // descriptor.
        if (511 != (seenFields & 0x1ff))
        {
            Serializer serializer = Serializer.INSTANCE;
            PluginExceptionsKt.throwMissingFieldException(seenFields, 511, Serializer.descriptor);
            throw null;
        }
        // Reached only when every one of the nine elements was decoded at least once.
        this.id = id;
        this.owner = owner;
        this.title = title;
        this.description = description;
        this.summary = summary;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.missionMembers = missionMembers;
        this.missionTeams = missionTeams;
    }

    @Override
    public final int hashCode()
    {
        // Starts from the hash of id times 31, then folds each later field in declaration order
        // into the running value with 31 as the multiplier argument. The hash of missionTeams is
        // added last with no further multiplier. It uses the same nine fields that equals
        // compares.
        int hash = id.hashCode() * 31;
        hash = HashHelper.combine(owner, hash, 31);
        hash = HashHelper.combine(title, hash, 31);
        hash = HashHelper.combine(description, hash, 31);
        hash = HashHelper.combine(summary, hash, 31);
        hash = HashUtil.combine(createdDate, hash, 31);
        hash = HashUtil.combine(modifiedDate, hash, 31);
        hash = SetHashing.combine(missionMembers, hash, 31);
        return missionTeams.hashCode() + hash;
    }

    @Override
    public final String toString()
    {
        StringBuilder builder = c1_2.a("Mission(id=", id, ", owner=", owner, ", title=");
        BuilderAppends.append(builder, title, ", description=", description, ", summary=");
        // Instants and sets appear in their own toString form, and the text closes with a
        // parenthesis.
        return builder.append(summary).append(", createdDate=").append(createdDate).append(", modifiedDate=").append(modifiedDate)
                .append(", missionMembers=").append(missionMembers).append(", missionTeams=").append(missionTeams).append(")").toString();
    }

    public Mission(String id, String owner, String title, String description, String summary, Instant createdDate, Instant modifiedDate, Set<String> missionMembers, Set<String> missionTeams)
    {
        // Every argument goes to d1_2.h together with its parameter name before any field is
        // assigned.
        d1_2.h(id, "id");
        d1_2.h(owner, "owner");
        d1_2.h(title, "title");
        d1_2.h(description, "description");
        d1_2.h(summary, "summary");
        d1_2.h(createdDate, "createdDate");
        d1_2.h(modifiedDate, "modifiedDate");
        d1_2.h(missionMembers, "missionMembers");
        d1_2.h(missionTeams, "missionTeams");
        this.id = id;
        this.owner = owner;
        this.title = title;
        this.description = description;
        this.summary = summary;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.missionMembers = missionMembers;
        this.missionTeams = missionTeams;
    }

    // Each set bit of mask keeps the corresponding value of mission instead of the argument.
    public static Mission copy(Mission mission, String owner, String title, String description, String summary, Set missionMembers, Set missionTeams, int mask)
    {
        // Bit values follow element indices: 1 id, 2 owner, 4 title, 8 description, 16 summary, 32
        // createdDate, 64 modifiedDate, 128 missionMembers, 256 missionTeams. For example, mask
        // 0x1FF takes every value from mission, so the result equals mission. Mask 0x1FD clears
        // only bit 2, so owner comes from the argument and everything else from mission.
        Instant modifiedDate = null;
        String id = (mask & 1) != 0 ? mission.id : null;
        owner = (mask & 2) != 0 ? mission.owner : owner;
        title = (mask & 4) != 0 ? mission.title : title;
        description = (mask & 8) != 0 ? mission.description : description;
        summary = (mask & 16) != 0 ? mission.summary : summary;
        Instant createdDate = (mask & 32) != 0 ? mission.createdDate : null;
        modifiedDate = (mask & 64) != 0 ? mission.modifiedDate : modifiedDate;
        missionMembers = (mask & 128) != 0 ? mission.missionMembers : missionMembers;
        missionTeams = (mask & 256) != 0 ? mission.missionTeams : missionTeams;
        d1_2.h(id, "id");
        d1_2.h(owner, "owner");
        d1_2.h(title, "title");
        d1_2.h(description, "description");
        d1_2.h(summary, "summary");
        d1_2.h(createdDate, "createdDate");
        d1_2.h(modifiedDate, "modifiedDate");
        d1_2.h(missionMembers, "missionMembers");
        d1_2.h(missionTeams, "missionTeams");
        return new Mission(id, owner, title, description, summary, createdDate, modifiedDate, missionMembers, missionTeams);
    }

    /**
     * Writes the nine elements strictly in index order 0 to 8 against the given descriptor. The
     * strings use the string element call, and the instants and sets use serializable elements.
     * The indices must match the addElement order in the descriptor, or a decoder would put values
     * into the wrong fields.
     */
    public static final void writeSelf(Mission self, CompositeEncoder output, SerialDescriptor serialDesc)
    {
        d1_2.h(self, "self");
        d1_2.h(output, "output");
        d1_2.h(serialDesc, "serialDesc");
        output.encodeStringElement(serialDesc, 0, self.id);
        output.encodeStringElement(serialDesc, 1, self.owner);
        output.encodeStringElement(serialDesc, 2, self.title);
        output.encodeStringElement(serialDesc, 3, self.description);
        output.encodeStringElement(serialDesc, 4, self.summary);
        // One InstantSerializer reference serves both instant elements.
        InstantSerializer instantSerializer = InstantSerializer.INSTANCE;
        output.encodeSerializableElement(serialDesc, 5, instantSerializer, self.createdDate);
        output.encodeSerializableElement(serialDesc, 6, instantSerializer, self.modifiedDate);
        StringSerializer stringSerializer;
        // Both sets are wrapped in a fresh LinkedHashSetSerializer around the same StringSerializer.INSTANCE element serializer,
        // matching decoder cases 7 and 8 and the array returned by e().
        output.encodeSerializableElement(serialDesc, 7, new LinkedHashSetSerializer<>(stringSerializer = StringSerializer.INSTANCE), self.missionMembers);
        output.encodeSerializableElement(serialDesc, 8, new LinkedHashSetSerializer<>(stringSerializer), self.missionTeams);
    }

    public final Instant getCreatedDate()
    {
        return createdDate;
    }

    public final String getDescription()
    {
        return description;
    }

    public final String getId()
    {
        return id;
    }

    public final Set<String> getMissionMembers()
    {
        return missionMembers;
    }

    @Override
    public final boolean equals(Object o)
    {
        // The same reference returns true at once. Otherwise only another Mission can be equal,
        // and its nine fields are checked through d1_2.b in declaration order, returning false at
        // the first check that fails.
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof Mission))
        {
            return false;
        }
        Mission other = (Mission) o;
        if (!d1_2.b(id, other.id))
        {
            return false;
        }
        if (!d1_2.b(owner, other.owner))
        {
            return false;
        }
        if (!d1_2.b(title, other.title))
        {
            return false;
        }
        if (!d1_2.b(description, other.description))
        {
            return false;
        }
        if (!d1_2.b(summary, other.summary))
        {
            return false;
        }
        if (!d1_2.b(createdDate, other.createdDate))
        {
            return false;
        }
        if (!d1_2.b(modifiedDate, other.modifiedDate))
        {
            return false;
        }
        if (!d1_2.b(missionMembers, other.missionMembers))
        {
            return false;
        }
        if (!d1_2.b(missionTeams, other.missionTeams))
        {
            return false;
        }
        return true;
    }

    public final Set<String> getMissionTeams()
    {
        return missionTeams;
    }

    public final Instant getModifiedDate()
    {
        return modifiedDate;
    }

    public final String getOwner()
    {
        return owner;
    }

    public final String getSummary()
    {
        return summary;
    }

    public final String getTitle()
    {
        return title;
    }

    /**
     * Kotlin-style companion whose serializer() always returns the shared Serializer.INSTANCE.
     */
    public static final class Companion
    {
        public final KSerializer<Mission> serializer()
        {
            return Serializer.INSTANCE;
        }
    }

    /**
     * Stateless serializer shared through INSTANCE. The descriptor it exposes is built once in the
     * static initializer.
     */
    public static final class Serializer implements GeneratedSerializer
    {
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Defers to the library default, which suits Mission because it has no type
            // parameters.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * INSTANCE is declared before the static block, so it is already assigned when the block
         * passes it to the descriptor. Moving it below the block would hand the descriptor null.
         */
        public static final Serializer INSTANCE = new Serializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static
        {
            // Each addElement call takes the next index, 0 through 8. false marks the element as
            // not optional, which is why the constructor demands all nine bits.
            PluginGeneratedSerialDescriptor specificclass = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.Mission", INSTANCE, 9);
            specificclass.addElement("id", false);
            specificclass.addElement("owner", false);
            specificclass.addElement("title", false);
            specificclass.addElement("description", false);
            specificclass.addElement("summary", false);
            specificclass.addElement("createdDate", false);
            specificclass.addElement("modifiedDate", false);
            specificclass.addElement("missionMembers", false);
            specificclass.addElement("missionTeams", false);
            descriptor = specificclass;
        }

        @Override
        public final Object deserialize(Decoder decoder)
        {
            d1_2.h(decoder, "decoder");
            // Elements may arrive in any order. Each case stores its value and sets bit 1 <<
            // index. A repeated index overwrites the earlier value, and for the instant and set
            // elements the earlier value is passed back to the decoder as the previous value.
            PluginGeneratedSerialDescriptor specificclass = descriptor;
            CompositeDecoder cursor = decoder.beginStructure(specificclass);
            cursor.decodeSequentially();
            Object missionMembers = null;
            boolean reading = true;
            Object createdDate = null;
            Object modifiedDate = null;
            Object missionTeams = null;
            String id = null;
            String owner = null;
            String title = null;
            String description = null;
            String summary = null;
            int seenFields = 0;
            while (reading)
            {
                // -1 is the library's end-of-structure marker and ends the loop. Any index outside
                // 0 to 8 raises UnknownFieldException.
                int index = cursor.decodeElementIndex(specificclass);
                switch (index)
                {
                    case -1:
                        reading = false;
                        continue;
                    case 0:
                        id = cursor.decodeStringElement(specificclass, 0);
                        seenFields |= 1;
                        continue;
                    case 1:
                        owner = cursor.decodeStringElement(specificclass, 1);
                        seenFields |= 2;
                        continue;
                    case 2:
                        title = cursor.decodeStringElement(specificclass, 2);
                        seenFields |= 4;
                        continue;
                    case 3:
                        description = cursor.decodeStringElement(specificclass, 3);
                        seenFields |= 8;
                        continue;
                    case 4:
                        summary = cursor.decodeStringElement(specificclass, 4);
                        seenFields |= 16;
                        continue;
                    case 5:
                        createdDate = cursor.decodeSerializableElement(specificclass, 5, InstantSerializer.INSTANCE, createdDate);
                        seenFields |= 32;
                        continue;
                    case 6:
                        modifiedDate = cursor.decodeSerializableElement(specificclass, 6, InstantSerializer.INSTANCE, modifiedDate);
                        seenFields |= 64;
                        continue;
                    case 7:
                        missionMembers = cursor.decodeSerializableElement(specificclass, 7, new LinkedHashSetSerializer<>(StringSerializer.INSTANCE), missionMembers);
                        seenFields |= 128;
                        continue;
                    case 8:
                        missionTeams = cursor.decodeSerializableElement(specificclass, 8, new LinkedHashSetSerializer<>(StringSerializer.INSTANCE), missionTeams);
                        seenFields |= 256;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            // The structure is closed before the object is built. The constructor then throws if
            // any of the nine bits is missing, so a partial Mission is never returned.
            cursor.endStructure(specificclass);
            return new Mission(seenFields, id, owner, title, description, summary, (Instant) createdDate, (Instant) modifiedDate, (Set) missionMembers, (Set) missionTeams);
        }

        @Override
        public final void serialize(Encoder encoder, Object val)
        {
            // val is cast first, so a value of another type fails with ClassCastException before
            // anything is written. The structure is then opened, filled by writeSelf and closed,
            // in that order.
            Mission mission = (Mission) val;
            d1_2.h(encoder, "encoder");
            d1_2.h(mission, "value");
            PluginGeneratedSerialDescriptor specificclass = descriptor;
            CompositeEncoder cursor = encoder.beginStructure(specificclass);
            Mission.writeSelf(mission, cursor, specificclass);
            cursor.endStructure(specificclass);
        }

        @Override
        public final SerialDescriptor getDescriptor()
        {
            return descriptor;
        }

                public final void b()
        {
        }

        @Override
        public final KSerializer<?>[] childSerializers()
        {
            // Returns one serializer per element in index order, matching writeSelf and
            // deserialize: five StringSerializer entries, two InstantSerializer entries, and two
            // LinkedHashSetSerializer of strings.
            StringSerializer stringserializer = StringSerializer.INSTANCE;
            return new KSerializer[]{stringserializer, stringserializer, stringserializer, stringserializer, stringserializer, InstantSerializer.INSTANCE, InstantSerializer.INSTANCE, new LinkedHashSetSerializer<>(stringserializer), new LinkedHashSetSerializer<>(stringserializer)};
        }
    }
}
