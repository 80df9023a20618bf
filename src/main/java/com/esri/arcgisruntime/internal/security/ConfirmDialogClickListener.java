/*
 * Routes a dialog button click to an action chosen by kind. 0 goes to the certificate dialog's
 * positive handler, 1 to the V29 certificate dialog's cancel handler, and any other value
 * dismisses a sync-status dialog. If target's type does not fit its kind, the cast throws
 * ClassCastException.
 */
package com.esri.arcgisruntime.internal.security;

import android.content.DialogInterface;

import app.ui.SyncStatusCompleteDialog;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    // selects which click action runs
    public final int kind;

    public final Object target;

    public ConfirmDialogClickListener(Object obj, int i) {
        kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (kind) {
            case 0:
                AuthenticationCertificateDialog.dispatchPositiveClick((AuthenticationCertificateDialog) target, dialog, i);
                return;
            case 1:
                AuthenticationCertificateDialogV29.dispatchCancelClick((AuthenticationCertificateDialogV29) target, dialog, i);
                return;
            default:
                SyncStatusCompleteDialog syncStatusCompleteDialog = (SyncStatusCompleteDialog) target;
                syncStatusCompleteDialog.dismiss();
                return;
        }
    }
}
