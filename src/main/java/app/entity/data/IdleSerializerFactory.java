/*
 * Supplies the kotlinx.serialization object serializer for the SyncState.Idle singleton.
 * SyncState.Idle keeps this factory in a lazy value and calls invoke when that value is first
 * read.
 */
package app.entity.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;


public final class IdleSerializerFactory extends Lambda implements Function0 {
    
    public static final IdleSerializerFactory INSTANCE = new IdleSerializerFactory();

    public IdleSerializerFactory() {
        // Arity zero matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ObjectSerializer("com.esri.responder.architecture.database.entity.common.data.SyncState.Idle", SyncState.Idle.INSTANCE, new Annotation[0]);
    }
}
