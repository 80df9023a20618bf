package app.mission.model;

import bh.d0_2;

import java.time.Instant;
import java.util.Objects;
import java.util.Set;

import jg.a0_2;
import jg.k1_2;
import jg.y0_2;

import uc.t_2;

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
    public final Set<MissionLogin> missionLoginSet;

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
        String userName = (mask & 1) != 0 ? source.currentUserName : currentUserName;
        Member user = (mask & 2) != 0 ? source.currentUser : currentUser;
        String portalUrl = (mask & 4) != 0 ? source.currentPortalUrl : currentPortalUrl;
        String credentialJson = (mask & 8) != 0 ? source.currentCredentialJson : currentCredentialJson;
        DataServerInfo dataServerInfo = (mask & 0x10) != 0 ? source.currentDataServerInfo : currentDataServerInfo;
        String missionId = (mask & 0x20) != 0 ? source.currentMissionId : currentMissionId;
        Set<MissionLogin> loginSet = (mask & 0x40) != 0 ? source.missionLoginSet : missionLoginSet;
        Objects.requireNonNull(source);
        d1_2.h(userName, "currentUserName");
        d1_2.h(user, "currentUser");
        d1_2.h(portalUrl, "currentPortalUrl");
        d1_2.h(credentialJson, "currentCredentialJson");
        d1_2.h(dataServerInfo, "currentDataServerInfo");
        d1_2.h(loginSet, "missionLoginSet");
        return new SessionInfo(userName, user, portalUrl, credentialJson, dataServerInfo, missionId, loginSet);
    }

    public SessionInfo withMissionLogin(String missionId, Instant currentTime) {
        d1_2.h(missionId, "missionId");
        // The new set is built from missionLoginSet and passed on as the login set of the result;
        // this instance's field is not reassigned.
        Set loginSet = t_2.V0(missionLoginSet);
        // Entries selected by MissionIdPredicate are cleared first. Add alone would keep an older
        // entry for the same id, because MissionLogin equality also compares lastLoginTime.
        loginSet.removeIf(new MissionIdPredicate(missionId));
        loginSet.add(new MissionLogin(missionId, currentTime));
        // Mask 63 takes every field except the login set from this instance, so the null arguments
        // are never used.
        return copy(this, null, null, null, null, null, null, loginSet, 63);
    }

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
        // Same seven fields as equals, combined with multiplier 31. currentMissionId is the only
        // field given a null branch; it adds 0 when absent.
        return (((((((((((this.currentUserName.hashCode() * 31) + this.currentUser.hashCode()) * 31) + this.currentPortalUrl.hashCode()) * 31) + this.currentCredentialJson.hashCode()) * 31) + this.currentDataServerInfo.hashCode()) * 31) + (this.currentMissionId == null ? 0 : this.currentMissionId.hashCode())) * 31) + this.missionLoginSet.hashCode();
    }

    public String toString() {
        String str = this.currentUserName;
        Member member = this.currentUser;
        String str2 = this.currentPortalUrl;
        String str3 = this.currentCredentialJson;
        return "SessionInfo(currentUserName=" + str + ", currentUser=" + member + ", currentPortalUrl=" + str2 + ", currentCredentialJson=" + str3 + ", currentDataServerInfo=" + this.currentDataServerInfo + ", currentMissionId=" + this.currentMissionId + ", missionLoginSet=" + this.missionLoginSet + ")";
    }

    @gg.k_2
    public static final class MissionLogin {
        public static final Companion Companion = new Companion();
        @rb.c_2("missionId")
        private final String missionId;
        @rb.c_2("lastLoginTime")
        private final Instant lastLoginTime;

        public MissionLogin(int seenMask, String missionId, @gg.k_2(with = InstantSerializer.class) Instant lastLoginTime) {
            // Both fields are required when deserializing
            if (3 != (seenMask & 3)) {
                // Bit 1 marks missionId and bit 2 marks lastLoginTime, so a value of 3 means both
                // were read. The throw is reached only if the call returns normally.
                d0_2.N(seenMask, 3, $serializer.descriptor);
                throw null;
            }
            this.missionId = missionId;
            this.lastLoginTime = lastLoginTime;
        }

        public MissionLogin(String missionId, Instant lastLoginTime) {
            d1_2.h(missionId, "missionId");
            this.missionId = missionId;
            this.lastLoginTime = lastLoginTime;
        }

        public static final void write$Self(MissionLogin self, ig.b_2 output, hg.e_2 serialDesc) {
            d1_2.h(self, "self");
            d1_2.h(output, "output");
            d1_2.h(serialDesc, "serialDesc");
            // Element indices 0 and 1 must match the order registered on the descriptor and the
            // decoder's index checks.
            output.K(serialDesc, 0, self.missionId);
            output.p0(serialDesc, 1, InstantSerializer.INSTANCE, self.lastLoginTime);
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
            int result = missionId.hashCode() * 31;
            Instant time = lastLoginTime;
            // A null lastLoginTime adds 0, which matches equals treating two null times as equal.
            return result + (time == null ? 0 : time.hashCode());
        }

        @Override
        public final String toString() {
            return "MissionLogin(missionId=" + missionId + ", lastLoginTime=" + lastLoginTime + ")";
        }

        public static final class Companion {
            public final gg.b_2<MissionLogin> serializer() {
                return $serializer.INSTANCE;
            }
        }

        public static final class $serializer implements a0_2 {
            public static final $serializer INSTANCE = new $serializer();
            public static final y0_2 descriptor;

            static {
                // The element count 2 and the registration order below fix the indices 0 and 1
                // used by the encoder and decoder.
                y0_2 serialDescriptor = new y0_2("com.esri.responder.architecture.database.entity.mission.SessionInfo.MissionLogin",
                        INSTANCE, 2);
                serialDescriptor.b("missionId", false);
                serialDescriptor.b("lastLoginTime", false);
                descriptor = serialDescriptor;
            }

            @Override
            public final Object c(ig.c_2 decoder) {
                d1_2.h(decoder, "decoder");
                y0_2 desc = descriptor;
                // Fields may arrive in any order; each one read sets its bit in seenMask, and the
                // constructor rejects any value other than 3.
                ig.a_2 composite = decoder.d_6(desc);
                composite.h0();
                Object lastLoginTime = null;
                int reading = 1;
                String missionId = null;
                int seenMask = 0;
                while (reading != 0) {
                    int index = composite.Q(desc);
                    // Index -1 ends the loop. Any index other than 0 or 1 throws gg.o_2.
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                throw new gg.o_2(index);
                            }
                            lastLoginTime = composite.U(desc, 1, InstantSerializer.INSTANCE);
                            seenMask |= 2;
                            continue;
                        }
                        missionId = composite.G(desc, 0);
                        seenMask |= 1;
                        continue;
                    }
                    reading = 0;
                }
                composite.h(desc);
                // If the input held only missionId, seenMask is 1 here and construction fails
                // rather than leaving lastLoginTime null.
                return new MissionLogin(seenMask, missionId, (Instant) lastLoginTime);
            }

            @Override
            public final void d(ig.d_2 encoder, Object value) {
                MissionLogin missionLogin = (MissionLogin) value;
                d1_2.h(encoder, "encoder");
                d1_2.h(missionLogin, "value");
                y0_2 desc = descriptor;
                ig.b_2 output = encoder.d(desc);
                MissionLogin.write$Self(missionLogin, output, desc);
                output.h(desc);
            }

            @Override
            public final hg.e_2 a() {
                return descriptor;
            }

            @Override
            public final void b() {}

            @Override
            public final gg.b_2<?>[] e() {
                // Serializers are listed in element-index order: 0 missionId, 1 lastLoginTime.
                return new gg.b_2[]{k1_2.a, d0_2.v(InstantSerializer.INSTANCE)};
            }
        }
    }
}
