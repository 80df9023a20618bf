/*
 * Fills the sign-in dialog: tints the title and message, and wires both buttons to set the result
 * and then broadcast.
 */
package com.esri.arcgisruntime.internal.security;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.security.UserCredential;

/**
 * Asks for a user name and password; signing in leaves a UserCredential as the result, cancelling
 * leaves none. Either way the challenge completes.
 */
public final class CredentialDialog extends AuthenticationDialogBase {

  @Override
  public void configureDialog(AlertDialog.Builder builder, final View customView) {
    ((TextView) customView.findViewById(R.id.auth_title)).setTextColor(textColorPrimary);
    ((TextView) customView.findViewById(R.id.auth_message)).setTextColor(textColorSecondary);
    builder.setPositiveButton(R.string.arcgisruntime_http_auth_request_dialog_button_positive, (dialog, which) -> {
      // Fields are read as typed, so empty ones still give a UserCredential with an empty name and
      // password.
      String username = ((EditText) customView.findViewById(R.id.auth_username)).getText().toString();
      String password = ((EditText) customView.findViewById(R.id.auth_password)).getText().toString();
      // The result is stored before the broadcast is sent.
      resultData = new UserCredential(username, password);
      sendLocalBroadcast(getActivity(), null);
    }).setNegativeButton(R.string.arcgisruntime_http_auth_request_dialog_button_negative, (dialog, which) -> {
      // Cancelling stores null, which also drops any result from an earlier sign-in.
      resultData = null;
      sendLocalBroadcast(getActivity(), null);
    }).setView(customView);
  }
}
