/*
 * Holds a snapshot of the signed-in session in final fields: the user name and member, portal URL,
 * credential JSON, data server info, current mission id, and a set of per-mission login records.
 * Changes produce new instances: copy takes each field from either a source instance or an
 * argument, chosen by bit mask, and withMissionLogin uses it to swap in a rebuilt login set. The
 * nested MissionLogin pairs a mission id with a last-login Instant. Its kotlinx.serialization
 * serializer has a descriptor, encoder and decoder that agree on element index 0 for missionId and
 * 1 for lastLoginTime.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;

import java.time.Instant;
import java.util.Objects;
import java.util.Set;


import kotlin.collections.CollectionsKt;

import app.text.d1_2;

import app.entity.data.DataServerInfo;

import app.files.InstantSerializer;

/**
 * Current session information for the user signed in to a portal.
 **/
public final class SessionInfo {
    public final String currentUserName;
    public final Member currentUser;
    public final String currentPortalUrl;
    public final String currentCredentialJson;
    public final DataServerInfo currentDataServerInfo;
    public final String currentMissionId;
    /**
     * Never mutated here: withMissionLogin builds a separate set and stores it in a new
     * SessionInfo.
     */
    public final Set<MissionLogin> missionLoginSet;

    /**
     * currentUser and currentMissionId are the only parameters not passed to d1_2.h, which matches
     * their null branches in hashCode.
     */
    public SessionInfo(String currentUserName, Member currentUser, String currentPortalUrl, String currentCredentialJson, DataServerInfo currentDataServerInfo, String currentMissionId, Set<MissionLogin> missionLoginSet) {
        d1_2.h(currentUserName, "currentUserName");
        d1_2.h(currentPortalUrl, "currentPortalUrl");
        d1_2.h(currentCredentialJson, "currentCredentialJson");
        d1_2.h(currentDataServerInfo, "currentDataServerInfo");
        d1_2.h(missionLoginSet, "missionLoginSet");
        this.currentUserName = currentUserName;
        this.currentUser = currentUser;
        this.currentPortalUrl = currentPortalUrl;
        this.currentCredentialJson = currentCredentialJson;
        this.currentDataServerInfo = currentDataServerInfo;
        this.currentMissionId = currentMissionId;
        this.missionLoginSet = missionLoginSet;
    }

    /**
     * Copies {@code source}; every value whose bit is set in {@code mask} is taken from {@code source}
     * instead of from the matching argument.
     */
    public static SessionInfo copy(SessionInfo source, String currentUserName, Member currentUser, String currentPortalUrl, String currentCredentialJson, DataServerInfo currentDataServerInfo, String currentMissionId, Set<MissionLogin> missionLoginSet, int mask) {
        // Mask bits in field order: 1 userName, 2 user, 4 portalUrl, 8 credentialJson, 0x10
        // dataServerInfo, 0x20 missionId, 0x40 loginSet. A mask of 0 takes every value from the
        // arguments, and 0x7F takes every value from source.
        String userName = (mask & 1) != 0 ? source.currentUserName : currentUserName;
        Member user = (mask & 2) != 0 ? source.currentUser : currentUser;
        String portalUrl = (mask & 4) != 0 ? source.currentPortalUrl : currentPortalUrl;
        String credentialJson = (mask & 8) != 0 ? source.currentCredentialJson : currentCredentialJson;
        DataServerInfo dataServerInfo = (mask & 0x10) != 0 ? source.currentDataServerInfo : currentDataServerInfo;
        String missionId = (mask & 0x20) != 0 ? source.currentMissionId : currentMissionId;
        Set<MissionLogin> loginSet = (mask & 0x40) != 0 ? source.missionLoginSet : missionLoginSet;
        Objects.requireNonNull(source);
        // The chosen values go through the same five d1_2.h calls as the constructor, whichever
        // side each value came from.
        d1_2.h(userName, "currentUserName");
        d1_2.h(portalUrl, "currentPortalUrl");
        d1_2.h(credentialJson, "currentCredentialJson");
        d1_2.h(dataServerInfo, "currentDataServerInfo");
        d1_2.h(loginSet, "missionLoginSet");
        return new SessionInfo(userName, user, portalUrl, credentialJson, dataServerInfo, missionId, loginSet);
    }

