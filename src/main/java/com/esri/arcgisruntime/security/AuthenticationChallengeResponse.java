package com.esri.arcgisruntime.security;

/**
 * The answer of an {@link AuthenticationChallengeHandler}: what to do next and its parameter
 * (a credential, a client certificate alias, or a trust decision).
 */
public final class AuthenticationChallengeResponse {

  /** What the request does after the challenge. */
  public enum Action {
    CONTINUE_WITH_CREDENTIAL,
    CONTINUE_AFTER_APPLYING_CLIENT_CERT,
    CONTINUE_WITH_SELF_SIGNED_RESPONSE,
    CANCEL
  }

  private final Action mAction;
  private final Object mParam;
  private final Throwable mAuthenticationError;

  public AuthenticationChallengeResponse(Action action, Object param) {
    this(action, param, null);
  }

  public AuthenticationChallengeResponse(Action action, Object param, Throwable authenticationError) {
    mAction = action;
    mParam = param;
    mAuthenticationError = authenticationError;
  }

  public Action getAction() {
    return mAction;
  }

  public Object getParam() {
    return mParam;
  }

  /** The error that ended the challenge (e.g. a failed sign-in), or null. */
  public Throwable getAuthenticationError() {
    return mAuthenticationError;
  }
}
