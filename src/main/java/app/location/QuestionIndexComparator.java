/*
 * Orders report questions by ascending position; AnswerMapBuilder sorts with it before matching
 * draft answers.
 */
package app.location;

import app.mission.model.ReportForm;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class QuestionIndexComparator<T> implements Comparator {
    @Override
    public final int compare(Object question, Object question2) {
        return ComparisonsKt.compareValues(((ReportForm.Question) question).getPosition(), ((ReportForm.Question) question2).getPosition());
    }
}
