/*
 * Supplies the lazily built kotlinx serializer for Attachment.Source. When Source.cachedSerializer
 * is first read, invoke creates a SealedClassSerializer that maps each of the four variant classes
 * to its own Serializer singleton.
 */
package app.entity.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;


import java.lang.annotation.Annotation;

// Builds the serializer for every subtype of Attachment.Source
public final class SourceSerializerProvider extends Lambda implements Function0 {
    /**
     * The single instance that Source hands to LazyKt.lazy.
     */
    public static final SourceSerializerProvider INSTANCE;

    public SourceSerializerProvider() {
        // 0 is the arity, since invoke takes no arguments.
        super(0);
    }

    static {
        INSTANCE = new SourceSerializerProvider();
    }

    @Override
    public final Object invoke() {
        // The class array and the serializer array pair by position (Local, Message, Report,
        // Task), so a variant added to one must go at the same place in the other. The empty
        // annotation array leaves the sealed descriptor without annotations.
        return new SealedClassSerializer<>("com.esri.responder.architecture.database.entity.common.data.Attachment.Source",
                Reflection.getOrCreateKotlinClass(Attachment.Source.class), new KClass[]{Reflection.getOrCreateKotlinClass(Attachment.Source.Local.class),
                Reflection.getOrCreateKotlinClass(Attachment.Source.Message.class),
                Reflection.getOrCreateKotlinClass(Attachment.Source.Report.class),
                Reflection.getOrCreateKotlinClass(Attachment.Source.Task.class)},
                new KSerializer[]{
                        Attachment.Source.Local.Serializer.INSTANCE,
                        Attachment.Source.Message.Serializer.INSTANCE,
                        Attachment.Source.Report.Serializer.INSTANCE,
                        Attachment.Source.Task.Serializer.INSTANCE},
                new Annotation[0]
        );
    }
}
