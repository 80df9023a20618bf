package com.esri.arcgisruntime.security;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.security.AuthenticationInternal;
import com.esri.arcgisruntime.internal.security.CredentialCacheInternal;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.KeyStore;
import java.util.EventObject;
import java.util.Map;

/**
 * Provides the ability to manage a challenge handler that is to be invoked when credentials are required to load
 * secured resources, such as maps and web services. It also manages setting custom trust strategies and keystores,
 * and for handling self signed certificates not trusted by the device's trust manager.
 */
public final class AuthenticationManager {

  /**
   * Private constructor to hide the implicit public one.
   */
  private AuthenticationManager() {
    //no op
  }

  /**
   * Adds an {@link OAuthConfiguration} for an ArcGIS Online or Portal server to {@code AuthenticationManager}.
   *
   * @param oAuthConfiguration the {@link OAuthConfiguration} instance to be added
   */
  public static void addOAuthConfiguration(OAuthConfiguration oAuthConfiguration) {

    // Null is rejected here, before anything reaches the shared configuration store.
    ArgumentChecks.checkNotNull(oAuthConfiguration, "oAuthConfiguration");
    AuthenticationInternal.addOAuthConfiguration(oAuthConfiguration);
  }

  /**
   * Clears all stored client-side certificate key stores.
   *
   * @throws IOException if the key stores could not be cleared
   * @see #setKeyStores(KeyStore, String, KeyStore)
   */
  @Deprecated
  public static void clearKeyStores() throws IOException {

    // Counterpart of setKeyStores; both are deprecated together.
    AuthenticationInternal.clearKeyStores();
  }

  /**
   * Clears any OAuth configurations added to the {@code AuthenticationManager} via a call to
   * {@link #addOAuthConfiguration(OAuthConfiguration)}.
   *
   * @see #addOAuthConfiguration(OAuthConfiguration)
   * @see #getOAuthConfiguration(String)
   * @see #removeOAuthConfiguration(java.lang.String)
   */
  public static void clearOAuthConfigurations() {

    // Removes every configuration added through addOAuthConfiguration, not just one server's.
    AuthenticationInternal.clearOAuthConfigurations();
  }

  /**
   * Clears all manually trusted certificates previously added using the {@link #getSelfSignedCertificateListener()}.
   */
  public static void clearTrustedCertificates() {

    // Affects only certificates trusted manually through the self-signed certificate listener.
    AuthenticationInternal.clearTrustedCertificates();
  }

  /**
   * Gets the {@link AuthenticationChallengeHandler authentication challenge handler} that handles an
   * application-managed {@link AuthenticationChallenge} by presenting a user interface (UI) for the user to
   * authenticate.
   *
   * @return the current authentication challenge handler for handling any application-managed authentication
   * challenges
   * @see #setAuthenticationChallengeHandler(AuthenticationChallengeHandler)
   */
  public static AuthenticationChallengeHandler getAuthenticationChallengeHandler() {

    // The handler is process-wide: one handler serves every challenge raised in the app.
    return AuthenticationInternal.getAuthenticationChallengeHandler();
  }

  /**
   * Gets the {@link OAuthConfiguration} for a particular ArcGIS Online or Portal server, or null if none can be
   * found.
   *
   * @param serviceUri the URI of the ArcGIS Online or Portal server to be secured via OAuth
   * @return the {@code OAuthConfiguration} object for the server or null if none can be found
   * @throws MalformedURLException if the given URI cannot be parsed as a URL
   * @see #addOAuthConfiguration(OAuthConfiguration)
   * @see #clearOAuthConfigurations()
   * @see #removeOAuthConfiguration(java.lang.String)
   */
  public static OAuthConfiguration getOAuthConfiguration(String serviceUri) throws MalformedURLException {
    // The URI is parsed as a URL, so malformed input throws instead of returning null. Null is
    // returned only when no configuration matches.
    return AuthenticationInternal.getOAuthConfiguration(serviceUri);
  }

  /**
   * Gets the self signed certificate listener for the current {@code AuthenticationManager}.
   *
   * @return self signed untrusted certificate listener or null if the application does not currently have one attached
   * @see #setSelfSignedCertificateListener(SelfSignedCertificateListener)
   * @see SelfSignedCertificateListener
   */
  public static SelfSignedCertificateListener getSelfSignedCertificateListener() {
    // Null when no listener is attached.
    return AuthenticationInternal.getSelfSignedCertificateListener();
  }

