package app.attachments;

import android.content.DialogInterface;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public ActionClickListener(fd.a_2 action, int type) {
        this.onConfirmationButton = action;
        this.type = type;
    }

    public final fd.a_2 onConfirmationButton;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Type 0 only runs the action. Every other type also dismisses the dialog after the action
        // has run.
        switch (type) {
            case 0:
                onConfirmationButton.x();
                break;
            default:
                onConfirmationButton.x();
                dialog.dismiss();
        }
    }
}
