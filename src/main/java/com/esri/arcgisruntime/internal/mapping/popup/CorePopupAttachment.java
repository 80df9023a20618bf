package com.esri.arcgisruntime.internal.mapping.popup;

import com.esri.arcgisruntime.internal.jni.CoreError;
import com.esri.arcgisruntime.internal.jni.ErrorCallback2;
import com.esri.arcgisruntime.internal.jni.LoadStatus2;
import com.esri.arcgisruntime.internal.jni.LoadStatusCallback;
import com.esri.arcgisruntime.internal.jni.LoadableItem;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;

/**
 * Peer of the runtime core's popup attachment loadable: loading it makes the core ask for the
 * attachment's file through a request, and {@link #completeFetch} tells it how the fetch ended.
 */
public final class CorePopupAttachment implements LoadableItem {

  private final long mHandle;
  private ErrorCallback2 mLoadErrorCallback;
  private LoadStatusCallback mLoadStatusCallback;
  private RequestRequiredListener mRequestRequiredListener;

  public CorePopupAttachment() {
    mHandle = nativeCreate();
  }

  @Override
  public void addLoadErrorListener(ErrorCallback2 loadErrorCallback) {
    mLoadErrorCallback = loadErrorCallback;
  }

  @Override
  public void addLoadStatusListener(LoadStatusCallback loadStatusCallback) {
    mLoadStatusCallback = loadStatusCallback;
  }

  @Override
  public void setRequestRequiredListener(RequestRequiredListener listener) {
    mRequestRequiredListener = listener;
  }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(mHandle);
  }

  @Override
  public void load() {
    nativeLoad(mHandle);
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(mHandle);
  }

  @Override
  public CoreError getLoadError() {
    return CoreError.fromHandle(nativeGetLoadError(mHandle));
  }

  @Override
  public LoadStatus2 getLoadStatus() {
    return LoadStatus2.fromValue(nativeGetLoadStatus(mHandle));
  }

  /**
   * Ends the load that the fetch served: with the error, or as loaded when it is null.
   */
  public void completeFetch(Throwable error) {
    nativeCompleteFetch(mHandle, error != null ? error.getMessage() : null);
  }

  private static native long nativeCreate();

  private static native void nativeCancelLoad(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native void nativeCompleteFetch(long handle, String error);
}
