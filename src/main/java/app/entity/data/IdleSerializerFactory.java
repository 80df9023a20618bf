package app.entity.data;

import java.lang.annotation.Annotation;

import jg.v0_2;

public final class IdleSerializerFactory extends gd.j_2 implements fd.a_2 {
    
    public static final IdleSerializerFactory INSTANCE = new IdleSerializerFactory();

    public IdleSerializerFactory() {
        super(0);
    }

    @Override
    public final Object x() {
        // Wraps the single Idle instance. The name must match the one SyncStateSerializerFactory
        // uses for Idle.
        return new v0_2("com.esri.responder.architecture.database.entity.common.data.SyncState.Idle", SyncState.Idle.INSTANCE, new Annotation[0]);
    }
}
