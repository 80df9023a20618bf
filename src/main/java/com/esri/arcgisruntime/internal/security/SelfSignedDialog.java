/*
 * Sets up the trust dialog's colours and two buttons, each storing a SelfSignedResponse and then
 * broadcasting.
 */
package com.esri.arcgisruntime.internal.security;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.security.SelfSignedResponse;

/**
 * Asks whether to trust a server whose certificate is not trusted; the answer is the result.
 */
public final class SelfSignedDialog extends AuthenticationDialogBase {

  @Override
  public void configureDialog(AlertDialog.Builder builder, View customView) {
    ((TextView) customView.findViewById(R.id.auth_title)).setTextColor(textColorPrimary);
    ((TextView) customView.findViewById(R.id.auth_message)).setTextColor(textColorSecondary);
    // Its negative button shares the sign-in dialog's label string.
    builder.setPositiveButton(R.string.arcgisruntime_selfsigned_dialog_button_positive, (dialog, which) -> {
      resultData = new SelfSignedResponse(true);
      // The response is stored before the broadcast is sent.
      sendLocalBroadcast(getActivity(), null);
    }).setNegativeButton(R.string.arcgisruntime_http_auth_request_dialog_button_negative, (dialog, which) -> {
      // Declining gives an explicit false response, not null as the credential dialog's cancel
      // does.
      resultData = new SelfSignedResponse(false);
      sendLocalBroadcast(getActivity(), null);
    }).setView(customView);
  }
}
