/*
 * Immutable record of one mission member's position report, with optional motion, accuracy and
 * battery readings and a boolean isStoredOnServer flag. The nested serializer maps the sixteen
 * fields to kotlinx serialization element indices 0 to 15. deserialize collects each element and a
 * bit mask of those it saw, then passes both to the mask-taking constructor, which enforces the
 * required fields. serialize hands the work to the static write, which emits the elements in the
 * same index order. Gson names on the fields and enum constants give a second mapping. equals,
 * hashCode, toString and copy cover all fields.
 */
package app.mission.model;

import kotlinx.serialization.encoding.CompositeDecoder;

import com.google.gson.annotations.SerializedName;

import java.time.Instant;
import java.util.Objects;

import app.callbacks.HashHelper;
import app.entity.data.HashUtil;
import app.entity.data.Location2;
import app.files.InstantSerializer;
import app.mission.MissionRole;
import kotlin.jvm.internal.Intrinsics;
import app.text.StringsKt;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import hashing.HashCombiner;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

@Serializable
public final class LocationTrack {
    /**
     * Charging status of the device. kotlinx writes it by constant name through EnumSerializer,
     * and Gson uses the matching SerializedName values. Its element (index 14) is nullable, so a
     * track may carry no state.
     */
    public enum BatteryState {
        @SerializedName("UNKNOWN")
        UNKNOWN,
        @SerializedName("UNPLUGGED")
        UNPLUGGED,
        @SerializedName("CHARGING")
        CHARGING,
        @SerializedName("FULLY_CHARGED")
        FULLY_CHARGED
    }

    /**
     * Kind of movement reported with the track; like BatteryState, it fills a nullable element
     * (index 10) and may be null.
     */
    public enum UserActivity {
        @SerializedName("UNKNOWN")
        UNKNOWN,
        @SerializedName("STATIONARY")
        STATIONARY,
        @SerializedName("WALKING")
        WALKING,
        @SerializedName("RUNNING")
        RUNNING,
        @SerializedName("CYCLING")
        CYCLING,
        @SerializedName("AUTOMOTIVE")
        AUTOMOTIVE
    }

    public static final class Companion {
        /**
         * Entry point for kotlinx serializer lookups; it returns the shared
         * LocationTrackSerializer instead of creating a new one.
         */
        public final KSerializer<LocationTrack> serializer() {
            return LocationTrackSerializer.INSTANCE;
        }
    }

