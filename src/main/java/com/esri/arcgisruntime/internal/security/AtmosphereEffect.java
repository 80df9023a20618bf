package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.security.CredentialChangedListener;

/**
 * {@link CredentialChangedRunner} under the name its notifier extends.
 */
public abstract class AtmosphereEffect extends CredentialChangedRunner {

  protected AtmosphereEffect(CredentialChangedListener listener) {
    super(listener);
  }
}
