package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native ogcfeature collection table.
 */
public class CoreOGCFeatureCollectionTable extends CoreFeatureTable {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreOGCFeatureCollectionTable fromHandle(long handle) {
    CoreOGCFeatureCollectionTable value = null;
    if (handle != 0) {
      value = new CoreOGCFeatureCollectionTable();
      value.handle = handle;
    }
    return value;
  }

  protected CoreOGCFeatureCollectionTable() {
  }

  public static CoreOGCFeatureCollectionTable c(long handle) {
    return fromHandle(handle);
  }
}
