/*
 * Supplies shared dialog click listeners whose action depends on kind. 0 forwards the click to the
 * V29 certificate dialog's no-op handler, and every other value dismisses the dialog. INSTANCE is
 * the same object as DISMISS_DELEGATE.
 */
package com.esri.arcgisruntime.internal.security;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener DISMISS = new DismissClickListener(1);
    public static final DismissClickListener DISMISS_DELEGATE = new DismissClickListener(0);
    public static final DismissClickListener INSTANCE = DISMISS_DELEGATE;
    public static final DismissClickListener DISMISS_SETTINGS = new DismissClickListener(2);

    // selects which click action runs
    public final int kind;

    public DismissClickListener(int i) {
        kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (kind) {
            case 0:
                AuthenticationCertificateDialogV29.dispatchNoOpClick(dialog, i);
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }

}
