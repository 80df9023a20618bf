package com.esri.arcgisruntime.security;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.io.handler.request.RevokeTokenRequest;
import com.esri.arcgisruntime.internal.io.handler.request.portal.TokenRequest;
import com.esri.arcgisruntime.internal.security.ServerToken;
import com.esri.arcgisruntime.internal.util.DateUtils;

import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.Callable;

import com.google.gson.annotations.SerializedName;

/**
 * Used to access secured portal items and services. OAuthTokenCredential encapsulates tokens used for accessing a
 * secured resource. An OAuthTokenCredential object is generated using a {@link OAuthTokenCredentialRequest}. When using
 * this method, pass the information gathered in the OAuth 2.0 flow to generate the OAuth token.
 */
public final class OAuthTokenCredential extends Credential implements TokenCredential {

  /**
   * 24 h × 60 min × 60 s × 1000 ms = 86,400,000. This is the fixed age after which a refresh token
   * may be exchanged.
   */
  private static final int TWENTYFOUR_HOURS_IN_MILLISECONDS = 86400000;
  private String mPortalUrl;
  private String mClientId;
  private String mRedirectUri;
  private long mRefreshTokenExpirationInterval;
  private boolean mCanExchangeRefreshToken;
  private String mCodeVerifier;
  private String mCodeChallenge;
  private String mCodeChallengeMethod;

  @SerializedName("access_token")
  private String mAccessToken;
  @SerializedName("refresh_token")
  private String mRefreshToken;
  @SerializedName("expires_in")
  private long mExpiresIn;

  /**
   * The time, in milliseconds, that the access token was created.
   */
  private long mCreation = System.currentTimeMillis();

  /**
   * The time, in milliseconds, that the refresh token was created.
   */
  private long mRefreshTokenCreation = System.currentTimeMillis();

  /**
   * Kept apart from the OAuth fields. copy, equals and hashCode all leave it out.
   */
  private ServerToken mServerToken;

  private OAuthTokenCredential() {
  }

  /**
   * Only to be used to validate a refresh token before exchanging it for an access token.
   *
   * @return whether the refresh token may be exchanged.
   */
  private boolean canExchangeRefreshToken() {
    return mCanExchangeRefreshToken;
  }

  /**
   * Only to be used to validate a refresh token before exchanging it for an access token.
   *
   * @return The expiration date of a refresh token as a time value in milliseconds. This is calculated relative to the
   * time when the refresh token was created. The expiration date of the refresh token is 24 hours after it was created.
   */
  private long getRefreshTokenExpiration() {
    return mRefreshTokenCreation + TWENTYFOUR_HOURS_IN_MILLISECONDS;
  }

  /**
   * Only to be used to validate a refresh token before exchanging it for an access token.
   *
   * @return the refresh token expiration interval.
   */
  private long getRefreshTokenExpirationInterval() {
    return mRefreshTokenExpirationInterval;
  }

  /**
   * Checks the credential's tokens and refresh them if needed.
   *
   * @return True or false indicating if the credential was changed.
   */
  public synchronized boolean checkTokensAndRefresh() {
    // The exchange runs first because a successful exchange resets mCreation and mExpiresIn. The
    // expiry check below then judges the new access token, not the old one.
    boolean changed = false;
    // Calls into the same instance run one at a time here, since this method holds the instance
    // lock.
    if (exchangeRefreshToken()) {
      changed = true;
    }
    if (isAccessTokenExpired()) {
      refreshToken();
      changed = true;
    }
    return changed;
  }

  /**
   * Creates a copy of this object.
   *
   * @return new instance of this object
   */
  @Override
  public OAuthTokenCredential copy() {
    // Both creation times are copied, so the copy's access token and refresh token expire at the
    // same moments as the original's. The server token is not carried over.
    OAuthTokenCredential result = new OAuthTokenCredential();
    result.mAccessToken = mAccessToken;
    result.mUsername = mUsername;
    result.mExpiresIn = mExpiresIn;
    result.mRefreshToken = mRefreshToken;
    result.mCreation = mCreation;
    result.mPortalUrl = mPortalUrl;
    result.mClientId = mClientId;
    result.mRedirectUri = mRedirectUri;
    result.mRefreshTokenExpirationInterval = mRefreshTokenExpirationInterval;
    result.mRefreshTokenCreation = mRefreshTokenCreation;
    result.mCanExchangeRefreshToken = mCanExchangeRefreshToken;
    result.mCodeVerifier = mCodeVerifier;
    result.mCodeChallenge = mCodeChallenge;
    result.mCodeChallengeMethod = mCodeChallengeMethod;

    return result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }

    if (object == null || getClass() != object.getClass()) {
      return false;
    }

