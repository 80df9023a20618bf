package com.esri.arcgisruntime.internal.security;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.esri.arcgisruntime.R;

/**
 * Certificate dialog for API levels below 29. Both buttons and a dismissal broadcast completion
 * with pick_certificate set to true.
 */
public class AuthenticationCertificateDialog extends AuthenticationDialogBase {

  /**
   * Handles a click on the positive button of the dialog.
   *
   * @param dialog the dismissed dialog
   * @param which  the ID of the button that was clicked.
   */
  private void onPositiveClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
    // cancelChallenge here only delegates to completeChallenge, so both buttons end the challenge
    // the same way.
    cancelChallenge();
  }

  /**
   * Handles the user canceling the dialog.
   *
   * @param dialog the dismissed dialog
   * @param which  the ID of the button that was clicked.
   */
  private void onNegativeClick(@SuppressWarnings("unused") DialogInterface dialog, @SuppressWarnings("unused") int which) {
    cancelChallenge();
  }

  /**
   * Static entry points let separate listener classes reach the private click handlers.
   */
  public static void dispatchNegativeClick(AuthenticationCertificateDialog dialog, DialogInterface dialogInterface, int i) {
    dialog.onNegativeClick(dialogInterface, i);
  }

  public static void dispatchPositiveClick(AuthenticationCertificateDialog dialog, DialogInterface dialogInterface, int i) {
    dialog.onPositiveClick(dialogInterface, i);
  }

  @Override public void configureDialog(AlertDialog.Builder builder, View customView) {
    // On API 29 and later the V29 subclass has to be used instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      throw new UnsupportedOperationException("Please use AuthenticationCertificateDialogV29 on API 29 or later");
    }

    TextView tv = customView.findViewById(R.id.auth_title);
    tv.setTextColor(textColorPrimary);
    tv = customView.findViewById(R.id.auth_message);
    tv.setTextColor(textColorSecondary);

    DialogInterface.OnClickListener onOkClickListener = (d, which) -> dispatchPositiveClick(this, d, which);
    DialogInterface.OnClickListener onCancelClickListener = (d, which) -> dispatchNegativeClick(this, d, which);
    builder.setPositiveButton(R.string.arcgisruntime_client_cert_dialog_button_positive, onOkClickListener)
        .setNegativeButton(R.string.arcgisruntime_http_auth_request_dialog_button_negative, onCancelClickListener)
        .setView(customView);
  }

  public void completeChallenge() {
    // Broadcast that the challenge is complete and a certificate should be picked.
    Intent intent = new Intent("arcgis_auth_challenge_complete");
    intent.putExtra("pick_certificate", true);
    sendLocalBroadcast(getActivity(), intent);
    // Dismiss only after the broadcast has been sent.
    dismiss();
  }

  public void cancelChallenge() {
    completeChallenge();
  }

  @Override public void onCancel(DialogInterface dialogInterface) {
    cancelChallenge();
  }
}
