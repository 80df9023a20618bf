/*
 * Wraps the native outcome of an offline map sync: an overall error flag, whether the mobile map
 * package must be reopened, and per-layer and per-table results as dictionaries. Every value is
 * read from native through nativeHandle on each call, with nothing cached. Instances come only
 * from fromPointer, which returns null for a zero pointer. The implicit constructor leaves the
 * handle at zero, so nothing is destroyed before adoption. The native result is freed at most
 * once, when finalize runs dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapSyncResult {

  public long nativeHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean();

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  public static native void nativeDestroy(long nativeHandle);

  private static native boolean nativeGetHasErrors(long nativeHandle);

  private static native boolean nativeGetIsMobileMapPackageReopenRequired(long nativeHandle);

  private static native long nativeGetLayerResults(long nativeHandle);

  private static native long nativeGetTableResults(long nativeHandle);

  public static CoreOfflineMapSyncResult fromPointer(long nativeHandle) {
    CoreOfflineMapSyncResult result = null;
    if (nativeHandle != 0) {
      result = new CoreOfflineMapSyncResult();
      long oldValue = result.getNativeHandle();
      if (oldValue != 0) {
        nativeDestroy(oldValue);
      }
      result.nativeHandle = nativeHandle;
    }
    return result;
  }

  public long getNativeHandle() {
    return nativeHandle;
  }

  public boolean getHasErrors() {
    return nativeGetHasErrors(getNativeHandle());
  }

  public boolean getIsMobileMapPackageReopenRequired() {
    return nativeGetIsMobileMapPackageReopenRequired(getNativeHandle());
  }

  public CoreDictionary getLayerResults() {
    long result = nativeGetLayerResults(getNativeHandle());
    // The dictionary pointer is wrapped by CoreDictionary.fromPointer; its key and value types are
    // not fixed here.
    return CoreDictionary.fromPointer(result);
  }

  public CoreDictionary getTableResults() {
    long result = nativeGetTableResults(getNativeHandle());
    return CoreDictionary.fromPointer(result);
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncResult.\n" + e.getMessage());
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
