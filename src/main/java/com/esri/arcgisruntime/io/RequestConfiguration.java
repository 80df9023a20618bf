package com.esri.arcgisruntime.io;

import com.esri.arcgisruntime.internal.io.handler.CredentialStore;
import com.esri.arcgisruntime.security.UserCredential;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Configuration for HTTP requests sent by the ArcGIS Runtime SDK.
 * 
 * There is a default global instance of RequestConfiguration that you can configure to change the default timeouts,
 * headers, and other configuration settings.
 * 
 *  @see RequestConfiguration#getGlobalRequestConfiguration()
 * 
 *
 */
public final class RequestConfiguration {

  private static String sAdditionalUserAgentInfo;
  private static RequestConfiguration sGlobalRequestConfiguration;

  /**
   * Gets the additional user agent info used in the headers of HTTP requests.
   * 
   * @return A string of additional user agent information
   */
  public static String getAdditionalUserAgentInfo() {
    return sAdditionalUserAgentInfo;
  }

  static {
    // The global instance starts with the defaults of the no-argument constructor.
    sGlobalRequestConfiguration = new RequestConfiguration();
  }

  /**
   * Gets the default global request configuration instance.
   *
   * @return Global request configuration.
   * 
   * @see RequestConfiguration
   * @see #setGlobalRequestConfiguration(RequestConfiguration)
   */
  public static RequestConfiguration getGlobalRequestConfiguration() {
    // Returns the shared instance itself, so setters called on it change the global configuration.
    return sGlobalRequestConfiguration;
  }

  /**
   * Sets the additional user agent info to be used in the headers of HTTP requests.
   * 
   * @param additionalUserAgentInfo
   *          A string of additional user agent information
   * @throws IOException
   *           if an error occurred adding the user agent info
   */
  public static void setAdditionalUserAgentInfo(String additionalUserAgentInfo) throws IOException {
    // The field is assigned before CredentialStore is updated, so it keeps the new value even if
    // setUserAgentInfo throws.
    RequestConfiguration.sAdditionalUserAgentInfo = additionalUserAgentInfo;
    CredentialStore.setUserAgentInfo(additionalUserAgentInfo);
  }

