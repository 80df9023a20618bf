/*
 * Wraps a native variant value that can hold one of many kinds of content, from numbers, strings,
 * byte arrays and dates to geometries, features, layers, symbols, portal items and job parameters
 * or results. Static factories build a new native element from a Java value or from another peer's
 * handle and wrap it with fromHandle. The getters ask the native side for the content as one fixed
 * kind and wrap any returned handle in the matching peer class. getObjectType reports the held
 * kind through ElementType, so a caller can choose the matching getter.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native element.
 */
public class CoreElement {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  /**
   * Called in this class only from finalize; nativeDispose, used by dispose, is a separate native
   * function.
   */
  public static native void nativeDestroy(long handle);
  /**
   * Returns a boxed Long, so the value crosses JNI as an object rather than as a primitive long.
   */
  private static native Long nativeGetCount(long handle);
  private static native long nativeGetFeatureQueryResult(long handle);
  private static native long nativeGetStatisticsQueryResult(long handle);
  private static native Long nativeGetInt64(long handle);
  private static native Long nativeGetUInt64(long handle);
  private static native long nativeGetArray(long handle);
  private static native long nativeGetImage(long handle);
  private static native long nativeGetLicenseInfo(long handle);
  private static native boolean nativeGetBoolean(long handle);
  private static native long nativeFromBoolean(boolean value);
  private static native long nativeGetExportTileCacheParameters(long handle);
  private static native void nativeDispose(long handle);
  private static native long nativeGetGenerateOfflineMapParameters(long handle);
  private static native long nativeGetGenerateOfflineMapParameterOverrides(long handle);
  private static native long nativeGetOfflineMapCapabilities(long handle);
  private static native long nativeGetOfflineMapUpdatesInfo(long handle);
  private static native long nativeGetOfflineMapSyncParameters(long handle);
  private static native long nativeGetExportVectorTilesParameters(long handle);
  private static native int nativeD(long handle);
  private static native long nativeA2(long handle);
  private static native long nativeG1(long handle);
  private static native long nativeF1(long handle);
  private static native long nativeK(long handle);
  private static native byte[] nativeGetByteArray(long handle);
  private static native double nativeGetDoubleValue(long handle);
  private static native long nativeGetSymbolStyleSearchParameters(long handle);
  private static native long nativeGetSymbol(long handle);
  private static native long nativeGetArcadeEvaluationResult(long handle);
  private static native long nativeGetVector(long handle);
  private static native long nativeAsRequestAttachment(long handle);
  private static native long nativeGetIdentifyLayerResult(long handle);
  private static native long nativeGetIdentifyGraphicsOverlayResult(long handle);
  private static native int nativeGetObjectType(long handle);
  private static native int nativeGetInt32(long handle);
  private static native float nativeGetFloat32(long handle);
  private static native double nativeGetFloat64(long handle);
  private static native String nativeGetString(long handle);
  private static native long nativeGetDateTime(long handle);
  private static native long nativeGetGUID(long handle);
  private static native long nativeGetGeometry(long handle);
  private static native long nativeGetFeature(long handle);
  private static native long nativeGetField(long handle);
  private static native long nativeGetPortal(long handle);
  private static native long nativeGetPortalItem(long handle);
  private static native long nativeGetGeodatabase(long handle);
  private static native long nativeGetGeodatabaseFeatureTable(long handle);
  private static native long nativeCreateEmpty();
  private static native long nativeFromInt32(int value);
  /**
   * Takes a boxed Long, so the argument is passed without unboxing on the Java side.
   */
  private static native long nativeFromInt64(Long longValue);
  private static native long nativeFromFloat32(Float floatValue);
  private static native long nativeFromFloat64(double value);
  private static native long nativeFromString(String value);
  private static native long nativeFromDateTime(long dateTime);
  private static native long nativeFromByteArray(byte[] bytes);
  private static native long nativeFromGeometry(long geometry);
  private static native long nativeFromFeature(long feature);
  private static native long nativeFromField(long field);
  private static native long nativeFromGeoElement(long geoElement);
  private static native long nativeGetGraphic(long handle);
  private static native long nativeGetLayer(long handle);
  private static native long nativeGetLabelDefinition(long handle);
  private static native long nativeGetGeoElement(long handle);
  private static native long nativeFromGraphic(long graphic);
  private static native long nativeFromGraphicsOverlay(long graphicsOverlay);
  private static native long nativeFromSymbol(long symbol);
  private static native long nativeFromLayer(long layer);
  private static native long nativeFromLabelDefinition(long labelDefinition);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreElement fromHandle(long handle) {
    CoreElement value = null;
    // Stays null when handle is 0. Every static factory below routes through here, so a 0 returned
    // by native creation reaches the caller as null.
    if (handle != 0) {
      value = new CoreElement();
      value.handle = handle;
    }
    return value;
  }

