package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.security.AuthenticationChallenge;
import com.esri.arcgisruntime.security.AuthenticationChallengeHandler;
import com.esri.arcgisruntime.security.AuthenticationChallengeResponse;

/**
 * Hands authentication challenges to the handler set on AuthenticationManager, one challenge at
 * a time, so that a user is asked once while several requests wait.
 */
public final class AuthenticationChallengeDispatcher {

  private static final Object LOCK = new Object();

  private AuthenticationChallengeDispatcher() {
  }

  public static AuthenticationChallengeHandler getChallengeHandler() {
    return AuthenticationInternal.getAuthenticationChallengeHandler();
  }

  /**
   * @return the handler's response, or a CANCEL response when no handler is set
   */
  public static AuthenticationChallengeResponse issueChallenge(AuthenticationChallenge challenge) {
    AuthenticationChallengeHandler handler = getChallengeHandler();
    if (handler == null) {
      return new AuthenticationChallengeResponse(AuthenticationChallengeResponse.Action.CANCEL, null);
    }
    synchronized (LOCK) {
      return handler.handleChallenge(challenge);
    }
  }
}