    public SessionInfo withMissionLogin(String missionId, Instant currentTime) {
        d1_2.h(missionId, "missionId");
        // Kotlin's toMutableSet builds a new set, so the removal and addition below leave this
        // instance's missionLoginSet unchanged.
        Set loginSet = CollectionsKt.toMutableSet(missionLoginSet);
        // Removal must come first: MissionLogin equality includes lastLoginTime, so add alone
        // would keep an older record for the same id next to the new one.
        loginSet.removeIf(new MissionIdPredicate(missionId));
        loginSet.add(new MissionLogin(missionId, currentTime));
        // 63 is 0x3F, which sets bits 1 through 0x20. The six null arguments are therefore ignored
        // and those fields come from this, while bit 0x40 is clear, so the rebuilt loginSet is
        // used.
        return copy(this, null, null, null, null, null, null, loginSet, 63);
    }

    /**
     * Compares all seven fields pairwise with d1_2.b and stops at the first mismatch. It uses the
     * same fields as hashCode, so equal instances hash alike.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SessionInfo)) {
            return false;
        }
        SessionInfo sessionInfo = (SessionInfo) other;
        if (!d1_2.b(this.currentUserName, sessionInfo.currentUserName) || !d1_2.b(this.currentUser, sessionInfo.currentUser) || !d1_2.b(this.currentPortalUrl, sessionInfo.currentPortalUrl) || !d1_2.b(this.currentCredentialJson, sessionInfo.currentCredentialJson) || !d1_2.b(this.currentDataServerInfo, sessionInfo.currentDataServerInfo) || !d1_2.b(this.currentMissionId, sessionInfo.currentMissionId) || !d1_2.b(this.missionLoginSet, sessionInfo.missionLoginSet)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Same seven fields as equals, combined with multiplier 31. currentUser and currentMissionId
        // are the only fields given a null branch; each adds 0 when absent.
        return (((((((((((this.currentUserName.hashCode() * 31) + (this.currentUser == null ? 0 : this.currentUser.hashCode())) * 31) + this.currentPortalUrl.hashCode()) * 31) + this.currentCredentialJson.hashCode()) * 31) + this.currentDataServerInfo.hashCode()) * 31) + (this.currentMissionId == null ? 0 : this.currentMissionId.hashCode())) * 31) + this.missionLoginSet.hashCode();
    }

    /**
     * Prints all seven fields in declaration order. The first four go through locals, which does
     * not change the text.
     */
    public String toString() {
        String str = this.currentUserName;
        Member member = this.currentUser;
        String str2 = this.currentPortalUrl;
        String str3 = this.currentCredentialJson;
        return "SessionInfo(currentUserName=" + str + ", currentUser=" + member + ", currentPortalUrl=" + str2 + ", currentCredentialJson=" + str3 + ", currentDataServerInfo=" + this.currentDataServerInfo + ", currentMissionId=" + this.currentMissionId + ", missionLoginSet=" + this.missionLoginSet + ")";
    }

    /**
     * A mission id paired with a nullable last-login time. Instances are built through the
     * two-argument constructor in code, or through the mask constructor by the serializer's
     * deserialize.
     */
    @Serializable
    public static final class MissionLogin {
        public static final Companion Companion = new Companion();
        /**
         * Gives Gson the same JSON keys as the kotlinx descriptor's element names, so both
         * libraries use missionId and lastLoginTime.
         */
        @SerializedName("missionId")
        private final String missionId;
        @SerializedName("lastLoginTime")
        private final Instant lastLoginTime;

        /**
         * Bit 1 of seenMask means missionId was read and bit 2 means lastLoginTime was read. For
         * example, input holding only missionId gives seenMask 1, and 1 & 3 = 1 is not 3, so the
         * missing-field exception is raised.
         */
        public MissionLogin(int seenMask, String missionId, @Serializable(with = InstantSerializer.class) Instant lastLoginTime) {
            // Both fields are required when deserializing
            if (3 != (seenMask & 3)) {
                PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.descriptor);
                throw null;
            }
            this.missionId = missionId;
            this.lastLoginTime = lastLoginTime;
        }

        /**
         * Only missionId goes through d1_2.h; lastLoginTime may be null.
         */
        public MissionLogin(String missionId, Instant lastLoginTime) {
            d1_2.h(missionId, "missionId");
            this.missionId = missionId;
            this.lastLoginTime = lastLoginTime;
        }

