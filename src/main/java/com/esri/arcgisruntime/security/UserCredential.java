package com.esri.arcgisruntime.security;

import com.esri.arcgisruntime.internal.security.ServerToken;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.StringUtils;

/**
 * Authenticates with secured portal items and services using a username and password. Alternatively, you can authenticate
 * with secured portal items and services with a Token; however, if doing so, you must supply a referer.
 */
public final class UserCredential extends Credential implements TokenCredential {

  private ServerToken mToken;

  private String mPassword;

  private String mReferer;

  private UserCredential() {
  }

  /**
   * Create a userCredential that authenticates requests with an existing token.
   *
   * @param serverToken returns a credential authenticated by the supplied token.
   * @param referer     the referer to use for requests
   */
  private UserCredential(ServerToken serverToken, String referer) {
    // A token-based credential has no password. copy relies on this to tell the two kinds apart.
    mToken = serverToken;
    mReferer = referer;
  }

  /**
   * Creates a credential that authenticates with a username and password.
   *
   * @param username name of the user to authenticate
   * @param password password of the user to authenticate
   */
  public UserCredential(String username, String password) {
    this(username, password, null);
  }

  /**
   * Creates a credential that authenticates with a username and password.
   *
   * @param referrer referrer to use for requests
   * @param username name of the user to authenticate
   * @param password password of the user to authenticate
   */
  public UserCredential(String username, String password, String referrer) {
    // Null username or password is rejected. The referrer may be null.
    ArgumentChecks.checkNotNull(username, "username");
    ArgumentChecks.checkNotNull(password, "password");

    mUsername = username;
    mPassword = password;
    mReferer = referrer;
  }

  /**
   * Returns a credential that authenticates with a token.
   *
   * @return credential authenticated by the supplied token
   */
  public static UserCredential createFromToken(String token, String referer) {
    ArgumentChecks.checkNotNull(token, "token");
    ArgumentChecks.checkNotNull(referer, "referer");

    // An expiration of Long.MAX_VALUE means getToken never discards this token as expired.
    return new UserCredential(new ServerToken(token, Long.MAX_VALUE, false), referer);
  }

  /**
   * Creates a copy of this object.
   *
   * @return new instance of this object
   */
  @Override
  public UserCredential copy() {
    final UserCredential result;
    // A credential with no password but a token is copied as a token credential and keeps its
    // username. Otherwise it is rebuilt from username, password and referer, and any server token
    // it held is not carried over.
    if (mPassword == null && mToken != null) {
      result = UserCredential.createFromToken(mToken.getTokenString(), mReferer);
      if (mUsername != null) {
        result.setUsername(mUsername);
      }
    } else {
      result = new UserCredential(mUsername, mPassword, mReferer);
    }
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

    UserCredential that = (UserCredential) object;

    // Only password, referer and username are compared; the token is not. This matches the fields
    // used in hashCode.
    return !(mPassword != null ? !mPassword.equals(that.mPassword) : that.mPassword != null)
        && !(mReferer != null ? !mReferer.equals(that.mReferer) : that.mReferer != null)
        && !(mUsername != null ? !mUsername.equals(that.mUsername) : that.mUsername != null);

  }

  /**
   * Gets the password associated with the username.
   *
   * @return password
   */
  public String getPassword() {
    return mPassword;
  }

  /**
   * Gets the referer.
   *
   * @return referer
   */
  public String getReferer() {
    return mReferer;
  }

  /**
   * Gets the token. If the server token is expired, this method will return null.
   */
  @Override
  public ServerToken getToken() {
    // An expired token is dropped directly, not through setToken, so no change notification fires
    // here.
    if (mToken != null && (mToken.getExpiration().getTimeInMillis() <= System.currentTimeMillis())) {
      mToken = null;
    }
    return mToken;
  }

  @Override
  public int hashCode() {
    int result = mUsername != null ? mUsername.hashCode() : 0;
    result = 31 * result + (mPassword != null ? mPassword.hashCode() : 0);
    result = 31 * result + (mReferer != null ? mReferer.hashCode() : 0);
    return result;
  }

  /**
   * Sets the password associated with the username to authenticate with. The password cannot be null.
   *
   * @param password password to authenticate
   */
  public void setPassword(String password) {
    // A rejected password leaves the current value unchanged and sends no notification.
    if (StringUtils.isNull(password)) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "password"));
    }

    mPassword = password;
    notifyCredentialChanged();
  }

  /**
   * Sets the referer to use for requests.
   *
   * @param referer the referer to use for requests
   */
  public void setReferer(String referer) {
    mReferer = referer;
    notifyCredentialChanged();
  }

  /**
   * Sets the secured token.
   *
   * @param secureToken the secured token
   */
  @Override
  public void setToken(ServerToken secureToken) {
    mToken = secureToken;
    notifyCredentialChanged();
  }

  /**
   * Sets the username to authenticate with. The username cannot be null.
   *
   * @param username name to authenticate
   */
  public void setUsername(String username) {
    // A rejected username leaves the current value unchanged and sends no notification.
    if (StringUtils.isNull(username)) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "username"));
    }
    mUsername = username;
    notifyCredentialChanged();
  }
}
