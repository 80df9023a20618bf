/*
 * Models a team as an id, a title and a set of member strings, readable both by Gson through the
 * SerializedName keys and by kotlinx.serialization through the nested generated serializer.
 * Serializing goes from serialize to write$Self, which writes the three elements in index order.
 * Deserializing reads elements in any order, records each one in a bit mask, and hands the mask to
 * the mask-checking constructor, which rejects the object unless all three arrived. The companion
 * only returns the serializer singleton.
 */
package app.mission.model;

import com.google.gson.annotations.SerializedName;


import app.callbacks.HashHelper;

import kotlin.jvm.internal.Intrinsics;
import app.text.StringConcat;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LinkedHashSetSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import java.util.Set;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class TeamInfo {
    public static final TeamInfo.TeamInfoCompanion Companion = new TeamInfo.TeamInfoCompanion();
    @SerializedName("id")
    private final String id;
    @SerializedName("title")
    private final String title;
    @SerializedName("members")
    private final Set<String> members;

    /**
     * Bits 1, 2 and 4 of seen mark id, title and members. All three are required, so any mask
     * lacking a bit of 7 throws MissingFieldException; for example seen = 5 (id and members only)
     * fails because title is missing.
     */
    public TeamInfo(int seen, String id, String title, Set members) {
        if(7 != (seen & 7)) {
            TeamInfoSerializer.INSTANCE.getClass();
            PluginExceptionsKt.throwMissingFieldException(seen, 7, TeamInfo.TeamInfoSerializer.descriptor);
            throw null;
        }

        this.id = id;
        this.title = title;
        this.members = members;
    }

    /**
     * Each argument must be non-null here, unlike in the mask constructor, which stores whatever
     * the decoder produced.
     */
    public TeamInfo(String id, String title, Set<String> members) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(members, "members");
        this.id = id;
        this.title = title;
        this.members = members;
    }

    public static final void write$Self(TeamInfo self, CompositeEncoder output, SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        output.encodeStringElement(serialDesc, 0, self.id);
        output.encodeStringElement(serialDesc, 1, self.title);
        // Members are written as a collection of strings through LinkedHashSetSerializer, the same
        // serializer that childSerializers and deserialize use for index 2, so the encoded and
        // decoded forms match.
        output.encodeSerializableElement(serialDesc, 2, new LinkedHashSetSerializer<>(StringSerializer.INSTANCE), self.members);
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }

        if(!(object instanceof TeamInfo)) {
            return false;
        }

        TeamInfo o = (TeamInfo)object;
        if(!Intrinsics.areEqual(this.id, o.id)) {
            return false;
        }

        if(!Intrinsics.areEqual(this.title, o.title)) {
            return false;
        }

        return Intrinsics.areEqual(this.members, o.members);
    }

    public final String getId() {
        return this.id;
    }

    public final Set<String> getMembers() {
        return this.members;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int hashCode() {
        // Combines the id hash times 31 and the title through HashHelper.combine, then adds the
        // members' hash, so equal teams (same id, title and member set) hash alike.
        return this.members.hashCode() + HashHelper.combine(this.title, this.id.hashCode() * 0x1F, 0x1F);
    }

    @Override
    public final String toString() {
        return StringConcat.builder("TeamInfo(id=", this.id, ", title=", this.title, ", members=") + this.members + ")";
    }

    public static final class TeamInfoCompanion {
        public final KSerializer<TeamInfo> serializer() {
            return TeamInfo.TeamInfoSerializer.INSTANCE;
        }
    }


    /**
     * Implements GeneratedSerializer for TeamInfo. Its single descriptor lists id, title and
     * members as required elements 0, 1 and 2, and every method reads that descriptor.
     */
    public static final class TeamInfoSerializer implements GeneratedSerializer {
        public static final TeamInfo.TeamInfoSerializer INSTANCE = new TeamInfo.TeamInfoSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.TeamInfo", INSTANCE, 3);
            // Element indices declared here must match the indices used in write$Self,
            // childSerializers and deserialize.
            serialDescriptor.addElement("id", false); // 0
            serialDescriptor.addElement("title", false); // 1
            serialDescriptor.addElement("members", false); // 2
            descriptor = serialDescriptor;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The order matches the element indices: two string serializers for id and title, then
            // a string-set serializer for members.
            return new KSerializer[]{stringSerializer, stringSerializer, new LinkedHashSetSerializer<>(stringSerializer)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            composite.decodeSequentially();
            int running = 1;
            Object members = null;
            String id = null;
            String title = null;
            int seen = 0;
            // The loop runs until decodeElementIndex returns -1 (done). Each known index stores
            // its value and sets its bit, and an unknown index throws UnknownFieldException. A
            // repeated element overwrites the earlier value.
            while(running != 0) {
                int index = composite.decodeElementIndex(desc);
                switch(index) {
                    case -1: {
                        running = 0;
                        break;
                    }
                    case 0: {
                        id = composite.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    }
                    case 1: {
                        title = composite.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    }
                    case 2: {
                        // The earlier members value, null the first time, is passed as the
                        // previous value.
                        members = composite.decodeSerializableElement(desc, 2, new LinkedHashSetSerializer<>(StringSerializer.INSTANCE), members);
                        seen |= 4;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }

            composite.endStructure(desc);
            // Missing elements are caught only here, in the mask constructor. For example, input
            // with id and title but no members ends with seen = 3 and throws.
            return new TeamInfo(seen, id, title, (Set)members);
        }

        @Override
        public final void serialize(Encoder encoder, Object object0) {
            TeamInfo teamInfo = (TeamInfo)object0;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(teamInfo, "value");
            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            TeamInfo.write$Self(teamInfo, output, desc);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return TeamInfo.TeamInfoSerializer.descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }

}
