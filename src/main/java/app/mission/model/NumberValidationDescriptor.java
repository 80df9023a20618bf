package app.mission.model;

import gd.x_2;

import java.lang.annotation.Annotation;

/**
 * Polymorphic serializer restricted to NumberValidation, whose only subtype is NumberValueRange.
 */
public final class NumberValidationDescriptor extends gd.j_2 implements fd.a_2
{
    @Override
    public final Object x()
    {
        // The class and serializer arrays are paired by position. The same pair also appears in
        // ValidationDescriptor, and both lists must stay in step.
        gg.j_2<?> serializer = new gg.j_2<>
                (
                        "com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.NumberValidation",
                        x_2.a(ReportForm.Question.Validation.NumberValidation.class),
                        new nd.b_2[] {
                                x_2.a(ReportForm.Question.Validation.NumberValidation.NumberValueRange.class),
                        },
                        new gg.b_2[] {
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
