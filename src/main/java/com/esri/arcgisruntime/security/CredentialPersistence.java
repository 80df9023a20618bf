package com.esri.arcgisruntime.security;

/**
 * Where the credential cache is persisted (set through AuthenticationManager.CredentialCache).
 */
public abstract class CredentialPersistence {
}
