package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native wfsfeature table. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreWFSFeatureTable extends CoreFeatureTable {
  private static native long nativeCreate(String value, String value2);
  private static native int nativeGetAxisOrder(long handle);
  private static native int nativeGetFeatureRequestMode(long handle);
  private static native int nativeGetFilterAxisOrder(long handle);
  private static native long nativeGetLayerInfo(long handle);
  private static native long nativeGetPreferredSpatialReference(long handle);
  private static native String nativeGetUri(long handle);
  private static native long nativePopulateFromXmlRequest(long handle, String value, boolean value2);
  private static native void nativeSetPreferredSpatialReference(long handle, long spatialReference);
  private static native void nativeSetAxisOrder(long handle, int oGCAxisOrder);
  private static native void nativeSetFilterAxisOrder(long handle, int oGCAxisOrder);
  private static native long nativePopulateFromQuery(long handle, long queryParameters, boolean value, long vector);
  private static native void nativeSetFeatureRequestMode(long handle, int featureRequestMode);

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

  public OGCAxisOrder getAxisOrder() {
    return OGCAxisOrder.fromValue(nativeGetAxisOrder(getHandle()));
  }

  public FeatureRequestMode getFeatureRequestMode() {
    return FeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
  }

  public OGCAxisOrder getFilterAxisOrder() {
    return OGCAxisOrder.fromValue(nativeGetFilterAxisOrder(getHandle()));
  }

  public CoreWFSLayerInfo getLayerInfo() {
    return CoreWFSLayerInfo.fromHandle(nativeGetLayerInfo(getHandle()));
  }

  public CoreSpatialReference getPreferredSpatialReference() {
    return CoreSpatialReference.fromHandle(nativeGetPreferredSpatialReference(getHandle()));
  }

  public String getUri() {
    return nativeGetUri(getHandle());
  }

  public CoreTask populateFromXmlRequest(String value, boolean value2) {
    return CoreTask.fromHandle(nativePopulateFromXmlRequest(getHandle(), value, value2));
  }

  public static CoreWFSFeatureTable c(long handle) {
    return fromHandle(handle);
  }

  public void setPreferredSpatialReference(CoreSpatialReference spatialReference) {
    nativeSetPreferredSpatialReference(getHandle(), spatialReference != null ? spatialReference.getHandle() : 0);
  }

  public void setAxisOrder(OGCAxisOrder oGCAxisOrder) {
    nativeSetAxisOrder(getHandle(), oGCAxisOrder.getValue());
  }

  public void setFilterAxisOrder(OGCAxisOrder oGCAxisOrder) {
    nativeSetFilterAxisOrder(getHandle(), oGCAxisOrder.getValue());
  }

  public CoreTask populateFromQuery(CoreQueryParameters queryParameters, boolean value, CoreVector vector) {
    return CoreTask.fromHandle(nativePopulateFromQuery(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0, value, vector != null ? vector.getHandle() : 0));
  }

  public void setFeatureRequestMode(FeatureRequestMode featureRequestMode) {
    nativeSetFeatureRequestMode(getHandle(), featureRequestMode.getValue());
  }

  private static native long nativeCreateWithLayerInfo(long layerInfo);

  public CoreWFSFeatureTable(CoreWFSLayerInfo layerInfo) {
    handle = nativeCreateWithLayerInfo(layerInfo != null ? layerInfo.getHandle() : 0);
  }

}
