package app.entity.data;

import gd.x_2;

import java.lang.annotation.Annotation;

import jg.v0_2;

public final class SyncStateSerializerFactory extends gd.j_2 implements fd.a_2 {
    
    public static final SyncStateSerializerFactory INSTANCE = new SyncStateSerializerFactory();

    public SyncStateSerializerFactory() {
        super(0);
    }

    @Override
    public final Object x() {
        // Subclasses and serializers are paired by position: Idle, SyncComplete, Synchronizing.
        // The two singleton entries repeat the name strings used in IdleSerializerFactory and
        // SynchronizingSerializerFactory, so keep all of them identical.
        return new gg.j_2("com.esri.responder.architecture.database.entity.common.data.SyncState", x_2.a(SyncState.class), new nd.b_2[]{x_2.a(SyncState.Idle.class), x_2.a(SyncState.SyncComplete.class), x_2.a(SyncState.Synchronizing.class)}, new gg.b_2[]{new v0_2("com.esri.responder.architecture.database.entity.common.data.SyncState.Idle", SyncState.Idle.INSTANCE, new Annotation[0]), SyncState.SyncComplete.SyncCompleteSerializer.INSTANCE, new v0_2("com.esri.responder.architecture.database.entity.common.data.SyncState.Synchronizing", SyncState.Synchronizing.INSTANCE, new Annotation[0])}, new Annotation[0]);
    }
}
