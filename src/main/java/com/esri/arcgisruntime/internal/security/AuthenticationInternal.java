package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.internal.io.handler.request.UrlUtils;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.security.AuthenticationChallengeHandler;
import com.esri.arcgisruntime.security.OAuthConfiguration;
import com.esri.arcgisruntime.security.SelfSignedCertificateListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The global authentication settings behind AuthenticationManager: the challenge handler, the OAuth
 * configurations (one per portal, keyed by the portal's credential-store key, so
 * "https://host/portal" and "https://host/portal/sharing/rest/..." find the same one), the
 * self-signed certificate listener, trust-all-signers and the client key stores.
 */
public final class AuthenticationInternal {

  private static final Map<String, OAuthConfiguration> OAUTH_CONFIGURATIONS = new ConcurrentHashMap<>();
  private static volatile AuthenticationChallengeHandler sChallengeHandler;
  private static volatile SelfSignedCertificateListener sSelfSignedCertificateListener;
  private static volatile boolean sTrustAllSigners;
  private static volatile KeyStore sKeyStore;
  private static volatile String sKeyPassPhrase;
  private static volatile KeyStore sTrustStore;

  private AuthenticationInternal() {
  }

  private static String key(String url) throws MalformedURLException {
    return UrlUtils.getCredentialStoreKey(new URL(StringUtils.normalizeUrl(url)));
  }

  /** A configuration without a portal URL cannot be looked up and is not kept. */
  public static void addOAuthConfiguration(OAuthConfiguration oAuthConfiguration) {
    if (oAuthConfiguration.getPortalUrl() == null) {
      return;
    }
    try {
      OAUTH_CONFIGURATIONS.put(key(oAuthConfiguration.getPortalUrl()), oAuthConfiguration);
    } catch (MalformedURLException e) {
      // OAuthConfiguration has already parsed its URL, so this cannot happen
      throw new IllegalArgumentException(e);
    }
  }

  public static OAuthConfiguration getOAuthConfiguration(String serviceUri) throws MalformedURLException {
    return serviceUri == null ? null : OAUTH_CONFIGURATIONS.get(key(serviceUri));
  }

  public static boolean removeOAuthConfiguration(String serviceUri) throws MalformedURLException {
    return serviceUri != null && OAUTH_CONFIGURATIONS.remove(key(serviceUri)) != null;
  }

  public static void clearOAuthConfigurations() {
    OAUTH_CONFIGURATIONS.clear();
  }

  public static AuthenticationChallengeHandler getAuthenticationChallengeHandler() {
    return sChallengeHandler;
  }

  public static void setAuthenticationChallengeHandler(AuthenticationChallengeHandler handler) {
    sChallengeHandler = handler;
  }

  public static SelfSignedCertificateListener getSelfSignedCertificateListener() {
    return sSelfSignedCertificateListener;
  }

  public static void setSelfSignedCertificateListener(SelfSignedCertificateListener listener) {
    sSelfSignedCertificateListener = listener;
  }

  public static boolean isTrustAllSigners() {
    return sTrustAllSigners;
  }

  public static void setTrustAllSigners(boolean trustAllSigners) {
    sTrustAllSigners = trustAllSigners;
  }

  public static void setKeyStores(KeyStore keyStore, String keyPassPhrase, KeyStore trustStore) throws IOException {
    sKeyStore = keyStore;
    sKeyPassPhrase = keyPassPhrase;
    sTrustStore = trustStore;
  }

  public static void clearKeyStores() throws IOException {
    setKeyStores(null, null, null);
  }

  /** Trusted certificates are those of the trust store; clearing drops it. */
  public static void clearTrustedCertificates() {
    sTrustStore = null;
  }

  public static KeyStore getKeyStore() {
    return sKeyStore;
  }

  public static String getKeyPassPhrase() {
    return sKeyPassPhrase;
  }

  public static KeyStore getTrustStore() {
    return sTrustStore;
  }
}