  /**
   * Leaves handle at 0; instances come from fromHandle or the static factories.
   */
  protected CoreElement() {
  }

  public long getHandle() {
    return handle;
  }

  public Long getCount() {
    // The boxed result is returned without unboxing, so whatever Long object the native call
    // returns, null included, reaches the caller unchanged.
    return nativeGetCount(getHandle());
  }

  public CoreFeatureQueryResult getFeatureQueryResult() {
    return CoreFeatureQueryResult.fromHandle(nativeGetFeatureQueryResult(getHandle()));
  }

  public CoreStatisticsQueryResult getStatisticsQueryResult() {
    return CoreStatisticsQueryResult.fromHandle(nativeGetStatisticsQueryResult(getHandle()));
  }

  public Long getInt64() {
    return nativeGetInt64(getHandle());
  }

  public Long getUInt64() {
    // Java has no unsigned 64-bit type, so the value is carried in a signed Long.
    return nativeGetUInt64(getHandle());
  }

  public CoreArray getArray() {
    return CoreArray.fromHandle(nativeGetArray(getHandle()));
  }

  public CoreImage getImage() {
    return CoreImage.fromHandle(nativeGetImage(getHandle()));
  }

  public CoreLicenseInfo getLicenseInfo() {
    return CoreLicenseInfo.fromHandle(nativeGetLicenseInfo(getHandle()));
  }

  public static CoreElement a(long handle) {
    // Same result as fromHandle: null for 0, otherwise a new wrapper that owns the handle.
    return fromHandle(handle);
  }

  public boolean getBoolean() {
    return nativeGetBoolean(getHandle());
  }

  public static CoreElement fromBoolean(boolean value) {
    // Creates a new native element holding the flag; the result is null if the native call returns
    // 0.
    return CoreElement.fromHandle(nativeFromBoolean(value));
  }

  public CoreExportTileCacheParameters getExportTileCacheParameters() {
    return CoreExportTileCacheParameters.fromHandle(nativeGetExportTileCacheParameters(getHandle()));
  }

  public void dispose() {
    // Leaves handle unchanged, so finalize later still passes the same handle to nativeDestroy.
    nativeDispose(getHandle());
  }

  public CoreGenerateOfflineMapParameters getGenerateOfflineMapParameters() {
    return CoreGenerateOfflineMapParameters.fromHandle(nativeGetGenerateOfflineMapParameters(getHandle()));
  }

  public CoreGenerateOfflineMapParameterOverrides getGenerateOfflineMapParameterOverrides() {
    return CoreGenerateOfflineMapParameterOverrides.fromHandle(nativeGetGenerateOfflineMapParameterOverrides(getHandle()));
  }

  public CoreOfflineMapCapabilities getOfflineMapCapabilities() {
    return CoreOfflineMapCapabilities.fromHandle(nativeGetOfflineMapCapabilities(getHandle()));
  }

  public CoreOfflineMapUpdatesInfo getOfflineMapUpdatesInfo() {
    return CoreOfflineMapUpdatesInfo.fromHandle(nativeGetOfflineMapUpdatesInfo(getHandle()));
  }

