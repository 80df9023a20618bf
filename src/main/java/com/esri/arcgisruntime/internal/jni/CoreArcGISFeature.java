package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gisfeature. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArcGISFeature extends CoreFeature {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISFeature fromHandle(long handle) {
    CoreArcGISFeature value = null;
    if (handle != 0) {
      value = new CoreArcGISFeature();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcGISFeature() {
  }

  public static CoreArcGISFeature createFromHandle(long handle) {
    return fromHandle(handle);
  }
}
