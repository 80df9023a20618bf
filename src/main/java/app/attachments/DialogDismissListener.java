/*
 * Dialog button listener that only closes its dialog; four shared instances carry distinct type
 * codes, yet every branch of onClick performs the same dismiss.
 */
package app.attachments;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int type;

    public DialogDismissListener(int type) {
        this.type = type;
    }

    /**
     * Each shared instance holds its own type code, but since all branches dismiss, the choice of
     * instance changes nothing in behavior.
     */
    public static final DialogDismissListener materialsDismiss = new DialogDismissListener(2);
    public static final DialogDismissListener talderaDismiss = new DialogDismissListener(3);
    public static final DialogDismissListener plainDismiss = new DialogDismissListener(1);
    public static final DialogDismissListener resultDismiss = new DialogDismissListener(0);

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
