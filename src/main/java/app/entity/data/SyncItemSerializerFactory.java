/*
 * Builds the polymorphic serializer that SyncItem.serializerLazy hands out through
 * SyncItem.Companion.serializer(); SyncComplete uses it for each element of its list. The sealed
 * serializer picks a subclass entry by runtime class when writing and by serial name when reading.
 */
package app.entity.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;


import java.lang.annotation.Annotation;

public final class SyncItemSerializerFactory extends Lambda implements Function0 {
    
    public static final SyncItemSerializerFactory INSTANCE = new SyncItemSerializerFactory();

    public SyncItemSerializerFactory() {
        super(0);
    }

    /**
     * Each SyncItemCountsSerializer receives its subclass's serial name and a reference to that
     * subclass's three-count constructor. Adding a subclass therefore means adding a class, a name
     * and a constructor reference at matching positions.
     */
    @Override
    public final Object invoke() {
        // Subclasses and serializers are paired by position: FailedSyncItem, PendingSyncItem, UploadedSyncItem.
        return new SealedClassSerializer("com.esri.responder.architecture.database.entity.common.data.SyncItem", Reflection.getOrCreateKotlinClass(SyncItem.class), new KClass[]{Reflection.getOrCreateKotlinClass(SyncItem.FailedSyncItem.class), Reflection.getOrCreateKotlinClass(SyncItem.PendingSyncItem.class), Reflection.getOrCreateKotlinClass(SyncItem.UploadedSyncItem.class)}, new KSerializer[]{new SyncItemCountsSerializer<>("com.esri.responder.architecture.database.entity.common.data.SyncItem.FailedSyncItem", SyncItem.FailedSyncItem::new), new SyncItemCountsSerializer<>("com.esri.responder.architecture.database.entity.common.data.SyncItem.PendingSyncItem", SyncItem.PendingSyncItem::new), new SyncItemCountsSerializer<>("com.esri.responder.architecture.database.entity.common.data.SyncItem.UploadedSyncItem", SyncItem.UploadedSyncItem::new)}, new Annotation[0]);
    }
}
