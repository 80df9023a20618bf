/*
 * Shows a client-certificate prompt for API 29 or later whose positive button opens the system
 * security settings instead of closing the dialog. Opening settings sets settingsPending, which is
 * kept across fragment recreation through the saved instance state. When the fragment resumes with
 * the flag set, the challenge completes with a request to pick a certificate. The negative button,
 * the cancel path and cancelChallenge clear the flag first, so their broadcast carries no pick
 * extra.
 */
package com.esri.arcgisruntime.internal.security;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.esri.arcgisruntime.R;

public class AuthenticationCertificateDialogV29 extends AuthenticationCertificateDialog {

  private static final String SETTINGS_PENDING = "settings_pending";

  public boolean settingsPending = false;

  private static void onPositiveClick(@SuppressWarnings("unused") DialogInterface dialog,
      @SuppressWarnings("unused") int which) {
    // Intentionally does nothing.
  }

  private void onSettingsButtonClicked(View view) {
    openSecuritySettings();
  }

  private void onNegativeClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
    cancelChallenge();
  }

  private void openSecuritySettings() {
    // Set before leaving for settings so that onResume, on return, knows to complete the
    // challenge.
    settingsPending = true;
    getActivity().startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
  }

  public static void dispatchNoOpClick(DialogInterface dialogInterface, int i) {
    onPositiveClick(dialogInterface, i);
  }

  public static void dispatchSettingsClick(AuthenticationCertificateDialogV29 dialog, View view) {
    dialog.onSettingsButtonClicked(view);
  }

  public static void dispatchCancelClick(AuthenticationCertificateDialogV29 dialog, DialogInterface dialogInterface, int i) {
    dialog.onNegativeClick(dialogInterface, i);
  }

  @Override public void configureDialog(AlertDialog.Builder builder, View customView) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      throw new UnsupportedOperationException("AuthenticationCertificateDialogV29 may only be invoked on API 29 or later");
    }

    TextView tv = customView.findViewById(R.id.auth_title);
    tv.setTextColor(textColorPrimary);

    tv = customView.findViewById(R.id.auth_message);
    tv.setTextColor(textColorSecondary);

    DialogInterface.OnClickListener onOkClickListener = DismissClickListener.INSTANCE;
    DialogInterface.OnClickListener onCancelClickListener = (d, which) -> dispatchCancelClick(this, d, which);
    builder.setPositiveButton(R.string.arcgisruntime_client_cert_dialog_button_positive, onOkClickListener)
        .setNegativeButton(R.string.arcgisruntime_http_auth_request_dialog_button_negative, onCancelClickListener)
        .setView(customView);
  }

  /**
   * Replacing the button's listener after show means a click opens settings and does not trigger
   * the builder's listener or the dialog's automatic dismissal.
   */
  @Override public void onDialogCreated(final AlertDialog dialog) {
    Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    okButton.setOnClickListener(view -> dispatchSettingsClick(this, view));
  }

  @Override public void completeChallenge() {
    // Broadcast that the challenge is complete; a certificate is picked only after visiting the settings.
    Intent intent = new Intent("arcgis_auth_challenge_complete");
    // Only a challenge completed after a settings visit asks for a certificate pick.
    if (settingsPending) {
      intent.putExtra("pick_certificate", true);
    }
    sendLocalBroadcast(getActivity(), intent);
    dismiss();
  }

  @Override public void cancelChallenge() {
    // Cleared before completing, so a cancellation never carries the pick extra.
    settingsPending = false;
    completeChallenge();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      settingsPending = savedInstanceState.getBoolean(SETTINGS_PENDING);
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (settingsPending) {
      // completeChallenge reads the flag, so it must run before the reset below.
      completeChallenge();
      settingsPending = false;
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Keeps the flag if the activity is recreated while the user is in settings, so onResume can
    // still complete the challenge.
    outState.putBoolean(SETTINGS_PENDING, settingsPending);
    super.onSaveInstanceState(outState);
  }

}
