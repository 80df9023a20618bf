/*
 * Confirm button listener that sets a shared boolean holder to true and closes the dialog, so code
 * reading the same holder afterwards, such as SelectionDismissListener, can tell confirmation from
 * other closes.
 */
package app.attachments;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final kotlin.jvm.internal.Ref.BooleanRef state;

    public ConfirmClickListener(kotlin.jvm.internal.Ref.BooleanRef state) {
        this.state = state;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        state.element = true;
        dialog.dismiss();
    }
}
