/*
 * Holds one configuration of location reporting and network endpoints as fourteen immutable
 * fields, with a kotlinx serializer and Gson field names as two separate mappings. Decoding reads
 * elements in any order, records in a bit mask which ones appeared, and hands that mask to a
 * constructor that fills every absent field with its default. Encoding goes the other way through
 * writeSelf, which leaves out fields still at their default unless the encoder asks for them.
 * Callers pick the plain or p2p timing values by passing a server type to the three bounded
 * getters, and equals, hashCode and toString all cover the same fourteen fields.
 */
package app.settings2;

import com.google.gson.annotations.SerializedName;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.internal.PluginExceptionsKt;

import model.ActivityState;
import model.BroadcastPolicy;
import model.ShortcutType;




import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.FloatSerializer;

import n0.f_2;

import p0.x1_2;

import app.callbacks.r1_2;


import app.text.d1_2;

/**
 * The defaults that appear in the mask constructor, writeSelf and the defaulting constructors must
 * stay identical in all three places. If they drift apart, a value omitted on encode comes back
 * different on decode.
 */
@Serializable
public final class ServerSettings {
    /**
     * Exposes serializer() through a static holder. Callers therefore reach the kotlinx serializer
     * without touching the nested serializer class directly.
     */
    public static final ServerSettingsCompanion Companion = new ServerSettingsCompanion();
    /**
     * The Gson names match the kotlinx element names registered in the descriptor. Renaming a
     * field on one side only splits the JSON shape between the two mappings.
     */
    @SerializedName("locationTrackState")
    private final ActivityState locationTrackState;
    @SerializedName("locationTrackOption")
    private final BroadcastPolicy locationTrackOption;
    @SerializedName("locationReportingType")
    private final ShortcutType locationReportingType;
    @SerializedName("staticReportFrequencyInMilliseconds")
    private final long staticReportFrequencyInMilliseconds;
    @SerializedName("dynamicReportLowerBoundInMilliseconds")
    private final long dynamicReportLowerBoundInMilliseconds;
    @SerializedName("dynamicReportUpperBoundInMilliseconds")
    private final long dynamicReportUpperBoundInMilliseconds;
    @SerializedName("dynamicDistanceThresholdInMeters")
    private final float dynamicDistanceThresholdInMeters;
    @SerializedName("p2pStaticReportFrequencyInMilliseconds")
    private final long p2pStaticReportFrequencyInMilliseconds;
    @SerializedName("p2pDynamicReportLowerBoundInMilliseconds")
    private final long p2pDynamicReportLowerBoundInMilliseconds;
    @SerializedName("p2pDynamicReportUpperBoundInMilliseconds")
    private final long p2pDynamicReportUpperBoundInMilliseconds;
    @SerializedName("multicastGroupHostIpAddress")
    private final String multicastGroupHostIpAddress;
    @SerializedName("multicastReceivePort")
    private final int multicastReceivePort;
    @SerializedName("unicastReceivePort")
    private final int unicastReceivePort;
    @SerializedName("unicastBindingIpAddress")
    private final String unicastBindingIpAddress;


