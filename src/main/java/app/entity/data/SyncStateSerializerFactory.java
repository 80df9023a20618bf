/*
 * Builds the polymorphic serializer behind SyncState.Companion.serializer(), covering the Idle and
 * Synchronizing singletons and the SyncComplete data class; SyncState.serializerLazy runs it when
 * first read.
 */
package app.entity.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;


import java.lang.annotation.Annotation;


public final class SyncStateSerializerFactory extends Lambda implements Function0 {
    
    public static final SyncStateSerializerFactory INSTANCE = new SyncStateSerializerFactory();

    public SyncStateSerializerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Classes and serializers pair by position: Idle, SyncComplete, Synchronizing. The two
        // ObjectSerializer instances here are separate from those held by Idle and Synchronizing,
        // so a serial name change must be made in both places.
        return new SealedClassSerializer("com.esri.responder.architecture.database.entity.common.data.SyncState", Reflection.getOrCreateKotlinClass(SyncState.class), new KClass[]{Reflection.getOrCreateKotlinClass(SyncState.Idle.class), Reflection.getOrCreateKotlinClass(SyncState.SyncComplete.class), Reflection.getOrCreateKotlinClass(SyncState.Synchronizing.class)}, new KSerializer[]{new ObjectSerializer("com.esri.responder.architecture.database.entity.common.data.SyncState.Idle", SyncState.Idle.INSTANCE, new Annotation[0]), SyncState.SyncComplete.SyncCompleteSerializer.INSTANCE, new ObjectSerializer("com.esri.responder.architecture.database.entity.common.data.SyncState.Synchronizing", SyncState.Synchronizing.INSTANCE, new Annotation[0])}, new Annotation[0]);
    }
}
