/*
 * RecyclerView adapter that shows one row per Task in its tasks list and routes row clicks to two
 * callbacks given at construction. Callers fill tasks and notify the adapter. onCreateViewHolder
 * inflates task_list_item_layout. onBindViewHolder fills the title, status, priority, description
 * and unread marker from the task, wires three click listeners and starts a coroutine that binds
 * the task status. Each holder keeps its coroutine Job so a rebind can cancel the earlier one, and
 * all jobs launch from the scope of one JobScopeHolder shared across rows.
 */
package app.tasklist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment.ViewClickListener;
import app.attachments.ImageUtils;
import app.attachments.ViewUtilsKt;
import app.context.ActivityHolder;
import app.coroutine.AppDispatchers;
import app.coroutine.JobScopeHolder;
import app.mission.model.Task;
import app.ui.ViewInflater;

import com.esri.responder.elevenone.R;



import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.text.d1_2;

import java.util.ArrayList;

public final class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskViewHolder> {
    /**
     * Receives the task when the row's information area is clicked.
     */
    public final Function1<Task, Unit> onTaskSelected;
    /**
     * Receives the task when the row's zoom-to-layer button is clicked.
     */
    public final Function1<Task, Unit> onTaskZoom;
    /**
     * Supplies the coroutine scope, on the main dispatcher, for every row's status job.
     */
    public final JobScopeHolder scopeHolder;
    /**
     * Backing list read by getItemCount and onBindViewHolder. The adapter never changes it itself,
     * so whoever replaces its contents must notify the adapter.
     */
    public final ArrayList<Task> tasks;

    public final class TaskViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;

        /**
         * Job of the status binding launched by the latest bind; null until the first bind.
         */
        public Job job;

        public TaskViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Argument order matters: the first callback becomes onTaskZoom and the second becomes
     * onTaskSelected.
     */
    public TaskListAdapter(Function1<? super Task, Unit> lVar, Function1<? super Task, Unit> lVar2) {
        this.onTaskZoom = (Function1<Task, Unit>) lVar;
        this.onTaskSelected = (Function1<Task, Unit>) lVar2;
        this.scopeHolder = new JobScopeHolder();
        this.tasks = new ArrayList<>();
    }

    @Override
    public final int getItemCount() {
        return this.tasks.size();
    }

