package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native preplanned map area. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePreplannedMapArea implements LoadableItem {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeCreate(long portalItem);
  private static native long nativeGetPortalItem(long handle);
  private static native long nativeGetCachedContentItems(long handle);
  private static native long nativeGetPackageItems(long handle);
  private static native long nativeGetAreaOfInterest(long handle);
  private static native long nativeGetContentItemsAsync(long handle);
  private static native void nativeAddLoadErrorListener(long handle, ErrorCallback2 errorCallback2);
  private static native void nativeAddLoadStatusListener(long handle, LoadStatusCallback loadStatusCallback);
  private static native void nativeCancelLoad(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native void nativeSetRequestRequiredListener(long handle, RequestRequiredListener requestRequiredListener);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CorePreplannedMapArea fromHandle(long handle) {
    CorePreplannedMapArea value = null;
    if (handle != 0) {
      value = new CorePreplannedMapArea();
      value.handle = handle;
    }
    return value;
  }

  protected CorePreplannedMapArea() {
  }

  public long getHandle() {
    return handle;
  }

  public CorePreplannedMapArea(CorePortalItem portalItem) {
    handle = nativeCreate(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CorePortalItem getPortalItem() {
    return CorePortalItem.fromHandle(nativeGetPortalItem(getHandle()));
  }

  public CoreArrayObservable getCachedContentItems() {
    return CoreArrayObservable.fromHandle(nativeGetCachedContentItems(getHandle()));
  }

  public CoreVector getPackageItems() {
    return CoreVector.fromHandle(nativeGetPackageItems(getHandle()));
  }

  public CoreGeometry getAreaOfInterest() {
    return CoreGeometry.fromHandle(nativeGetAreaOfInterest(getHandle()));
  }

  public CoreTask getContentItemsAsync() {
    return CoreTask.fromHandle(nativeGetContentItemsAsync(getHandle()));
  }

  public void addLoadErrorListener(ErrorCallback2 errorCallback2) {
    nativeAddLoadErrorListener(getHandle(), errorCallback2);
  }

  public void addLoadStatusListener(LoadStatusCallback loadStatusCallback) {
    nativeAddLoadStatusListener(getHandle(), loadStatusCallback);
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void load() {
    nativeLoad(getHandle());
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  public CoreError getLoadError() {
    return CoreError.fromHandle(nativeGetLoadError(getHandle()));
  }

  public LoadStatus2 getLoadStatus() {
    return LoadStatus2.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public void setRequestRequiredListener(RequestRequiredListener requestRequiredListener) {
    nativeSetRequestRequiredListener(getHandle(), requestRequiredListener);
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

  private static native long nativeGetUpdateCapabilities(long handle);

  public CoreOfflineMapUpdateCapabilities getUpdateCapabilities() {
    return CoreOfflineMapUpdateCapabilities.fromHandle(nativeGetUpdateCapabilities(getHandle()));
  }

  private static native int nativeGetPackagingStatus(long handle);

  public PreplannedPackagingStatus getPackagingStatus() {
    return PreplannedPackagingStatus.fromValue(nativeGetPackagingStatus(getHandle()));
  }
}
