package app.mission.model;

import gd.x_2;

import java.lang.annotation.Annotation;

/**
 * Polymorphic serializer restricted to ImageValidation, with two subtypes.
 */
public final class ImageValidationDescriptor extends gd.j_2 implements fd.a_2
{
    @Override
    public final Object x()
    {
        // The classes and serializers are paired by position: AllowableFileTypeValidation first,
        // then ImageInputCount. Both pairs also appear in ValidationDescriptor, so a new subtype
        // belongs in both.
        gg.j_2<?> serializer = new gg.j_2<>
                (
                        "com.esri.responder.architecture.database.entity.mission.ReportForm.Question.Validation.ImageValidation",
                        x_2.a(ReportForm.Question.Validation.ImageValidation.class),
                        new nd.b_2[] {
                                x_2.a(ReportForm.Question.Validation.ImageValidation.AllowableFileTypeValidation.class),
                                x_2.a(ReportForm.Question.Validation.ImageValidation.ImageInputCount.class),
                        },
                        new gg.b_2[] {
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
        super(0);
    }
}
