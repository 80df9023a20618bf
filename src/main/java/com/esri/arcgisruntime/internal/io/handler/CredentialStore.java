package com.esri.arcgisruntime.internal.io.handler;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.UserCredential;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The credentials the HTTP layer sends, keyed by server (UrlUtils.getCredentialStoreKey, or
 * "host:port" for HTTP authentication), each with whether it is known to work; plus the proxy
 * settings and the User-Agent header of every request (the runtime's user agent, which depends on
 * the license, followed by the app's additional information).
 */
public final class CredentialStore {

  /** Whether a stored credential is known to work. */
  public enum CredentialState {
    UNDETERMINED,
    VALID,
    INVALID
  }

  /**
   * A stored credential and its state. Callers synchronize on the entry; a change of state or of
   * the fetching flag wakes the callers waiting on it.
   */
  public static final class CredentialEntry {

    private final Credential mCredential;
    private CredentialState mState = CredentialState.UNDETERMINED;
    private boolean mFetching;

    CredentialEntry(Credential credential) {
      mCredential = credential;
    }

    public Credential getCredential() {
      return mCredential;
    }

    public synchronized CredentialState getState() {
      return mState;
    }

    public synchronized void setState(CredentialState state) {
      mState = state;
      mFetching = false;
      notifyAll();
    }

    public synchronized boolean isFetching() {
      return mFetching;
    }

    public synchronized void setFetching(boolean fetching) {
      mFetching = fetching;
      notifyAll();
    }
  }

  /** The proxy every request goes through, with its credential (may be null). */
  public static final class ProxyInfo {

    private final String mHost;
    private final int mPort;
    private final String mScheme;
    private final UserCredential mCredential;

    ProxyInfo(String host, int port, String scheme, UserCredential credential) {
      mHost = host;
      mPort = port;
      mScheme = scheme;
      mCredential = credential;
    }

    public String getHost() {
      return mHost;
    }

    public int getPort() {
      return mPort;
    }

    public String getScheme() {
      return mScheme;
    }

    public UserCredential getCredential() {
      return mCredential;
    }
  }

  private static final CredentialStore INSTANCE = new CredentialStore();
  private static volatile ProxyInfo sProxyInfo;
  private static volatile String sAdditionalUserAgentInfo;
  private static volatile String sUserAgent;

  private final Map<String, CredentialEntry> mEntries = new ConcurrentHashMap<>();

  private CredentialStore() {
  }

  public static CredentialStore getInstance() {
    return INSTANCE;
  }

  public CredentialEntry getEntry(String key) {
    return key == null ? null : mEntries.get(key);
  }

  public void putCredential(String key, Credential credential) {
    mEntries.put(key, new CredentialEntry(credential));
  }

  /** Removes the entry of the key only if it still holds this credential (null matches an entry of any credential). */
  public boolean removeCredential(String key, Credential credential) {
    CredentialEntry entry = mEntries.get(key);
    if (entry != null && (credential == null || credential.equals(entry.getCredential()))) {
      return mEntries.remove(key, entry);
    }
    return false;
  }

  /** Stores an HTTP-authentication credential for a host; a port of -1 stands for any port. */
  public static void addCredential(String host, int port, UserCredential credential) {
    INSTANCE.putCredential(port == -1 ? host : host + ":" + port, credential);
  }

  public static void setProxyInfo(String host, int port, String scheme, UserCredential credential) {
    sProxyInfo = host == null ? null : new ProxyInfo(host, port, scheme, credential);
  }

  public static ProxyInfo getProxyInfo() {
    return sProxyInfo;
  }

  public static void setUserAgentInfo(String additionalUserAgentInfo) {
    sAdditionalUserAgentInfo = additionalUserAgentInfo;
    sUserAgent = null;
  }

  /** The license decides the runtime's user agent, so it is built again on the next request. */
  public static void notifyLicenseChanged() {
    sUserAgent = null;
  }

  /** The User-Agent header: the runtime's user agent, then the additional information if set. */
  public static String getUserAgent() {
    String userAgent = sUserAgent;
    if (userAgent == null) {
      String info = sAdditionalUserAgentInfo;
      userAgent = ArcGISRuntimeEnvironment.getUserAgent() + (info == null || info.isEmpty() ? "" : " " + info);
      sUserAgent = userAgent;
    }
    return userAgent;
  }
}
