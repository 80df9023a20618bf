/*
 * Declares the server-facing mission contract and the serializable ServerStatus hierarchy that
 * getServerStatus reports. The send methods are Kotlin suspend functions in Java form, while
 * tasks, messages, reports, mission events and presences arrive as flows; server settings and the
 * mission are set and cleared through plain calls. ServerStatus has three subclasses: the
 * Disconnected singleton, and P2PServer and ResponderServer, which each wrap one Mission.
 * Polymorphic encoding goes through ServerStatus.Companion.serializer, a lazily built sealed
 * serializer, while each Mission-carrying subclass also has its own serializer that reads and
 * writes one required mission element at index 0.
 */
package app.mission.api;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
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

import app.mission.model.MemberPresence;
import app.mission.model.Message;
import app.mission.model.Mission;
import app.mission.model.MissionEvent;
import app.mission.model.Report;
import app.mission.model.Task;

import app.settings2.ServerSettings;



import java.util.Set;



import app.text.d1_2;

public interface ServerMediator {

    /**
     * Returns a StateFlow which holds the current status of the server
     * we are participating in: disconnected, connected to a responder
     * server, or connected to a P2P server.
     */
    StateFlow<ServerStatus> getServerStatus();

    Flow<Message> getMessages();

    /**
     * Settings go in through setServerSettings and come back from getServerSettings; what the
     * mediator does with them is up to each implementation.
     */
    void setServerSettings(ServerSettings settings);

    void clearMission();

    Flow<Report> getReports();

    StateFlow<Set<MemberPresence>> getMemberPresences();

    StateFlow<MemberPresence> getPresence();

    ServerSettings getServerSettings();

    Flow<Task> getTasks();

    Flow<MissionEvent> getMissionEvents();

    /**
     * Each send method returns either its result or the coroutine suspension marker, and the
     * Continuation is later resumed with the sent type; sendTaskReport resumes with a Pair of the
     * task and the report.
     */
    Object sendMessage(Message message, Continuation<? super Message> continuation);

    Object sendReport(Report report, Continuation<? super Report> continuation);

    Object sendTask(Task task, Continuation<? super Task> continuation);

    Object sendTaskReport(Task task, Report report, Continuation<? super Pair<Task, Report>> continuation);

    Object sendPresence(MemberPresence presence, Continuation<? super MemberPresence> continuation);

    void setMission(Mission mission);


    /**
     * Base of the status hierarchy; its serial names, here and in every subclass, are fixed
     * strings that differ from the Java class names, so renaming or moving these classes leaves
     * the encoded form unchanged while editing a serial name string does not.
     */
    @Serializable
    public abstract class ServerStatus {
        public static final Companion Companion = new Companion();
        /**
         * Under PUBLICATION mode racing threads may each run ServerStatusSerializersProvider, but
         * every reader gets the first value stored.
         */
        public static final Lazy<KSerializer<Object>> serializersLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, ServerStatusSerializersProvider.INSTANCE);

        /**
         * Used by subclasses built directly in code.
         */
        public ServerStatus() {
        }

        /**
         * Decoding constructor for subclasses; it ignores both arguments, leaving the seen-mask
         * check to each subclass constructor.
         */
        public ServerStatus(int seen, SerializationConstructorMarker marker) {
        }

        @Serializable
        public static final class Disconnected extends ServerStatus {
            /**
             * The single Disconnected value; its ObjectSerializer decodes back to this same
             * instance, so identity checks against INSTANCE still hold after a round trip.
             */
            public static final Disconnected INSTANCE = new Disconnected();
            /**
             * Filled by DisconnectedSerializerProvider on first use, under the same PUBLICATION
             * rule as the base class.
             */
            public static final Lazy<KSerializer<Object>> serializersLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, DisconnectedSerializerProvider.INSTANCE);

            public Disconnected() {
            }

