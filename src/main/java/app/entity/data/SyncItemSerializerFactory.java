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

    @Override
    public final Object invoke() {
        // Both arrays are empty: this factory lists no subclasses and supplies only the type name
        // and base class.
        return new SealedClassSerializer("com.esri.responder.architecture.database.entity.common.data.SyncItem", Reflection.getOrCreateKotlinClass(SyncItem.class), new KClass[0], new KSerializer[0], new Annotation[0]);
    }
}
