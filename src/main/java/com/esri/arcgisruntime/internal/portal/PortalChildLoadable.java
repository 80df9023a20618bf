package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.internal.jni.ErrorCallback2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Loadable that, when loaded, reports its status and asks for a request, and that calls registered done listeners
 * once each when loading is done.
 */
public final class PortalChildLoadable extends AbstractLoadable {

  /**
   * Guarded by its own monitor.
   */
  private final List<ErrorCallback2> mPortalChildDoneListeners = new ArrayList<>();

  /**
   * Notifies and then removes the registered done listeners with the load error, then notifies the base listener.
   */
  @Override
  public void notifyDone() {
    // copy and clear the listeners under the lock, call them outside of it
    ArrayList<ErrorCallback2> callbacks = new ArrayList<>();
    // Each registered listener is called at most once. One added while these calls run waits for
    // the next notifyDone.
    synchronized (mPortalChildDoneListeners) {
      callbacks.addAll(mPortalChildDoneListeners);
      mPortalChildDoneListeners.clear();
    }

    for (ErrorCallback2 callback : callbacks) {
      callback.onError(getLoadError());
    }

    // The base listener runs after the per-child listeners.
    super.notifyDone();
  }

  /**
   * Provides a listener which will be invoked when the asynchronous loading is complete.
   *
   * @param listener which will be invoked when the loading is complete
   */
  public void addDoneListener(ErrorCallback2 listener) {
    Objects.requireNonNull(listener, "listener must not be null");
    synchronized (mPortalChildDoneListeners) {
      mPortalChildDoneListeners.add(listener);
    }
  }

  /**
   * Reports the current load status and asks for a request to be made.
   */
  @Override
  public void doLoad(boolean isRetry) {
    // startLoad set LOADING before calling this, so LOADING is the status reported.
    notifyLoadStatusChanged();
    notifyRequestRequired();
  }

  /**
   * Removes a done (see {@link #notifyDone()}) callback for a portal child loadable. After removal, the listener will
   * no longer be invoked.
   *
   * @param listener the done listener added to be removed
   */
  public void removeDoneListener(ErrorCallback2 listener) {
    Objects.requireNonNull(listener, "listener must not be null");
    synchronized (mPortalChildDoneListeners) {
      // If the listener was added more than once, only the first equal entry is removed.
      mPortalChildDoneListeners.remove(listener);
    }
  }
}
