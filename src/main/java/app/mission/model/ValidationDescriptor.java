package app.mission.model;

import gd.x_2;

import java.lang.annotation.Annotation;

/**
 * Polymorphic serializer for ReportForm.Question.Validation covering all six concrete subtypes.
 */
public final class ValidationDescriptor extends gd.j_2 implements fd.a_2
{
    @Override
    public final Object x()
    {
        // The class array and the serializer array are paired by position. A new subtype needs an
        // entry in both at the same index, and in its group descriptor as well.
        gg.j_2<?> serializer = new gg.j_2<>
                (
                        "com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation",
                        x_2.a(ReportForm.Question.Validation.class),
                        new nd.b_2[] {
                                x_2.a(ReportForm.Question.Validation.DateTimeValidation.DateTimeValueRange.class),
                                x_2.a(ReportForm.Question.Validation.ImageValidation.AllowableFileTypeValidation.class),
                                x_2.a(ReportForm.Question.Validation.ImageValidation.ImageInputCount.class),
                                x_2.a(ReportForm.Question.Validation.MultipleChoiceValidation.MultipleChoiceInputCount.class),
                                x_2.a(ReportForm.Question.Validation.NumberValidation.NumberValueRange.class),
                                x_2.a(ReportForm.Question.Validation.TextValidation.TextValueRange.class),
                        },
                        new gg.b_2[] {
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
        super(0);
    }
}
