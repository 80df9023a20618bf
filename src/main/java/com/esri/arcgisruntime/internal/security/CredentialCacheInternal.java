/*
 * Keeps one credential per server in a single shared cache, guarded by the map's monitor, and
 * tells listeners of changes. URIs are reduced to the credential-store key, so URIs of one server
 * share an entry. The cache can be written to JSON and restored from it. The two async removals
 * drop entries first and then revoke OAuth tokens on the background executor. Listeners are called
 * only after the lock is released.
 */
package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.io.handler.request.UrlUtils;
import com.esri.arcgisruntime.security.AuthenticationManager.CredentialCache.CredentialCacheChangedEvent;
import com.esri.arcgisruntime.security.AuthenticationManager.CredentialCache.CredentialCacheChangedListener;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.CredentialPersistence;
import com.esri.arcgisruntime.security.OAuthTokenCredential;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The credentials the runtime has used, one per server (keyed like the credential store, see
 * UrlUtils.getCredentialStoreKey), behind AuthenticationManager.CredentialCache. It can be written
 * to and restored from JSON ({"server key": credential JSON, ...}); removing a credential revokes
 * its OAuth tokens. Listeners hear of every change.
 */
public final class CredentialCacheInternal {

  private static final CredentialCacheInternal INSTANCE = new CredentialCacheInternal();
  private static volatile CredentialPersistence sPersistence;

  /**
   * Insertion-ordered, so toJson writes servers in the order they were first added; replacing a
   * server's credential keeps its place.
   */
  private final Map<String, Credential> mCredentials = new LinkedHashMap<>();
  /**
   * Copy-on-write, so a listener may add or remove listeners while being notified without
   * disturbing the loop.
   */
  private final List<CredentialCacheChangedListener> mListeners = new CopyOnWriteArrayList<>();

  private CredentialCacheInternal() {
  }

  public static CredentialCacheInternal getInstance() {
    return INSTANCE;
  }

  public static CredentialPersistence getPersistence() {
    return sPersistence;
  }

  public static void setPersistence(CredentialPersistence persistence) {
    sPersistence = persistence;
  }

  /**
   * A URI that does not parse as a URL is used unchanged as its own key.
   */
  private static String key(String serviceUri) {
    try {
      return UrlUtils.getCredentialStoreKey(new URL(serviceUri));
    } catch (MalformedURLException e) {
      return serviceUri;
    }
  }

  private void notifyChanged() {
    CredentialCacheChangedEvent event = new CredentialCacheChangedEvent();
    for (CredentialCacheChangedListener listener : mListeners) {
      listener.credentialCacheChanged(event);
    }
  }

  public void addCredentialCacheChangedListener(CredentialCacheChangedListener listener) {
    mListeners.add(listener);
  }

  public boolean removeCredentialCacheChangedListener(CredentialCacheChangedListener listener) {
    return mListeners.remove(listener);
  }

  /** The credential used for the server of the URI, or null. */
  public Credential getCredential(String serviceUri) {
    synchronized (mCredentials) {
      return serviceUri == null ? null : mCredentials.get(key(serviceUri));
    }
  }

  /** Keeps the credential that a request to the URI's server was sent with, in place of the one kept before. */
  public void add(String serviceUri, Credential credential) {
    synchronized (mCredentials) {
      // put returns the credential it replaced; when that equals the new one nothing changed and
      // no listener is told. A first entry replaces null, which by the equals contract counts as a
      // change.
      if (credential.equals(mCredentials.put(key(serviceUri), credential))) {
        return;
      }
    }
    notifyChanged();
  }

  public void clear() {
    synchronized (mCredentials) {
      // Clearing an empty cache notifies nobody.
      if (mCredentials.isEmpty()) {
        return;
      }
      mCredentials.clear();
    }
    notifyChanged();
  }

  public String toJson() {
    JsonObject json = new JsonObject();
    synchronized (mCredentials) {
      for (Map.Entry<String, Credential> entry : mCredentials.entrySet()) {
        // Each credential's JSON is parsed back into a tree so it nests as an object rather than
        // as a quoted string.
        json.add(entry.getKey(), JsonParser.parseString(entry.getValue().toJson()));
      }
    }
    return json.toString();
  }

  /** Replaces the cache's content with the credentials of the JSON; entries of no known credential kind are skipped. */
  public void restoreFromJson(String json) {
    JsonObject object = JsonParser.parseString(json).getAsJsonObject();
    synchronized (mCredentials) {
      // The old content is dropped and listeners are told even when the JSON holds no usable
      // entry. Keys are taken as written, not passed through key().
      mCredentials.clear();
      for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
        Credential credential = Credential.fromJson(entry.getValue().toString());
        if (credential != null) {
          mCredentials.put(entry.getKey(), credential);
        }
      }
    }
    notifyChanged();
  }

  private boolean remove(Credential credential) {
    boolean removed;
    synchronized (mCredentials) {
      // Removes every entry equal to the credential, so one credential kept for several servers
      // goes from all of them.
      removed = mCredentials.values().removeIf(cached -> cached.equals(credential));
    }
    if (removed) {
      notifyChanged();
    }
    return removed;
  }

  private static void revoke(Credential credential) throws Exception {
    // Only OAuth token credentials are revoked; others pass. A failed revocation becomes an
    // exception.
    if (credential instanceof OAuthTokenCredential && !((OAuthTokenCredential) credential).revokeToken()) {
      throw new IllegalStateException("The token of the credential could not be revoked");
    }
  }

  public ListenableFuture<Void> removeAndRevokeCredentialAsync(final Credential credential) {
    CallableListenableFuture<Void> future = new CallableListenableFuture<>(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The credential leaves the cache before its token is revoked; a revocation failure fails
        // the future but does not put the credential back.
        remove(credential);
        revoke(credential);
        return null;
      }
    });
    BackgroundExecutor.getExecutor().execute(future);
    return future;
  }

  /** Removes every credential; the result maps each credential whose revocation failed to its error. */
  public ListenableFuture<Map<Credential, Exception>> removeAndRevokeAllCredentialsAsync() {
    CallableListenableFuture<Map<Credential, Exception>> future = new CallableListenableFuture<>(
        new Callable<Map<Credential, Exception>>() {
          @Override
          public Map<Credential, Exception> call() {
            List<Credential> credentials;
            synchronized (mCredentials) {
              // Snapshot and clear share one lock, so every credential cleared is also in the list
              // to revoke.
              credentials = new ArrayList<>(mCredentials.values());
              mCredentials.clear();
            }
            // Listeners hear once for the whole clear, and not at all when the cache was already
            // empty.
            if (!credentials.isEmpty()) {
              notifyChanged();
            }
            Map<Credential, Exception> failures = new HashMap<>();
            for (Credential credential : credentials) {
              try {
                // One failure does not stop the rest; the map comes back empty when all succeed.
                revoke(credential);
              } catch (Exception e) {
                failures.put(credential, e);
              }
            }
            return failures;
          }
        });
    BackgroundExecutor.getExecutor().execute(future);
    return future;
  }
}
