package app.mission.model;

import gd.x_2;

import java.lang.annotation.Annotation;

public final class AnswerSubclasses extends gd.j_2 implements fd.a_2 {
    public static final AnswerSubclasses INSTANCE = new AnswerSubclasses();

    public AnswerSubclasses() {
        super(0);
    }

    @Override
    public final Object x() {
        // The class array and the serializer array are parallel: the i-th class pairs with the
        // i-th serializer. Both must list the eight subclasses in the same order, and any new
        // Answer subclass must be added to both.
        return new gg.j_2<>("com.esri.responder.architecture.database.entity.mission.Report.Answer", x_2.a(Report.Answer.class), new nd.b_2[]{x_2.a(Report.Answer.ButtonAnswer.class), x_2.a(Report.Answer.DateTimeAnswer.class), x_2.a(Report.Answer.DropDownAnswer.class), x_2.a(Report.Answer.MultipleChoiceAnswer.class), x_2.a(Report.Answer.NumberAnswer.class), x_2.a(Report.Answer.SingleChoiceAnswer.class), x_2.a(Report.Answer.TextAnswer.class), x_2.a(Report.Answer.UnknownAnswer.class)}, new gg.b_2[]{Report.Answer.ButtonAnswer.ButtonAnswerSerializer.INSTANCE, Report.Answer.DateTimeAnswer.DateTimeAnswerSerializer.INSTANCE, Report.Answer.DropDownAnswer.DropDownAnswerSerializer.INSTANCE, Report.Answer.MultipleChoiceAnswer.MultipleChoiceAnswerSerializer.INSTANCE, Report.Answer.NumberAnswer.NumberAnswerSerializer.INSTANCE, Report.Answer.SingleChoiceAnswer.SingleChoiceAnswerSerializer.INSTANCE, Report.Answer.TextAnswer.TextAnswerSerializer.INSTANCE, Report.Answer.UnknownAnswer.UnknownAnswerSerializer.INSTANCE}, new Annotation[0]);
    }
}
