package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.security.Credential;

/**
 * {@link CredentialListenerWrapper} under the name Credential creates it with.
 */
public final class CredentialListenerAdapter extends CredentialListenerWrapper {

  public CredentialListenerAdapter(Credential.CredentialChangedListener listener) {
    super(listener);
  }
}
