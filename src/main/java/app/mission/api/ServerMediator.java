package app.mission.api;

import ag.w0_2;

import app.mission.model.MemberPresence;
import app.mission.model.Message;
import app.mission.model.Mission;
import app.mission.model.MissionEvent;
import app.mission.model.Report;
import app.mission.model.Task;

import app.settings2.ServerSettings;

import bh.d0_2;

import gg.o_2;

import java.util.Set;

import jg.a0_2;
import jg.y0_2;

import tc.i_2;

import app.text.d1_2;

public interface ServerMediator {

    /**
     * Returns a StateFlow which holds the current status of the server
     * we are participating in: disconnected, connected to a responder
     * server, or connected to a P2P server.
     */
    w0_2<ServerStatus> getServerStatus();

    ag.d_2<Message> getMessages();

    void setServerSettings(ServerSettings settings);

    void clearMission();

    ag.d_2<Report> getReports();

    w0_2<Set<MemberPresence>> getMemberPresences();

    w0_2<MemberPresence> getPresence();

    ServerSettings getServerSettings();

    ag.d_2<Task> getTasks();

    ag.d_2<MissionEvent> getMissionEvents();

    Object sendMessage(Message message, xc.d_2<? super Message> continuation);

    Object sendReport(Report report, xc.d_2<? super Report> continuation);

    Object sendTask(Task task, xc.d_2<? super Task> continuation);

    Object sendTaskReport(Task task, Report report, xc.d_2<? super i_2<Task, Report>> continuation);

    Object sendPresence(MemberPresence presence, xc.d_2<? super MemberPresence> continuation);

    void setMission(Mission mission);


    /**
     * Serializable server status with three cases. Only P2PServer and ResponderServer carry a
     * Mission. Every case is also registered in ServerStatusSerializersProvider, so a new case
     * must be added there too.
     */
    @gg.k_2
    public abstract class ServerStatus {
        public static final Companion Companion = new Companion();
        public static final tc.g_2<gg.b_2<Object>> serializersLazy = q7.b_2.c(2, ServerStatusSerializersProvider.INSTANCE);

        public ServerStatus() {
        }

        /**
         * Only the subclass decoding constructors call this. Both arguments are ignored here, so
         * the required-field check happens in each subclass.
         */
        public ServerStatus(int seen, e.c_2 marker) {
        }

        @gg.k_2
        public static final class Disconnected extends ServerStatus {
            public static final Disconnected INSTANCE = new Disconnected();
            public static final tc.g_2<gg.b_2<Object>> serializersLazy = q7.b_2.c(2, DisconnectedSerializerProvider.INSTANCE);

            public Disconnected() {
            }

            public final gg.b_2<ServerMediator.ServerStatus.Disconnected> serializer() {
                // The held value is cast through the raw type because its declared element type is
                // Object. The cast is unchecked.
                return (gg.b_2<ServerMediator.ServerStatus.Disconnected>) (gg.b_2) serializersLazy.getValue();
            }
        }

        @gg.k_2
        public static final class P2PServer extends ServerStatus {
            @rb.c_2("mission")
            private final Mission mission;
            public static final Companion Companion = new Companion();

            /**
             * Encodes P2PServer as a structure with exactly one element, "mission", at index 0.
             */
            public static final class P2PServerSerializer implements a0_2 {
                public static final y0_2 descriptor;
                public static final P2PServerSerializer INSTANCE;

                static {
                    // The descriptor is built with this same instance, so both statics refer to
                    // one serializer.
                    P2PServerSerializer serializer = new P2PServerSerializer();
                    INSTANCE = serializer;
                    // Matches the name registered for P2PServer in
                    // ServerStatusSerializersProvider; keep the two in step.
                    y0_2 serialDescriptor = new y0_2("com.esri.responder.architecture.network.missionServer.AggregateServerMediator.ServerStatus.P2PServer", serializer, 1);
                    serialDescriptor.b("mission", false);
                    descriptor = serialDescriptor;
                }

                /**
                 * Reads elements until the decoder reports -1. Empty input leaves seen at 0 and
                 * mission null, which the constructor then rejects.
                 */
                @Override
                public final Object c(ig.c_2 decoder) {
                    d1_2.h(decoder, "decoder");
                    y0_2 serialDescriptor = descriptor;
                    ig.a_2 compositeDecoder = decoder.d_6(serialDescriptor);
                    compositeDecoder.h0();
                    boolean decoding = true;
                    Object mission = null;
                    int seen = 0;

                    while (decoding) {
                        int index = compositeDecoder.Q(serialDescriptor);
                        if (index == -1) {
                            decoding = false;
                        } else {
                            // Only index 0 exists. Any other index raises o_2 carrying that index.
                            if (index != 0) {
                                throw new o_2(index);
                            }

                            // The earlier value is passed back in, so a repeated mission element
                            // is decoded again with it while seen stays 1.
                            mission = compositeDecoder.O(serialDescriptor, 0, Mission.MissionSerializer.instance, mission);
                            // Bit 0 records that mission was read.
                            seen |= 1;
                        }
                    }

                    compositeDecoder.h(serialDescriptor);
                    return new P2PServer(seen, (Mission) mission);
                }

                @Override
                public final hg.e_2 a() {
                    return descriptor;
                }

