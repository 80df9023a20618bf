package app.entity.data;

import java.lang.annotation.Annotation;

import jg.v0_2;

public final class SynchronizingSerializerFactory extends gd.j_2 implements fd.a_2 {
    
    public static final SynchronizingSerializerFactory INSTANCE = new SynchronizingSerializerFactory();

    public SynchronizingSerializerFactory() {
        super(0);
    }

    @Override
    public final Object x() {
        // Wraps the single Synchronizing instance under the same name SyncStateSerializerFactory
        // uses for it.
        return new v0_2("com.esri.responder.architecture.database.entity.common.data.SyncState.Synchronizing", SyncState.Synchronizing.INSTANCE, new Annotation[0]);
    }
}
