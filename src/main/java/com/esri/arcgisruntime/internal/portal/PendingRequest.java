package com.esri.arcgisruntime.internal.portal;

import com.esri.arcgisruntime.internal.jni.ActionCallback;
import com.esri.arcgisruntime.internal.jni.CoreRequest;

/**
 * The request that a Java-side load hands to its request-required listener. It has no native
 * peer: the listener registers its cancel callback here, and cancelling the load runs it.
 */
final class PendingRequest extends CoreRequest {

  private volatile ActionCallback mCancelCallback;
  private volatile boolean mCanceled;

  @Override
  public void setCancelRequestCallback(ActionCallback actionCallback) {
    mCancelCallback = actionCallback;
  }

  @Override
  public boolean isCanceled() {
    return mCanceled;
  }

  /** Marks the request cancelled and runs the registered cancel callback, if any. */
  void onCancelRequest() {
    mCanceled = true;
    ActionCallback callback = mCancelCallback;
    if (callback != null) {
      callback.run();
    }
  }
}