    // serverType is an enum ordinal plus one: 1 picks the plain values, 2 and 3 the p2p ones
    public final long getStaticReportFrequencyInMilliseconds(int serverType) {
        // With serverType 1 the plain field is returned. With 2 or 3 the p2p field is returned, so
        // for example the defaults give 5000 ms for type 1 and 3000 ms for type 3.
        switch (serverType) {
            case 1:
                return staticReportFrequencyInMilliseconds;
            case 2:
            case 3:
                return p2pStaticReportFrequencyInMilliseconds;
            default:
                // Any other value, such as 0 or 4, throws instead of falling back to a default.
                // The caller must pass only 1, 2 or 3.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Chooses the lower bound by the same rule as the static frequency. By default that is 5000 ms
     * for type 1 and 3000 ms for types 2 and 3.
     */
    public final long getLowerBoundInMilliseconds(int serverType) {
        switch (serverType) {
            case 1:
                return dynamicReportLowerBoundInMilliseconds;
            case 2:
            case 3:
                return p2pDynamicReportLowerBoundInMilliseconds;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Returns the matching upper bound, which defaults to 180000 ms for type 1 and 30000 ms for
     * types 2 and 3. Any other type throws.
     */
    public final long getUpperBoundInMilliseconds(int serverType) {
        switch (serverType) {
            case 1:
                return dynamicReportUpperBoundInMilliseconds;
            case 2:
            case 3:
                return p2pDynamicReportUpperBoundInMilliseconds;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Has no p2p counterpart, so it takes no server type and is the same for every mode.
     */
    public final float getDynamicDistanceThresholdInMeters() {
        return dynamicDistanceThresholdInMeters;
    }

    /**
     * Maps ServerSettings to the fourteen indexed elements of one descriptor. deserialize,
     * childSerializers and writeSelf all rely on the same index order, so inserting or reordering
     * an element means changing all of them together.
     */
    public static final class ServerSettingsSerializer implements GeneratedSerializer {
        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Delegates to the library's default for the type-parameter serializers, since the
            // class declares no type parameters.
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        /**
         * Singleton shared by the companion and by the descriptor, which takes it as its generated
         * serializer.
         */
        public static final ServerSettingsSerializer INSTANCE = new ServerSettingsSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The second argument of each addElement marks the element optional. That is why any
            // subset of fields may be missing from the input without a missing-field error.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.network.missionServer.entity.ServerSettings", INSTANCE, 14);
            desc.addElement("locationTrackState", true);
            desc.addElement("locationTrackOption", true);
            desc.addElement("locationReportingType", true);
            desc.addElement("staticReportFrequencyInMilliseconds", true);
            desc.addElement("dynamicReportLowerBoundInMilliseconds", true);
            desc.addElement("dynamicReportUpperBoundInMilliseconds", true);
            desc.addElement("dynamicDistanceThresholdInMeters", true);
            desc.addElement("p2pStaticReportFrequencyInMilliseconds", true);
            desc.addElement("p2pDynamicReportLowerBoundInMilliseconds", true);
            desc.addElement("p2pDynamicReportUpperBoundInMilliseconds", true);
            desc.addElement("multicastGroupHostIpAddress", true);
            desc.addElement("multicastReceivePort", true);
            desc.addElement("unicastReceivePort", true);
            desc.addElement("unicastBindingIpAddress", true);
            // Published only after all fourteen elements are added. This keeps the descriptor's
            // element indices 0 to 13 in declaration order.
            descriptor = desc;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Position in this array equals element index: the three enum serializers come first,
            // then the numeric and string ones in field order.
            return new KSerializer[]{
                    new EnumSerializer("com.esri.responder.architecture.network.missionServer.entity.enums.LocationTrackState", ActivityState.values()),
                    new EnumSerializer("com.esri.responder.architecture.network.missionServer.entity.enums.LocationTrackOption", BroadcastPolicy.values()),
                    new EnumSerializer("com.esri.responder.architecture.network.missionServer.entity.enums.LocationReportingType", ShortcutType.values()),
                    LongSerializer.INSTANCE,
                    LongSerializer.INSTANCE,
                    LongSerializer.INSTANCE,
                    FloatSerializer.INSTANCE,
                    LongSerializer.INSTANCE,
                    LongSerializer.INSTANCE,
                    LongSerializer.INSTANCE,
                    StringSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    IntSerializer.INSTANCE,
                    StringSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            // The decoder is passed to d1_2.h before any structure is opened.
            d1_2.h(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            // The return value is ignored, so the loop below always reads element indices one at a
            // time rather than taking a sequential fast path.
            input.decodeSequentially();
            // Each local starts at zero or null. A field the input omits keeps that value, but its
            // presence bit stays clear, so the constructor later replaces it with the default.
            Object reportingType = null;
            long staticFrequency = 0;
            long lowerBound = 0;
            long upperBound = 0;
            long p2pStaticFrequency = 0;
            long p2pLowerBound = 0;
            long p2pUpperBound = 0;
            Object trackState = null;
            Object trackOption = null;
            String groupHost = null;
            // bit set of the fields found in the input
            int seen = 0;
            float distanceThreshold = 0.0f;
            boolean reading = true;
            int multicastPort = 0;
            int unicastPort = 0;
            String bindingAddress = null;
            while (reading) {
                // Q yields the index of the next element present, in whatever order the input
                // holds them, and -1 ends the loop. Any index outside 0 to 13 throws UnknownFieldException carrying
                // that index.
                int index = input.decodeElementIndex(desc);
                // Every case stores the decoded value and ORs in bit 1 shifted left by the element
                // index. For example, element 11 sets 2048, matching the constructor's test for
                // multicastReceivePort.
                switch (index) {
                    case -1:
                        reading = false;
                        continue;
                    // The current value is passed in as the previous one, so a repeated element is
                    // decoded again with the earlier result available to the enum serializer.
                    case 0:
                        trackState = input.decodeSerializableElement(desc, 0,
                                new EnumSerializer("com.esri.responder.architecture.network.missionServer.entity.enums.LocationTrackState", ActivityState.values()),
                                trackState);
                        seen |= 1;
                        continue;
                    case 1:
                        trackOption = input.decodeSerializableElement(desc, 1,
                                new EnumSerializer("com.esri.responder.architecture.network.missionServer.entity.enums.LocationTrackOption", BroadcastPolicy.values()),
                                trackOption);
                        seen |= 2;
                        continue;
                    case 2:
                        reportingType = input.decodeSerializableElement(desc, 2,
                                new EnumSerializer("com.esri.responder.architecture.network.missionServer.entity.enums.LocationReportingType", ShortcutType.values()),
                                reportingType);
                        seen |= 4;
                        continue;
                    case 3:
                        // A repeated primitive element simply overwrites the earlier value; its
                        // bit is already set, so ORing again changes nothing.
                        staticFrequency = input.decodeLongElement(desc, 3);
                        seen |= 8;
                        continue;
                    case 4:
                        lowerBound = input.decodeLongElement(desc, 4);
                        seen |= 16;
                        continue;
                    case 5:
                        upperBound = input.decodeLongElement(desc, 5);
                        seen |= 32;
                        continue;
                    case 6:
                        distanceThreshold = input.decodeFloatElement(desc, 6);
                        seen |= 64;
                        continue;
                    case 7:
                        p2pStaticFrequency = input.decodeLongElement(desc, 7);
                        seen |= 128;
                        continue;
                    case 8:
                        p2pLowerBound = input.decodeLongElement(desc, 8);
                        seen |= 256;
                        continue;
                    case 9:
                        p2pUpperBound = input.decodeLongElement(desc, 9);
                        seen |= 512;
                        continue;
                    case 10:
                        groupHost = input.decodeStringElement(desc, 10);
                        seen |= 1024;
                        continue;
                    case 11:
                        multicastPort = input.decodeIntElement(desc, 11);
                        seen |= 2048;
                        continue;
                    case 12:
                        unicastPort = input.decodeIntElement(desc, 12);
                        seen |= 4096;
                        continue;
                    case 13:
                        bindingAddress = input.decodeStringElement(desc, 13);
                        seen |= 8192;
                        continue;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            // Closes the structure only after the loop reaches -1, so the decoder can check or
            // skip what remains before the object is built.
            input.endStructure(desc);
            // Worked case: input holding only multicastReceivePort=7000 gives seen=2048. The
            // result keeps 7000 and takes defaults elsewhere, such as unicastReceivePort 4242 and
            // locationReportingType STATIC.
            return new ServerSettings(seen, (ActivityState) trackState, (BroadcastPolicy) trackOption, (ShortcutType) reportingType, staticFrequency, lowerBound, upperBound, distanceThreshold, p2pStaticFrequency, p2pLowerBound, p2pUpperBound, groupHost, multicastPort, unicastPort, bindingAddress);
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            // The cast throws ClassCastException for any other object type before the encoder is
            // touched.
            ServerSettings value = (ServerSettings) obj;
            d1_2.h(encoder, "encoder");
            d1_2.h(value, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            // The order beginStructure, writeSelf, endStructure must hold; writeSelf writes
            // elements only into an open structure.
            CompositeEncoder output = encoder.beginStructure(desc);
            writeSelf(value, output, desc);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            // Returns the same static descriptor used for both encoding and decoding.
            return descriptor;
        }

                public final void b() {
        }

    }


    /**
     * Holds the static accessor so callers reach the serializer through ServerSettings.Companion.
     */
    public static final class ServerSettingsCompanion {
        /**
         * Always returns the one shared instance rather than building a new serializer.
         */
        public final KSerializer<ServerSettings> serializer() {
            return ServerSettingsSerializer.INSTANCE;
        }
    }

    /**
     * Used by deserialize: bit n of mask, counted from 0 for locationTrackState to 13 for
     * unicastBindingIpAddress, says that element n was read. Each clear bit discards the passed
     * value and uses the default instead.
     */
    public ServerSettings(int mask, ActivityState locationTrackState, BroadcastPolicy locationTrackOption, ShortcutType locationReportingType, long staticReportFrequencyInMilliseconds, long dynamicReportLowerBoundInMilliseconds, long dynamicReportUpperBoundInMilliseconds, float dynamicDistanceThresholdInMeters, long p2pStaticReportFrequencyInMilliseconds, long p2pDynamicReportLowerBoundInMilliseconds, long p2pDynamicReportUpperBoundInMilliseconds, String multicastGroupHostIpAddress, int multicastReceivePort, int unicastReceivePort, String unicastBindingIpAddress) {
        if ((mask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 0, ServerSettingsSerializer.descriptor);
            throw null;
        }
        // Enum fields fall back to INACTIVE, BROADCAST_BACKGROUND_ALWAYS and STATIC. This keeps
        // them set even though deserialize leaves them null when absent.
        this.locationTrackState = (mask & 1) == 0 ? ActivityState.INACTIVE : locationTrackState;
        this.locationTrackOption = (mask & 2) == 0 ? BroadcastPolicy.BROADCAST_BACKGROUND_ALWAYS : locationTrackOption;
        this.locationReportingType = (mask & 4) == 0 ? ShortcutType.STATIC : locationReportingType;
        // Timing defaults are 5000, 5000 and 180000 ms for the plain mode, and 3000, 3000 and
        // 30000 ms for the p2p mode.
        this.staticReportFrequencyInMilliseconds = (mask & 8) == 0 ? 5000L : staticReportFrequencyInMilliseconds;
        this.dynamicReportLowerBoundInMilliseconds = (mask & 16) == 0 ? 5000L : dynamicReportLowerBoundInMilliseconds;
        this.dynamicReportUpperBoundInMilliseconds = (mask & 32) == 0 ? 180000L : dynamicReportUpperBoundInMilliseconds;
        this.dynamicDistanceThresholdInMeters = (mask & 64) == 0 ? 15.0f : dynamicDistanceThresholdInMeters;
        this.p2pStaticReportFrequencyInMilliseconds = (mask & 128) == 0 ? 3000L : p2pStaticReportFrequencyInMilliseconds;
        this.p2pDynamicReportLowerBoundInMilliseconds = (mask & 256) == 0 ? 3000L : p2pDynamicReportLowerBoundInMilliseconds;
        this.p2pDynamicReportUpperBoundInMilliseconds = (mask & 512) == 0 ? 30000L : p2pDynamicReportUpperBoundInMilliseconds;
        this.multicastGroupHostIpAddress = (mask & 1024) == 0 ? "239.2.3.1" : multicastGroupHostIpAddress;
        this.multicastReceivePort = (mask & 2048) == 0 ? 6969 : multicastReceivePort;
        this.unicastReceivePort = (mask & 4096) == 0 ? 4242 : unicastReceivePort;
        this.unicastBindingIpAddress = (mask & 8192) == 0 ? "0.0.0.0" : unicastBindingIpAddress;
    }

    public final ActivityState getLocationTrackState() {
        return this.locationTrackState;
    }

    public final BroadcastPolicy getLocationTrackOption() {
        return this.locationTrackOption;
    }

    public final ShortcutType getLocationReportingType() {
        return this.locationReportingType;
    }

    /**
     * A set bit in mask keeps the existing field value from serverSettings. A clear bit takes the
     * passed enum argument, or zero or null for the other fields. For example, mask 16382 keeps
     * all fields but replaces locationTrackState.
     */
    public static ServerSettings copy$default(ServerSettings serverSettings,
    ActivityState locationTrackState, BroadcastPolicy locationTrackOption, ShortcutType locationReportingType, int mask) {
        ActivityState trackState = (mask & 1) != 0 ? serverSettings.locationTrackState : locationTrackState;
        BroadcastPolicy trackOption = (mask & 2) != 0 ? serverSettings.locationTrackOption : locationTrackOption;
        ShortcutType reportingType = (mask & 4) != 0 ? serverSettings.locationReportingType : locationReportingType;
        long staticFrequency = (mask & 8) != 0 ? serverSettings.staticReportFrequencyInMilliseconds : 0L;
        long lowerBound = (mask & 16) != 0 ? serverSettings.dynamicReportLowerBoundInMilliseconds : 0L;
        long upperBound = (mask & 32) != 0 ? serverSettings.dynamicReportUpperBoundInMilliseconds : 0L;
        float distanceThreshold = (mask & 64) != 0 ? serverSettings.dynamicDistanceThresholdInMeters : 0.0f;
        long p2pStaticFrequency = (mask & 128) != 0 ? serverSettings.p2pStaticReportFrequencyInMilliseconds : 0L;
        long p2pLowerBound = (mask & 256) != 0 ? serverSettings.p2pDynamicReportLowerBoundInMilliseconds : 0L;
        long p2pUpperBound = (mask & 512) != 0 ? serverSettings.p2pDynamicReportUpperBoundInMilliseconds : 0L;
        String groupHost = (mask & 1024) != 0 ? serverSettings.multicastGroupHostIpAddress : null;
        int multicastPort = (mask & 2048) != 0 ? serverSettings.multicastReceivePort : 0;
        int unicastPort = (mask & 4096) != 0 ? serverSettings.unicastReceivePort : 0;
        String bindingAddress = (mask & 8192) != 0 ? serverSettings.unicastBindingIpAddress : null;
        d1_2.h(trackState, "locationTrackState");
        d1_2.h(trackOption, "locationTrackOption");
        d1_2.h(reportingType, "locationReportingType");
        d1_2.h(groupHost, "multicastGroupHostIpAddress");
        d1_2.h(bindingAddress, "unicastBindingIpAddress");
        // The result goes through the checking constructor, so the five reference values pass
        // through d1_2.h before it is built.
        return new ServerSettings(trackState, trackOption, reportingType, staticFrequency, lowerBound, upperBound, distanceThreshold, p2pStaticFrequency, p2pLowerBound, p2pUpperBound, groupHost, multicastPort, unicastPort, bindingAddress);
    }

    // Writes only the fields that differ from their defaults, unless the output asks for all of them
    public static final void writeSelf(ServerSettings self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Each element is written if the encoder asks for defaults or the value differs from its
        // default. A settings object still at INACTIVE, for example, produces no element 0 at all.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.locationTrackState != ActivityState.INACTIVE) {
            output.encodeSerializableElement(serialDesc, 0,
                    new EnumSerializer("com.esri.responder.architecture.network.missionServer.entity.enums.LocationTrackState", ActivityState.values()),
                    self.locationTrackState);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.locationTrackOption != BroadcastPolicy.BROADCAST_BACKGROUND_ALWAYS) {
            output.encodeSerializableElement(serialDesc, 1,
                    new EnumSerializer("com.esri.responder.architecture.network.missionServer.entity.enums.LocationTrackOption", BroadcastPolicy.values()),
                    self.locationTrackOption);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.locationReportingType != ShortcutType.STATIC) {
            output.encodeSerializableElement(serialDesc, 2,
                    new EnumSerializer("com.esri.responder.architecture.network.missionServer.entity.enums.LocationReportingType", ShortcutType.values()),
                    self.locationReportingType);
        }
        // Omitting a default is only safe because decoding turns the missing element back into the
        // same default through the mask constructor.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.staticReportFrequencyInMilliseconds != 5000L) {
            output.encodeLongElement(serialDesc, 3, self.staticReportFrequencyInMilliseconds);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.dynamicReportLowerBoundInMilliseconds != 5000L) {
            output.encodeLongElement(serialDesc, 4, self.dynamicReportLowerBoundInMilliseconds);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.dynamicReportUpperBoundInMilliseconds != 180000L) {
            output.encodeLongElement(serialDesc, 5, self.dynamicReportUpperBoundInMilliseconds);
        }
        // The float and the two strings are compared with d1_2.b rather than != because they are
        // boxed or reference values.
        if (output.shouldEncodeElementDefault(serialDesc, 6) || !d1_2.b(Float.valueOf(self.dynamicDistanceThresholdInMeters), Float.valueOf(15.0f))) {
            output.encodeFloatElement(serialDesc, 6, self.dynamicDistanceThresholdInMeters);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 7) || self.p2pStaticReportFrequencyInMilliseconds != 3000L) {
            output.encodeLongElement(serialDesc, 7, self.p2pStaticReportFrequencyInMilliseconds);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 8) || self.p2pDynamicReportLowerBoundInMilliseconds != 3000L) {
            output.encodeLongElement(serialDesc, 8, self.p2pDynamicReportLowerBoundInMilliseconds);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 9) || self.p2pDynamicReportUpperBoundInMilliseconds != 30000L) {
            output.encodeLongElement(serialDesc, 9, self.p2pDynamicReportUpperBoundInMilliseconds);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 10) || !d1_2.b(self.multicastGroupHostIpAddress, "239.2.3.1")) {
            output.encodeStringElement(serialDesc, 10, self.multicastGroupHostIpAddress);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 11) || self.multicastReceivePort != 6969) {
            output.encodeIntElement(serialDesc, 11, self.multicastReceivePort);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 12) || self.unicastReceivePort != 4242) {
            output.encodeIntElement(serialDesc, 12, self.unicastReceivePort);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 13) || !d1_2.b(self.unicastBindingIpAddress, "0.0.0.0")) {
            output.encodeStringElement(serialDesc, 13, self.unicastBindingIpAddress);
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, starting from
        // locationTrackState.
        int result = this.locationTrackState.hashCode() * 31;
        result = (this.locationTrackOption.hashCode() + result) * 31;
        result = (this.locationReportingType.hashCode() + result) * 31;
        // The helper calls carry the running result and multiplier 31 for each remaining field.
        // The order must stay aligned with the fields compared in equals.
        result = x1_2.b(this.staticReportFrequencyInMilliseconds, result, 31);
        result = x1_2.b(this.dynamicReportLowerBoundInMilliseconds, result, 31);
        result = x1_2.b(this.dynamicReportUpperBoundInMilliseconds, result, 31);
        result = f_2.a(this.dynamicDistanceThresholdInMeters, result, 31);
        result = x1_2.b(this.p2pStaticReportFrequencyInMilliseconds, result, 31);
        result = x1_2.b(this.p2pDynamicReportLowerBoundInMilliseconds, result, 31);
        result = x1_2.b(this.p2pDynamicReportUpperBoundInMilliseconds, result, 31);
        result = r1_2.a(this.multicastGroupHostIpAddress, result, 31);
        result = e.a_2.a(this.multicastReceivePort, result, 31);
        result = e.a_2.a(this.unicastReceivePort, result, 31);
        // The last field is added without a further multiply by 31.
        return this.unicastBindingIpAddress.hashCode() + result;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-circuits the fourteen comparisons.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerSettings)) {
            return false;
        }
        ServerSettings serverSettings = (ServerSettings) obj;
        // Enums are compared by identity and primitives with ==. The float and the two address
        // strings go through d1_2.b, and all fourteen fields must match.
        return (this.locationTrackState == serverSettings.locationTrackState) && this.locationTrackOption == serverSettings.locationTrackOption && this.locationReportingType == serverSettings.locationReportingType && this.staticReportFrequencyInMilliseconds == serverSettings.staticReportFrequencyInMilliseconds && this.dynamicReportLowerBoundInMilliseconds == serverSettings.dynamicReportLowerBoundInMilliseconds && this.dynamicReportUpperBoundInMilliseconds == serverSettings.dynamicReportUpperBoundInMilliseconds && d1_2.b((Object) Float.valueOf(this.dynamicDistanceThresholdInMeters), (Object) Float.valueOf(serverSettings.dynamicDistanceThresholdInMeters)) && this.p2pStaticReportFrequencyInMilliseconds == serverSettings.p2pStaticReportFrequencyInMilliseconds && this.p2pDynamicReportLowerBoundInMilliseconds == serverSettings.p2pDynamicReportLowerBoundInMilliseconds && this.p2pDynamicReportUpperBoundInMilliseconds == serverSettings.p2pDynamicReportUpperBoundInMilliseconds && d1_2.b((Object) this.multicastGroupHostIpAddress, (Object) serverSettings.multicastGroupHostIpAddress) && this.multicastReceivePort == serverSettings.multicastReceivePort && this.unicastReceivePort == serverSettings.unicastReceivePort && d1_2.b((Object) this.unicastBindingIpAddress, (Object) serverSettings.unicastBindingIpAddress);
    }

