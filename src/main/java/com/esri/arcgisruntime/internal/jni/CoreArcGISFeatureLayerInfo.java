package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gisfeature layer info. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArcGISFeatureLayerInfo {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native String nativeGetAttribution(long handle);
  private static native long nativeGetCapabilities(long handle);
  private static native long nativeGetDefaultSubtypeCode(long handle);
  private static native String nativeGetDescription(long handle);
  private static native String nativeGetDisplayFieldName(long handle);
  private static native long nativeGetDrawingInfo(long handle);
  private static native long nativeGetEditFieldsInfo(long handle);
  private static native double nativeGetEffectiveMaxScale(long handle);
  private static native double nativeGetEffectiveMinScale(long handle);
  private static native long nativeGetExtent(long handle);
  private static native long nativeGetFeatureSubtypes(long handle);
  private static native long nativeGetFeatureTemplates(long handle);
  private static native long nativeGetFeatureType(long handle, String value);
  private static native long nativeGetFeatureTypes(long handle);
  private static native long nativeGetField(long handle, String value);
  private static native long nativeGetFields(long handle);
  private static native int nativeGetGeometryType(long handle);
  private static native String nativeGetGlobalIdFieldName(long handle);
  private static native long nativeGetMaxRecordCount(long handle);
  private static native double nativeGetMaxScale(long handle);
  private static native double nativeGetMinScale(long handle);
  private static native String nativeGetObjectIdFieldName(long handle);
  private static native long nativeGetOwnershipBasedAccessControl(long handle);
  private static native long nativeGetRelationshipInfos(long handle);
  private static native long nativeGetServiceLayerId(long handle);
  private static native String nativeGetServiceLayerName(long handle);
  private static native int nativeGetServiceSourceType(long handle);
  private static native int nativeGetServiceType(long handle);
  private static native String nativeGetSubtypeField(long handle);
  private static native long nativeGetTimeInfo(long handle);
  private static native String nativeGetTypeIdFieldName(long handle);
  private static native String nativeGetUrl(long handle);
  private static native String nativeGetVersion(long handle);
  private static native double nativeGetZDefault(long handle);
  private static native boolean nativeHasAttachments(long handle);
  private static native boolean nativeHasDefaultVisibility(long handle);
  private static native boolean nativeHasM(long handle);
  private static native boolean nativeHasZ(long handle);
  private static native boolean nativeIsAllowGeometryUpdates(long handle);
  private static native boolean nativeIsDataVersioned(long handle);
  private static native boolean nativeIsSupportsAdvancedQueries(long handle);
  private static native boolean nativeIsSupportsObacForAnonymousUsers(long handle);
  private static native boolean nativeIsSupportsPagination(long handle);
  private static native boolean nativeIsSupportsQueryExtent(long handle);
  private static native boolean nativeIsSupportsRollbackOnFailureParameter(long handle);
  private static native boolean nativeIsSupportsStatistics(long handle);
  private static native boolean nativeIsZDefaultsEnabled(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISFeatureLayerInfo fromHandle(long handle) {
    CoreArcGISFeatureLayerInfo value = null;
    if (handle != 0) {
      value = new CoreArcGISFeatureLayerInfo();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcGISFeatureLayerInfo() {
  }

  public long getHandle() {
    return handle;
  }

  public String getAttribution() {
    return nativeGetAttribution(getHandle());
  }

  public CoreFeatureServiceCapabilities getCapabilities() {
    return CoreFeatureServiceCapabilities.fromHandle(nativeGetCapabilities(getHandle()));
  }

  public CoreElement getDefaultSubtypeCode() {
    return CoreElement.fromHandle(nativeGetDefaultSubtypeCode(getHandle()));
  }

  public String getDescription() {
    return nativeGetDescription(getHandle());
  }

  public String getDisplayFieldName() {
    return nativeGetDisplayFieldName(getHandle());
  }

  public CoreDrawingInfo getDrawingInfo() {
    return CoreDrawingInfo.fromHandle(nativeGetDrawingInfo(getHandle()));
  }

  public CoreEditFieldsInfo getEditFieldsInfo() {
    return CoreEditFieldsInfo.fromHandle(nativeGetEditFieldsInfo(getHandle()));
  }

  public double getEffectiveMaxScale() {
    return nativeGetEffectiveMaxScale(getHandle());
  }

  public double getEffectiveMinScale() {
    return nativeGetEffectiveMinScale(getHandle());
  }

  public CoreEnvelope getExtent() {
    return CoreEnvelope.fromHandle(nativeGetExtent(getHandle()));
  }

  public CoreArray getFeatureSubtypes() {
    return CoreArray.fromHandle(nativeGetFeatureSubtypes(getHandle()));
  }

  public CoreArray getFeatureTemplates() {
    return CoreArray.fromHandle(nativeGetFeatureTemplates(getHandle()));
  }

  public CoreFeatureType getFeatureType(String value) {
    return CoreFeatureType.wrap(nativeGetFeatureType(getHandle(), value));
  }

  public CoreArray getFeatureTypes() {
    return CoreArray.fromHandle(nativeGetFeatureTypes(getHandle()));
  }

  public CoreField getField(String value) {
    return CoreField.fromHandle(nativeGetField(getHandle(), value));
  }

  public CoreArray getFields() {
    return CoreArray.fromHandle(nativeGetFields(getHandle()));
  }

  public GeometryType2 getGeometryType() {
    return GeometryType2.fromValue(nativeGetGeometryType(getHandle()));
  }

  public String getGlobalIdFieldName() {
    return nativeGetGlobalIdFieldName(getHandle());
  }

  public long getMaxRecordCount() {
    return nativeGetMaxRecordCount(getHandle());
  }

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public String getObjectIdFieldName() {
    return nativeGetObjectIdFieldName(getHandle());
  }

  public CoreOwnershipBasedAccessControlInfo getOwnershipBasedAccessControl() {
    return CoreOwnershipBasedAccessControlInfo.fromHandle(nativeGetOwnershipBasedAccessControl(getHandle()));
  }

  public CoreArray getRelationshipInfos() {
    return CoreArray.fromHandle(nativeGetRelationshipInfos(getHandle()));
  }

  public long getServiceLayerId() {
    return nativeGetServiceLayerId(getHandle());
  }

  public String getServiceLayerName() {
    return nativeGetServiceLayerName(getHandle());
  }

  public ServiceType getServiceSourceType() {
    return ServiceType.fromValue(nativeGetServiceSourceType(getHandle()));
  }

  public ArcGISFeatureLayerInfoServiceType getServiceType() {
    return ArcGISFeatureLayerInfoServiceType.fromValue(nativeGetServiceType(getHandle()));
  }

  public String getSubtypeField() {
    return nativeGetSubtypeField(getHandle());
  }

  public CoreLayerTimeInfo getTimeInfo() {
    return CoreLayerTimeInfo.fromHandle(nativeGetTimeInfo(getHandle()));
  }

  public String getTypeIdFieldName() {
    return nativeGetTypeIdFieldName(getHandle());
  }

  public String getUrl() {
    return nativeGetUrl(getHandle());
  }

  public String getVersion() {
    return nativeGetVersion(getHandle());
  }

  public double getZDefault() {
    return nativeGetZDefault(getHandle());
  }

  public boolean hasAttachments() {
    return nativeHasAttachments(getHandle());
  }

  public boolean hasDefaultVisibility() {
    return nativeHasDefaultVisibility(getHandle());
  }

  public boolean hasM() {
    return nativeHasM(getHandle());
  }

  public boolean hasZ() {
    return nativeHasZ(getHandle());
  }

  public boolean isAllowGeometryUpdates() {
    return nativeIsAllowGeometryUpdates(getHandle());
  }

  public boolean isDataVersioned() {
    return nativeIsDataVersioned(getHandle());
  }

  public boolean isSupportsAdvancedQueries() {
    return nativeIsSupportsAdvancedQueries(getHandle());
  }

  public boolean isSupportsObacForAnonymousUsers() {
    return nativeIsSupportsObacForAnonymousUsers(getHandle());
  }

  public boolean isSupportsPagination() {
    return nativeIsSupportsPagination(getHandle());
  }

  public boolean isSupportsQueryExtent() {
    return nativeIsSupportsQueryExtent(getHandle());
  }

  public boolean isSupportsRollbackOnFailureParameter() {
    return nativeIsSupportsRollbackOnFailureParameter(getHandle());
  }

  public boolean isSupportsStatistics() {
    return nativeIsSupportsStatistics(getHandle());
  }

  public boolean isZDefaultsEnabled() {
    return nativeIsZDefaultsEnabled(getHandle());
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
