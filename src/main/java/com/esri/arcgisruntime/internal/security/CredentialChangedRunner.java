package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.security.Credential.CredentialChangedEvent;
import com.esri.arcgisruntime.security.CredentialChangedListener;

/**
 * Hands the credential changes of a portal to one listener; the subclass decides on which thread.
 */
public abstract class CredentialChangedRunner {

  protected final CredentialChangedListener listener;

  protected CredentialChangedRunner(CredentialChangedListener listener) {
    this.listener = listener;
  }

  public CredentialChangedListener getListener() {
    return listener;
  }

  public void dispatch(CredentialChangedEvent event) {
    onCredentialChanged(event);
  }

  public abstract void onCredentialChanged(CredentialChangedEvent event);
}