            /**
             * Narrows the stored KSerializer of Object through a raw cast; the cast is unchecked
             * and relies on the provider building a serializer for Disconnected.
             */
            public final KSerializer<ServerMediator.ServerStatus.Disconnected> serializer() {
                return (KSerializer<ServerMediator.ServerStatus.Disconnected>) (KSerializer) serializersLazy.getValue();
            }
        }

        @Serializable
        public static final class P2PServer extends ServerStatus {
            /**
             * The Gson name and the kotlinx element name are both mission, so the field uses one
             * key in both formats.
             */
            @com.google.gson.annotations.SerializedName("mission")
            private final Mission mission;
            public static final Companion Companion = new Companion();

            /**
             * Serializer for P2PServer; one shared INSTANCE and one descriptor describe a single
             * element, mission.
             */
            public static final class P2PServerSerializer implements GeneratedSerializer {
                public static final PluginGeneratedSerialDescriptor descriptor;
                public static final P2PServerSerializer INSTANCE;

                static {
                    P2PServerSerializer serializer = new P2PServerSerializer();
                    // The same object becomes INSTANCE and is handed to the descriptor as its
                    // owning serializer, with one element slot.
                    INSTANCE = serializer;
                    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.network.missionServer.AggregateServerMediator.ServerStatus.P2PServer", serializer, 1);
                    // false marks mission as not optional, so input without it fails in the
                    // decoding constructor.
                    serialDescriptor.addElement("mission", false);
                    descriptor = serialDescriptor;
                }

                @Override
                public final Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
                    CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
                    // Whatever decodeSequentially reports, the loop below reads elements by index
                    // until the decoder answers -1, the library's DECODE_DONE.
                    compositeDecoder.decodeSequentially();
                    boolean decoding = true;
                    // Held as Object and passed back as the previous value, so a repeated mission
                    // key is decoded again with the earlier value offered.
                    Object mission = null;
                    int seen = 0;

                    while (decoding) {
                        int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                        if (index == -1) {
                            decoding = false;
                        } else {
                            // Only index 0 exists; any other index, such as 1, throws
                            // UnknownFieldException rather than being skipped.
                            if (index != 0) {
                                throw new UnknownFieldException(index);
                            }

                            mission = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, Mission.Serializer.INSTANCE, mission);
                            // Bit 0 records that mission was read; input with no mission leaves
                            // seen at 0 and the constructor then throws.
                            seen |= 1;
                        }
                    }

                    // The structure is ended before construction, so the missing-field check runs
                    // only after the decoder has consumed the whole object.
                    compositeDecoder.endStructure(serialDescriptor);
                    return new P2PServer(seen, (Mission) mission);
                }

                @Override
                public final SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public final void serialize(Encoder encoder, Object value) {
                    // The cast comes first, so a value of another type fails with
                    // ClassCastException before the null checks.
                    P2PServer server = (P2PServer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(server, "value");
                    PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
                    CompositeEncoder output = encoder.beginStructure(serialDescriptor);
                    // Element writing is shared with write$Self, so this serializer and any direct
                    // caller encode the same single element.
                    ServerMediator.ServerStatus.P2PServer.write$Self(server, output, serialDescriptor);
                    output.endStructure(serialDescriptor);
                }

                @Override
                public final KSerializer<?>[] typeParametersSerializers() {
                    // P2PServer has no type parameters, so the library default applies.
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                @Override
                public final KSerializer<?>[] childSerializers() {
                    // Positions match element indices: index 0, mission, uses Mission.Serializer.
                    return new KSerializer[]{Mission.Serializer.INSTANCE};
                }
            }

            public static final class Companion {
                public Companion() {
                }

                /**
                 * Returns the concrete serializer, which writes only the mission element; encoding
                 * through ServerStatus.Companion.serializer instead lets the sealed serializer
                 * also record which subclass it is.
                 */
                public final KSerializer<ServerMediator.ServerStatus.P2PServer> serializer() {
                    return ServerMediator.ServerStatus.P2PServer.P2PServerSerializer.INSTANCE;
                }
            }

            /**
             * Decoding constructor. Bit 0 of seen must be set, meaning mission was present.
             * Otherwise throwMissingFieldException gets the seen mask, the required mask 1 and the descriptor.
             */
            public P2PServer(int seen, Mission mission) {
                super(seen, (SerializationConstructorMarker) null);
                if (1 != (seen & 1)) {
                    PluginExceptionsKt.throwMissingFieldException(seen, 1, P2PServerSerializer.descriptor);
                    // Not reached, as throwMissingFieldException always throws
                    // MissingFieldException.
                    throw null;
                }
                this.mission = mission;
            }

            /**
             * For code that builds a status directly; it uses the no-argument base constructor and
             * has no seen mask to check.
             */
            public P2PServer(Mission mission) {
                super();
                d1_2.h(mission, "mission");
                this.mission = mission;
            }

            /**
             * Always writes element 0, so every encoded P2PServer carries its mission.
             */
            public static final void write$Self(P2PServer self, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(self, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                output.encodeSerializableElement(serialDesc, 0, Mission.Serializer.INSTANCE, self.mission);
            }

        }

        /**
         * Same shape as P2PServer, one required mission element, so the encoded body alone cannot
         * tell the two apart; only the subclass recorded by the sealed serializer does.
         */
        @Serializable
        public static final class ResponderServer extends ServerStatus {
            @com.google.gson.annotations.SerializedName("mission")
            private final Mission mission;
            public static final Companion Companion = new Companion();

            public static final class ResponderServerSerializer implements GeneratedSerializer {
                public static final PluginGeneratedSerialDescriptor descriptor;
                public static final ResponderServerSerializer INSTANCE;

                static {
                    ResponderServerSerializer serializer = new ResponderServerSerializer();
                    INSTANCE = serializer;
                    // Differs from the P2PServer descriptor only in its serial name.
                    PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.esri.responder.architecture.network.missionServer.AggregateServerMediator.ServerStatus.ResponderServer", serializer, 1);
                    serialDescriptor.addElement("mission", false);
                    descriptor = serialDescriptor;
                }

                @Override
                public final Object deserialize(Decoder decoder) {
                    d1_2.h(decoder, "decoder");
                    PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
                    CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
                    compositeDecoder.decodeSequentially();
                    boolean decoding = true;
                    Object mission = null;
                    int seen = 0;

                    // Same loop as P2PServer: only index 0 is accepted, and bit 0 of seen marks
                    // mission as read.
                    while (decoding) {
                        int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                        if (index == -1) {
                            decoding = false;
                        } else {
                            if (index != 0) {
                                throw new UnknownFieldException(index);
                            }

                            mission = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, Mission.Serializer.INSTANCE, mission);
                            seen |= 1;
                        }
                    }

                    compositeDecoder.endStructure(serialDescriptor);
                    return new ResponderServer(seen, (Mission) mission);
                }

                @Override
                public final SerialDescriptor getDescriptor() {
                    return descriptor;
                }

                @Override
                public final void serialize(Encoder encoder, Object value) {
                    ResponderServer server = (ResponderServer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(server, "value");
                    PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
                    CompositeEncoder output = encoder.beginStructure(serialDescriptor);
                    ServerMediator.ServerStatus.ResponderServer.write$Self(server, output, serialDescriptor);
                    output.endStructure(serialDescriptor);
                }

                @Override
                public final KSerializer<?>[] typeParametersSerializers() {
                    return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
                }

                @Override
                public final KSerializer<?>[] childSerializers() {
                    return new KSerializer[]{Mission.Serializer.INSTANCE};
                }
            }

            public static final class Companion {
                public Companion() {
                }

                /**
                 * Concrete serializer only; use ServerStatus.Companion.serializer when the
                 * subclass must survive a round trip through the base type.
                 */
                public final KSerializer<ServerMediator.ServerStatus.ResponderServer> serializer() {
                    return ServerMediator.ServerStatus.ResponderServer.ResponderServerSerializer.INSTANCE;
                }
            }

            /**
             * Bit 0 of seen must be set; otherwise throwMissingFieldException fails the decode
             * with the seen mask, the required mask 1 and this descriptor.
             */
            public ResponderServer(int seen, Mission mission) {
                super(seen, (SerializationConstructorMarker) null);
                if (1 != (seen & 1)) {
                    PluginExceptionsKt.throwMissingFieldException(seen, 1, ResponderServerSerializer.descriptor);
                    throw null;
                }
                this.mission = mission;
            }

            public ResponderServer(Mission mission) {
                super();
                d1_2.h(mission, "mission");
                this.mission = mission;
            }

            /**
             * Encodes mission as element 0 unconditionally, matching childSerializers.
             */
            public static final void write$Self(ResponderServer self, CompositeEncoder output, SerialDescriptor serialDesc) {
                d1_2.h(self, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                output.encodeSerializableElement(serialDesc, 0, Mission.Serializer.INSTANCE, self.mission);
            }

        }

        public static final class Companion {
            public Companion() {
            }

            /**
             * Returns the lazily built sealed serializer, cast through raw KSerializer to the
             * ServerStatus type.
             */
            public final KSerializer<ServerMediator.ServerStatus> serializer() {
                return (KSerializer<ServerMediator.ServerStatus>) (KSerializer) ServerStatus.serializersLazy.getValue();
            }
        }
    }

}
