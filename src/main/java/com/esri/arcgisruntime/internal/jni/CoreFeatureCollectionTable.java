package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native feature collection table. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreFeatureCollectionTable extends CoreFeatureTable {
  private static native long nativeCreate(long vector, long vector2);
  private static native long nativeGetLayerInfo(long handle);
  private static native long nativeGetRenderer(long handle);
  private static native long nativeGetSymbolOverride(long handle, long feature);
  private static native String nativeGetTitle(long handle);
  private static native long nativeGetIterator(long handle);
  private static native void nativeSetTitle(long handle, String value);
  private static native void nativeSetRenderer(long handle, long renderer);
  private static native void nativeSetSymbolOverride(long handle, long feature, long symbol);
  private static native long nativeCreate(long element);
  private static native long nativeCreate(long vector, int geometryType2, long spatialReference);
  private static native long nativeCreate(long vector, int geometryType2, long spatialReference, boolean value, boolean value2);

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

  public static CoreFeatureCollectionTable c(long handle) {
    return fromHandle(handle);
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

  public CoreSymbol getSymbolOverride(CoreFeature feature) {
    return CoreSymbol.fromHandle(nativeGetSymbolOverride(getHandle(), feature != null ? feature.getHandle() : 0));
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

  public void setRenderer(CoreRenderer renderer) {
    nativeSetRenderer(getHandle(), renderer != null ? renderer.getHandle() : 0);
  }

  public void setSymbolOverride(CoreFeature feature, CoreSymbol symbol) {
    nativeSetSymbolOverride(getHandle(), feature != null ? feature.getHandle() : 0, symbol != null ? symbol.getHandle() : 0);
  }

  public CoreFeatureCollectionTable(CoreElement element) {
    handle = nativeCreate(element != null ? element.getHandle() : 0);
  }

  public CoreFeatureCollectionTable(CoreVector vector, GeometryType2 geometryType2, CoreSpatialReference spatialReference) {
    handle = nativeCreate(vector != null ? vector.getHandle() : 0, geometryType2.getValue(), spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public CoreFeatureCollectionTable(CoreVector vector, GeometryType2 geometryType2, CoreSpatialReference spatialReference, boolean value, boolean value2) {
    handle = nativeCreate(vector != null ? vector.getHandle() : 0, geometryType2.getValue(), spatialReference != null ? spatialReference.getHandle() : 0, value, value2);
  }


  private static native long nativeCreateFromFeatureSet(long featureSet);

  private static native long nativeCreateFromFields(long fields, int geometryType, long spatialReference);

  private static native long nativeCreateFromFieldsZM(long fields, int geometryType, long spatialReference, boolean hasZ,
      boolean hasM);
}