  public CoreOfflineMapSyncParameters getOfflineMapSyncParameters() {
    // Unlike the neighboring getters, wraps the returned handle through
    // CoreOfflineMapSyncParameters.fromPointer instead of fromHandle.
    return CoreOfflineMapSyncParameters.fromPointer(nativeGetOfflineMapSyncParameters(getHandle()));
  }

  public CoreExportVectorTilesParameters getExportVectorTilesParameters() {
    return CoreExportVectorTilesParameters.fromHandle(nativeGetExportVectorTilesParameters(getHandle()));
  }

  public ElementType d() {
    // Maps the integer from nativeD with ElementType.fromValue, the same mapping getObjectType
    // applies to nativeGetObjectType.
    return ElementType.fromValue(nativeD(getHandle()));
  }

  public CoreServiceFeatureTable a2() {
    // Wraps the handle returned by nativeA2 with CoreServiceFeatureTable.fromHandle.
    return CoreServiceFeatureTable.fromHandle(nativeA2(getHandle()));
  }

  public CorePortalItem G1() {
    // G1 and F1 return the same types as getPortalItem and getPortal but read through the separate
    // native functions nativeG1 and nativeF1.
    return CorePortalItem.fromHandle(nativeG1(getHandle()));
  }

  public CorePortal F1() {
    return CorePortal.fromHandle(nativeF1(getHandle()));
  }

  public CoreArray k() {
    // Returns a CoreArray like getArray, but from the separate nativeK function.
    return CoreArray.fromHandle(nativeK(getHandle()));
  }

  public byte[] getByteArray() {
    return nativeGetByteArray(getHandle());
  }

  public double getDoubleValue() {
    return nativeGetDoubleValue(getHandle());
  }

  public CoreSymbolStyleSearchParameters getSymbolStyleSearchParameters() {
    return CoreSymbolStyleSearchParameters.fromHandle(nativeGetSymbolStyleSearchParameters(getHandle()));
  }

  public CoreSymbol getSymbol() {
    return CoreSymbol.fromHandle(nativeGetSymbol(getHandle()));
  }

  public CoreArcadeEvaluationResult getArcadeEvaluationResult() {
    return CoreArcadeEvaluationResult.fromHandle(nativeGetArcadeEvaluationResult(getHandle()));
  }

  public CoreVector getVector() {
    return CoreVector.fromHandle(nativeGetVector(getHandle()));
  }

  public long getNativeHandle() {
    // Returns the same field as getHandle.
    return handle;
  }

  public static CoreElement createFromHandle(long handle) {
    // An alias of fromHandle that behaves the same for both 0 and nonzero handles.
    return fromHandle(handle);
  }

  public CoreRequestAttachment asRequestAttachment() {
    return CoreRequestAttachment.fromHandle(nativeAsRequestAttachment(getHandle()));
  }

  public CoreIdentifyLayerResult getIdentifyLayerResult() {
    return CoreIdentifyLayerResult.fromHandle(nativeGetIdentifyLayerResult(getHandle()));
  }

  public CoreIdentifyGraphicsOverlayResult getIdentifyGraphicsOverlayResult() {
    return CoreIdentifyGraphicsOverlayResult.fromHandle(nativeGetIdentifyGraphicsOverlayResult(getHandle()));
  }

  public ElementType getObjectType() {
    // Reports which kind of content the native element holds. Each getter in this class reads one
    // fixed kind.
    return ElementType.fromValue(nativeGetObjectType(getHandle()));
  }

  public int getInt32() {
    return nativeGetInt32(getHandle());
  }

  public float getFloat32() {
    return nativeGetFloat32(getHandle());
  }

  public double getFloat64() {
    return nativeGetFloat64(getHandle());
  }

  public String getString() {
    return nativeGetString(getHandle());
  }

  public CoreDateTime getDateTime() {
    return CoreDateTime.fromHandle(nativeGetDateTime(getHandle()));
  }

  public CoreGUID getGUID() {
    return CoreGUID.fromHandle(nativeGetGUID(getHandle()));
  }

