package app.mission.model;

import gd.x_2;

import java.lang.annotation.Annotation;

/**
 * Polymorphic serializer restricted to TextValidation, whose only subtype is TextValueRange.
 */
public final class TextValidationDescriptor extends gd.j_2 implements fd.a_2
{
    @Override
    public final Object x()
    {
        // The class and serializer arrays are paired by position. The same pair also appears in
        // ValidationDescriptor, and both lists must stay in step.
        gg.j_2<?> serializer = new gg.j_2<>
                (
                        "com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.TextValidation",
                        x_2.a(ReportForm.Question.Validation.TextValidation.class),
                        new nd.b_2[] {
                                x_2.a(ReportForm.Question.Validation.TextValidation.TextValueRange.class),
                        },
                        new gg.b_2[] {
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
