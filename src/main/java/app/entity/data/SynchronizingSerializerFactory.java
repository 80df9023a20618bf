/*
 * Builds the kotlinx.serialization object serializer for the SyncState.Synchronizing singleton
 * when the lazy value in SyncState.Synchronizing is first read, so decoding that type yields the
 * shared instance.
 */
package app.entity.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;


public final class SynchronizingSerializerFactory extends Lambda implements Function0 {
    
    public static final SynchronizingSerializerFactory INSTANCE = new SynchronizingSerializerFactory();

    public SynchronizingSerializerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ObjectSerializer("com.esri.responder.architecture.database.entity.common.data.SyncState.Synchronizing", SyncState.Synchronizing.INSTANCE, new Annotation[0]);
    }
}
