package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native download preplanned offline map result. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreDownloadPreplannedOfflineMapResult {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreDownloadPreplannedOfflineMapResult fromHandle(long handle) {
    CoreDownloadPreplannedOfflineMapResult value = null;
    if (handle != 0) {
      value = new CoreDownloadPreplannedOfflineMapResult();
      value.handle = handle;
    }
    return value;
  }

  protected CoreDownloadPreplannedOfflineMapResult() {
  }

  public long getHandle() {
    return handle;
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }

  private static native boolean nativeGetHasErrors(long handle);

  public boolean getHasErrors() {
    return nativeGetHasErrors(getHandle());
  }

  private static native long nativeGetLayerErrors(long handle);

  public CoreDictionary getLayerErrors() {
    return CoreDictionary.fromHandle(nativeGetLayerErrors(getHandle()));
  }

  private static native long nativeGetTableErrors(long handle);

  public CoreDictionary getTableErrors() {
    return CoreDictionary.fromHandle(nativeGetTableErrors(getHandle()));
  }

  private static native long nativeGetMobileMapPackage(long handle);

  public CoreMobileMapPackage getMobileMapPackage() {
    return CoreMobileMapPackage.fromHandle(nativeGetMobileMapPackage(getHandle()));
  }
}
