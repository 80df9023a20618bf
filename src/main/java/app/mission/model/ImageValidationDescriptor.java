/*
 * Supplies, on demand, the sealed-class serializer for the image validation type of a report-form
 * question. invoke registers two subclasses, AllowableFileTypeValidation and ImageInputCount, each
 * with its own serializer, and callers share the one INSTANCE of this zero-argument function
 * object.
 */
package app.mission.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;


import java.lang.annotation.Annotation;

public final class ImageValidationDescriptor extends Lambda implements Function0
{
    @Override
    public final Object invoke()
    {
        // Index 0 pairs AllowableFileTypeValidation with its serializer and index 1 pairs
        // ImageInputCount with its serializer. The two arrays must stay the same length and in the
        // same order. Each call builds a fresh serializer.
        SealedClassSerializer<?> serializer = new SealedClassSerializer<>
                (
                        "com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.ImageValidation",
                        Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.ImageValidation.class),
                        new KClass[] {
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.ImageValidation.AllowableFileTypeValidation.class),
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.ImageValidation.ImageInputCount.class),
                        },
                        new KSerializer[] {
                                ReportForm.Question.Validation.ImageValidation.AllowableFileTypeValidation.AllowableFileTypeValidationSerializer.INSTANCE,
                                ReportForm.Question.Validation.ImageValidation.ImageInputCount.ImageInputCountSerializer.INSTANCE,
                        },
                        new Annotation[0]
                );
        return serializer;
    }

    public static final ImageValidationDescriptor INSTANCE = new ImageValidationDescriptor();

    public ImageValidationDescriptor()
    {
        // Arity 0 passed to Lambda matches the Function0 interface, whose invoke takes no
        // arguments.
        super(0);
    }
}
