package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native shapefile feature table.
 */
public class CoreShapefileFeatureTable extends CoreFeatureTable {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreShapefileFeatureTable fromHandle(long handle) {
    CoreShapefileFeatureTable value = null;
    if (handle != 0) {
      value = new CoreShapefileFeatureTable();
      value.handle = handle;
    }
    return value;
  }

  protected CoreShapefileFeatureTable() {
  }

  public static CoreShapefileFeatureTable c(long handle) {
    return fromHandle(handle);
  }
}
