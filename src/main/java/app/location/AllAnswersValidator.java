/*
 * Decides whether the form may be treated as complete. It reads the question list from the view
 * state and the answers from the shared form state each time it is invoked, so the result tracks
 * the latest edits.
 */
package app.location;

import app.form.FormState;
import app.mission.model.ReportForm;

import androidx.compose.runtime.MutableState;

import java.util.Collection;

public final class AllAnswersValidator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MutableState<FormState> answersState;
    public final ReportFormModel.ViewState questionsSource;

    // True when every required question has an answer.
    @Override
    public final Object invoke() {
        Collection<ReportForm.Question> questionsSource = this.questionsSource.getReportForm().getQuestions();
        MutableState<FormState> state = answersState;
        // With no questions nothing is required, so the result is true.
        if ((questionsSource instanceof Collection) && questionsSource.isEmpty()) {
            return true;
        }
        for (ReportForm.Question question : questionsSource) {
            // This reduces to "required and no non-null answer stored for this question". A
            // required question that is missing from the map, or mapped to null, ends the check
            // with false; optional questions never fail it.
            if ((question.isRequired() && (!question.isRequired() || LocationSection.getLocation(state).answers.get(question) == null))) {
                return false;
            }
        }
        return true;
    }

    public AllAnswersValidator(ReportFormModel.ViewState viewState, MutableState<FormState> stateHolder) {
        super(0);
        this.questionsSource = viewState;
        this.answersState = stateHolder;
    }
}
