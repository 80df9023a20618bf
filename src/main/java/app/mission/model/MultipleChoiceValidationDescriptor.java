package app.mission.model;

import gd.x_2;

import java.lang.annotation.Annotation;

/**
 * Polymorphic serializer restricted to MultipleChoiceValidation, whose only subtype is
 * MultipleChoiceInputCount.
 */
public final class MultipleChoiceValidationDescriptor extends gd.j_2 implements fd.a_2
{
    @Override
    public final Object x()
    {
        // The class and serializer arrays are paired by position. The same pair also appears in
        // ValidationDescriptor, and both lists must stay in step.
        gg.j_2<?> serializer = new gg.j_2<>
                (
                        "com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.MultipleChoiceValidation",
                        x_2.a(ReportForm.Question.Validation.MultipleChoiceValidation.class),
                        new nd.b_2[] {
                                x_2.a(ReportForm.Question.Validation.MultipleChoiceValidation.MultipleChoiceInputCount.class),
                        },
                        new gg.b_2[] {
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
