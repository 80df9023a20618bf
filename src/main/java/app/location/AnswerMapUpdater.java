/*
 * A two-argument callback that records one answer. It copies the current answers map, puts the
 * question/answer pair into the copy, writes a new FormState that keeps the existing attachments,
 * then sets the submit flag from the isReadOnly supplier.
 */
package app.location;

import app.form.FormState;
import app.mission.model.Report;
import app.mission.model.ReportForm;

import androidx.compose.runtime.MutableState;

import java.util.Map;


import app.text.d1_2;

public final class AnswerMapUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0<Boolean> isReadOnly;
    public final MutableState<FormState> answersState;
    public final MutableState<Boolean> isSubmitEnabled;

    public AnswerMapUpdater(kotlin.jvm.functions.Function0<Boolean> isReadOnly, MutableState<FormState> stateHolder, MutableState<Boolean> isSubmitEnabled) {
        super(2);
        this.isReadOnly = isReadOnly;
        this.answersState = stateHolder;
        this.isSubmitEnabled = isSubmitEnabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReportForm.Question question = (ReportForm.Question) obj;
        Report.Answer answer = (Report.Answer) obj2;
        d1_2.h(question, "question");

        // The copy means the map inside the previous FormState is never changed in place; the new
        // state holds its own map.
        Map answers = kotlin.collections.MapsKt.toMutableMap(LocationSection.getLocation(answersState).answers);
        // An existing entry for the same question is replaced. A null answer is stored as a null
        // value, which AllAnswersValidator then counts as unanswered.
        answers.put(question, answer);
        answersState.setValue(LocationSection.getLocation(answersState).copy(answers, LocationSection.getLocation(answersState).attachments));
        // The supplier is evaluated only after the new state is written, so if it reads the form
        // state it sees this answer.
        LocationSection.setEnabled(isSubmitEnabled, isReadOnly.invoke().booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}
