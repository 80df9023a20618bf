package app.mission.api;

import gd.j_2;
import gd.x_2;

import java.lang.annotation.Annotation;

import jg.v0_2;

/** Builds the polymorphic serializer for ServerStatus and its subclasses. */
public final class ServerStatusSerializersProvider extends j_2 implements fd.a_2 {
    public static final ServerStatusSerializersProvider INSTANCE = new ServerStatusSerializersProvider();

    public ServerStatusSerializersProvider() {
        super(0);
    }

    @Override
    public final Object x() {
        // The subclass array and the serializer array are parallel, so the serializer at each
        // position must serve the class at that position. Each serial name must match the one in
        // that subclass's own descriptor.
        return new gg.j_2<>("com.esri.responder.architecture.network.missionServer.AggregateServerMediator.ServerStatus", x_2.a(ServerMediator.ServerStatus.class), new nd.b_2[]{x_2.a(ServerMediator.ServerStatus.Disconnected.class), x_2.a(ServerMediator.ServerStatus.P2PServer.class), x_2.a(ServerMediator.ServerStatus.ResponderServer.class)}, new gg.b_2[]{new v0_2<>("com.esri.responder.architecture.network.missionServer.AggregateServerMediator.ServerStatus.Disconnected", ServerMediator.ServerStatus.Disconnected.INSTANCE, new Annotation[0]), ServerMediator.ServerStatus.P2PServer.P2PServerSerializer.INSTANCE, ServerMediator.ServerStatus.ResponderServer.ResponderServerSerializer.INSTANCE}, new Annotation[0]);
    }
}
