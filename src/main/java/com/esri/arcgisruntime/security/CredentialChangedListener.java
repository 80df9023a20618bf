package com.esri.arcgisruntime.security;

/**
 * {@link Credential.CredentialChangedListener} under the top-level name that callers import.
 */
public interface CredentialChangedListener extends Credential.CredentialChangedListener {
}
