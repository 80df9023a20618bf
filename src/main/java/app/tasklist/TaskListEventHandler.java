/*
 * Handles one task list event per call and returns Unit. An opened task is selected on the shared
 * locationTracker by its id, and then the bottom sheet is set to a new BottomSheetState. A marked
 * task opens the task view screen through MainCoordinator with its mission and task ids. Any other
 * event type falls through with no effect.
 */
package app.tasklist;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.os.Bundle;

import app.bottomsheet.BottomSheetCoordinator;
import app.bottomsheet.BottomSheetState;
import app.mission.map.NorneToItemsView;
import app.mission.map.ShareEvent;
import navigation.Destinations;

import com.esri.responder.architecture.coordinator.impl.MainCoordinator;
import com.esri.responder.screen.task.taskList.TaskListView;




import app.text.d1_2;

public final class TaskListEventHandler extends Lambda implements Function1 {
    public final TaskListView view;

    public TaskListEventHandler(TaskListView taskListView) {
        super(1);
        this.view = taskListView;
    }

    @Override
    public final Object invoke(Object event) {
        TaskListModel.TaskListEvent taskListEvent2 = (TaskListModel.TaskListEvent) event;
        d1_2.h(taskListEvent2, "it");
        if (taskListEvent2 instanceof TaskListModel.TaskListEvent.TaskOpenedEvent) {
            int i = TaskListView.DEFAULT_FLAG;
            // Everything for an opened task, the bottom sheet change included, is skipped when
            // locationTracker is null.
            NorneToItemsView norneToItemsView = this.view.getSharedViewModel().locationTracker;
            if (norneToItemsView != null) {
                TaskListView taskListView = this.view;
                ShareEvent.TaskChange taskChange = new ShareEvent.TaskChange(((TaskListModel.TaskListEvent.TaskOpenedEvent) taskListEvent2).getTask().getTaskId(), false, 2, null);
                // The selection happens before the sheet state changes.
                norneToItemsView.select(taskChange);
                BottomSheetCoordinator bottomSheetCoordinator = taskListView.getSharedViewModel().sheetController;
                // A null sheetController leaves the sheet as it is, while the selection above
                // still stands.
                if (bottomSheetCoordinator != null) {
                    bottomSheetCoordinator.setBottomSheetState(new BottomSheetState(6, 0, 30));
                }
            }
        } else if (taskListEvent2 instanceof TaskListModel.TaskListEvent.TaskMarkedEvent) {
            MainCoordinator mainCoordinator = MainCoordinator.instance;
            Destinations destination = Destinations.TASK_VIEW;
            // missionId and taskId are the keys under which the ids travel to TASK_VIEW; renaming
            // them here changes what the receiving side gets.
            Bundle bundle = new Bundle();
            TaskListModel.TaskListEvent.TaskMarkedEvent taskMarkedEvent = (TaskListModel.TaskListEvent.TaskMarkedEvent) taskListEvent2;
            bundle.putString("missionId", taskMarkedEvent.getTask().getMissionId());
            bundle.putString("taskId", taskMarkedEvent.getTask().getTaskId());
            mainCoordinator.navigate(destination, bundle);
        }
        return Unit.INSTANCE;
    }
}