  /**
   * Sets the global request configuration
   *
   * @param globalRequestConfiguration
   *          the request configuration to set
   * @throws IllegalArgumentException
   *           if globalRequestConfiguration is null
   */
  public static void setGlobalRequestConfiguration(RequestConfiguration globalRequestConfiguration) {
    // Because null is rejected here and the field is otherwise assigned only at class load, the
    // global instance is never null.
    if (globalRequestConfiguration == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "globalRequestConfiguration"));
    }

    RequestConfiguration.sGlobalRequestConfiguration = globalRequestConfiguration;
  }

  /**
   * Sets the proxy configuration values using the "http" scheme
   * 
   * @param host
   *          proxy server host
   * @param port
   *          port for the proxy server
   * @throws IOException
   *           if an error occurred setting the proxy details
   */
  public static void setProxyInfo(String host, int port) throws IOException {
    // Uses the "http" scheme and no proxy credential.
    setProxyInfo(host, port, "http");
  }

  /**
   * Sets the proxy configuration values with the credentials using the "http" scheme
   * 
   * @param host
   *          proxy server host
   * @param port
   *          port for the proxy server
   * @param userCredential
   *          the credentials of the proxy user
   * @throws IOException
   *           if an error occurred setting the proxy details
   */
  public static void setProxyInfo(String host, int port, UserCredential userCredential) throws IOException {
    setProxyInfo(host, port, "http", userCredential);
  }

  /**
   * Sets the proxy configuration values
   * 
   * @param host
   *          proxy server host
   * @param port
   *          port for the proxy server
   * @param scheme
   *          the scheme type used by the proxy server http, https etc
   * @throws IOException
   *           if an error occurred setting the proxy details
   */
  public static void setProxyInfo(String host, int port, String scheme) throws IOException {
    setProxyInfo(host, port, scheme, null);
  }

  /**
   * Sets the proxy configuration values
   * 
   * @param host
   *          proxy server host
   * @param port
   *          port for the proxy server
   * @param scheme
   *          the scheme type used by the proxy server http, https etc
   * @param userCredential
   *          the credentials of the proxy user
   * @throws IOException
   *           if an error occurred setting the proxy details
   */
  public static void setProxyInfo(String host, int port, String scheme, UserCredential userCredential)
      throws IOException {
    // Proxy settings are not kept in this class; they are passed on to CredentialStore.
    CredentialStore.setProxyInfo(host, port, scheme, userCredential);
  }

  private int mConnectionTimeout; // in ms
  private final Map<String, String> mHeaders;
  private int mMaxNumberOfAttempts;
  private int mSocketTimeout; // in ms
  private boolean mForcePost;
  private boolean mIssueAuthenticationChallenge;

  /**
   * Constructor which instantiates a RequestConfiguration and sets default values:
   * <ul>
   * <li>connectionTimeout - 10s
   * <li>socketTimeout - 30s
   * <li>maxNumberOfAttempts - 5
   * <li>forcePost - false
   * <li>issueAuthenticationChallenge - true
   * </ul>
   * <p>
   * The global request configuration can be set by using {@link #setGlobalRequestConfiguration(RequestConfiguration)}
   * <p>
   * You can get the global request configuration by using {@link #getGlobalRequestConfiguration()}
   */
  public RequestConfiguration() {
    // 10000 ms is 10 s and 30000 ms is 30 s, matching the documented defaults.
    mConnectionTimeout = 10000;
    mSocketTimeout = 30000;
    mMaxNumberOfAttempts = 5;
    mHeaders = new HashMap<>();
    mForcePost = false;
    mIssueAuthenticationChallenge = true;
  }

  /**
   * Constructor for the RequestConfiguration
   *
   * @param connectionTimeout
   *          the connection timeout in milliseconds
   * @param socketTimeout
   *          the socket timeout in milliseconds
   * @param maxNumberOfAttempts
   *          the maximum number of attempts to make a request
   * @param headers
   *          HTTP headers to be applied to requests
   * @param forcePost
   *          true to use HTTP POST requests, otherwise false
   * @param issueAuthenticationChallenge
   *          true to issue an authentication challenge when required for the request, otherwise false
   */
  public RequestConfiguration(final int connectionTimeout, final int socketTimeout, final int maxNumberOfAttempts,
      final Map<String, String> headers, final boolean forcePost, final boolean issueAuthenticationChallenge) {
    mConnectionTimeout = connectionTimeout;
    mSocketTimeout = socketTimeout;
    mMaxNumberOfAttempts = maxNumberOfAttempts;
    // A fresh map is created so later changes to the caller's map do not reach this configuration.
    mHeaders = new HashMap<>();
    mForcePost = forcePost;
    mIssueAuthenticationChallenge = issueAuthenticationChallenge;

    if (headers != null) {
      // Null headers leave the map empty.
      mHeaders.putAll(headers);
    }
  }

  /**
   * Create a copy of this instance
   *
   * @return new instance
   */
  public RequestConfiguration copy() {
    // Headers are copied into a new map here and copied again by the constructor, so the copy's
    // header map is independent of this one.
    return new RequestConfiguration(mConnectionTimeout, mSocketTimeout, mMaxNumberOfAttempts,
        new HashMap<>(mHeaders), mForcePost, mIssueAuthenticationChallenge);
  }

  /**
   * Get the HTTP connection timeout value to be used for the request.
   *
   * @return The connection timeout setting in milliseconds
   * 
   * @see #setConnectionTimeout(int)
   */
  public int getConnectionTimeout() {
    return mConnectionTimeout;
  }

  /**
   * Get the HTTP request headers to be applied to the request.
   * 
   * @return the headers
   * @see #setHeaders(Map)
   */
  public Map<String, String> getHeaders() {
    // Returns the live map, so changes made to it apply to this configuration directly.
    return mHeaders;
  }

  /**
   * Get the maximum number of attempts set for the request
   *
   * @return number of maximum attempts
   * 
   * @see #setMaxNumberOfAttempts(int)
   */
  public int getMaxNumberOfAttempts() {
    return mMaxNumberOfAttempts;
  }

  /**
   * Get the socket timeout value for the requests.
   *
   * @return the socket timeout setting in milliseconds
   * 
   * @see #setSocketTimeout(int)
   */
  public int getSocketTimeout() {
    return mSocketTimeout;
  }

  /**
   * Gets whether requests to services will be made with HTTP POST (if true) or HTTP GET (if false).
   * 
   * @return true to use HTTP POST for requests, otherwise false to use a GET request
   * 
   * @see #setForcePost(boolean)
   */
  public boolean isForcePost() {
    return mForcePost;
  }

  /**
   * Gets whether to issue an authentication challenge when required by the request.
   * 
   * @return true to issue a challenge, otherwise false
   * 
   * @see #setIssueAuthenticationChallenge(boolean)
   */
  public boolean isIssueAuthenticationChallenge() {
    return mIssueAuthenticationChallenge;
  }

  /**
   * Set a timeout (in milliseconds) when waiting for an established HTTP connection. The default is 10s.
   * 
   * @param connectionTimeout
   *          A timeout value in milliseconds
   * 
   * @return this
   * 
   * @see #getConnectionTimeout()
   */
  public RequestConfiguration setConnectionTimeout(int connectionTimeout) {
    // Returns this so setters can be chained, for example new
    // RequestConfiguration().setConnectionTimeout(20000).setSocketTimeout(60000).
    mConnectionTimeout = connectionTimeout;
    return this;
  }

  /**
   * Sets whether requests to services will be made with HTTP POST (true) or HTTP GET (false)
   * 
   * @param forcePost
   *          use HTTP POST if true, otherwise use a GET request if false
   * 
   * @return this
   * 
   * @see #isForcePost()
   */
  public RequestConfiguration setForcePost(boolean forcePost) {
    mForcePost = forcePost;
    return this;
  }

  /**
   * Sets the HTTP headers to be applied to requests sent using this configuration.
   * 
   * @param headers
   *          A map of header name/values
   * 
   * @see #getHeaders()
   * @return this
   */
  public RequestConfiguration setHeaders(Map<String, String> headers) {
    // Clearing first makes this a replacement, not a merge; passing null removes all headers.
    // Passing the map returned by getHeaders() therefore empties it before putAll runs.
    mHeaders.clear();

    if (headers != null) {
      mHeaders.putAll(headers);
    }

    return this;
  }

  /**
   * Sets whether an authentication challenge should be issued when required by the request. The default is true.
   * 
   * @param issueAuthenticationChallenge
   *          true to issue a challenge, otherwise false
   * 
   * @return this
   * 
   * @see #isIssueAuthenticationChallenge()
   */
  public RequestConfiguration setIssueAuthenticationChallenge(boolean issueAuthenticationChallenge) {
    mIssueAuthenticationChallenge = issueAuthenticationChallenge;
    return this;
  }

  /**
   * Sets the maximum number of attempts to make a request. Default value is 5.
   * 
   * @param maxNumberOfAttempts
   *          - number of maximum attempts
   * 
   * @return this
   * 
   * @see #getMaxNumberOfAttempts()
   */
  public RequestConfiguration setMaxNumberOfAttempts(int maxNumberOfAttempts) {
    // The value is stored as given; this class enforces no range on it.
    mMaxNumberOfAttempts = maxNumberOfAttempts;
    return this;
  }

  /**
   * Set a timeout (in milliseconds) for the socket operations connected to a request. The default is 30 seconds.
   * 
   * @param socketTimeout
   *          A timeout value in milliseconds
   * 
   * @return this
   * 
   * @see #getSocketTimeout()
   */
  public RequestConfiguration setSocketTimeout(int socketTimeout) {
    mSocketTimeout = socketTimeout;
    return this;
  }
}
