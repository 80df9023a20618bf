/*
 * After every layout change of the view it is registered on, calls updateShowMoreLessButton on the
 * held TaskDetailsView. The old and new bounds are ignored, so any relayout triggers the update,
 * even one that keeps the same size.
 */
package app.screen.taskdetails;

import android.view.View;

import com.esri.responder.screen.task.taskDetails.TaskDetailsView;

import app.text.d1_2;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final TaskDetailsView view;

    public LayoutChangeListener(TaskDetailsView view_) {
        view = view_;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TaskDetailsView taskDetailsView = this.view;
        int i = TaskDetailsView.DEFAULT_INDEX;
        d1_2.h(taskDetailsView, "this$0");
        taskDetailsView.updateShowMoreLessButton();
    }
}
