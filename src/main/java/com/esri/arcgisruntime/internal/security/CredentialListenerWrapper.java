package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.security.Credential;

/**
 * Holds a listener a credential notifies of its changes; each registration gets its own holder,
 * so one listener added twice is held twice.
 */
public class CredentialListenerWrapper {

  private final Credential.CredentialChangedListener mListener;

  public CredentialListenerWrapper(Credential.CredentialChangedListener listener) {
    mListener = listener;
  }

  public Credential.CredentialChangedListener getListener() {
    return mListener;
  }
}
