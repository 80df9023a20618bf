/*
 * Builds the SealedClassSerializer behind MapType.Companion.serializer(); MapType.serializerLazy
 * runs this factory when first read. The serializer chooses OfflineSerializer or OnlineSerializer
 * by runtime class when writing and by serial name when reading.
 */
package app.entity.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;


import java.lang.annotation.Annotation;

public final class MapTypeSerializerFactory extends Lambda implements Function0 {
    
    public static final MapTypeSerializerFactory INSTANCE = new MapTypeSerializerFactory();

    public MapTypeSerializerFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The class and serializer arrays pair by position, so Offline must stay with
        // OfflineSerializer and Online with OnlineSerializer.
        return new SealedClassSerializer("com.esri.responder.architecture.database.entity.common.data.MapType", Reflection.getOrCreateKotlinClass(MapType.class), new KClass[]{Reflection.getOrCreateKotlinClass(MapType.Offline.class), Reflection.getOrCreateKotlinClass(MapType.Online.class)}, new KSerializer[]{MapType.Offline.OfflineSerializer.INSTANCE, MapType.Online.OnlineSerializer.INSTANCE}, new Annotation[0]);
    }
}