  public CoreGeometry getGeometry() {
    return CoreGeometry.fromHandle(nativeGetGeometry(getHandle()));
  }

  /**
   * The feature held by the element, as the peer class of its kind (a CoreArcGISFeature for an ArcGIS feature).
   */
  public CoreFeature getFeature() {
    return CoreFeature.create(nativeGetFeature(getHandle()));
  }

  public CoreField getField() {
    return CoreField.fromHandle(nativeGetField(getHandle()));
  }

  public CorePortal getPortal() {
    return CorePortal.fromHandle(nativeGetPortal(getHandle()));
  }

  public CorePortalItem getPortalItem() {
    return CorePortalItem.fromHandle(nativeGetPortalItem(getHandle()));
  }

  private static native long nativeGetPreplannedMapArea(long handle);

  public CorePreplannedMapArea getPreplannedMapArea() {
    return CorePreplannedMapArea.fromHandle(nativeGetPreplannedMapArea(getHandle()));
  }

  private static native long nativeGetFeatureEditResult(long handle);

  public CoreFeatureEditResult getFeatureEditResult() {
    return CoreFeatureEditResult.fromHandle(nativeGetFeatureEditResult(getHandle()));
  }

  private static native long nativeGetMap(long handle);

  public CoreMap getMap() {
    return CoreMap.fromHandle(nativeGetMap(getHandle()));
  }

  public CoreGeodatabase getGeodatabase() {
    return CoreGeodatabase.fromHandle(nativeGetGeodatabase(getHandle()));
  }

  public CoreGeodatabaseFeatureTable getGeodatabaseFeatureTable() {
    return CoreGeodatabaseFeatureTable.fromHandle(nativeGetGeodatabaseFeatureTable(getHandle()));
  }

  public static CoreElement createEmpty() {
    // Builds a native element that holds no value; the result is null if the native call returns
    // 0.
    return CoreElement.fromHandle(nativeCreateEmpty());
  }

  public static CoreElement fromInt32(int value) {
    return CoreElement.fromHandle(nativeFromInt32(value));
  }

  public static CoreElement fromInt64(Long longValue) {
    return CoreElement.fromHandle(nativeFromInt64(longValue));
  }

  public static CoreElement fromFloat32(Float floatValue) {
    // The Float stays boxed, so the argument is passed without unboxing on the Java side.
    return CoreElement.fromHandle(nativeFromFloat32(floatValue));
  }

  public static CoreElement fromFloat64(double value) {
    return CoreElement.fromHandle(nativeFromFloat64(value));
  }

  public static CoreElement fromString(String value) {
    return CoreElement.fromHandle(nativeFromString(value));
  }

  public static CoreElement fromDateTime(CoreDateTime dateTime) {
    // A null dateTime is sent as handle 0. Each factory below that takes a peer object follows the
    // same null-to-0 rule.
    return CoreElement.fromHandle(nativeFromDateTime(dateTime != null ? dateTime.getHandle() : 0));
  }

  public static CoreElement fromByteArray(byte[] bytes) {
    return CoreElement.fromHandle(nativeFromByteArray(bytes));
  }

  public static CoreElement fromGeometry(CoreGeometry geometry) {
    return CoreElement.fromHandle(nativeFromGeometry(geometry != null ? geometry.getHandle() : 0));
  }

  public static CoreElement fromFeature(CoreFeature feature) {
    return CoreElement.fromHandle(nativeFromFeature(feature != null ? feature.getHandle() : 0));
  }

  public static CoreElement fromField(CoreField field) {
    // Unlike the other factories, reads the field's handle through getNativeHandle rather than
    // getHandle.
    return CoreElement.fromHandle(nativeFromField(field != null ? field.getNativeHandle() : 0));
  }

  public static CoreElement fromGeoElement(CoreGeoElement geoElement) {
    return CoreElement.fromHandle(nativeFromGeoElement(geoElement != null ? geoElement.getHandle() : 0));
  }

