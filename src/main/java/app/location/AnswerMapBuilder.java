/*
 * A lazy initializer that returns a fresh MutableState<FormState>, the shared holder the other
 * callbacks in this package read and replace. It fills in the answers, then the attachments, then
 * wraps both.
 */
package app.location;

import androidx.compose.runtime.SnapshotStateKt;

import app.form.FormState;
import app.mission.model.Report;
import app.mission.model.ReportForm;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.text.d1_2;

/**
 * Builds the starting FormState. Answers come from the draft when there is one, otherwise from the
 * form defaults. Attachments come from the draft, else an empty set.
 */
public final class AnswerMapBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * This is the saved draft, or null when the report starts from scratch. It decides both where
     * answers come from and whether any attachments carry over.
     */
    public final Report.Draft filterOptions;
    public final ReportFormModel.ViewState questionsSource;

    @Override
    public final Object invoke() {
        Map<ReportForm.Question, Report.Answer> answers;
        if (this.filterOptions != null) {
            // LinkedHashMap keeps insertion order, so the map iterates questions in ascending
            // position.
            answers = new LinkedHashMap<>();
            // Pair each question, in position order, with the saved answer whose id matches its field name.
            Iterable sortedQuestions = kotlin.collections.CollectionsKt.sortedWith(questionsSource.getReportForm().getQuestions(), new QuestionIndexComparator<>());
            Report.Draft draft = this.filterOptions;
            for (ReportForm.Question question : (Iterable<ReportForm.Question>) sortedQuestions) {
                Iterator<Report.Answer> answerIterator = draft.getAnswers().iterator();
                Object match;
                // A linear scan of every draft answer for each question: with 5 questions and 8
                // answers, up to 40 comparisons. The first matching answer wins, and later answers
                // with the same id are ignored.
                do {
                    if (!answerIterator.hasNext()) {
                        match = null;
                        break;
                    }
                    match = answerIterator.next();
                } while (!d1_2.b(((Report.Answer) match).getId(), question.getFieldName()));
                Report.Answer answer = (Report.Answer) match;
                // A question with no matching saved answer gets no entry at all; a draft never
                // falls back to the form defaults question by question.
                if (answer != null) {
                    answers.put(question, answer);
                }
            }
        } else {
            // Without a draft, every answer comes from buildFieldValues for the form.
            answers = ReportFormScreenKt.buildFieldValues(questionsSource.getReportForm());
        }

        Report.Draft draft = this.filterOptions;
        Set attachments;
        // A null draft and a draft whose attachments are null both yield an empty set.
        if (draft == null || (attachments = draft.getAttachments()) == null) {
            attachments = kotlin.collections.SetsKt.emptySet();
        }

        // With structural equality, writing a value equal to the current one is not treated as a
        // change, so it triggers no recomposition.
        return SnapshotStateKt.mutableStateOf(new FormState(answers, attachments), SnapshotStateKt.structuralEqualityPolicy());
    }

    public AnswerMapBuilder(Report.Draft draft, ReportFormModel.ViewState viewState) {
        super(0);
        this.filterOptions = draft;
        this.questionsSource = viewState;
    }
}