    @Override
    public final String toString() {
        ActivityState trackState = this.locationTrackState;
        BroadcastPolicy trackOption = this.locationTrackOption;
        ShortcutType reportingType = this.locationReportingType;
        long staticFrequency = this.staticReportFrequencyInMilliseconds;
        long lowerBound = this.dynamicReportLowerBoundInMilliseconds;
        long upperBound = this.dynamicReportUpperBoundInMilliseconds;
        float distanceThreshold = this.dynamicDistanceThresholdInMeters;
        long p2pStaticFrequency = this.p2pStaticReportFrequencyInMilliseconds;
        long p2pLowerBound = this.p2pDynamicReportLowerBoundInMilliseconds;
        long p2pUpperBound = this.p2pDynamicReportUpperBoundInMilliseconds;
        String groupHost = this.multicastGroupHostIpAddress;
        int multicastPort = this.multicastReceivePort;
        int unicastPort = this.unicastReceivePort;
        String bindingAddress = this.unicastBindingIpAddress;
        // Prints every field in declaration order under its serial name.
        return "ServerSettings(locationTrackState=" + trackState + ", locationTrackOption=" + trackOption + ", locationReportingType=" + reportingType + ", staticReportFrequencyInMilliseconds=" + staticFrequency + ", dynamicReportLowerBoundInMilliseconds=" + lowerBound + ", dynamicReportUpperBoundInMilliseconds=" + upperBound + ", dynamicDistanceThresholdInMeters=" + distanceThreshold + ", p2pStaticReportFrequencyInMilliseconds=" + p2pStaticFrequency + ", p2pDynamicReportLowerBoundInMilliseconds=" + p2pLowerBound + ", p2pDynamicReportUpperBoundInMilliseconds=" + p2pUpperBound + ", multicastGroupHostIpAddress=" + groupHost + ", multicastReceivePort=" + multicastPort + ", unicastReceivePort=" + unicastPort + ", unicastBindingIpAddress=" + bindingAddress + ")";
    }

