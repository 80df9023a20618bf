/*
 * Dialog button listener that runs a stored no-argument action on click; the type code chosen at
 * construction decides whether the dialog is also closed afterward.
 */
package app.attachments;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public ActionClickListener(kotlin.jvm.functions.Function0 action, int type) {
        this.onConfirmationButton = action;
        this.type = type;
    }

    public final kotlin.jvm.functions.Function0 onConfirmationButton;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                onConfirmationButton.invoke();
                break;
            // Any type other than 0 closes the dialog once the action has run.
            default:
                onConfirmationButton.invoke();
                dialog.dismiss();
        }
    }
}
