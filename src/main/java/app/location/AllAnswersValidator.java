package app.location;

import app.form.FormState;
import app.mission.model.ReportForm;

import d1.v0_2;

import java.util.Collection;

public final class AllAnswersValidator extends gd.j_2 implements fd.a_2 {
    public final v0_2<FormState> answersState;
    public final ReportListViewModel.ViewState questionsSource;

    // True when every required question has an answer.
    @Override
    public final Object x() {
        Collection<ReportForm.Question> questionsSource = this.questionsSource.reportForm.getQuestions();
        v0_2<FormState> state = answersState;
        // An empty question list counts as valid.
        if ((questionsSource instanceof Collection) && questionsSource.isEmpty()) {
            return true;
        }
        for (ReportForm.Question question : questionsSource) {
            // A key mapped to null counts as missing, the same as an absent key. Questions that
            // are not required are never checked.
            if ((question.isRequired() && (!question.isRequired() || LocationSection.getLocation(state).answers.get(question) == null))) {
                return false;
            }
        }
        return true;
    }

    public AllAnswersValidator(ReportListViewModel.ViewState viewState, v0_2<FormState> stateHolder) {
        super(0);
        this.questionsSource = viewState;
        this.answersState = stateHolder;
    }
}
