package com.esri.arcgisruntime.security;

import android.app.Activity;
import android.content.Intent;

import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.internal.security.AuthenticationDialogHandler;
import com.esri.arcgisruntime.internal.security.OAuthSessionHolder;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

/**
 * Answers authentication challenges with the runtime's own screens: a user name and password
 * dialog, a client certificate choice, a trust question for a self-signed certificate, and the
 * OAuth sign-in page of the portal's registered OAuth configuration. It blocks the challenging
 * (background) thread until the user has answered.
 */
public final class DefaultAuthenticationChallengeHandler implements AuthenticationChallengeHandler {

  private final Activity mActivity;
  private final AuthenticationDialogHandler mDialogHandler;

  public DefaultAuthenticationChallengeHandler(Activity activity) {
    ArgumentChecks.checkNotNull(activity, "activity");
    mActivity = activity;
    mDialogHandler = new AuthenticationDialogHandler(activity);
  }

  @Override
  public AuthenticationChallengeResponse handleChallenge(AuthenticationChallenge challenge) {
    switch (challenge.getType()) {
      case USER_CREDENTIAL_CHALLENGE:
        return respond(mDialogHandler.awaitCredential(challenge, R.layout.arcgisruntime_cred_dialog),
            UserCredential.class, AuthenticationChallengeResponse.Action.CONTINUE_WITH_CREDENTIAL);
      case CERTIFICATE_CHALLENGE:
        return respond(mDialogHandler.awaitCredential(challenge, R.layout.arcgisruntime_cert_dialog),
            CertificateCredential.class, AuthenticationChallengeResponse.Action.CONTINUE_AFTER_APPLYING_CLIENT_CERT);
      case SELF_SIGNED_CHALLENGE:
        return respond(mDialogHandler.awaitCredential(challenge, R.layout.arcgisruntime_selfsigned_dialog),
            SelfSignedResponse.class, AuthenticationChallengeResponse.Action.CONTINUE_WITH_SELF_SIGNED_RESPONSE);
      case OAUTH_CREDENTIAL_CHALLENGE:
        return signInWithOAuth(challenge);
      default:
        return cancel(null);
    }
  }

  private static AuthenticationChallengeResponse respond(Object answer, Class<?> type,
      AuthenticationChallengeResponse.Action action) {
    return type.isInstance(answer) ? new AuthenticationChallengeResponse(action, answer) : cancel(null);
  }

  private static AuthenticationChallengeResponse cancel(Throwable error) {
    return new AuthenticationChallengeResponse(AuthenticationChallengeResponse.Action.CANCEL, null, error);
  }

  /**
   * Opens the OAuth sign-in of the configuration registered for the challenged portal and waits for
   * its credential; without a configuration the challenge is cancelled.
   */
  private AuthenticationChallengeResponse signInWithOAuth(AuthenticationChallenge challenge) {
    try {
      OAuthConfiguration configuration =
          AuthenticationManager.getOAuthConfiguration(challenge.getRemoteResource().getUri());
      if (configuration == null) {
        return cancel(null);
      }
      OAuthLoginManager loginManager = new OAuthLoginManager(configuration.getPortalUrl(),
          configuration.getClientId(), configuration.getRedirectUri(), configuration.getExpiration());
      if (challenge.isPKCESupported()) {
        loginManager.setupPKCEParameters();
      }
      OAuthSessionHolder.startSession(loginManager, false, null);
      mActivity.startActivity(new Intent(mActivity, DefaultOAuthIntentReceiver.class)
          .putExtra(DefaultOAuthIntentReceiver.REDIRECT_KEY, configuration.getRedirectUri()));
      OAuthTokenCredential credential = OAuthSessionHolder.awaitResult();
      return credential != null
          ? new AuthenticationChallengeResponse(AuthenticationChallengeResponse.Action.CONTINUE_WITH_CREDENTIAL,
              credential)
          : cancel(null);
    } catch (Exception e) {
      return cancel(e);
    }
  }
}
