/*
 * Stateless dialog button listener that just closes the dialog; because it holds no state, one
 * shared instance serves every caller.
 */
package app.attachments;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
