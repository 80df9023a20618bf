package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native table description. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreTableDescription {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreTableDescription fromHandle(long handle) {
    CoreTableDescription value = null;
    if (handle != 0) {
      value = new CoreTableDescription();
      value.handle = handle;
    }
    return value;
  }

  protected CoreTableDescription() {
  }

  public long getHandle() {
    return handle;
  }

  public long d() {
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

  private static native long nativeCreate(String tableName, long spatialReference, int geometryType);

  public CoreTableDescription(String tableName, CoreSpatialReference spatialReference, GeometryType2 geometryType) {
    handle = nativeCreate(tableName, spatialReference != null ? spatialReference.getHandle() : 0,
        geometryType != null ? geometryType.getValue() : -1);
  }
}