    @Override
    public final void onBindViewHolder(TaskViewHolder taskViewHolder, int i) {
        TaskViewHolder taskViewHolder2 = taskViewHolder;
        // Position i must lie within tasks, or ArrayList.get throws IndexOutOfBoundsException.
        final Task task = this.tasks.get(i);
        d1_2.h(task, "task");
        Job job = taskViewHolder2.job;
        // Null on a holder's first bind, so there is nothing to cancel then.
        if (job != null) {
            job.cancel(null);
        }
        // Held as final for the coroutine lambda, which binds the status into this row view.
        final View view = taskViewHolder2.itemView;
        AppDispatchers dispatchers = AppDispatchers.INSTANCE;
        // Cancelled on rebind so a recycled holder only shows its current task
        taskViewHolder2.job = BuildersKt.launch(this.scopeHolder.getCoroutineScope(AppDispatchers.mainDispatcher), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> TaskStatusBindActionKt.bindTaskStatus(view, task, continuation));
        TextView textView = (TextView) view.findViewById(R.id.task_list_item_title_textView);
        d1_2.g(textView, "task_list_item_title_textView");
        // Picks the large bold title style for unread tasks; the unread block further down sets
        // the title style again after this one.
        textView.setTextAppearance(task.isUnread() ? R.style.ResponderTextStyle_Section_Title_Large_Bold : R.style.ResponderTextStyle_Section_Title_Large);
        TextView textView2 = (TextView) view.findViewById(R.id.task_list_item_title_textView);
        String title = task.getTitle();
        // A task without a title falls back to the default_task_title string.
        if (title == null) {
            title = view.getContext().getString(R.string.default_task_title);
        }
        textView2.setText(title);
        TextView textView3 = (TextView) view.findViewById(R.id.task_list_item_status_title_textView);
        // Maps the status ordinal to a label: 0 assigned, 1 paused, 2 in progress, 3 completed, 4
        // unsupported. Any other ordinal throws NoWhenBranchMatchedException.
        int ordinal = task.getStatus().ordinal();
        int i2;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        i2 = R.string.unsupported;
                    } else {
                        i2 = R.string.task_status_completed;
                    }
                } else {
                    i2 = R.string.task_status_in_progress;
                }
            } else {
                i2 = R.string.task_status_paused;
            }
        } else {
            i2 = R.string.task_status_assigned;
        }
        textView3.setText(i2);
        TextView textView4 = (TextView) view.findViewById(R.id.task_list_item_priority_textView);
        int ordinal2 = task.getPriority().ordinal();
        // Defaults to unsupported, which ordinal 5 keeps. Ordinals 0 to 4 map to critical, high,
        // medium, low and none, and anything above 5 throws.
        int i3 = R.string.unsupported;
        if (ordinal2 != 0) {
            if (ordinal2 != 1) {
                if (ordinal2 != 2) {
                    if (ordinal2 != 3) {
                        if (ordinal2 != 4) {
                            if (ordinal2 != 5) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                        } else {
                            i3 = R.string.task_priority_none;
                        }
                    } else {
                        i3 = R.string.task_priority_low;
                    }
                } else {
                    i3 = R.string.task_priority_medium;
                }
            } else {
                i3 = R.string.task_priority_high;
            }
        } else {
            i3 = R.string.task_priority_critical;
        }
        // The priority label is formatted into priority_title; for example, ordinal 2 gives
        // priority_title filled with the medium label.
        textView4.setText(ActivityHolder.getString(R.string.priority_title, ActivityHolder.getString(i3)));
        ImageView imageView = (ImageView) view.findViewById(R.id.task_list_item_priority_imageView);
        d1_2.g(imageView, "task_list_item_priority_imageView");
        // Tints the priority icon from the same priority value.
        ImageUtils.setPriorityColorFilter(imageView, task.getPriority());
        TextView textView5 = (TextView) view.findViewById(R.id.task_list_item_description_textView);
        d1_2.g(textView5, "task_list_item_description_textView");
        // Hidden when the description is empty, though its text is still set on the next line.
        ViewUtilsKt.setViewVisible(textView5, task.getDescription().length() > 0);
        ((TextView) view.findViewById(R.id.task_list_item_description_textView)).setText(task.getDescription());
        // Unread shows the change indicator with bold body text; read hides it with regular body
        // text.
        boolean unread = task.isUnread();
        if (unread) {
            view.findViewById(R.id.task_list_item_change_indicator_imageView).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.task_list_item_title_textView)).setTextAppearance(view.getContext(), R.style.ResponderTextStyle_Body_Bold);
        } else if (!unread) {
            view.findViewById(R.id.task_list_item_change_indicator_imageView).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.task_list_item_title_textView)).setTextAppearance(view.getContext(), R.style.ResponderTextStyle_Body);
        }
        ((ConstraintLayout) view.findViewById(R.id.task_list_item_information_layout)).setOnClickListener(new TaskClickListener(this, task, 0));
        ((AppCompatButton) view.findViewById(R.id.task_list_item_update_button)).setOnClickListener(new ViewClickListener(this, task, 11));
        ((AppCompatButton) view.findViewById(R.id.task_list_item_zoom_to_layer_button)).setOnClickListener(new TaskClickListener(this, task, 1));
    }

    @Override
    public final TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        d1_2.h(viewGroup, "parent");
        return new TaskViewHolder(ViewInflater.inflate(viewGroup, R.layout.task_list_item_layout, viewGroup, false, "from(parent.context)\n   …em_layout, parent, false)"));
    }
}