        /**
         * Writes index 0 and then index 1, matching the descriptor. The time goes through the
         * nullable element call, so a null lastLoginTime is encoded as null instead of reaching
         * InstantSerializer.
         */
        public static final void write$Self(MissionLogin self, CompositeEncoder output, SerialDescriptor serialDesc) {
            d1_2.h(self, "self");
            d1_2.h(output, "output");
            d1_2.h(serialDesc, "serialDesc");
            output.encodeStringElement(serialDesc, 0, self.missionId);
            output.encodeNullableSerializableElement(serialDesc, 1, InstantSerializer.INSTANCE, self.lastLoginTime);
        }

        public final Instant getLastLoginTime() {
            return lastLoginTime;
        }

        public final String getMissionId() {
            return missionId;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MissionLogin)) {
                return false;
            }
            MissionLogin missionLogin = (MissionLogin) other;
            if (!d1_2.b(missionId, missionLogin.missionId)) {
                return false;
            }
            if (!d1_2.b(lastLoginTime, missionLogin.lastLoginTime)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // With a null time the result is just missionId.hashCode() * 31.
            int result = missionId.hashCode() * 31;
            Instant time = lastLoginTime;
            return result + (time == null ? 0 : time.hashCode());
        }

        @Override
        public final String toString() {
            return "MissionLogin(missionId=" + missionId + ", lastLoginTime=" + lastLoginTime + ")";
        }

        public static final class Companion {
            /**
             * Always returns the one shared $serializer instance.
             */
            public final KSerializer<MissionLogin> serializer() {
                return $serializer.INSTANCE;
            }
        }

        /**
         * Serializer for MissionLogin. Reading and writing both run inside a
         * beginStructure/endStructure pair on the shared descriptor.
         */
        public static final class $serializer implements GeneratedSerializer {
            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
            }

            /**
             * Static initializers run in textual order, so INSTANCE already exists when the static
             * block below passes it to the descriptor; moving this line after that block would
             * pass null.
             */
            public static final $serializer INSTANCE = new $serializer();
            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.SessionInfo.MissionLogin",
                        INSTANCE, 2);
                // The false argument marks the element as not optional. Both elements are
                // required, which matches the constructor's check against mask 3.
                serialDescriptor.addElement("missionId", false);
                serialDescriptor.addElement("lastLoginTime", false);
                descriptor = serialDescriptor;
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                d1_2.h(decoder, "decoder");
                PluginGeneratedSerialDescriptor desc = descriptor;
                CompositeDecoder composite = decoder.beginStructure(desc);
                composite.decodeSequentially();
                Object lastLoginTime = null;
                // Stays 1 until decodeElementIndex reports -1, and only then does the loop exit.
                int reading = 1;
                String missionId = null;
                int seenMask = 0;
                while (reading != 0) {
                    int index = composite.decodeElementIndex(desc);
                    // Index -1 ends the loop. Any index other than 0 or 1 throws UnknownFieldException.
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                throw new UnknownFieldException(index);
                            }
                            // null is passed as the previous value, so a time read earlier is
                            // replaced instead of merged.
                            lastLoginTime = composite.decodeNullableSerializableElement(desc, 1, InstantSerializer.INSTANCE, null);
                            // If a field appears twice, the later value overwrites the earlier one
                            // and its bit simply stays set.
                            seenMask |= 2;
                            continue;
                        }
                        missionId = composite.decodeStringElement(desc, 0);
                        seenMask |= 1;
                        continue;
                    }
                    reading = 0;
                }
                composite.endStructure(desc);
                // The mask constructor rejects incomplete input. For example, input with only
                // lastLoginTime gives seenMask 2, and the missing-field exception is thrown
                // instead of a record with a null missionId being built.
                return new MissionLogin(seenMask, missionId, (Instant) lastLoginTime);
            }

            @Override
            public final void serialize(Encoder encoder, Object value) {
                MissionLogin missionLogin = (MissionLogin) value;
                d1_2.h(encoder, "encoder");
                d1_2.h(missionLogin, "value");
                PluginGeneratedSerialDescriptor desc = descriptor;
                // write$Self must run between beginStructure and endStructure on the same encoder;
                // skipping endStructure would leave the structure open.
                CompositeEncoder output = encoder.beginStructure(desc);
                MissionLogin.write$Self(missionLogin, output, desc);
                output.endStructure(desc);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

                        public final void b() {}

            @Override
            public final KSerializer<?>[] childSerializers() {
                // The array order follows the element indices: a String for missionId, then
                // InstantSerializer wrapped as nullable for lastLoginTime.
                return new KSerializer[]{StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(InstantSerializer.INSTANCE)};
            }
        }
    }
}
