package com.esri.arcgisruntime.security;

/**
 * Answers authentication challenges; called on a background thread and may block for the user.
 */
public interface AuthenticationChallengeHandler {

  AuthenticationChallengeResponse handleChallenge(AuthenticationChallenge challenge);
}