                @Override
                public final void d(ig.d_2 encoder, Object value) {
                    P2PServer server = (P2PServer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(server, "value");
                    y0_2 serialDescriptor = descriptor;
                    ig.b_2 output = encoder.d(serialDescriptor);
                    ServerMediator.ServerStatus.P2PServer.write$Self(server, output, serialDescriptor);
                    output.h(serialDescriptor);
                }

                @Override
                public final void b() {
                }

                @Override
                public final gg.b_2<?>[] e() {
                    // One child serializer per element, in index order: only the Mission
                    // serializer for index 0.
                    return new gg.b_2[]{Mission.MissionSerializer.instance};
                }
            }

            public static final class Companion {
                public Companion() {
                }

                public final gg.b_2<ServerMediator.ServerStatus.P2PServer> serializer() {
                    return ServerMediator.ServerStatus.P2PServer.P2PServerSerializer.INSTANCE;
                }
            }

            /**
             * Decoding constructor. Bit 0 of seen must be set, meaning mission was present.
             * Otherwise d0_2.N gets the seen mask, the required mask 1 and the descriptor.
             */
            public P2PServer(int seen, Mission mission) {
                super(seen, (e.c_2) null);
                if (1 != (seen & 1)) {
                    d0_2.N(seen, 1, P2PServerSerializer.descriptor);
                    // Reached only if that call returns. Throwing null raises a
                    // NullPointerException.
                    throw null;
                }
                this.mission = mission;
            }

            public P2PServer(Mission mission) {
                d1_2.h(mission, "mission");
                super();
                this.mission = mission;
            }

            /**
             * Writes mission as element 0, the only element, and always writes it.
             */
            public static final void write$Self(P2PServer self, ig.b_2 output, hg.e_2 serialDesc) {
                d1_2.h(self, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                output.D(serialDesc, 0, Mission.MissionSerializer.instance, self.mission);
            }

        }

        /**
         * Same shape and rules as P2PServer: one required mission element at index 0, decoded and
         * checked the same way.
         */
        @gg.k_2
        public static final class ResponderServer extends ServerStatus {
            @rb.c_2("mission")
            private final Mission mission;
            public static final Companion Companion = new Companion();

            public static final class ResponderServerSerializer implements a0_2 {
                public static final y0_2 descriptor;
                public static final ResponderServerSerializer INSTANCE;

                static {
                    ResponderServerSerializer serializer = new ResponderServerSerializer();
                    INSTANCE = serializer;
                    // Matches the name registered for ResponderServer in
                    // ServerStatusSerializersProvider; keep the two in step.
                    y0_2 serialDescriptor = new y0_2("com.esri.responder.architecture.network.missionServer.AggregateServerMediator.ServerStatus.ResponderServer", serializer, 1);
                    serialDescriptor.b("mission", false);
                    descriptor = serialDescriptor;
                }

                @Override
                public final Object c(ig.c_2 decoder) {
                    d1_2.h(decoder, "decoder");
                    y0_2 serialDescriptor = descriptor;
                    ig.a_2 compositeDecoder = decoder.d_6(serialDescriptor);
                    compositeDecoder.h0();
                    boolean decoding = true;
                    Object mission = null;
                    int seen = 0;

                    while (decoding) {
                        int index = compositeDecoder.Q(serialDescriptor);
                        if (index == -1) {
                            decoding = false;
                        } else {
                            // Any index but 0 raises o_2, as in P2PServer.
                            if (index != 0) {
                                throw new o_2(index);
                            }

                            mission = compositeDecoder.O(serialDescriptor, 0, Mission.MissionSerializer.instance, mission);
                            seen |= 1;
                        }
                    }

                    compositeDecoder.h(serialDescriptor);
                    return new ResponderServer(seen, (Mission) mission);
                }

                @Override
                public final hg.e_2 a() {
                    return descriptor;
                }

                @Override
                public final void d(ig.d_2 encoder, Object value) {
                    ResponderServer server = (ResponderServer) value;
                    d1_2.h(encoder, "encoder");
                    d1_2.h(server, "value");
                    y0_2 serialDescriptor = descriptor;
                    ig.b_2 output = encoder.d(serialDescriptor);
                    ServerMediator.ServerStatus.ResponderServer.write$Self(server, output, serialDescriptor);
                    output.h(serialDescriptor);
                }

                @Override
                public final void b() {
                }

                @Override
                public final gg.b_2<?>[] e() {
                    return new gg.b_2[]{Mission.MissionSerializer.instance};
                }
            }

            public static final class Companion {
                public Companion() {
                }

                public final gg.b_2<ServerMediator.ServerStatus.ResponderServer> serializer() {
                    return ServerMediator.ServerStatus.ResponderServer.ResponderServerSerializer.INSTANCE;
                }
            }

            public ResponderServer(int seen, Mission mission) {
                super(seen, (e.c_2) null);
                // A missing mission (bit 0 clear) is rejected here.
                if (1 != (seen & 1)) {
                    d0_2.N(seen, 1, ResponderServerSerializer.descriptor);
                    throw null;
                }
                this.mission = mission;
            }

            public ResponderServer(Mission mission) {
                d1_2.h(mission, "mission");
                super();
                this.mission = mission;
            }

            public static final void write$Self(ResponderServer self, ig.b_2 output, hg.e_2 serialDesc) {
                d1_2.h(self, "self");
                d1_2.h(output, "output");
                d1_2.h(serialDesc, "serialDesc");
                output.D(serialDesc, 0, Mission.MissionSerializer.instance, self.mission);
            }

        }

        public static final class Companion {
            public Companion() {
            }

            public final gg.b_2<ServerMediator.ServerStatus> serializer() {
                // Same unchecked cast through the raw type as in Disconnected.serializer().
                return (gg.b_2<ServerMediator.ServerStatus>) (gg.b_2) ServerStatus.serializersLazy.getValue();
            }
        }
    }

}