    OAuthTokenCredential that = (OAuthTokenCredential) object;
    // The creation timestamps take part. Two credentials with the same tokens but created a
    // millisecond apart are unequal. Keep this field list in step with hashCode.
    return mExpiresIn == that.mExpiresIn &&
        mCreation == that.mCreation &&
        mRefreshTokenExpirationInterval == that.mRefreshTokenExpirationInterval &&
        mRefreshTokenCreation == that.mRefreshTokenCreation &&
        mCanExchangeRefreshToken == that.mCanExchangeRefreshToken &&
        Objects.equals(mUsername, that.mUsername) &&
        Objects.equals(mAccessToken, that.mAccessToken) &&
        Objects.equals(mRefreshToken, that.mRefreshToken) &&
        Objects.equals(mPortalUrl, that.mPortalUrl) &&
        Objects.equals(mClientId, that.mClientId) &&
        Objects.equals(mRedirectUri, that.mRedirectUri) &&
        Objects.equals(mCodeVerifier, that.mCodeVerifier) &&
        Objects.equals(mCodeChallenge, that.mCodeChallenge) &&
        Objects.equals(mCodeChallengeMethod, that.mCodeChallengeMethod);
  }

  /**
   * Use refresh token to exchange for a new access token.
   *
   * @return True if the refresh token successfully was exchanged for a new access token.
   */
  public synchronized boolean exchangeRefreshToken() {
    // All three conditions must hold: a negative expiration interval, a refresh token more than 24
    // hours old, and the exchange flag set. For example, a refresh token created at T becomes
    // eligible only after T + 86,400,000 ms.
    if (!(getRefreshTokenExpirationInterval() < 0 && getRefreshTokenExpiration() < System.currentTimeMillis() &&
        canExchangeRefreshToken())) {
      return false;
    }

    AuthChallengeInfo authChallengeInfo = new AuthChallengeInfo(mPortalUrl, null, null);
    TokenRequest request = new TokenRequest(authChallengeInfo, mClientId, mRedirectUri,
        mRefreshToken, TokenRequest.GrantType.EXCHANGE_REFRESH_TOKEN, mRefreshTokenExpirationInterval, mCodeVerifier,
        mCodeChallenge, mCodeChallengeMethod);
    // Only the token fields of the returned credential are taken. Portal, client and PKCE settings
    // stay as they are on this instance.
    OAuthTokenCredential response = request.execute();
    // Both clocks restart at the time the response is received. The 24-hour exchange window then
    // counts from the new refresh token.
    mCreation = System.currentTimeMillis();
    mRefreshTokenCreation = System.currentTimeMillis();
    mAccessToken = response.mAccessToken;
    mExpiresIn = response.mExpiresIn;
    mRefreshToken = response.mRefreshToken;
    // Listeners are told only after all token fields have been replaced, so they never see a mix
    // of old and new values.
    notifyCredentialChanged();

    return true;
  }

  /**
   * Gets the access token.
   *
   * @return access token
   */
  public String getAccessToken() {
    return mAccessToken;
  }

  /**
   * Gets the expiration date of the access token.
   *
   * @return expiration date.
   */
  public Calendar getExpiration() {
    // mExpiresIn is in seconds and mCreation is in milliseconds. For example, a creation time of
    // 1,000,000 ms with expires_in 1800 gives 1,000,000 + 1,800,000 = 2,800,000 ms. An expires_in
    // of 0 makes the token expire at its creation time.
    return DateUtils.toCalendar(mCreation + (mExpiresIn * 1000));
  }

  /**
   * Gets the number of seconds the access token is valid for, counted from its creation.
   *
   * @return number of seconds the access token is valid for.
   */
  public long getExpiresIn() {
    return mExpiresIn;
  }

  /**
   * Gets the refresh token.
   *
   * @return refresh token
   */
  public String getRefreshToken() {
    return mRefreshToken;
  }

  /**
   * Gets the token. If the server token is expired, this method will return null.
   *
   * @return token.
   */
  @Override
  public ServerToken getToken() {
    // A token is treated as expired at its exact expiration millisecond too. It is cleared through
    // setToken, so listeners are notified, and null is returned.
    if (mServerToken != null && (mServerToken.getExpiration().getTimeInMillis() <= System.currentTimeMillis())) {
      setToken(null);
    }
    return mServerToken;
  }

  /**
   * Gets the username associated with the token.
   *
   * @return username used to authenticate.
   */
  @Override
  public String getUsername() {
    return mUsername;
  }

  @Override
  public int hashCode() {
    return Objects.hash(mAccessToken, mUsername, mExpiresIn, mRefreshToken, mCreation, mPortalUrl, mClientId,
        mRedirectUri, mRefreshTokenExpirationInterval, mRefreshTokenCreation, mCanExchangeRefreshToken,
        mCodeVerifier, mCodeChallenge, mCodeChallengeMethod);
  }

  /**
   * Checks whether the access token has expired.
   *
   * @return true if the access token has expired or false otherwise.
   */
  public boolean isAccessTokenExpired() {
    // Uses "<=", so the access token counts as expired at its expiration millisecond. With
    // expires_in 0 it is expired from creation.
    return this.getExpiration().getTimeInMillis() <= System.currentTimeMillis();
  }

  /**
   * Use refresh token to obtain a new access token.
   *
   * @return access token
   */
  public synchronized String refreshToken() {
    // Built with no request configuration. Any configuration given to the original
    // OAuthTokenCredentialRequest is not used here.
    AuthChallengeInfo authChallengeInfo = new AuthChallengeInfo(mPortalUrl, null, null);

    TokenRequest request = new TokenRequest(authChallengeInfo, mClientId, mRedirectUri,
        mRefreshToken, TokenRequest.GrantType.REFRESH_TOKEN, mRefreshTokenExpirationInterval, mCodeVerifier,
        mCodeChallenge, mCodeChallengeMethod);
    OAuthTokenCredential response = request.execute();
    // Only the access token clock restarts. The refresh token keeps its creation time unless it is
    // replaced below.
    mCreation = System.currentTimeMillis();
    mAccessToken = response.getAccessToken();
    mExpiresIn = response.getExpiresIn();

    // take over the refresh token if the resource now holds an OAuth credential
    Credential credential = authChallengeInfo.getCredential();
    // The refresh token is replaced, and its 24-hour window restarted, only when the challenge now
    // holds an OAuth credential. Otherwise the current refresh token is kept.
    if (credential instanceof OAuthTokenCredential) {
      mRefreshToken = ((OAuthTokenCredential) credential).getRefreshToken();
      mRefreshTokenCreation = System.currentTimeMillis();
    }

    notifyCredentialChanged();
    return mAccessToken;
  }

  /**
   * Obtains a new access token asynchronously.
   *
   * @return a ListenableFuture containing the new access token.
   */
  public ListenableFuture<String> refreshTokenAsync(){
    // Runs refreshToken on the background executor. The returned future is the same task that was
    // handed to the executor.
    CallableListenableFuture<String> task = new CallableListenableFuture<>(new Callable<String>(){
      @Override
      public String call(){
        return refreshToken();
      }
    });
    BackgroundExecutor.getExecutor().execute(task);
    return task;
  }

  /**
   * Revokes the refresh token.
   *
   * @return True, if the refresh token was revoked.
   */
  public boolean revokeToken() {
    // Revoking leaves the local refresh token and access token fields unchanged.
    RevokeTokenRequest request = new RevokeTokenRequest(new AuthChallengeInfo(mPortalUrl, null, null),
        mClientId, mRefreshToken, RevokeTokenRequest.GrantType.REFRESH_TOKEN, mCodeVerifier);
    return request.execute();
  }

  /**
   * Sets whether the refresh token may be exchanged.
   *
   * @param canExchangeRefreshToken boolean
   */
  public void setCanExchangeRefreshToken(boolean canExchangeRefreshToken) {
    // Every setter notifies listeners on its own. Setting several values fires one notification
    // per call.
    mCanExchangeRefreshToken = canExchangeRefreshToken;
    notifyCredentialChanged();
  }

  /**
   * Sets the clientId of the application that generated this OAuth credential.
   *
   * @param clientId of the application that generated this OAuth credential
   */
  public void setClientId(String clientId) {
    mClientId = clientId;
    notifyCredentialChanged();
  }

  /**
   * Set the PKCE values for this OAuth credential.
   *
   * @param codeVerifier           the PKCE code verifier
   * @param codeChallenge          the PKCE code challenge
   * @param codeChallengeMethod    the PKCE code challenge method
   */
  public void setPKCEParameters(String codeVerifier, String codeChallenge, String codeChallengeMethod) {
    // All three PKCE values are replaced together, with a single notification.
    mCodeVerifier = codeVerifier;
    mCodeChallenge = codeChallenge;
    mCodeChallengeMethod = codeChallengeMethod;
    notifyCredentialChanged();
  }

  /**
   * Sets the portal URL for this OAuth credential.
   *
   * @param portalUrl base portal URL
   */
  public void setPortalUrl(String portalUrl) {
    mPortalUrl = portalUrl;
    notifyCredentialChanged();
  }

  /**
   * Sets the redirectUri used to authenticate this OAuth credential.
   *
   * @param redirectUri used to authenticate this OAuth credential
   */
  public void setRedirectUri(String redirectUri) {
    mRedirectUri = redirectUri;
    notifyCredentialChanged();
  }

  /**
   * Sets the refresh token expiration interval.
   *
   * @param refreshTokenExpirationInterval the refresh token expiration interval
   */
  public void setRefreshTokenExpirationInterval(long refreshTokenExpirationInterval) {
    mRefreshTokenExpirationInterval = refreshTokenExpirationInterval;
    notifyCredentialChanged();
  }

  /**
   * Sets the credential's token.
   *
   * @param serverToken the credential's token
   */
  @Override
  public void setToken(ServerToken serverToken) {
    // Passing null clears the token.
    mServerToken = serverToken;
    notifyCredentialChanged();
  }
}
