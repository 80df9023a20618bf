/*
 * Supplies, on demand, the sealed-class serializer for the multiple-choice validation type of a
 * report-form question. invoke registers its single subclass, MultipleChoiceInputCount, together
 * with that subclass's serializer. The zero-argument function object is shared through INSTANCE.
 */
package app.mission.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;


import java.lang.annotation.Annotation;

public final class MultipleChoiceValidationDescriptor extends Lambda implements Function0
{
    @Override
    public final Object invoke()
    {
        // Both arrays hold one entry, paired by index 0. A new subclass must be added at the same
        // position in each. Every call creates a new serializer instance.
        SealedClassSerializer<?> serializer = new SealedClassSerializer<>
                (
                        "com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.MultipleChoiceValidation",
                        Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.MultipleChoiceValidation.class),
                        new KClass[] {
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.MultipleChoiceValidation.MultipleChoiceInputCount.class),
                        },
                        new KSerializer[] {
                                ReportForm.Question.Validation.MultipleChoiceValidation.MultipleChoiceInputCount.MultipleChoiceInputCountSerializer.INSTANCE,
                        },
                        new Annotation[0]
                );
        return serializer;
    }

    public static final MultipleChoiceValidationDescriptor INSTANCE = new MultipleChoiceValidationDescriptor();

    public MultipleChoiceValidationDescriptor()
    {
        super(0);
    }
}
