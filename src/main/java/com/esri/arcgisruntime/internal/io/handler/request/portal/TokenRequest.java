/*
 * Gets OAuth 2 tokens from a portal and builds its sign-in URL. The constructor fills an ordered
 * parameter map for one grant type. execute posts that map to the token endpoint under the URI of
 * the AuthChallengeInfo and maps the JSON answer onto an OAuthTokenCredential. When that
 * credential has a refresh token, execute also stores it back on the same AuthChallengeInfo.
 * buildAuthorizationUrl is static and independent: it makes the authorize URL whose redirect
 * brings the code that an AUTH_CODE request then trades for tokens.
 */
package com.esri.arcgisruntime.internal.io.handler.request.portal;

import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.io.handler.request.ResponseUtils;
import com.esri.arcgisruntime.internal.io.handler.request.UrlUtils;
import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.security.OAuthTokenCredential;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gets OAuth tokens from the portal's "oauth2/token" endpoint: for an authorization code, for a
 * refresh token, or a new refresh token in exchange for one; and builds the authorization URL.
 */
public final class TokenRequest {

  /** The grant the token is asked for. */
  public enum GrantType {
    /**
     * The string of each value is what the token endpoint finally receives as grant_type; all
     * three end up sent with their own value.
     */
    AUTH_CODE("authorization_code"),
    REFRESH_TOKEN("refresh_token"),
    EXCHANGE_REFRESH_TOKEN("exchange_refresh_token");

    private final String mValue;

    GrantType(String value) {
      mValue = value;
    }

    public String getValue() {
      return mValue;
    }
  }

  /**
   * Appended to whatever UrlUtils.normalizePortalUrl returns, and followed by either authorize or
   * token.
   */
  private static final String OAUTH2_PATH = "/sharing/rest/oauth2/";

  private final AuthChallengeInfo mAuthChallengeInfo;
  private final GrantType mGrantType;
  /**
   * Insertion-ordered, so the request lists the parameters in the order they are put; replacing a
   * key keeps its first position.
   */
  private final Map<String, String> mParameters = new LinkedHashMap<>();

  public TokenRequest(AuthChallengeInfo authChallengeInfo, String clientId, String redirectUri, String codeOrToken,
      GrantType grantType, long refreshTokenExpirationInterval, String codeVerifier, String codeChallenge,
      String codeChallengeMethod) {
    mAuthChallengeInfo = authChallengeInfo;
    mGrantType = grantType;
    mParameters.put("client_id", clientId);
    // Every grant other than AUTH_CODE starts as refresh_token, and EXCHANGE_REFRESH_TOKEN
    // overwrites it below. Because the map is a LinkedHashMap, that overwrite keeps grant_type
    // second, right after client_id.
    mParameters.put("grant_type", grantType == GrantType.AUTH_CODE ? grantType.getValue() : "refresh_token");
    if (grantType == GrantType.AUTH_CODE) {
      mParameters.put("code", codeOrToken);
      mParameters.put("redirect_uri", redirectUri);
      // code_verifier is sent only with an authorization code, and only when it is non-null.
      if (codeVerifier != null) {
        mParameters.put("code_verifier", codeVerifier);
      }
    } else {
      mParameters.put("refresh_token", codeOrToken);
      // Only the exchange grant also sends redirect_uri; a plain refresh sends just the refresh
      // token.
      if (grantType == GrantType.EXCHANGE_REFRESH_TOKEN) {
        mParameters.put("grant_type", grantType.getValue());
        mParameters.put("redirect_uri", redirectUri);
      }
    }
    // Zero or negative intervals send no refresh_token_expiration parameter; an interval of 30 is
    // sent as the string "30".
    if (refreshTokenExpirationInterval > 0) {
      mParameters.put("refresh_token_expiration", String.valueOf(refreshTokenExpirationInterval));
    }
    // Put last, so in every grant the response format is the final parameter.
    mParameters.put("f", "json");
  }

  /**
   * The URL that a user opens to sign in and authorize the app; the portal answers on the redirect
   * URI with an authorization code.
   */
  public static String buildAuthorizationUrl(String portalUrl, String clientId, String redirectUri,
      long refreshTokenExpirationInterval, String locale, String codeChallenge, String codeChallengeMethod) {
    Map<String, String> parameters = new LinkedHashMap<>();
    parameters.put("client_id", clientId);
    parameters.put("response_type", "code");
    parameters.put("redirect_uri", redirectUri);
    // Any non-zero interval, negative included, is sent here, under the name expiration.
    if (refreshTokenExpirationInterval != 0) {
      parameters.put("expiration", String.valueOf(refreshTokenExpirationInterval));
    }
    if (StringUtils.isNotEmpty(locale)) {
      parameters.put("locale", locale);
    }
    // code_challenge_method is added only together with a non-empty code challenge.
    if (StringUtils.isNotEmpty(codeChallenge)) {
      parameters.put("code_challenge", codeChallenge);
      parameters.put("code_challenge_method", codeChallengeMethod);
    }
    try {
      return ResponseUtils.buildUrl(UrlUtils.normalizePortalUrl(portalUrl) + OAUTH2_PATH + "authorize", parameters);
    } catch (IOException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }

  public GrantType getGrantType() {
    return mGrantType;
  }

  /**
   * The credential holding the tokens the portal answered with. When it carries a refresh token it
   * is also set as the credential of the request's resource.
   */
  public OAuthTokenCredential execute() {
    try {
      // The token endpoint is derived from the URI of the challenge, not from a separately passed
      // portal URL.
      String url = UrlUtils.normalizePortalUrl(mAuthChallengeInfo.getUri()) + OAUTH2_PATH + "token";
      byte[] data = ResponseUtils.send(ResponseUtils.buildRequest(url, mParameters, true,
          ResponseUtils.getRequestConfiguration(mAuthChallengeInfo)),
          ResponseUtils.getRequestConfiguration(mAuthChallengeInfo));
      // The body is decoded as UTF-8 and mapped onto OAuthTokenCredential with the portal's
      // default Gson setup.
      OAuthTokenCredential credential = PortalUtils.createDefaultGson().create()
          .fromJson(new String(data, StandardCharsets.UTF_8), OAuthTokenCredential.class);
      // Gson returns null for an empty body. That null, or a credential without an access token,
      // becomes an IOException, which then leaves through ResponseUtils.rethrow like a transport
      // failure.
      if (credential == null || credential.getAccessToken() == null) {
        throw new IOException("No access token in the response of " + url);
      }
      // Only a credential with a refresh token replaces the one on the AuthChallengeInfo; one with
      // just an access token is returned without being stored.
      if (credential.getRefreshToken() != null) {
        mAuthChallengeInfo.setCredential(credential);
      }
      return credential;
    } catch (IOException e) {
      throw ResponseUtils.rethrow(e);
    }
  }
}
