package com.esri.arcgisruntime.security;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.io.handler.request.UrlUtils;
import com.esri.arcgisruntime.internal.io.handler.request.portal.TokenRequest;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.io.RequestConfiguration;

import java.util.concurrent.Callable;

/**
 * Request used to create an {@link OAuthTokenCredential}.
 */
public final class OAuthTokenCredentialRequest {

  /**
   * Built once in the constructor. Each call to execute reuses the same token request, with the
   * same authorization code.
   */
  private final TokenRequest mRequest;
  private final String mPortalUrl;
  private final String mClientId;
  private final String mRedirectUri;

  /**
   * Creates a new request used to create an {@link OAuthTokenCredential}.
   *
   * @param portalUrl         the portal URL
   * @param configuration     an optional configuration to use with the portal
   * @param clientId          The client ID of the application
   * @param redirectUri       The registered redirect URI of the application
   * @param authorizationCode The authorization code provided by the server
   */
  public OAuthTokenCredentialRequest(String portalUrl, RequestConfiguration configuration, String clientId,
      String redirectUri, String authorizationCode) {
    // An interval of 0 is passed when none is given.
    this(portalUrl, configuration, clientId, redirectUri, authorizationCode, 0);
  }

  /**
   * Creates a new request used to create an {@link OAuthTokenCredential}.
   *
   * @param portalUrl                      the portal URL
   * @param configuration                  an optional configuration to use with the portal
   * @param clientId                       The client ID of the application
   * @param redirectUri                    The registered redirect URI of the application
   * @param authorizationCode              The authorization code provided by the server
   * @param refreshTokenExpirationInterval the refresh token expiration interval
   */
  public OAuthTokenCredentialRequest(String portalUrl, RequestConfiguration configuration, String clientId,
      String redirectUri, String authorizationCode, long refreshTokenExpirationInterval) {
    // Null PKCE values mean the token request carries no code verifier or challenge.
    this(portalUrl, configuration, clientId, redirectUri, authorizationCode, refreshTokenExpirationInterval,
        null, null, null);
  }

  /**
   * Creates a new request used to create an {@link OAuthTokenCredential}.
   *
   * @param portalUrl                      the portal URL
   * @param configuration                  an optional configuration to use with the portal
   * @param clientId                       The client ID of the application
   * @param redirectUri                    The registered redirect URI of the application
   * @param authorizationCode              The authorization code provided by the server
   * @param refreshTokenExpirationInterval the refresh token expiration interval
   * @param codeVerifier                   the PKCE code verifier
   * @param codeChallenge                  the PKCE code challenge
   * @param codeChallengeMethod            the PKCE code challenge method
   */
  public OAuthTokenCredentialRequest(String portalUrl, RequestConfiguration configuration, String clientId,
      String redirectUri, String authorizationCode, long refreshTokenExpirationInterval, String codeVerifier,
      String codeChallenge, String codeChallengeMethod) {
    // The normalized URL is used both for the token request and for the portal URL stored on the
    // returned credential. Later refresh, exchange and revoke calls therefore go to the same
    // portal that issued the token.
    final String url = UrlUtils.normalizeUrl(portalUrl);
    // The configuration is used only for this request. The credential's own refresh and exchange
    // requests are built without it.
    final AuthChallengeInfo authChallengeInfo = new AuthChallengeInfo(url, null, configuration);
    mRequest = new TokenRequest(authChallengeInfo, clientId, redirectUri, authorizationCode,
        TokenRequest.GrantType.AUTH_CODE, refreshTokenExpirationInterval, codeVerifier, codeChallenge,
        codeChallengeMethod);

    mPortalUrl = url;
    mClientId = clientId;
    mRedirectUri = redirectUri;
  }

  /**
   * Gets the OAuth 2.0 authorization URL.
   *
   * @param portalUrl                      The portal URL
   * @param clientId                       The client ID of the application
   * @param redirectUri                    The registered redirect URI of the application
   * @param refreshTokenExpirationInterval the refresh token expiration interval
   * @return the url used for manual implementation of OAuth's authorization code flow.
   */
  public static String getAuthorizationUrl(String portalUrl, String clientId, String redirectUri,
      long refreshTokenExpirationInterval) {
    // Falls back to the locale tag reported by PortalUtils.
    return getAuthorizationUrl(portalUrl, clientId, redirectUri, refreshTokenExpirationInterval,
        PortalUtils.getLocaleTag());
  }

  /**
   * Gets the OAuth 2.0 authorization URL.
   *
   * @param portalUrl                      The portal URL
   * @param clientId                       The client ID of the application
   * @param redirectUri                    The registered redirect URI of the application
   * @param refreshTokenExpirationInterval the refresh token expiration interval
   * @param locale                         The locale string of the user's preferred language.
   * @return the url used for manual implementation of OAuth's authorization code flow.
   */
  public static String getAuthorizationUrl(String portalUrl, String clientId, String redirectUri,
      long refreshTokenExpirationInterval, String locale) {
    // No PKCE challenge is sent.
    return getAuthorizationUrl(portalUrl, clientId, redirectUri, refreshTokenExpirationInterval,
         locale, null, null);
  }

  /**
   * Gets the OAuth 2.0 authorization URL.
   *
   * @param portalUrl                      The portal URL
   * @param clientId                       The client ID of the application
   * @param redirectUri                    The registered redirect URI of the application
   * @param refreshTokenExpirationInterval the refresh token expiration interval
   * @param locale                         The locale string of the user's preferred language
   * @param codeChallenge                  the PKCE code challenge
   * @param codeChallengeMethod            the PKCE code challenge method
   * @return the url used for manual implementation of OAuth's authorization code flow.
   */
  public static String getAuthorizationUrl(String portalUrl, String clientId, String redirectUri,
      long refreshTokenExpirationInterval, String locale, String codeChallenge, String codeChallengeMethod) {
    // Normalized the same way as in the constructor, so the authorization URL and the token
    // request target the same portal.
    final String url = UrlUtils.normalizeUrl(portalUrl);
    return TokenRequest.buildAuthorizationUrl(url, clientId, redirectUri, refreshTokenExpirationInterval,
        locale, codeChallenge, codeChallengeMethod);
  }


  /**
   * Executes the request.
   *
   * @return a new OAuthTokenCredential
   */
  public OAuthTokenCredential execute() {
    // The credential returned by the token endpoint does not carry the portal URL, client ID or
    // redirect URI. They are set here because refreshToken and exchangeRefreshToken need them.
    // Each setter fires its own change notification.
    OAuthTokenCredential response = mRequest.execute();
    response.setPortalUrl(mPortalUrl);
    response.setClientId(mClientId);
    response.setRedirectUri(mRedirectUri);
    return response;
  }

  /**
   * Executes the request asynchronously.
   *
   * @return a future containing a new OAuthTokenCredential
   */
  public ListenableFuture<OAuthTokenCredential> executeAsync() {
    // Does the same work as execute, on the background executor. The returned future is the task
    // that was submitted.
    CallableListenableFuture<OAuthTokenCredential> task = new CallableListenableFuture<>(new Callable<OAuthTokenCredential>() {
      @Override
      public OAuthTokenCredential call() {
        return execute();
      }
    });

    BackgroundExecutor.getExecutor().execute(task);
    return task;
  }
}
