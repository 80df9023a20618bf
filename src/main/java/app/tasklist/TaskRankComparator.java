package app.tasklist;

import app.mission.model.Task;

import java.util.Comparator;

/**
 * Passing t2 before t is what makes the order descending.
 */
public final class TaskRankComparator<T> implements Comparator<T> {
    // Newest edit first
    @Override
    public final int compare(T t, T t2) {
        return ib.g_2.g(((Task) t2).getLastEditedDate(), ((Task) t).getLastEditedDate());
    }
}
