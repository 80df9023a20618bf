package com.esri.arcgisruntime.security;

import com.esri.arcgisruntime.internal.security.CredentialListenerAdapter;
import com.esri.arcgisruntime.internal.security.CredentialListenerWrapper;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.JsonUtils;
import com.esri.arcgisruntime.internal.util.StringUtils;

import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Abstract class that contains the details needed to access a secured service.
 */
public abstract class Credential {

  public String mUsername;
  /**
   * CopyOnWriteArrayList iterates over a snapshot, so listeners can be added or removed during a
   * notification without a ConcurrentModificationException. The field is transient so that
   * listeners are not part of the serialized state.
   */
  private final transient List<CredentialListenerWrapper> mCredentialChangedListeners =
      new CopyOnWriteArrayList<>();

  /**
   * A credential as represented in the JSON produced by a challenge handler.
   *
   * @param json the credential JSON from a challenge handler
   * @return a credential, either OAuthTokenCredential, UserCredential or CertificateCredential, or null if the
   * JSON matches none of them
   * @throws IllegalArgumentException if the json argument is null or empty
   */
  public static Credential fromJson(String json) {

    // Empty input is rejected as well, even though the message mentions only null.
    if (StringUtils.isNullOrEmpty(json)) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "credential json"));
    }
    Class<? extends Credential> clz;

    // Keys are tested in order, and each test is a substring test over the whole text. JSON
    // holding both "refresh_token" and "password" becomes an OAuthTokenCredential. JSON with
    // "certificate_path" and "password" becomes a CertificateCredential. A key name that appears
    // inside a value also matches.
    if (json.contains("refresh_token")) {
      clz = OAuthTokenCredential.class;
    } else if (json.contains("certificate_alias") || json.contains("certificate_path")) {
      // Certificate credentials use their own parser, since their state lives in the wrapped type.
      return CertificateCredential.parseJson(json);
    } else if (json.contains("password")) {
      clz = UserCredential.class;
    } else {
      // Null when no known key is present; this is not an error.
      return null;
    }

    return JsonUtils.fromJson(json, clz);
  }

  /**
   * Adds a listener that is notified when this Credential changed.
   * <p>
   * See also: {@link #removeCredentialChangedListener}.
   * </p>
   *
   * @param listener the listener to add
   */
  public void addCredentialChangedListener(CredentialChangedListener listener) {

    ArgumentChecks.checkNotNull(listener, "listener");
    // Each call adds a new wrapper. Adding the same listener twice registers it twice, and each
    // remove call takes out only one copy.
    mCredentialChangedListeners.add(new CredentialListenerAdapter(listener));
  }

  /**
   * Subclasses return a new instance; the listener list is not copied, because the new object
   * starts with its own empty list.
   */
  public abstract Credential copy();

  /**
   * Gets the username for this credential.
   *
   * @return the username for this credential
   */
  public String getUsername() {
    return mUsername;
  }

  /**
   * Notifies listeners that the credential has changed.
   */
  public final void notifyCredentialChanged() {
    // Skips building the event when nobody is listening.
    if (!mCredentialChangedListeners.isEmpty()) {
      CredentialChangedEvent event = new CredentialChangedEvent(this);
      // Listeners added during this loop are not called until the next notification.
      for (CredentialListenerWrapper listener : mCredentialChangedListeners) {
        listener.getListener().credentialChanged(event);
      }
    }
  }

  /**
   * Removes a listener that is notified when the credential changed.
   *
   * @param listener the listener to remove
   *
   * @return {@code true} if the specified listener was successfully removed, {@code false} otherwise
   *
   * @see #addCredentialChangedListener(CredentialChangedListener)
   */
  public boolean removeCredentialChangedListener(CredentialChangedListener listener) {
    ArgumentChecks.checkNotNull(listener, "listener");

    for (CredentialListenerWrapper wrapper : mCredentialChangedListeners) {
      // Compared by identity, not equals, so only the exact instance that was added is removed.
      if (wrapper.getListener() == listener) {

        return mCredentialChangedListeners.remove(wrapper);
      }
    }
    return false;
  }

  /**
   * A suggested JSON representation of this object, in a json object form.
   *
   * @return The suggested JSON representation of this object.
   */
  public String toJson() {
    return JsonUtils.toJson(this);
  }

  /**
   * Notification interface used to handle changes of current credential.
   */
  public interface CredentialChangedListener {

    /**
     * Called when a main credential changes.
     *
     * @param event CredentialChangeEvent
     */
    void credentialChanged(CredentialChangedEvent event);
  }

  /**
   * Credential change event.
   */
  public static final class CredentialChangedEvent extends EventObject {

    private final Credential mSource;

    /**
     * Create a new credential changed event.
     *
     * @param source the credential that changed
     */
    public CredentialChangedEvent(Credential source) {

      // EventObject throws IllegalArgumentException when the source is null, so a null credential
      // fails here.
      super(source);
      mSource = source;
    }

    /**
     * Create a new event for a credential that changed on its owner (a portal).
     *
     * @param owner the object whose credential changed
     * @param credential the credential it now holds
     */
    public CredentialChangedEvent(Object owner, Credential credential) {
      super(owner);
      mSource = credential;
    }

    @Override
    public Credential getSource() {

      return mSource;
    }
  }
}
