/*
 * Wraps the native result of syncing one layer and exposes an error flag, a single error and a
 * list of edit errors, each read from native by handle on every call. Instances come only from
 * fromPointer. The implicit constructor leaves nativeHandle at zero, so no native object is
 * created or destroyed before the given pointer is adopted. The native result is freed at most
 * once, when finalize runs dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapSyncLayerResult {

  public long nativeHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean();

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  public static native void nativeDestroy(long nativeHandle);

  private static native long nativeGetEditErrors(long nativeHandle);

  private static native long nativeGetError(long nativeHandle);

  private static native boolean nativeGetHasErrors(long nativeHandle);

  public static CoreOfflineMapSyncLayerResult fromPointer(long nativeHandle) {
    CoreOfflineMapSyncLayerResult result = null;
    // A zero pointer gives null instead of a wrapper.
    if (nativeHandle != 0) {
      result = new CoreOfflineMapSyncLayerResult();
      long oldValue = result.getNativeHandle();
      if (oldValue != 0) {
        nativeDestroy(oldValue);
      }
      result.nativeHandle = nativeHandle;
    }
    return result;
  }

  public CoreArray getEditErrors() {
    long result = nativeGetEditErrors(getNativeHandle());
    // The edit errors pointer is wrapped by CoreArray.fromPointer; element types are not fixed
    // here.
    return CoreArray.fromPointer(result);
  }

  public CoreError getError() {
    long result = nativeGetError(getNativeHandle());
    return CoreError.fromPointer(result);
  }

  public long getNativeHandle() {
    return nativeHandle;
  }

  public boolean getHasErrors() {
    return nativeGetHasErrors(getNativeHandle());
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncLayerResult.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private void dispose() {
    // compareAndSet ensures nativeDestroy runs at most once, after which the handle is zeroed.
    if (mDisposed.compareAndSet(false, true)) {
      if (getNativeHandle() != 0) {
        nativeDestroy(getNativeHandle());
      }
      nativeHandle = 0;
    }
  }

}
