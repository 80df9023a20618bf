package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native feature collection table. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFeatureCollectionTable extends CoreFeatureTable {
  private static native long nativeC(long value);
  private static native long nativeCreate(long vector, long vector2);
  private static native long nativeGetLayerInfo(long handle);
  private static native long nativeGetRenderer(long handle);
  private static native String nativeGetTitle(long handle);
  private static native long nativeGetIterator(long handle);
  private static native void nativeSetTitle(long handle, String value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreFeatureCollectionTable fromHandle(long handle) {
    CoreFeatureCollectionTable value = null;
    if (handle != 0) {
      value = new CoreFeatureCollectionTable();
      value.handle = handle;
    }
    return value;
  }

  protected CoreFeatureCollectionTable() {
  }

  public static CoreFeatureTable c(long value) {
    return CoreFeatureTable.wrapByType(nativeC(value));
  }

  public CoreFeatureCollectionTable(CoreVector vector, CoreVector vector2) {
    handle = nativeCreate(vector != null ? vector.getHandle() : 0, vector2 != null ? vector2.getHandle() : 0);
  }

  public CoreArcGISFeatureLayerInfo getLayerInfo() {
    return CoreArcGISFeatureLayerInfo.fromHandle(nativeGetLayerInfo(getHandle()));
  }

  public CoreRenderer getRenderer() {
    return CoreRenderer.fromHandle(nativeGetRenderer(getHandle()));
  }

  public String getTitle() {
    return nativeGetTitle(getHandle());
  }

  public CoreIterator getIterator() {
    return CoreIterator.fromHandle(nativeGetIterator(getHandle()));
  }

  public void setTitle(String value) {
    nativeSetTitle(getHandle(), value);
  }
}
