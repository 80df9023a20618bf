package app.entity.data;

import gd.x_2;

import java.lang.annotation.Annotation;

// Builds the serializer for every subtype of Attachment.Source
public final class SourceSerializerProvider extends gd.j_2 implements fd.a_2 {
    /**
     * One shared instance, handed to Attachment.Source.cachedSerializer.
     */
    public static final SourceSerializerProvider INSTANCE;

    public SourceSerializerProvider() {
        super(0);
    }

    static {
        INSTANCE = new SourceSerializerProvider();
    }

    @Override
    public final Object x() {
        // The class array and the serializer array share one order: Local, Message, Report, Task.
        // A new Source subtype goes into both arrays at the same position.
        return new gg.j_2<>("com.esri.responder.architecture.database.entity.common.data.Attachment.Source",
                x_2.a(Attachment.Source.class), new nd.b_2[]{x_2.a(Attachment.Source.Local.class),
                x_2.a(Attachment.Source.Message.class),
                x_2.a(Attachment.Source.Report.class),
                x_2.a(Attachment.Source.Task.class)},
                new gg.b_2[]{
                        Attachment.Source.Local.Serializer.INSTANCE,
                        Attachment.Source.Message.Serializer.INSTANCE,
                        Attachment.Source.Report.Serializer.INSTANCE,
                        Attachment.Source.Task.Serializer.INSTANCE},
                new Annotation[0]
        );
    }
}
