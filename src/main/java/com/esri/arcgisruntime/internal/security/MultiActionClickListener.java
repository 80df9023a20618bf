/*
 * Runs one action per dialog button click, chosen by kind and applied to target. The certificate
 * case goes to the dialog's negative handler, and the credential case clears the dialog's result
 * and broadcasts with no data. The Activity case opens this app's system details settings page and
 * then dismisses the dialog, and the two view cases each dispatch a clearing action.
 */
package com.esri.arcgisruntime.internal.security;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.esri.responder.screen.mission.torsaTia.arcgisProject.MaterialsArcGISProjectView;
import com.esri.responder.screen.settings.taldera.TaldeRaSettingsView;

import app.materials.MaterialsAction;
import app.taldera.channel.ChannelAction;

/**
 * target's type must match kind. Kinds 0 and 1 are the certificate and credential dialogs, 2 is an
 * Activity, and 3 is the materials project view. Any other kind is the taldeRa settings view, and
 * a mismatch throws ClassCastException.
 */
public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    // selects which click action runs
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (kind) {
            case 0:
                AuthenticationCertificateDialog.dispatchNegativeClick((AuthenticationCertificateDialog) target, dialog, i);
                return;
            case 1:
                CredentialDialog credentialDialog = (CredentialDialog) target;
                // resultData is cleared before the broadcast so that no earlier input goes out
                // with it.
                credentialDialog.resultData = null;
                credentialDialog.sendLocalBroadcast(credentialDialog.getActivity(), null);
                return;
            case 2:
                Activity setupPermissionListener = (Activity) target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package-scheme URI holding the app's own package name points the settings
                // screen at this app.
                intent.setData(Uri.fromParts("package", setupPermissionListener.getPackageName(), null));
                setupPermissionListener.startActivity(intent);
                dialog.dismiss();
                return;
            case 3:
                MaterialsArcGISProjectView materialsArcGISProjectView = (MaterialsArcGISProjectView) target;
                materialsArcGISProjectView.dispatch(MaterialsAction.ClearSearchAction.INSTANCE);
                return;
            default:
                TaldeRaSettingsView taldeRaSettingsView = (TaldeRaSettingsView) target;
                taldeRaSettingsView.dispatch(ChannelAction.Clear.INSTANCE);
                return;
        }
    }
}