  public CoreGraphic getGraphic() {
    // Wraps the returned handle with CoreGraphic.a rather than a fromHandle method.
    return CoreGraphic.a(nativeGetGraphic(getHandle()));
  }

  private static native long nativeGetBookmark(long handle);

  public CoreBookmark getBookmark() {
    return CoreBookmark.fromHandle(nativeGetBookmark(getHandle()));
  }

  public CoreLayer getLayer() {
    return CoreLayer.fromHandle(nativeGetLayer(getHandle()));
  }

  public CoreLabelDefinition getLabelDefinition() {
    return CoreLabelDefinition.fromHandle(nativeGetLabelDefinition(getHandle()));
  }

  public CoreGeoElement getGeoElement() {
    return CoreGeoElement.fromHandle(nativeGetGeoElement(getHandle()));
  }

  public static CoreElement fromGraphic(CoreGraphic graphic) {
    // Sends graphic.e() rather than getHandle(), and 0 for a null graphic.
    return CoreElement.fromHandle(nativeFromGraphic(graphic != null ? graphic.e() : 0));
  }

  public static CoreElement fromGraphicsOverlay(CoreGraphicsOverlay graphicsOverlay) {
    return CoreElement.fromHandle(nativeFromGraphicsOverlay(graphicsOverlay != null ? graphicsOverlay.getHandle() : 0));
  }

  public static CoreElement fromSymbol(CoreSymbol symbol) {
    return CoreElement.fromHandle(nativeFromSymbol(symbol != null ? symbol.getHandle() : 0));
  }

  public static CoreElement fromLayer(CoreLayer layer) {
    return CoreElement.fromHandle(nativeFromLayer(layer != null ? layer.getHandle() : 0));
  }

  public static CoreElement fromLabelDefinition(CoreLabelDefinition labelDefinition) {
    return CoreElement.fromHandle(nativeFromLabelDefinition(labelDefinition != null ? labelDefinition.getHandle() : 0));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      // Skips a zero handle and zeroes the field after destroy, so nativeDestroy runs at most once
      // per handle.
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      // In finally so the superclass finalizer still runs if nativeDestroy throws.
      super.finalize();
    }
  }

  private static native long nativeGetLocalFeatureEditsResult(long handle);

  public CoreLocalFeatureEditsResult getLocalFeatureEditsResult() {
    return CoreLocalFeatureEditsResult.fromHandle(nativeGetLocalFeatureEditsResult(getHandle()));
  }

  private static native long nativeGetRelationshipConstraintViolation(long handle);

  public CoreRelationshipConstraintViolation getRelationshipConstraintViolation() {
    return CoreRelationshipConstraintViolation.fromHandle(nativeGetRelationshipConstraintViolation(getHandle()));
  }

  private static native long nativeGetEnvelopeResult(long handle);

  public CoreEnvelopeResult getEnvelopeResult() {
    return CoreEnvelopeResult.fromHandle(nativeGetEnvelopeResult(getHandle()));
  }

  private static native long nativeGetDownloadPreplannedOfflineMapParameters(long handle);

  public CoreDownloadPreplannedOfflineMapParameters getDownloadPreplannedOfflineMapParameters() {
    // The handle is adopted through CoreDownloadPreplannedOfflineMapParameters.fromHandle, which
    // first destroys the native object that its constructor allocated.
    return CoreDownloadPreplannedOfflineMapParameters.fromHandle(nativeGetDownloadPreplannedOfflineMapParameters(getHandle()));
  }

  private static native long nativeGetAttachment(long handle);

  public CoreAttachment getAttachment() {
    return CoreAttachment.fromHandle(nativeGetAttachment(getHandle()));
  }

  private static native long nativeGetFeatureSet(long handle);

  public CoreFeatureQueryResult getFeatureSet() {
    // Returns the same type as getFeatureQueryResult but reads through the separate
    // nativeGetFeatureSet function.
    return CoreFeatureQueryResult.fromHandle(nativeGetFeatureSet(getHandle()));
  }
}
