package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native service feature table. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreServiceFeatureTable extends CoreArcGISFeatureTable implements CoreApiKeyResource {
  private static native long nativeGetItem(long handle);
  private static native long nativeCreate(long portalItem);
  private static native long nativeCreate(String value);
  private static native void nativeSetUsername(long handle, String value);
  private static native long nativeApplyEditsAsync(long handle);
  private static native void nativeClearCache(long handle, boolean value);
  private static native double nativeGetBufferFactor(long handle);
  private static native String nativeGetDefinitionExpression(long handle);
  private static native long nativeGetExtent(long handle);
  private static native String nativeGetGeodatabaseVersion(long handle);
  private static native String nativeGetUri(long handle);
  private static native long nativeLoadOrRefreshFeaturesAsync(long handle, long vector);
  private static native void nativeSetBufferFactor(long handle, double value);
  private static native void nativeSetDefinitionExpression(long handle, String value);
  private static native void nativeSetGeodatabaseVersion(long handle, String value);
  private static native long nativeUndoLocalEditsAsync(long handle);
  private static native String nativeGetApiKey(long handle);
  private static native void nativeSetApiKey(long handle, String value);
  private static native long nativePopulateFromServiceAsync(long handle, long queryParameters, boolean value, long vector);
  private static native long nativeCreate(long portalItem, long value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreServiceFeatureTable fromHandle(long handle) {
    CoreServiceFeatureTable value = null;
    if (handle != 0) {
      value = new CoreServiceFeatureTable();
      value.handle = handle;
    }
    return value;
  }

  protected CoreServiceFeatureTable() {
  }

  public CoreItem getItem() {
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
  }

  public CoreServiceFeatureTable(CorePortalItem portalItem) {
    handle = nativeCreate(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreServiceFeatureTable(String value) {
    handle = nativeCreate(value);
  }

  public void setUsername(String value) {
    nativeSetUsername(getHandle(), value);
  }

  public CoreTask applyEditsAsync() {
    return CoreTask.fromHandle(nativeApplyEditsAsync(getHandle()));
  }

  public void clearCache(boolean value) {
    nativeClearCache(getHandle(), value);
  }

  public double getBufferFactor() {
    return nativeGetBufferFactor(getHandle());
  }

  public String getDefinitionExpression() {
    return nativeGetDefinitionExpression(getHandle());
  }

  public CoreEnvelope getExtent() {
    return CoreEnvelope.fromHandle(nativeGetExtent(getHandle()));
  }

  public String getGeodatabaseVersion() {
    return nativeGetGeodatabaseVersion(getHandle());
  }

  public String getUri() {
    return nativeGetUri(getHandle());
  }

  public CoreTask loadOrRefreshFeaturesAsync(CoreVector vector) {
    return CoreTask.fromHandle(nativeLoadOrRefreshFeaturesAsync(getHandle(), vector != null ? vector.getHandle() : 0));
  }

  public void setBufferFactor(double value) {
    nativeSetBufferFactor(getHandle(), value);
  }

  public void setDefinitionExpression(String value) {
    nativeSetDefinitionExpression(getHandle(), value);
  }

  public void setGeodatabaseVersion(String value) {
    nativeSetGeodatabaseVersion(getHandle(), value);
  }

  public CoreTask undoLocalEditsAsync() {
    return CoreTask.fromHandle(nativeUndoLocalEditsAsync(getHandle()));
  }

  public static CoreServiceFeatureTable c(long handle) {
    return fromHandle(handle);
  }

  public long getNativeHandle() {
    return handle;
  }

  public String getApiKey() {
    return nativeGetApiKey(getHandle());
  }

  public void setApiKey(String value) {
    nativeSetApiKey(getHandle(), value);
  }

  public CoreTask populateFromServiceAsync(CoreQueryParameters queryParameters, boolean value, CoreVector vector) {
    return CoreTask.fromHandle(nativePopulateFromServiceAsync(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0, value, vector != null ? vector.getHandle() : 0));
  }

  public CoreServiceFeatureTable(CorePortalItem portalItem, long value) {
    handle = nativeCreate(portalItem != null ? portalItem.getHandle() : 0, value);
  }

  private static native long nativeGetServiceGeodatabase(long handle);

  public CoreServiceGeodatabase getServiceGeodatabase() {
    return CoreServiceGeodatabase.fromHandle(nativeGetServiceGeodatabase(getHandle()));
  }

  private static native int nativeGetFeatureRequestMode(long handle);

  public FeatureRequestMode getFeatureRequestMode() {
    return FeatureRequestMode.fromValue(nativeGetFeatureRequestMode(getHandle()));
  }

  private static native void nativeSetFeatureRequestMode(long handle, int mode);

  public void setFeatureRequestMode(FeatureRequestMode mode) {
    nativeSetFeatureRequestMode(getHandle(), mode != null ? mode.getValue() : -1);
  }

  private static native long nativeQueryFeaturesAsync(long handle, long parameters, int fields);

  public CoreTask queryFeaturesAsync(CoreQueryParameters parameters, QueryFeatureFields fields) {
    return CoreTask.fromHandle(nativeQueryFeaturesAsync(getHandle(), parameters != null ? parameters.getHandle() : 0, fields != null ? fields.getValue() : -1));
  }

  private static native long nativeQueryRelatedFeaturesAsync(long handle, long feature, long parameters, int fields);

  public CoreTask queryRelatedFeaturesAsync(CoreArcGISFeature feature, CoreRelatedQueryParameters parameters, QueryFeatureFields fields) {
    return CoreTask.fromHandle(nativeQueryRelatedFeaturesAsync(getHandle(), feature != null ? feature.getHandle() : 0, parameters != null ? parameters.getHandle() : 0, fields != null ? fields.getValue() : -1));
  }


  private static native long nativeCreateRelated(long table, long relationshipInfo);

  public CoreServiceFeatureTable(CoreServiceFeatureTable table, CoreRelationshipInfo relationshipInfo) {
    handle = nativeCreateRelated(table != null ? table.getHandle() : 0,
        relationshipInfo != null ? relationshipInfo.getHandle() : 0);
  }
}
