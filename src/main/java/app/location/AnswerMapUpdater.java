package app.location;

import app.form.FormState;
import app.mission.model.Report;
import app.mission.model.ReportForm;

import d1.v0_2;

import java.util.Map;

import uc.e0_2;

import app.text.d1_2;

/**
 * Records one answer for a question, replacing any earlier answer for that key. It then recomputes
 * isSubmitEnabled from isReadOnly.
 */
public final class AnswerMapUpdater extends gd.j_2 implements fd.p_2 {
    public final fd.a_2<Boolean> isReadOnly;
    public final v0_2<FormState> answersState;
    public final v0_2<Boolean> isSubmitEnabled;

    public AnswerMapUpdater(fd.a_2<Boolean> isReadOnly, v0_2<FormState> stateHolder, v0_2<Boolean> isSubmitEnabled) {
        super(2);
        this.isReadOnly = isReadOnly;
        this.answersState = stateHolder;
        this.isSubmitEnabled = isSubmitEnabled;
    }

    @Override
    public final Object p0(Object obj, Object obj2) {
        ReportForm.Question question = (ReportForm.Question) obj;
        Report.Answer answer = (Report.Answer) obj2;
        d1_2.h(question, "question");

        Map answers = e0_2.b0(LocationSection.getLocation(answersState).answers);
        answers.put(question, answer);
        // Mask 2 keeps the current attachments and replaces only the answers, since FormState
        // takes answers first and attachments second.
        answersState.setValue(FormState.copy$default(LocationSection.getLocation(answersState), answers, null, 2));
        LocationSection.setEnabled(isSubmitEnabled, isReadOnly.x().booleanValue());
        return tc.t_2.a;
    }
}
