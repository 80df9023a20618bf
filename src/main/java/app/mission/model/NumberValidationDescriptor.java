/*
 * Supplies, on demand, the sealed-class serializer for the number validation type of a report-form
 * question. invoke pairs the one subclass, NumberValueRange, with its serializer. Callers use the
 * shared INSTANCE of this zero-argument function object.
 */
package app.mission.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;


import java.lang.annotation.Annotation;

public final class NumberValidationDescriptor extends Lambda implements Function0
{
    @Override
    public final Object invoke()
    {
        // The subclass and serializer arrays correspond by position and must stay equal in length.
        // A fresh serializer is produced on each invoke.
        SealedClassSerializer<?> serializer = new SealedClassSerializer<>
                (
                        "com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.NumberValidation",
                        Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.NumberValidation.class),
                        new KClass[] {
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.NumberValidation.NumberValueRange.class),
                        },
                        new KSerializer[] {
                                ReportForm.Question.Validation.NumberValidation.NumberValueRange.NumberValueRangeSerializer.INSTANCE,
                        },
                        new Annotation[0]
                );
        return serializer;
    }

    public static final NumberValidationDescriptor INSTANCE = new NumberValidationDescriptor();

    public NumberValidationDescriptor()
    {
        super(0);
    }
}
