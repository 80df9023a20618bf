package com.esri.arcgisruntime.internal.security;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.internal.util.BaseDialogFragment;
import com.esri.arcgisruntime.security.AuthenticationChallenge;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * A base class for dialog boxes for authentication challenges.
 */
public abstract class AuthenticationDialogBase extends BaseDialogFragment {

  /**
   * The result is left for callers to read through getResultData.
   */
  public Object resultData;

  private int mLayoutId;

  public int textColorPrimary;
  public int textColorSecondary;

  @SuppressWarnings("WeakerAccess, unused") public Object getResultData() {
    return resultData;
  }

  public abstract void configureDialog(AlertDialog.Builder builder, View customView);

  /**
   * Sets the arguments to be used to configure the dialog.
   *
   * @param layoutId  the layout ID to use for the dialog's
   *                  {@link AlertDialog.Builder#setView(android.view.View)}.
   * @param challenge the {@link AuthenticationChallenge} to use to determine
   *                  what authentication challenge UI elements will be visible.
   */
  public void setChallengeArguments(int layoutId, AuthenticationChallenge challenge) {
    Bundle args = new Bundle();
    args.putInt("layout_id", layoutId);
    args.putString("challenge_type", challenge.getType().toString());
    args.putString("challenge_uri", challenge.getRemoteResource().getUri());
    // This is true when the resource already had a credential, meaning the challenge follows
    // credentials that were already tried.
    args.putBoolean("invalid_challenge_creds", challenge.getRemoteResource().getCredential() != null);
    args.putSerializable("exception", challenge.getException());
    setArguments(args);
  }

  /**
   * Broadcasts a completion intent locally.
   *
   * @param activity activity to notify.
   * @param intent   intent to broadcast, or null for a plain completion intent.
   */
  public void sendLocalBroadcast(Activity activity, Intent intent) {
    // A null intent sends a plain completion with no extras.
    if (intent == null) {
      intent = new Intent("arcgis_auth_challenge_complete");
    }
    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
  }

  public void onDialogCreated(final AlertDialog dialog) {
  }

  @Override public void onCancel(DialogInterface dialog) {
    sendLocalBroadcast(getActivity(), null);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    ContextThemeWrapper themeWrapper = new ContextThemeWrapper(getActivity(), R.style.arcgisruntime_theme_auth_dialog);

    // Read the text colours from the dialog theme, falling back to white when an attribute is
    // missing.
    TypedArray a = themeWrapper.getTheme()
        .obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary, android.R.attr.textColorSecondary });
    textColorPrimary = a.getColor(0, Color.WHITE);
    textColorSecondary = a.getColor(1, Color.WHITE);
    // The TypedArray must be recycled once both colours are read.
    a.recycle();

    Bundle args = getArguments();
    // setChallengeArguments must have been called before the dialog is created.
    mLayoutId = args.getInt("layout_id");
    String hostname = args.getString("challenge_uri");

    AlertDialog.Builder builder = new AlertDialog.Builder(themeWrapper);
    LayoutInflater inflater = getActivity().getLayoutInflater();
    // The layout must contain auth_hostname and auth_separator. Subclasses also look up auth_title
    // and auth_message.
    View customView = inflater.inflate(mLayoutId, null);

    TextView tv = customView.findViewById(R.id.auth_hostname);
    tv.setText(hostname);
    tv.setTextColor(textColorPrimary);

    final View view = customView.findViewById(R.id.auth_separator);
    view.setBackgroundColor(textColorSecondary);

    // The subclass hook runs after the shared views are styled and before the dialog is shown.
    configureDialog(builder, customView);

    AlertDialog dialog = builder.show();
    // The dialog is already shown at this point, so getButton returns real buttons in the hook.
    onDialogCreated(dialog);

    return dialog;
  }

}
