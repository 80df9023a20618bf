package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native wfsfeature table. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreWFSFeatureTable extends CoreFeatureTable {
  private static native long nativeCreate(String value, String value2);
  private static native long nativeGetPreferredSpatialReference(long handle);
  private static native String nativeGetUri(long handle);
  private static native void nativeSetPreferredSpatialReference(long handle, long spatialReference);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreWFSFeatureTable fromHandle(long handle) {
    CoreWFSFeatureTable value = null;
    if (handle != 0) {
      value = new CoreWFSFeatureTable();
      value.handle = handle;
    }
    return value;
  }

  protected CoreWFSFeatureTable() {
  }

  public CoreWFSFeatureTable(String value, String value2) {
    handle = nativeCreate(value, value2);
  }

  public CoreSpatialReference getPreferredSpatialReference() {
    return CoreSpatialReference.fromHandle(nativeGetPreferredSpatialReference(getHandle()));
  }

  public String getUri() {
    return nativeGetUri(getHandle());
  }

  public static CoreWFSFeatureTable c(long handle) {
    return fromHandle(handle);
  }

  public void setPreferredSpatialReference(CoreSpatialReference spatialReference) {
    nativeSetPreferredSpatialReference(getHandle(), spatialReference != null ? spatialReference.getHandle() : 0);
  }

  private static native long nativeCreateWithLayerInfo(long layerInfo);

  public CoreWFSFeatureTable(CoreWFSLayerInfo layerInfo) {
    handle = nativeCreateWithLayerInfo(layerInfo != null ? layerInfo.getHandle() : 0);
  }

  private static native long nativeGetLayerInfo(long handle);

  public CoreWFSLayerInfo getLayerInfo() {
    return CoreWFSLayerInfo.fromHandle(nativeGetLayerInfo(getHandle()));
  }

  private static native long nativePopulateFromXmlRequest(long handle, String xmlRequest, boolean clearCache);

  public CoreTask populateFromXmlRequest(String xmlRequest, boolean clearCache) {
    return CoreTask.fromHandle(nativePopulateFromXmlRequest(getHandle(), xmlRequest, clearCache));
  }

  private static native int nativeGetAxisOrder(long handle);

  public OGCAxisOrder getAxisOrder() {
    return OGCAxisOrder.fromValue(nativeGetAxisOrder(getHandle()));
  }

  private static native int nativeGetFilterAxisOrder(long handle);

  public OGCAxisOrder getFilterAxisOrder() {
    return OGCAxisOrder.fromValue(nativeGetFilterAxisOrder(getHandle()));
  }

  private static native int nativeGetFeatureRequestMode(long handle);

  public FeatureRequestMode getFeatureRequestMode() {
    return FeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
  }

  private static native void nativeSetAxisOrder(long handle, int value);

  public void setAxisOrder(OGCAxisOrder value) {
    nativeSetAxisOrder(getHandle(), value != null ? value.getValue() : -1);
  }

  private static native void nativeSetFilterAxisOrder(long handle, int value);

  public void setFilterAxisOrder(OGCAxisOrder value) {
    nativeSetFilterAxisOrder(getHandle(), value != null ? value.getValue() : -1);
  }

  private static native void nativeSetFeatureRequestMode(long handle, int value);

  public void setFeatureRequestMode(FeatureRequestMode value) {
    nativeSetFeatureRequestMode(getHandle(), value != null ? value.getValue() : -1);
  }
}
