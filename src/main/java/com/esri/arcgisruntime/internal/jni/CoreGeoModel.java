package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geo model. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGeoModel {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native long nativeGetOperationalLayers(long handle);
  private static native long nativeGetBasemap(long handle);
  private static native long nativeGetSpatialReference(long handle);
  private static native long nativeGetInitialViewpoint(long handle);
  private static native long nativeGetItem(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoModel fromHandle(long handle) {
    CoreGeoModel value = null;
    if (handle != 0) {
      value = new CoreGeoModel();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeoModel() {
  }

  public long getHandle() {
    return handle;
  }

  public CoreVector getOperationalLayers() {
    return CoreVector.fromHandle(nativeGetOperationalLayers(getHandle()));
  }

  public CoreBasemap getBasemap() {
    return CoreBasemap.fromHandle(nativeGetBasemap(getHandle()));
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.fromHandle(nativeGetSpatialReference(getHandle()));
  }

  public CoreViewpoint getInitialViewpoint() {
    return CoreViewpoint.fromHandle(nativeGetInitialViewpoint(getHandle()));
  }

  public CoreItem getItem() {
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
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
}