    /**
     * Serializer for LocationTrack in the form of a kotlinx GeneratedSerializer. The descriptor,
     * the index switch in deserialize, the order in write and the array from childSerializers must
     * all list the same sixteen elements in the same order. Adding or moving a field means
     * changing all four together.
     */
    public static final class LocationTrackSerializer implements GeneratedSerializer {
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Declared before the static block below, so it is already set when that block passes it
         * to the descriptor.
         */
        public static final LocationTrackSerializer INSTANCE = new LocationTrackSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The last argument, 16, is the element count and must equal the number of addElement
            // calls below.
            final var local = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.database.entity.mission.LocationTrack", INSTANCE, 16);
            // The boolean marks an element as optional. Only isStoredOnServer (index 15) is
            // optional, so the other fifteen must appear in every decoded input.
            local.addElement("id", false);
            local.addElement("missionId", false);
            local.addElement("memberUsername", false);
            local.addElement("memberType", false);
            local.addElement("memberCallSign", false);
            local.addElement("timestamp", false);
            local.addElement("staleTime", false);
            local.addElement("location", false);
            local.addElement("speed", false);
            local.addElement("course", false);
            local.addElement("userActivity", false);
            local.addElement("horizontalAccuracy", false);
            local.addElement("verticalAccuracy", false);
            local.addElement("batteryPercentage", false);
            local.addElement("batteryState", false);
            local.addElement("isStoredOnServer", true);
            descriptor = local;
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public Object deserialize(final Decoder decoder) {
            // Throws NullPointerException if decoder is null, before any input is read.
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            final var desc = descriptor;
            // Every element is read through this one CompositeDecoder, between beginStructure and
            // endStructure on the same descriptor.
            final CompositeDecoder reader = decoder.beginStructure(desc);
            reader.decodeSequentially();
            // Object-typed holders let the current value be passed back into
            // decodeSerializableElement; they are cast to their real types only at the constructor
            // call.
            Object memberType = null;
            Object memberCallSign = null;
            Object timestamp = null;
            Object staleTime = null;
            Object location = null;
            Object speed = null;
            Object course = null;
            Object userActivity = null;
            Object horizontalAccuracy = null;
            Object verticalAccuracy = null;
            Object batteryState = null;
            String id = null;
            String missionId = null;
            String memberUsername = null;
            // Primitives start at 0 and false. An unset batteryPercentage is rejected later by the
            // mask check, while an absent isStoredOnServer stays false.
            var batteryPercentage = 0;
            var isStoredOnServer = false;
            // Bit mask of the elements that were read.
            var seen = 0;
            var more = true;
            while (more) {
                // The decoder reports elements in whatever order the input holds them. -1 means
                // there are no more, and any other value is an index into the descriptor.
                final var index = reader.decodeElementIndex(desc);
                switch (index) {
                    case 0:
                        // Each case stores its value and sets the bit 1 << index: index 0 sets 1,
                        // index 5 sets 32 and index 15 sets 32768.
                        id = reader.decodeStringElement(desc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        missionId = reader.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    case 2:
                        memberUsername = reader.decodeStringElement(desc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        // A new EnumSerializer over the MissionRole values is built on each read.
                        // write and childSerializers use the same name and constant array, so the
                        // encoded and decoded forms agree.
                        memberType = reader.decodeSerializableElement(desc, 3, new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.MemberType", MissionRole.values()), memberType);
                        seen |= 8;
                        break;
                    case 4:
                        // memberCallSign is read with a null previous value, so an explicit null
                        // is kept as null and still sets bit 16.
                        memberCallSign = reader.decodeNullableSerializableElement(desc, 4, StringSerializer.INSTANCE, null);
                        seen |= 16;
                        break;
                    case 5:
                        // Instants go through InstantSerializer in both directions, and the
                        // current holder value is passed as the previous value.
                        timestamp = reader.decodeSerializableElement(desc, 5, InstantSerializer.INSTANCE, timestamp);
                        seen |= 32;
                        break;
                    case 6:
                        staleTime = reader.decodeSerializableElement(desc, 6, InstantSerializer.INSTANCE, staleTime);
                        seen |= 64;
                        break;
                    case 7:
                        location = reader.decodeSerializableElement(desc, 7, Location2.Serializer.INSTANCE, location);
                        seen |= 128;
                        break;
                    case 8:
                        // speed, course and both accuracies are nullable but not optional. An
                        // explicit null is accepted, but if the element is left out its bit stays
                        // clear and the constructor throws.
                        speed = reader.decodeNullableSerializableElement(desc, 8, DoubleSerializer.INSTANCE, null);
                        seen |= 256;
                        break;
                    case 9:
                        course = reader.decodeNullableSerializableElement(desc, 9, DoubleSerializer.INSTANCE, null);
                        seen |= 512;
                        break;
                    case 10:
                        // An input name that matches none of the enum's constants makes
                        // EnumSerializer fail the decode.
                        userActivity = reader.decodeNullableSerializableElement(desc, 10, new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.LocationTrack.UserActivity", UserActivity.values()), null);
                        seen |= 1024;
                        break;
                    case 11:
                        horizontalAccuracy = reader.decodeNullableSerializableElement(desc, 11, DoubleSerializer.INSTANCE, null);
                        seen |= 2048;
                        break;
                    case 12:
                        verticalAccuracy = reader.decodeNullableSerializableElement(desc, 12, DoubleSerializer.INSTANCE, null);
                        seen |= 4096;
                        break;
                    case 13:
                        // Read as a plain int with no range check, so whatever number the input
                        // holds is kept.
                        batteryPercentage = reader.decodeIntElement(desc, 13);
                        seen |= 8192;
                        break;
                    case 14:
                        batteryState = reader.decodeNullableSerializableElement(desc, 14, new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.LocationTrack.BatteryState", BatteryState.values()), null);
                        seen |= 16384;
                        break;
                    case 15:
                        // The only optional element. When it is absent, isStoredOnServer stays
                        // false and bit 32768 stays clear.
                        isStoredOnServer = reader.decodeBooleanElement(desc, 15);
                        seen |= 32768;
                        break;
                    // -1 ends the loop, so endStructure runs only after this case.
                    case -1:
                        more = false;
                        break;
                    // Any index that is neither -1 nor 0 to 15 stops decoding with
                    // UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            reader.endStructure(desc);
            // The mask and values go to the mask-taking constructor, which throws if any of the
            // fifteen required bits is missing. Example: an input without staleTime sets every
            // required bit except 64, so seen & 32767 gives 32703 instead of 32767 and the
            // constructor throws.
            return new LocationTrack(seen, id, missionId, memberUsername, (MissionRole) memberType, (String) memberCallSign, (Instant) timestamp, (Instant) staleTime, (Location2) location, (Double) speed, (Double) course, (UserActivity) userActivity, (Double) horizontalAccuracy, (Double) verticalAccuracy, batteryPercentage, (BatteryState) batteryState, isStoredOnServer);
        }

        @Override
        public void serialize(final Encoder encoder, final Object obj) {
            // The cast comes before the null checks, so an object of another type fails with
            // ClassCastException.
            var value = (LocationTrack) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            var desc = descriptor;
            // Opens one structure for the whole track; write fills it and endStructure closes it.
            var writer = encoder.beginStructure(desc);
            // Writing the elements is left to the static write method, which fixes the encoding
            // order.
            LocationTrack.write(value, writer, desc);
            writer.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            var stringSerializer = StringSerializer.INSTANCE;
            // Holds one serializer for each descriptor index, 0 to 15. Nullable elements are
            // wrapped with getNullable to match the nullable read and write calls, and
            // batteryPercentage and isStoredOnServer use the primitive Int and Boolean
            // serializers.
            return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.MemberType", MissionRole.values()), BuiltinSerializersKt.getNullable(stringSerializer), InstantSerializer.INSTANCE, InstantSerializer.INSTANCE, Location2.Serializer.INSTANCE, BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.LocationTrack.UserActivity", UserActivity.values())), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), BuiltinSerializersKt.getNullable(DoubleSerializer.INSTANCE), IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.LocationTrack.BatteryState", BatteryState.values())), BooleanSerializer.INSTANCE};
        }

        /**
         * There is no state to clear, because the serializer keeps none between calls.
         */
        public void reset() {
        }
    }

    /**
     * Static holder matching the Kotlin companion; callers get the serializer through it.
     */
    public static final LocationTrack.Companion Companion = new LocationTrack.Companion();
    @SerializedName(value = "id")
    private final String id;
    @SerializedName(value = "missionId")
    private final String missionId;
    @SerializedName(value = "memberUsername")
    private final String memberUsername;
    @SerializedName(value = "memberType")
    private final MissionRole memberType;
    @SerializedName(value = "memberCallSign")
    private final String memberCallSign;
    @SerializedName(value = "timestamp")
    private final Instant timestamp;
    @SerializedName(value = "staleTime")
    private final Instant staleTime;
    @SerializedName(value = "location")
    private final Location2 location;
    @SerializedName(value = "speed")
    private final Double speed;
    @SerializedName(value = "course")
    private final Double course;
    @SerializedName(value = "userActivity")
    private final UserActivity userActivity;
    @SerializedName(value = "horizontalAccuracy")
    private final Double horizontalAccuracy;
    @SerializedName(value = "verticalAccuracy")
    private final Double verticalAccuracy;
    @SerializedName(value = "batteryPercentage")
    private final int batteryPercentage;
    @SerializedName(value = "batteryState")
    private final BatteryState batteryState;
    @SerializedName(value = "isStoredOnServer")
    private final boolean isStoredOnServer;

    @Override
    public int hashCode() {
        // The id seeds the total. For each later field, its hash is added and the total is
        // multiplied by 31, and a null nullable field adds 0. The last field, isStoredOnServer,
        // adds 1 or 0 with no final multiply, so two tracks that differ only in that flag hash one
        // apart.
        int result = this.id.hashCode() * 31;
        // String, Instant and int fields go through helper combiners, each given the running total
        // and the multiplier 31.
        result = HashHelper.combine(this.missionId, result, 31);
        result = HashHelper.combine(this.memberUsername, result, 31);
        // Enums hash by identity, so this part of the value can differ between JVM runs.
        result = (this.memberType.hashCode() + result) * 31;
        String memberCallSign = this.memberCallSign;
        // memberCallSign is nullable, so a null adds 0 before the multiply; each nullable field
        // below follows the same pattern.
        result = (result + (memberCallSign == null ? 0 : memberCallSign.hashCode())) * 31;
        result = HashUtil.mixInstantHash(this.timestamp, result, 31);
        result = HashUtil.mixInstantHash(this.staleTime, result, 31);
        result = (this.location.hashCode() + result) * 31;
        Double speed = this.speed;
        result = (result + (speed == null ? 0 : speed.hashCode())) * 31;
        Double course = this.course;
        result = (result + (course == null ? 0 : course.hashCode())) * 31;
        UserActivity userActivity = this.userActivity;
        result = (result + (userActivity == null ? 0 : userActivity.hashCode())) * 31;
        Double horizontalAccuracy = this.horizontalAccuracy;
        result = (result + (horizontalAccuracy == null ? 0 : horizontalAccuracy.hashCode())) * 31;
        Double verticalAccuracy = this.verticalAccuracy;
        result = (result + (verticalAccuracy == null ? 0 : verticalAccuracy.hashCode())) * 31;
        // batteryPercentage is a primitive int, so it goes through HashCombiner instead of the
        // inline null check.
        result = HashCombiner.combine(this.batteryPercentage, result, 31);
        BatteryState batteryState = this.batteryState;
        result = (result + (batteryState != null ? batteryState.hashCode() : 0)) * 31;
        return result + (this.isStoredOnServer ? 1 : 0);
    }

    @Override
    public String toString() {
        final var id = this.id;
        final var missionId = this.missionId;
        final var memberUsername = this.memberUsername;
        final var memberType = this.memberType;
        final var memberCallSign = this.memberCallSign;
        final var timestamp = this.timestamp;
        final var staleTime = this.staleTime;
        final var location = this.location;
        final var speed = this.speed;
        final var course = this.course;
        final var userActivity = this.userActivity;
        final var horizontalAccuracy = this.horizontalAccuracy;
        final var verticalAccuracy = this.verticalAccuracy;
        final var batteryPercentage = this.batteryPercentage;
        final var batteryState = this.batteryState;
        final var isStoredOnServer = this.isStoredOnServer;
        // Builds text of the form LocationTrack(id=..., missionId=..., ...) listing all sixteen
        // fields in declaration order, with null fields shown as null.
        return StringsKt.newStringBuilder("LocationTrack(id=", id, ", missionId=", missionId, ", memberUsername=").append(memberUsername)
                .append(", memberType=").append(memberType).append(", memberCallSign=").append(memberCallSign).append(", timestamp=")
                .append(timestamp).append(", staleTime=").append(staleTime).append(", location=").append(location).append(", speed=")
                .append(speed).append(", course=").append(course).append(", userActivity=").append(userActivity)
                .append(", horizontalAccuracy=").append(horizontalAccuracy).append(", verticalAccuracy=").append(verticalAccuracy)
                .append(", batteryPercentage=").append(batteryPercentage).append(", batteryState=").append(batteryState)
                .append(", isStoredOnServer=").append(isStoredOnServer).append(")").toString();
    }

    /**
     * Main constructor. The seven non-nullable reference fields throw NullPointerException when
     * null. memberCallSign, speed, course, userActivity, both accuracies and batteryState may be
     * null.
     */
    public LocationTrack(final String id, final String missionId, final String memberUsername, final MissionRole memberType, final String memberCallSign, final Instant timestamp, final Instant staleTime, final Location2 location, final Double speed, final Double course, final UserActivity userActivity, final Double horizontalAccuracy, final Double verticalAccuracy, final int batteryPercentage, final BatteryState batteryState, final boolean isStoredOnServer) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(missionId, "missionId");
        Intrinsics.checkNotNullParameter(memberUsername, "memberUsername");
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(staleTime, "staleTime");
        Intrinsics.checkNotNullParameter(location, "location");
        this.id = id;
        this.missionId = missionId;
        this.memberUsername = memberUsername;
        this.memberType = memberType;
        this.memberCallSign = memberCallSign;
        this.timestamp = timestamp;
        this.staleTime = staleTime;
        this.location = location;
        this.speed = speed;
        this.course = course;
        this.userActivity = userActivity;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.batteryPercentage = batteryPercentage;
        this.batteryState = batteryState;
        this.isStoredOnServer = isStoredOnServer;
    }

    /**
     * Shorter constructor that sets memberType to MissionRole.RESPONDER and isStoredOnServer to
     * false, passing every other value through unchanged.
     */
    public LocationTrack(final String id, final String missionId, final String memberUsername, final String memberCallSign, final Instant timestamp, final Instant staleTime, final Location2 location, final Double speed, final Double course, final UserActivity userActivity, final Double horizontalAccuracy, final Double verticalAccuracy, final int batteryPercentage, final BatteryState batteryState) {
        this(id, missionId, memberUsername, MissionRole.RESPONDER, memberCallSign, timestamp, staleTime, location, speed, course, userActivity, horizontalAccuracy, verticalAccuracy, batteryPercentage, batteryState, false);
    }

    // Used by the serializer; seenFields is the bit mask of the elements that were read.
    public LocationTrack(final int seenFields, final String id, final String missionId, final String memberUsername, final MissionRole memberType, final String memberCallSign, @Serializable(with = InstantSerializer.class) final Instant timestamp, @Serializable(with = InstantSerializer.class) final Instant staleTime, final Location2 location, final Double speed, final Double course, final UserActivity userActivity, final Double horizontalAccuracy, final Double verticalAccuracy, final int batteryPercentage, final BatteryState batteryState, final boolean isStoredOnServer) {
        // 32767 has bits 0 to 14 set, one for each required element. Masking with it ignores bit
        // 15, so isStoredOnServer may be missing while every other element must have been read.
        if (32767 != (seenFields & 32767)) {
            LocationTrackSerializer serializer = LocationTrackSerializer.INSTANCE;
            // Reports which required elements are missing by comparing seenFields with the
            // required mask against the descriptor's element names.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 32767, LocationTrackSerializer.descriptor);
            throw null;
        }
        // No null checks run on this path; each value is stored as the decoder produced it.
        this.id = id;
        this.missionId = missionId;
        this.memberUsername = memberUsername;
        this.memberType = memberType;
        this.memberCallSign = memberCallSign;
        this.timestamp = timestamp;
        this.staleTime = staleTime;
        this.location = location;
        this.speed = speed;
        this.course = course;
        this.userActivity = userActivity;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.batteryPercentage = batteryPercentage;
        this.batteryState = batteryState;
        // A clear bit 15 means the input had no isStoredOnServer element, so the field takes
        // false. This matches write, which leaves the flag out when it is false and defaults are
        // not encoded.
        if ((seenFields & 32768) == 0) {
            this.isStoredOnServer = false;
        } else {
            this.isStoredOnServer = isStoredOnServer;
        }
    }

    /**
     * Returns a new track with every field taken from track except isStoredOnServer, which is set
     * to storedOnServer; the source track is not changed.
     */
    public static LocationTrack copy(final LocationTrack track, final boolean storedOnServer) {
        String id = track.id;
        String missionId = track.missionId;
        String memberUsername = track.memberUsername;
        MissionRole memberType = track.memberType;
        String memberCallSign = track.memberCallSign;
        Instant timestamp = track.timestamp;
        Instant staleTime = track.staleTime;
        Location2 location = track.location;
        Double speed = track.speed;
        Double course = track.course;
        UserActivity userActivity = track.userActivity;
        Double horizontalAccuracy = track.horizontalAccuracy;
        Double verticalAccuracy = track.verticalAccuracy;
        int batteryPercentage = track.batteryPercentage;
        BatteryState batteryState = track.batteryState;
        // The checks below repeat those of the main constructor, so a source missing a required
        // value fails with the same kind of NullPointerException.
        Objects.requireNonNull(track);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(missionId, "missionId");
        Intrinsics.checkNotNullParameter(memberUsername, "memberUsername");
        Intrinsics.checkNotNullParameter(memberType, "memberType");
        Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        Intrinsics.checkNotNullParameter(staleTime, "staleTime");
        Intrinsics.checkNotNullParameter(location, "location");
        return new LocationTrack(id, missionId, memberUsername, memberType, memberCallSign, timestamp, staleTime, location, speed, course, userActivity, horizontalAccuracy, verticalAccuracy, batteryPercentage, batteryState, storedOnServer);
    }

    /**
     * Writes elements 0 to 14 every time, in descriptor order, with nullable ones written through
     * encodeNullableSerializableElement. Element 15 is written only when the condition below
     * holds.
     */
    public static void write(final LocationTrack self, final CompositeEncoder output, final SerialDescriptor serialDesc) {
        Intrinsics.checkNotNullParameter(self, "self");
        Intrinsics.checkNotNullParameter(output, "output");
        Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
        output.encodeStringElement(serialDesc, 0, self.id);
        output.encodeStringElement(serialDesc, 1, self.missionId);
        output.encodeStringElement(serialDesc, 2, self.memberUsername);
        output.encodeSerializableElement(serialDesc, 3, new EnumSerializer<>("com.esri.responder.architecture.database.entity.common.enums.MemberType", MissionRole.values()), self.memberType);
        // A null call sign is written as an explicit null, not left out, so deserialize still sees
        // element 4 and sets its bit.
        output.encodeNullableSerializableElement(serialDesc, 4, StringSerializer.INSTANCE, self.memberCallSign);
        output.encodeSerializableElement(serialDesc, 5, InstantSerializer.INSTANCE, self.timestamp);
        output.encodeSerializableElement(serialDesc, 6, InstantSerializer.INSTANCE, self.staleTime);
        output.encodeSerializableElement(serialDesc, 7, Location2.Serializer.INSTANCE, self.location);
        output.encodeNullableSerializableElement(serialDesc, 8, DoubleSerializer.INSTANCE, self.speed);
        output.encodeNullableSerializableElement(serialDesc, 9, DoubleSerializer.INSTANCE, self.course);
        output.encodeNullableSerializableElement(serialDesc, 10, new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.LocationTrack.UserActivity", UserActivity.values()), self.userActivity);
        output.encodeNullableSerializableElement(serialDesc, 11, DoubleSerializer.INSTANCE, self.horizontalAccuracy);
        output.encodeNullableSerializableElement(serialDesc, 12, DoubleSerializer.INSTANCE, self.verticalAccuracy);
        // batteryPercentage is a primitive and is written every time, even when it is 0.
        output.encodeIntElement(serialDesc, 13, self.batteryPercentage);
        output.encodeNullableSerializableElement(serialDesc, 14, new EnumSerializer<>("com.esri.responder.architecture.database.entity.mission.LocationTrack.BatteryState", BatteryState.values()), self.batteryState);
        // The optional flag is written when defaults are encoded or when it differs from its default.
        if (output.shouldEncodeElementDefault(serialDesc, 15) || self.isStoredOnServer) {
            output.encodeBooleanElement(serialDesc, 15, self.isStoredOnServer);
        }
    }

    public final int getBatteryPercentage() {
        return this.batteryPercentage;
    }

    public final BatteryState getBatteryState() {
        return this.batteryState;
    }

    public final Double getCourse() {
        return this.course;
    }

    public final Double getHorizontalAccuracy() {
        return this.horizontalAccuracy;
    }

    /**
     * Compares every field in declaration order and returns false at the first mismatch. Reference
     * fields go through Intrinsics.areEqual, which treats two nulls as equal; enums, the int and
     * the boolean use ==.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof LocationTrack)) {
            return false;
        } else {
            LocationTrack other = (LocationTrack) obj;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.missionId, other.missionId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.memberUsername, other.memberUsername)) {
                return false;
            } else if (this.memberType != other.memberType) {
                return false;
            } else if (!Intrinsics.areEqual(this.memberCallSign, other.memberCallSign)) {
                return false;
            } else if (!Intrinsics.areEqual(this.timestamp, other.timestamp)) {
                return false;
            } else if (!Intrinsics.areEqual(this.staleTime, other.staleTime)) {
                return false;
            } else if (!Intrinsics.areEqual(this.location, other.location)) {
                return false;
            } else if (!Intrinsics.areEqual(this.speed, other.speed)) {
                return false;
            } else if (!Intrinsics.areEqual(this.course, other.course)) {
                return false;
            } else if (this.userActivity != other.userActivity) {
                return false;
            } else if (!Intrinsics.areEqual(this.horizontalAccuracy, other.horizontalAccuracy)) {
                return false;
            } else if (!Intrinsics.areEqual(this.verticalAccuracy, other.verticalAccuracy)) {
                return false;
            } else if (this.batteryPercentage != other.batteryPercentage) {
                return false;
            } else if (this.batteryState != other.batteryState) {
                return false;
            } else {
                // Reached only when the fifteen earlier fields all match, so the flag is the last
                // thing compared.
                return this.isStoredOnServer == other.isStoredOnServer;
            }
        }
    }

    public final String getId() {
        return this.id;
    }

    public final Location2 getLocation() {
        return this.location;
    }

    public final String getMemberCallSign() {
        return this.memberCallSign;
    }

    public final MissionRole getMemberType() {
        return this.memberType;
    }

    public final String getMemberUsername() {
        return this.memberUsername;
    }

    public final String getMissionId() {
        return this.missionId;
    }

    public final Double getSpeed() {
        return this.speed;
    }

    public final Instant getStaleTime() {
        return this.staleTime;
    }

    public final Instant getTimestamp() {
        return this.timestamp;
    }

    public final UserActivity getUserActivity() {
        return this.userActivity;
    }

    public final Double getVerticalAccuracy() {
        return this.verticalAccuracy;
    }

    public final boolean isStoredOnServer() {
        return this.isStoredOnServer;
    }
}
