package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native preplanned map area. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CorePreplannedMapArea {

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