    /**
     * The mask 16383 has all fourteen low bits set, so every field takes its default and the two
     * null arguments are ignored.
     */
    public ServerSettings() {
        this(null, null, 16383);
    }

    // Each set bit of the mask takes the default for that field instead of the given or zero value
    public ServerSettings(BroadcastPolicy locationTrackOption, ShortcutType locationReportingType, int mask) {
        // Example: mask 16381 clears only bit 2, so the passed locationTrackOption is used and
        // every other field gets its default.
        this((mask & 1) != 0 ? ActivityState.INACTIVE : null, (mask & 2) != 0 ? BroadcastPolicy.BROADCAST_BACKGROUND_ALWAYS : locationTrackOption,
                (mask & 4) != 0 ? ShortcutType.STATIC : locationReportingType, (mask & 8) != 0 ? 5000L : 0L, (mask & 16) != 0 ? 5000L : 0L,
                (mask & 32) != 0 ? 180000L : 0L, (mask & 64) != 0 ? 15.0f : 0.0f, (mask & 128) != 0 ? 3000L : 0L,
                (mask & 256) != 0 ? 3000L : 0L, (mask & 512) != 0 ? 30000L : 0L, (mask & 1024) != 0 ? "239.2.3.1" : null,
                (mask & 2048) != 0 ? 6969 : 0, (mask & 4096) != 0 ? 4242 : 0, (mask & 8192) != 0 ? "0.0.0.0" : null);
    }

