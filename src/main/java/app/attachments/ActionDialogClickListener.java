/*
 * Dialog button listener that runs a stored action, with the constructor's type code deciding how
 * a missing action and dismissal are handled.
 */
package app.attachments;

import android.content.DialogInterface;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public ActionDialogClickListener(kotlin.jvm.functions.Function0 action, int type) {
        this.action = action;
        this.type = type;
    }

    public final kotlin.jvm.functions.Function0 action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                // Type 0 allows a null action: a present action runs without closing the dialog,
                // and a null one just closes it.
                if (action != null) {
                    action.invoke();
                } else {
                    dialog.dismiss();
                }
                break;
            // Other types invoke the action unchecked, so it must be non-null; the dialog closes
            // after it runs.
            default:
                action.invoke();
                dialog.dismiss();
        }
    }
}
