/*
 * Supplies, on demand, the kotlinx.serialization sealed-class serializer for the date-time
 * validation type of a report-form question. It is a zero-argument function object: invoke builds
 * a SealedClassSerializer whose one known subclass, DateTimeValueRange, is paired with that
 * subclass's own serializer, and callers share the single INSTANCE.
 */
package app.mission.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;


import java.lang.annotation.Annotation;

public final class DateTimeValidationDescriptor extends Lambda implements Function0
{
    @Override
    public final Object invoke()
    {
        // A new serializer is built on every call. The subclass array and the serializer array are
        // matched by position, so any added subclass needs its serializer at the same index.
        SealedClassSerializer<?> serializer = new SealedClassSerializer<>
                (
                        "com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.DateTimeValidation",
                        Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.DateTimeValidation.class),
                        new KClass[] {
                                Reflection.getOrCreateKotlinClass(ReportForm.Question.Validation.DateTimeValidation.DateTimeValueRange.class),
                        },
                        new KSerializer[] {
                                ReportForm.Question.Validation.DateTimeValidation.DateTimeValueRange.DateTimeValueRangeSerializer.INSTANCE,
                        },
                        new Annotation[0]
                );
        return serializer;
    }

    public static final DateTimeValidationDescriptor INSTANCE = new DateTimeValidationDescriptor();

    public DateTimeValidationDescriptor()
    {
        super(0);
    }
}
