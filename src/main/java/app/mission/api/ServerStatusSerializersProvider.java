/*
 * Supplies the sealed serializer that ServerStatus stores lazily and returns from its Companion.
 * It pairs the base class with three subclass classes, Disconnected, P2PServer and
 * ResponderServer, and, in the same order, a new ObjectSerializer for the Disconnected singleton
 * and the shared serializers of the other two, all with no annotations. Each invoke builds a fresh
 * serializer, and its Disconnected ObjectSerializer is a separate object from the one
 * DisconnectedSerializerProvider makes.
 */
package app.mission.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ObjectSerializer;

/** Builds the polymorphic serializer for ServerStatus and its subclasses. */
public final class ServerStatusSerializersProvider extends Lambda implements Function0 {
    public static final ServerStatusSerializersProvider INSTANCE = new ServerStatusSerializersProvider();

    public ServerStatusSerializersProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The subclass array and the serializer array match by position, so adding or reordering a
        // status subclass needs the same change in both arrays; reordering only one would pair a
        // subclass with another's serializer.
        return new SealedClassSerializer<>("com.esri.responder.architecture.network.missionServer.AggregateServerMediator.ServerStatus", Reflection.getOrCreateKotlinClass(ServerMediator.ServerStatus.class), new KClass[]{Reflection.getOrCreateKotlinClass(ServerMediator.ServerStatus.Disconnected.class), Reflection.getOrCreateKotlinClass(ServerMediator.ServerStatus.P2PServer.class), Reflection.getOrCreateKotlinClass(ServerMediator.ServerStatus.ResponderServer.class)}, new KSerializer[]{new ObjectSerializer<>("com.esri.responder.architecture.network.missionServer.AggregateServerMediator.ServerStatus.Disconnected", ServerMediator.ServerStatus.Disconnected.INSTANCE, new Annotation[0]), ServerMediator.ServerStatus.P2PServer.P2PServerSerializer.INSTANCE, ServerMediator.ServerStatus.ResponderServer.ResponderServerSerializer.INSTANCE}, new Annotation[0]);
    }
}