    /**
     * Assigns every field directly with no defaulting. The five reference-typed arguments go
     * through d1_2.h before any field is set.
     */
    public ServerSettings(ActivityState locationTrackState, BroadcastPolicy locationTrackOption, ShortcutType locationReportingType,
            long staticReportFrequencyInMilliseconds, long dynamicReportLowerBoundInMilliseconds, long dynamicReportUpperBoundInMilliseconds,
            float dynamicDistanceThresholdInMeters, long p2pStaticReportFrequencyInMilliseconds, long p2pDynamicReportLowerBoundInMilliseconds, long p2pDynamicReportUpperBoundInMilliseconds,
            String multicastGroupHostIpAddress, int multicastReceivePort, int unicastReceivePort, String unicastBindingIpAddress) {
        d1_2.h(locationTrackState, "locationTrackState");
        d1_2.h(locationTrackOption, "locationTrackOption");
        d1_2.h(locationReportingType, "locationReportingType");
        d1_2.h(multicastGroupHostIpAddress, "multicastGroupHostIpAddress");
        d1_2.h(unicastBindingIpAddress, "unicastBindingIpAddress");
        this.locationTrackState = locationTrackState;
        this.locationTrackOption = locationTrackOption;
        this.locationReportingType = locationReportingType;
        this.staticReportFrequencyInMilliseconds = staticReportFrequencyInMilliseconds;
        this.dynamicReportLowerBoundInMilliseconds = dynamicReportLowerBoundInMilliseconds;
        this.dynamicReportUpperBoundInMilliseconds = dynamicReportUpperBoundInMilliseconds;
        this.dynamicDistanceThresholdInMeters = dynamicDistanceThresholdInMeters;
        this.p2pStaticReportFrequencyInMilliseconds = p2pStaticReportFrequencyInMilliseconds;
        this.p2pDynamicReportLowerBoundInMilliseconds = p2pDynamicReportLowerBoundInMilliseconds;
        this.p2pDynamicReportUpperBoundInMilliseconds = p2pDynamicReportUpperBoundInMilliseconds;
        this.multicastGroupHostIpAddress = multicastGroupHostIpAddress;
        this.multicastReceivePort = multicastReceivePort;
        this.unicastReceivePort = unicastReceivePort;
        this.unicastBindingIpAddress = unicastBindingIpAddress;
    }
}