  /**
   * Returns whether the current {@code AuthenticationManager} supports all certificate signers as trusted.
   *
   * @return whether the current {@code AuthenticationManager} supports all certificate signers as trusted
   * @see #setTrustAllSigners(boolean)
   */
  public static boolean isTrustAllSigners() {
    return AuthenticationInternal.isTrustAllSigners();
  }

  /**
   * Removes the {@link OAuthConfiguration} for a particular ArcGIS Online or Portal server,
   * if previously set by {@link #addOAuthConfiguration(OAuthConfiguration)}.
   *
   * @param serviceUri the URI of the ArcGIS Online or Portal server that was secured via OAuth
   * @return true if a {@code OAuthConfiguration} was removed; false otherwise
   * @throws MalformedURLException if the given URI cannot be parsed as a URL
   * @see #addOAuthConfiguration(OAuthConfiguration)
   * @see #clearOAuthConfigurations()
   * @see #getOAuthConfiguration(String)
   */
  public static boolean removeOAuthConfiguration(String serviceUri) throws MalformedURLException {
    // False when no configuration was registered for the URI; malformed input throws, as in
    // getOAuthConfiguration.
    return AuthenticationInternal.removeOAuthConfiguration(serviceUri);
  }

  /**
   * Sets the challenge handler responsible for presenting a UI for a user to enter credentials.
   *
   * @param handler the handler for handling any application-managed challenges
   * @see #getAuthenticationChallengeHandler()
   */
  public static void setAuthenticationChallengeHandler(AuthenticationChallengeHandler handler) {
    // Replaces any previous handler for all later challenges.
    AuthenticationInternal.setAuthenticationChallengeHandler(handler);
  }

  /**
   * Sets the client certificate for mutual (client-side) encryption.
   *
   * @param keyStore      the keystore containing the certificate to be used for mutual (client-side) encryption
   * @param keyPassPhrase the pass phrase for the private key
   * @param trustStore    the truststore containing your private key
   * @throws IOException if the KeyStore cannot be set
   * @see #clearKeyStores()
   */
  @Deprecated
  public static void setKeyStores(KeyStore keyStore, String keyPassPhrase, KeyStore trustStore) throws IOException {

    // The pass phrase and both stores are passed on unchanged, without null checks.
    AuthenticationInternal.setKeyStores(keyStore, keyPassPhrase, trustStore);
  }

  /**
   * Sets the untrusted certificate listener on the current {@code AuthenticationManager}.
   * <p>
   * The listener is invoked when a server with a self signed certificate not trusted by the device's trust manager
   * is encountered.
   * </p>
   *
   * @param listener the SelfSignedCertificateListener to be added
   * @see SelfSignedCertificateListener
   * @see #getSelfSignedCertificateListener()
   */
  public static void setSelfSignedCertificateListener(SelfSignedCertificateListener listener) {
    // Replaces any listener already attached; only one is held at a time.
    AuthenticationInternal.setSelfSignedCertificateListener(listener);
  }

  /**
   * Sets whether the current {@code AuthenticationManager} should trust all certificate signers.
   *
   * @param trustAllSigners whether all certificate signers should be trusted
   * @see #isTrustAllSigners()
   */
  public static void setTrustAllSigners(boolean trustAllSigners) {
    // Global setting: it applies to every later certificate check made through this manager, not
    // to a single connection.
    AuthenticationInternal.setTrustAllSigners(trustAllSigners);
  }

  /**
   * Provides access to a singleton credential cache internal to the runtime, a controlled
   * collection of {@link Credential credentials}, which is used to handle challenges automatically when
   * secured resources or services are accessed in the current app.
   */
  public static final class CredentialCache {

    /**
     * Adds a listener that is notified when credentials in the credential cache have changed. See also
     * {@link #removeCredentialCacheChangedListener(CredentialCacheChangedListener) removeCredentialCacheChangedListener}.
     *
     * @param listener the listener to add
     */
    public static void addCredentialCacheChangedListener(CredentialCacheChangedListener listener) {
      // Registered on the singleton cache, so it stays active until removed.
      CredentialCacheInternal.getInstance().addCredentialCacheChangedListener(listener);
    }

    /**
     * Clears all credentials from the current credential cache.
     */
    public static void clear() {

      // Empties the one shared cache, so every user of the cache sees the change.
      CredentialCacheInternal.getInstance().clear();
    }

    /**
     * Gets credentials for a given service URL, or {@code null} if no credentials can be found.
     *
     * @param serviceUri the service URL to get the credentials for
     *
     * @return the credentials for the service URL or {@code null}
     */
    public static Credential getCredential(String serviceUri) {

      // Null when the cache holds no credential for the URL.
      return CredentialCacheInternal.getInstance().getCredential(serviceUri);
    }

