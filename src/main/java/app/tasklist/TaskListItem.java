/*
 * Action values for the task list: a stateless EmptyTaskItem singleton, plus TaskSelected and
 * TaskUpdated, each holding the Task it concerns in a public final field.
 */
package app.tasklist;

import mvi.Action;
import app.mission.model.Task;

public abstract class TaskListItem implements Action {

    public static final class EmptyTaskItem extends TaskListItem {
        public static final EmptyTaskItem INSTANCE = new EmptyTaskItem();
    }

    public static final class TaskSelected extends TaskListItem {
        public final Task task;

        public TaskSelected(Task task) {
            this.task = task;
        }
    }

    public static final class TaskUpdated extends TaskListItem {
        public final Task task;

        public TaskUpdated(Task task) {
            this.task = task;
        }
    }
}
