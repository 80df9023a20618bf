/*
 * Orders tasks by lastEditedDate, descending. compareValues receives the second task's date first,
 * so a task with a null date sorts after the dated ones.
 */
package app.tasklist;

import app.mission.model.Task;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class TaskRankComparator<T> implements Comparator<T> {
    // Newest edit first
    @Override
    public final int compare(T t, T t2) {
        // For example, dates 5 and 9 give compareValues(9, 5) > 0, so the task with 9 comes first.
        return ComparisonsKt.compareValues(((Task) t2).getLastEditedDate(), ((Task) t).getLastEditedDate());
    }
}