    /**
     * Returns the persistence level of the current credential cache. See
     * {@link CredentialPersistence CredentialPersistence} for details.
     *
     * @return the persistence level of the credential cache
     *
     * @see #setPersistence(com.esri.arcgisruntime.security.CredentialPersistence)
     */
    public static CredentialPersistence getPersistence() {

      // Persistence is read statically, not through getInstance, so it is a setting of the cache
      // class and not of one cache instance.
      return CredentialCacheInternal.getPersistence();
    }

    /**
     * Removes and revokes the listed tokens and removes the entire credential cache.
     *
     * @return exceptions and the associated credentials
     */
    public static ListenableFuture<Map<Credential, Exception>> removeAndRevokeAllCredentialsAsync() {

      // The future's map pairs each credential whose removal or revocation failed with its
      // exception.
      return CredentialCacheInternal.getInstance().removeAndRevokeAllCredentialsAsync();
    }

    /**
     * Removes and revokes a single {@link Credential}.
     *
     * @param credential the credential to be removed and revoked.
     *
     * @return a future that completes when the credential has been removed and revoked
     */
    public static ListenableFuture<Void> removeAndRevokeCredentialAsync(Credential credential) {

      // Null is rejected before the request reaches the shared cache.
      ArgumentChecks.checkNotNull(credential, "credential");
      return CredentialCacheInternal.getInstance().removeAndRevokeCredentialAsync(credential);
    }

    /**
     * Removes a listener that was notified when the credential cache had changed.
     *
     * @param listener the listener to be removed
     *
     * @return {@code true} if the specified listener was successfully removed, {@code false} otherwise
     *
     * @see #addCredentialCacheChangedListener(com.esri.arcgisruntime.security.AuthenticationManager.CredentialCache.CredentialCacheChangedListener)
     */
    public static boolean removeCredentialCacheChangedListener(CredentialCacheChangedListener listener) {

      // False when the listener was never added.
      return CredentialCacheInternal.getInstance().removeCredentialCacheChangedListener(listener);
    }

    /**
     * Re-creates the current credential cache from the given JSON String.
     *
     * @param json the JSON representation of the value to set in the application credential cache
     */
    public static void restoreFromJson(String json) {

      // Replaces the cache contents with the state read from the JSON. toJson produces the
      // matching form.
      CredentialCacheInternal.getInstance().restoreFromJson(json);
    }

    /**
     * Sets the persistence level of the credential cache. See
     * {@link CredentialPersistence CredentialPersistence} for details.
     *
     * @param persistence the persistence level to set for the credential cache
     *
     * @see #getPersistence()
     */
    public static void setPersistence(CredentialPersistence persistence) {

      // Static, like getPersistence: it changes the setting for the cache class as a whole.
      CredentialCacheInternal.setPersistence(persistence);
    }

    /**
     * A suggested JSON representation of this object, in a json object form.
     *
     * @return The suggested JSON representation of this object.
     */
    public static String toJson() {

      return CredentialCacheInternal.getInstance().toJson();
    }

    /**
     * A CredentialCacheChangedListener is notified when the credential cache changes.
     *
     * @see #addCredentialCacheChangedListener(com.esri.arcgisruntime.security.AuthenticationManager.CredentialCache.CredentialCacheChangedListener)
     * @see #removeCredentialCacheChangedListener(com.esri.arcgisruntime.security.AuthenticationManager.CredentialCache.CredentialCacheChangedListener)
     */
    public interface CredentialCacheChangedListener {

      /**
       * Called when credentials in the credential cache have changed.
       *
       * @param event the credential cache changed event
       */
      void credentialCacheChanged(CredentialCacheChangedEvent event);
    }

    /**
     * A CredentialCacheChangedEvent is fired as the object of notification to a CredentialCacheChangedListener
     * interface.
     *
     * @see CredentialCacheChangedListener#credentialCacheChanged(CredentialCacheChangedEvent)
     */
    public static final class CredentialCacheChangedEvent extends EventObject {

      /**
       * Instantiates a new credential cache changed event.
       */
      public CredentialCacheChangedEvent() {

        // EventObject's constructor throws on a null source, so a placeholder object is passed
        // instead.
        super(new Object());
      }

      @Override
      public Object getSource() {

        // Always null. There is only one cache, so listeners need no source to tell caches apart.
        return null;
      }
    }
  }
}
