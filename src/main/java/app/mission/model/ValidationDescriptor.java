/*
 * Supplies, on demand, the sealed-class serializer for the root validation type of a report-form
 * question. Instead of naming the intermediate date-time, image, multiple-choice, number and text
 * families, invoke registers all six leaf classes of those families directly, each with its own
 * serializer. The zero-argument function object is shared through INSTANCE.
 */
package app.mission.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;


import java.lang.annotation.Annotation;

public final class ValidationDescriptor extends Lambda implements Function0
{
    @Override
    public final Object invoke()
    {
        // The arrays pair by index: 0 DateTimeValueRange, 1 AllowableFileTypeValidation, 2
        // ImageInputCount, 3 MultipleChoiceInputCount, 4 NumberValueRange, 5 TextValueRange, each
        // with its serializer. This list repeats the entries of the five family descriptors. A
        // leaf added to a family descriptor must also be added here, or this root serializer will
        // not recognise it as a registered subclass.
        SealedClassSerializer<?> serializer = new SealedClassSerializer<>
                (
                        "com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation",
                        Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.class),
                        new KClass[] {
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.DateTimeValidation.DateTimeValueRange.class),
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.ImageValidation.AllowableFileTypeValidation.class),
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.ImageValidation.ImageInputCount.class),
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.MultipleChoiceValidation.MultipleChoiceInputCount.class),
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.NumberValidation.NumberValueRange.class),
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.TextValidation.TextValueRange.class),
                        },
                        new KSerializer[] {
                                ReportForm.Question.Validation.DateTimeValidation.DateTimeValueRange.DateTimeValueRangeSerializer.INSTANCE,
                                ReportForm.Question.Validation.ImageValidation.AllowableFileTypeValidation.AllowableFileTypeValidationSerializer.INSTANCE,
                                ReportForm.Question.Validation.ImageValidation.ImageInputCount.ImageInputCountSerializer.INSTANCE,
                                ReportForm.Question.Validation.MultipleChoiceValidation.MultipleChoiceInputCount.MultipleChoiceInputCountSerializer.INSTANCE,
                                ReportForm.Question.Validation.NumberValidation.NumberValueRange.NumberValueRangeSerializer.INSTANCE,
                                ReportForm.Question.Validation.TextValidation.TextValueRange.TextValueRangeSerializer.INSTANCE,
                        },
                        new Annotation[0]
                );
        return serializer;
    }

    public static final ValidationDescriptor INSTANCE = new ValidationDescriptor();

    public ValidationDescriptor()
    {
        // Arity 0 passed to Lambda matches Function0, whose invoke takes no arguments.
        super(0);
    }
}
