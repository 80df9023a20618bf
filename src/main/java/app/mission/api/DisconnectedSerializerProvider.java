/*
 * Builds a kotlinx.serialization ObjectSerializer for the Disconnected singleton under its fixed
 * serial name with no annotations; Disconnected's lazy serializer uses this as its initializer,
 * and each invoke makes a new serializer instance.
 */
package app.mission.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ObjectSerializer;

public final class DisconnectedSerializerProvider extends Lambda implements Function0 {
    public static final DisconnectedSerializerProvider INSTANCE = new DisconnectedSerializerProvider();

    public DisconnectedSerializerProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ObjectSerializer<>("com.esri.responder.architecture.network.missionServer.AggregateServerMediator.ServerStatus.Disconnected", ServerMediator.ServerStatus.Disconnected.INSTANCE, new Annotation[0]);
    }
}
