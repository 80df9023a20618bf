/*
 * Supplies, on demand, the sealed-class serializer for the text validation type of a report-form
 * question. invoke pairs its single subclass, TextValueRange, with that subclass's serializer. The
 * one INSTANCE of this zero-argument function object is shared by callers.
 */
package app.mission.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;


import java.lang.annotation.Annotation;

public final class TextValidationDescriptor extends Lambda implements Function0
{
    @Override
    public final Object invoke()
    {
        // Position 0 of the subclass array matches position 0 of the serializer array, so the
        // arrays must grow together. Each call allocates a new serializer.
        SealedClassSerializer<?> serializer = new SealedClassSerializer<>
                (
                        "com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.TextValidation",
                        Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.TextValidation.class),
                        new KClass[] {
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.TextValidation.TextValueRange.class),
                        },
                        new KSerializer[] {
                                ReportForm.Question.Validation.TextValidation.TextValueRange.TextValueRangeSerializer.INSTANCE,
                        },
                        new Annotation[0]
                );
        return serializer;
    }

    public static final TextValidationDescriptor INSTANCE = new TextValidationDescriptor();

    public TextValidationDescriptor()
    {
        super(0);
    }
}
