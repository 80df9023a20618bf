package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.ErrorCallback2;
import com.esri.arcgisruntime.internal.jni.LoadStatus2;
import com.esri.arcgisruntime.internal.jni.LoadStatusCallback;
import com.esri.arcgisruntime.internal.jni.LoadableItem;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.jni.ErrorCode;
import com.esri.arcgisruntime.internal.jni.ErrorSource;
import com.esri.arcgisruntime.internal.util.CoreErrorInfo;

/**
 * Abstract implementation of {@link LoadableItem} which provides load status change handling functionality.
 *
 * @see LoadableItem
 */
public abstract class AbstractLoadable implements LoadableItem {

  /**
   * Each add*Listener call replaces the one stored listener. The notify methods call these without
   * a null check, so all three must be set before load.
   */
  private ErrorCallback2 mCoreDoneLoadingCallbackListener;
  private LoadStatusCallback mCoreLoadStatusChangedCallbackListener;
  private RequestRequiredListener mCoreRequestRequiredCallbackListener;
  /**
   * Volatile because the getters read these fields without taking mLock.
   */
  private volatile LoadStatus2 mCoreLoadStatus = LoadStatus2.NOTLOADED;
  private volatile CoreErrorInfo mCoreError = null;
  private volatile PendingRequest mPendingRequest;
  private final Object mLock = new Object();

  private volatile Throwable mLoadUserDefinedFailure;

  /**
   * Notifies any listener that the LoadableItem is done loading and includes the Core Error from {@link
   * #getLoadError()}.
   */
  public void notifyDone() {
    mCoreDoneLoadingCallbackListener.onError(mCoreError);
  }

  /**
   * Sets the ErrorCallback2 listener. The ErrorCallback2 is a reference to a listener and is invoked when the
   * object is done, either due to an error or success.
   *
   * @param listener the listener which will be called with the final error code.
   */
  @Override
  public void addLoadErrorListener(ErrorCallback2 listener) {
    mCoreDoneLoadingCallbackListener = listener;
  }

  /**
   * Sets the {@link LoadStatusCallback} listener.
   *
   * @param listener The listener that is called when the loaded state changes.
   */
  @Override
  public void addLoadStatusListener(LoadStatusCallback listener) {
    mCoreLoadStatusChangedCallbackListener = listener;
  }

  /**
   * Sets the {@link RequestRequiredListener} listener.
   *
   * @param listener the listener which will be called with the pending request when a request is required.
   */
  @Override
  public void setRequestRequiredListener(RequestRequiredListener listener) {
    mCoreRequestRequiredCallbackListener = listener;
  }

  /**
   * Resets the internal state and fires any registered {@link ErrorCallback2} done listeners.
   * If the load failed, stores the error details from the given <code>Throwable</code> object.
   *
   * @param error the <code>Throwable</code> object representing the error that occurred
   */
  public void finishLoad(Throwable error) {
    // Status and error change together under the lock, and listeners run only after the lock is
    // released.
    synchronized (mLock) {
      if (mCoreLoadStatus != LoadStatus2.LOADING) {
        // the load was cancelled or already finished, so keep the reported outcome
        return;
      }
      mLoadUserDefinedFailure = error;
      if (mLoadUserDefinedFailure != null) {
        mCoreError = new CoreErrorInfo(error);
        mCoreLoadStatus = LoadStatus2.FAILEDTOLOAD;
      } else {
        mCoreError = null;
        mCoreLoadStatus = LoadStatus2.LOADED;
      }
    }
    // The status listener runs before the done listener.
    notifyLoadStatusChanged();
    notifyDone();
  }

  /**
   * Notifies any registered {@link LoadStatusCallback} listener that the load status has changed.
   */
  public final void notifyLoadStatusChanged() {
    mCoreLoadStatusChangedCallbackListener.onLoadStatusChanged(mCoreLoadStatus);
  }

  /**
   * Load operation entry point.
   *
   * @param isRetry true if retrying the load for a failed LoadableItem, otherwise false.
   */
  public abstract void doLoad(boolean isRetry);

  /**
   * Notifies any registered {@link RequestRequiredListener} listener that a request is required.
   * Results in {@link #mPendingRequest} being assigned.
   */
  public final void notifyRequestRequired() {
    mPendingRequest = new PendingRequest();
    mCoreRequestRequiredCallbackListener.onRequestRequired(mPendingRequest);
  }

  @Override
  public void cancelLoad() {
    boolean notify = false;
    synchronized (mLock) {
      if (mCoreLoadStatus == LoadStatus2.LOADING) {
        notify = true;

        // a cancelled load is reported as a failed load with a user-canceled error
        mCoreLoadStatus = LoadStatus2.FAILEDTOLOAD;
        mCoreError = new CoreErrorInfo(ErrorCode.COMMONUSERCANCELED.getValue(), ErrorSource.ARCGISRUNTIME);
      }
    }
    if (notify) {
      // Read once so the null check and the call see the same request.
      PendingRequest pr = mPendingRequest;
      if (pr != null) {
        pr.onCancelRequest();
      }
      notifyLoadStatusChanged();
      notifyDone();
    }
  }

  /**
   * Marks a local load operation as completed. No listeners are notified.
   */
  public void markLoaded() {
    // Writes the status without taking the lock and without notifying any listener.
    mCoreLoadStatus = LoadStatus2.LOADED;
  }

  /**
   * Loads the LoadableItem. An asynchronous call to a LoadableItem's load method causes the state of the LoadableItem
   * to change once the loading has finished (on success or an error). Loading an item that is currently loading has
   * no effect; loading an item that has loaded successfully or has failed to load notifies the done listener again.
   */
  @Override
  public void load() {
    startLoad(false);
  }

  /**
   * Only NOTLOADED moves to LOADING and calls doLoad. The switch runs under the lock, so
   * concurrent load calls start doLoad at most once. LOADING does nothing; every other status
   * notifies done again.
   */
  private void startLoad(boolean retry) {
    boolean loadNow = false;
    boolean notifyAgain = false;
    synchronized (mLock) {
      switch (mCoreLoadStatus) {
        case FAILEDTOLOAD:
          notifyAgain = true;
          break;
        case LOADED:
          notifyAgain = true;
          break;
        case NOTLOADED:
          mCoreLoadStatus = LoadStatus2.LOADING;
          loadNow = true;
          break;
        case LOADING:
          break;
        default:
          notifyAgain = true;
          break;
      }
    }
    if (loadNow) {
      // doLoad runs outside the lock, so it may call back into this object.
      doLoad(retry);
    } else if (notifyAgain) {
      notifyDone();
    }
  }

  @Override
  public void retryLoad() {
    // Only a failed load is reset. A loaded item is left as it is and is just notified again by
    // startLoad.
    synchronized (mLock) {
      if (mCoreLoadStatus == LoadStatus2.FAILEDTOLOAD) {
        mCoreLoadStatus = LoadStatus2.NOTLOADED;
        mCoreError = null;
        mLoadUserDefinedFailure = null;
      }
    }
    startLoad(true);
  }

  @Override
  public CoreError getLoadError() {
    return mCoreError;
  }

  @Override
  public LoadStatus2 getLoadStatus() {
    return mCoreLoadStatus;
  }
}
