/*
 * Dismiss listener whose target is read by type code: types 0 and 1 treat it as a no-argument
 * action to run, and any other type treats it as a task status dialog whose job is passed to
 * JobScopeHolder.cancelJob.
 */
package app.attachments;

import android.content.DialogInterface;

import app.coroutine.JobScopeHolder;
import app.screen.taskdetails.TaskStatusSelectDialog;

public final class DismissActionListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int type;

    public DismissActionListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (type) {
            case 0:
                // Type 0 tolerates a null target and then does nothing.
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) target;

                if (action != null) {
                    action.invoke();
                }
                break;
            case 1:
                ((kotlin.jvm.functions.Function0) target).invoke();
                break;
            default:
                TaskStatusSelectDialog statusDialog = (TaskStatusSelectDialog) target;
                JobScopeHolder.cancelJob(statusDialog.job);
        }
    }
}
