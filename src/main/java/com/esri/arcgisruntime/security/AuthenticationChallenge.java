package com.esri.arcgisruntime.security;

import com.esri.arcgisruntime.io.RemoteResource;

/**
 * A request for credentials (or a trust decision) raised while a remote resource is accessed.
 */
public final class AuthenticationChallenge {

  /** The kind of challenge. */
  public enum Type {
    USER_CREDENTIAL_CHALLENGE,
    OAUTH_CREDENTIAL_CHALLENGE,
    CERTIFICATE_CHALLENGE,
    SELF_SIGNED_CHALLENGE,
    UNKNOWN
  }

  private final Type mType;
  private final Throwable mException;
  private final RemoteResource mRemoteResource;
  private final int mFailureCount;
  private final String mAuthorizationUrl;
  private final boolean mProxyChallenge;
  private final boolean mTokenOnly;
  private volatile boolean mPKCESupported;

  public AuthenticationChallenge(Type type, Throwable exception, RemoteResource remoteResource, int failureCount) {
    this(type, exception, remoteResource, failureCount, null, false, false);
  }

  /**
   * @param authorizationUrl the URL to sign in at, or null for the resource's own
   * @param proxyChallenge true when the challenge comes from a proxy
   * @param tokenOnly true when only a token is wanted (the credential is not kept on the resource)
   */
  public AuthenticationChallenge(Type type, Throwable exception, RemoteResource remoteResource, int failureCount,
      String authorizationUrl, boolean proxyChallenge, boolean tokenOnly) {
    mType = type;
    mException = exception;
    mRemoteResource = remoteResource;
    mFailureCount = failureCount;
    mAuthorizationUrl = authorizationUrl;
    mProxyChallenge = proxyChallenge;
    mTokenOnly = tokenOnly;
  }

  public Type getType() {
    return mType;
  }

  public Throwable getException() {
    return mException;
  }

  public RemoteResource getRemoteResource() {
    return mRemoteResource;
  }

  /** The URI of the resource, or null when there is none. */
  public String getUri() {
    return mRemoteResource != null ? mRemoteResource.getUri() : null;
  }

  public int getFailureCount() {
    return mFailureCount;
  }

  public String getAuthorizationUrl() {
    return mAuthorizationUrl;
  }

  public boolean isProxyChallenge() {
    return mProxyChallenge;
  }

  public boolean isTokenOnly() {
    return mTokenOnly;
  }

  public boolean isPKCESupported() {
    return mPKCESupported;
  }

  public void setPKCESupported(boolean pkceSupported) {
    mPKCESupported = pkceSupported;
  }
}
