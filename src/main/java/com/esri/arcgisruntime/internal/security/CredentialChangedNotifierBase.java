package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.security.CredentialChangedListener;

/**
 * {@link CredentialChangedRunner} under the name its notifier extends.
 */
public abstract class CredentialChangedNotifierBase extends CredentialChangedRunner {

  protected CredentialChangedNotifierBase(CredentialChangedListener listener) {
    super(listener);
  }
}
