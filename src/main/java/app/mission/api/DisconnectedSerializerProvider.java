package app.mission.api;

import gd.j_2;

import java.lang.annotation.Annotation;

import jg.v0_2;

public final class DisconnectedSerializerProvider extends j_2 implements fd.a_2 {
    public static final DisconnectedSerializerProvider INSTANCE = new DisconnectedSerializerProvider();

    public DisconnectedSerializerProvider() {
        super(0);
    }

    @Override
    public final Object x() {
        // Uses the same serial name and shared INSTANCE as the Disconnected entry in
        // ServerStatusSerializersProvider; keep both in step.
        return new v0_2<>("com.esri.responder.architecture.network.missionServer.AggregateServerMediator.ServerStatus.Disconnected", ServerMediator.ServerStatus.Disconnected.INSTANCE, new Annotation[0]);
    }
}
