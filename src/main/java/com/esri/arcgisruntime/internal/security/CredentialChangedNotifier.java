/*
 * Delivers credential-changed events to a listener and moves them to the main thread when the
 * notifier was built there. A notifier created on the main thread keeps a Handler for that thread,
 * and events raised on other threads are posted through it. Events on the main thread, or any
 * event when no Handler exists, call the listener directly.
 */
package com.esri.arcgisruntime.internal.security;

import android.os.Handler;

import com.esri.arcgisruntime.security.Credential.CredentialChangedEvent;
import com.esri.arcgisruntime.security.CredentialChangedListener;

import app.callbacks.AddFeatureCompletion;

import com.esri.arcgisruntime.internal.concurrent.ThreadUtils;

public final class CredentialChangedNotifier extends CredentialChangedNotifierBase {
  private Handler mHandler = null;

  /**
   * This static entry gives posted tasks a way to reach the private delivery method.
   */
  public static void dispatchCredentialChanged(CredentialChangedNotifier credentialChangedNotifier,
      CredentialChangedEvent credentialChangedEvent) {
    credentialChangedNotifier.notifyCredentialChanged(credentialChangedEvent);
  }

  public CredentialChangedNotifier(CredentialChangedListener listener) {
    super(listener);
    if (ThreadUtils.isMainThread()) {
      // new Handler() binds to the current thread's looper, which is the main one here.
      mHandler = new Handler();
    }
  }

  private void notifyCredentialChanged(CredentialChangedEvent event) {
    listener.credentialChanged(event);
  }

  @Override
  public void onCredentialChanged(CredentialChangedEvent event) {
    if (mHandler == null || ThreadUtils.isMainThread()) {
        listener.credentialChanged(event);
    } else {
        mHandler.post(new AddFeatureCompletion(this, event, 16));
    }
  }
}
