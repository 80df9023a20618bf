/*
 * Obtains a credential for an authentication challenge by showing a dialog or the system key-chain
 * picker, then blocks the caller until a local arcgis_auth_challenge_complete broadcast arrives.
 * awaitCredential holds mLock, registers a ChallengeReceiver, starts the UI and waits. The
 * receiver either opens the picker, when the intent carries pick_certificate, or copies the
 * current dialog's result into mResults and wakes the waiter. handleChosenAlias turns a picked
 * alias into a CertificateCredential. mDialogFrag and mResults are shared by these paths and
 * cleared after each wait.
 */
package com.esri.arcgisruntime.internal.security;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.security.AuthenticationChallenge;
import com.esri.arcgisruntime.security.CertificateCredential;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public final class AuthenticationDialogHandler {
  /**
   * Handles the completion broadcast for one awaitCredential call; its challenge is used only to
   * reopen the picker.
   */
  public class ChallengeReceiver extends BroadcastReceiver {
    public AuthenticationChallenge challenge;

    public ChallengeReceiver(AuthenticationChallenge authenticationChallenge) {
      challenge = authenticationChallenge;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getBooleanExtra("pick_certificate", false)) {
        chooseCertificateFor(AuthenticationDialogHandler.this, challenge);
      }
      else {
        // Certificate-dialog results are skipped because on that path handleChosenAlias sets
        // mResults itself; the waiter is woken either way.
        if (getDialogFragment(AuthenticationDialogHandler.this) != null
            && !(getDialogFragment(AuthenticationDialogHandler.this) instanceof AuthenticationCertificateDialog)) {
          setResults(AuthenticationDialogHandler.this, getDialogFragment(AuthenticationDialogHandler.this).getResultData());
        }
        notifyWaiter(AuthenticationDialogHandler.this);
      }
    }
  }

  private AuthenticationDialogBase mDialogFrag = null;
  private final Activity mContext;
  private Object mResults = null;
  private final Object mLock = new Object();

  /**
   * These static accessors let ChallengeReceiver reach the outer instance's private state and
   * methods.
   */
  public static AuthenticationDialogBase getDialogFragment(AuthenticationDialogHandler authenticationDialogHandler) {
    return authenticationDialogHandler.mDialogFrag;
  }

  public static Object setResults(AuthenticationDialogHandler authenticationDialogHandler, Object obj) {
    authenticationDialogHandler.mResults = obj;
    return obj;
  }

  public static void chooseCertificateFor(AuthenticationDialogHandler authenticationDialogHandler, AuthenticationChallenge
      authenticationChallenge) {
    authenticationDialogHandler.chooseCertificate(authenticationChallenge);
  }

  public static void notifyWaiter(AuthenticationDialogHandler authenticationDialogHandler) {
    authenticationDialogHandler.wakeWaiter();
  }

  public AuthenticationDialogHandler(Activity activity) {
    mContext = activity;
  }

  /**
   * On Android 10 and later the certificate layout maps to the V29 dialog. Any unrecognised id
   * returns null, so the next call on the result in awaitCredential throws.
   */
  private AuthenticationDialogBase createDialog(int layoutId) {
    if (layoutId == R.layout.arcgisruntime_cred_dialog) {
      return new CredentialDialog();
    }
    if (layoutId == R.layout.arcgisruntime_selfsigned_dialog) {
      return new SelfSignedDialog();
    }
    if (layoutId != R.layout.arcgisruntime_cert_dialog) {
      return null;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      return new AuthenticationCertificateDialogV29();
    }
    return new AuthenticationCertificateDialog();
  }

  private void chooseCertificate(final AuthenticationChallenge authenticationChallenge) {
    // No key types, issuers or preselected alias are given, and the resource URI is passed as the
    // host hint with port -1; the callback gets null when nothing is picked.
    KeyChain.choosePrivateKeyAlias(mContext, new KeyChainAliasCallback() {
      @Override
      public void alias(String alias) {
        AuthenticationDialogHandler.this.handleChosenAlias(authenticationChallenge, alias);
      }
    }, null, null, authenticationChallenge.getRemoteResource().getUri(), -1, null);
  }

  /**
   * On Android 10 and later a null alias shows the certificate dialog and sends no completion.
   * Below Android 10 a null alias leaves mResults null, so the waiter returns null.
   */
  private void handleChosenAlias(AuthenticationChallenge authenticationChallenge, String str) {
    // stays true unless the certificate dialog was shown instead
    boolean complete = true;
    try {
      if (str != null) {
        X509Certificate[] certificateChain = KeyChain.getCertificateChain(mContext, str);
        PrivateKey privateKey = KeyChain.getPrivateKey(getContext(), str);
        mResults = new CertificateCredential(str, privateKey, certificateChain);
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        int certDialogLayout = R.layout.arcgisruntime_cert_dialog;
        mDialogFrag = createDialog(certDialogLayout);
        mDialogFrag.setChallengeArguments(certDialogLayout, authenticationChallenge);
        mDialogFrag.show(mContext.getFragmentManager(), "arcgis_auth_challenge_dialog_fragment");
        complete = false;
      }
    } catch (Exception e) {
      // failures still report completion below
    } finally {
      if (complete) {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("arcgis_auth_challenge_complete"));
      }
    }
  }

  private boolean isDeviceSecured() {
    // "keyguard" is the KeyguardManager service name; a missing service counts as not secured.
    KeyguardManager keyguardManager = (KeyguardManager) mContext.getSystemService("keyguard");
    return keyguardManager != null && keyguardManager.isKeyguardSecure();
  }

  private void wakeWaiter() {
    // Synchronizing here blocks until awaitCredential has reached wait() and released mLock, so a
    // completion that arrives early still wakes it.
    synchronized (mLock) {
      mLock.notify();
    }
  }

  public Context getContext() {
    return mContext;
  }

  public Object awaitCredential(AuthenticationChallenge authenticationChallenge, int layoutId) {
    Object obj = mLock;
    synchronized (obj) {
      ChallengeReceiver receiver = new ChallengeReceiver(authenticationChallenge);
      LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter("arcgis_auth_challenge_complete"));
      try {
        // For example, the certificate layout on Android 9 without a secure lock screen shows the
        // in-app dialog. With a secure lock screen, or on Android 10 or later, it opens the
        // picker. Other layouts always show their dialog.
        if (layoutId != R.layout.arcgisruntime_cert_dialog || (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !isDeviceSecured())) {
          mDialogFrag = createDialog(layoutId);
          mDialogFrag.setChallengeArguments(layoutId, authenticationChallenge);
          mDialogFrag.show(mContext.getFragmentManager(), "arcgis_auth_challenge_dialog_fragment");
        } else {
          chooseCertificate(authenticationChallenge);
        }
      } catch (RuntimeException e) {
        mDialogFrag = null;
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
        throw e;
      }
      try {
          mLock.wait();
      } catch (InterruptedException unused) {
      }
      // Results and dialog are cleared so the next call starts empty.
      Object obj2 = mResults;
      mResults = null;
      mDialogFrag = null;
      LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
      return obj2;
    }
  }
}
