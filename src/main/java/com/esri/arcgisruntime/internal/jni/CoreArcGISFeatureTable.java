package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gisfeature table. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArcGISFeatureTable extends CoreFeatureTable {
  private static native long nativeGetAddedFeaturesAsync(long handle);
  private static native long nativeGetAddedFeaturesCountAsync(long handle);
  private static native long nativeGetContingentValuesDefinition(long handle);
  private static native long nativeGetDefaultSubtypeCode(long handle);
  private static native long nativeGetDeletedFeaturesAsync(long handle);
  private static native long nativeGetDeletedFeaturesCountAsync(long handle);
  private static native long nativeGetEditableAttributeFields(long handle);
  private static native long nativeGetFeatureSubtypes(long handle);
  private static native long nativeGetFeatureTemplate(long handle, String value);
  private static native long nativeGetFeatureTemplates(long handle);
  private static native long nativeGetFeatureType(long handle, String value);
  private static native long nativeGetFeatureTypes(long handle);
  private static native String nativeGetGlobalIdField(long handle);
  private static native long nativeGetLayerInfo(long handle);
  private static native long nativeGetLocalEditsAsync(long handle);
  private static native long nativeGetLocalEditsCountAsync(long handle);
  private static native String nativeGetObjectIdField(long handle);
  private static native boolean nativeHasAttachments(long handle);
  private static native long nativeGetRelatedTables(long handle);
  private static native long nativeGetServiceLayerId(long handle);
  private static native String nativeGetSubtypeField(long handle);
  private static native String nativeGetTypeIdField(long handle);
  private static native long nativeGetUnknownJson(long handle);
  private static native long nativeGetUnsupportedJson(long handle);
  private static native long nativeGetUpdatedFeaturesAsync(long handle);
  private static native long nativeGetUpdatedFeaturesCountAsync(long handle);
  private static native boolean nativeHasLocalEdits(long handle);
  private static native boolean nativeIsUseAdvancedSymbology(long handle);
  private static native void nativeSetUseAdvancedSymbology(long handle, boolean value);
  private static native long nativeGetRelatedTables(long handle, long relationshipInfo);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISFeatureTable fromHandle(long handle) {
    CoreArcGISFeatureTable value = null;
    if (handle != 0) {
      value = new CoreArcGISFeatureTable();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcGISFeatureTable() {
  }

  public CoreTask getAddedFeaturesAsync() {
    return CoreTask.fromHandle(nativeGetAddedFeaturesAsync(getHandle()));
  }

  public CoreTask getAddedFeaturesCountAsync() {
    return CoreTask.fromHandle(nativeGetAddedFeaturesCountAsync(getHandle()));
  }

  public CoreContingentValuesDefinition getContingentValuesDefinition() {
    return CoreContingentValuesDefinition.fromHandle(nativeGetContingentValuesDefinition(getHandle()));
  }

  public CoreElement getDefaultSubtypeCode() {
    return CoreElement.fromHandle(nativeGetDefaultSubtypeCode(getHandle()));
  }

  public CoreTask getDeletedFeaturesAsync() {
    return CoreTask.fromHandle(nativeGetDeletedFeaturesAsync(getHandle()));
  }

  public CoreTask getDeletedFeaturesCountAsync() {
    return CoreTask.fromHandle(nativeGetDeletedFeaturesCountAsync(getHandle()));
  }

  public CoreArray getEditableAttributeFields() {
    return CoreArray.fromHandle(nativeGetEditableAttributeFields(getHandle()));
  }

  public CoreArray getFeatureSubtypes() {
    return CoreArray.fromHandle(nativeGetFeatureSubtypes(getHandle()));
  }

  public CoreFeatureTemplate getFeatureTemplate(String value) {
    return CoreFeatureTemplate.wrap(nativeGetFeatureTemplate(getHandle(), value));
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

  public String getGlobalIdField() {
    return nativeGetGlobalIdField(getHandle());
  }

  public CoreArcGISFeatureLayerInfo getLayerInfo() {
    return CoreArcGISFeatureLayerInfo.fromHandle(nativeGetLayerInfo(getHandle()));
  }

  public CoreTask getLocalEditsAsync() {
    return CoreTask.fromHandle(nativeGetLocalEditsAsync(getHandle()));
  }

  public CoreTask getLocalEditsCountAsync() {
    return CoreTask.fromHandle(nativeGetLocalEditsCountAsync(getHandle()));
  }

  public String getObjectIdField() {
    return nativeGetObjectIdField(getHandle());
  }

  public boolean hasAttachments() {
    return nativeHasAttachments(getHandle());
  }

  public CoreArray getRelatedTables() {
    return CoreArray.fromHandle(nativeGetRelatedTables(getHandle()));
  }

  public long getServiceLayerId() {
    return nativeGetServiceLayerId(getHandle());
  }

  public String getSubtypeField() {
    return nativeGetSubtypeField(getHandle());
  }

  public String getTypeIdField() {
    return nativeGetTypeIdField(getHandle());
  }

  public CoreDictionary getUnknownJson() {
    return CoreDictionary.fromHandle(nativeGetUnknownJson(getHandle()));
  }

  public CoreDictionary getUnsupportedJson() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJson(getHandle()));
  }

  public CoreTask getUpdatedFeaturesAsync() {
    return CoreTask.fromHandle(nativeGetUpdatedFeaturesAsync(getHandle()));
  }

  public CoreTask getUpdatedFeaturesCountAsync() {
    return CoreTask.fromHandle(nativeGetUpdatedFeaturesCountAsync(getHandle()));
  }

  public boolean hasLocalEdits() {
    return nativeHasLocalEdits(getHandle());
  }

  public boolean isUseAdvancedSymbology() {
    return nativeIsUseAdvancedSymbology(getHandle());
  }

  public void setUseAdvancedSymbology(boolean value) {
    nativeSetUseAdvancedSymbology(getHandle(), value);
  }

  public long r() {
    return handle;
  }

  public CoreArray getRelatedTables(CoreRelationshipInfo relationshipInfo) {
    return CoreArray.fromHandle(nativeGetRelatedTables(getHandle(), relationshipInfo != null ? relationshipInfo.getHandle() : 0));
  }

  private static native long nativeCreateFeature(long handle, long featureSubtype);

  public CoreArcGISFeature createFeature(CoreFeatureSubtype featureSubtype) {
    return CoreArcGISFeature.fromHandle(nativeCreateFeature(getHandle(), featureSubtype != null ? featureSubtype.getNativeHandle() : 0));
  }

  private static native long nativeCreateFeature(long handle, long featureSubtype, long geometry);

  public CoreArcGISFeature createFeature(CoreFeatureSubtype featureSubtype, CoreGeometry geometry) {
    return CoreArcGISFeature.fromHandle(nativeCreateFeature(getHandle(), featureSubtype != null ? featureSubtype.getNativeHandle() : 0, geometry != null ? geometry.getHandle() : 0));
  }

  private static native long nativeCreateFeatureFeatureTemplate(long handle, long template);

  public CoreArcGISFeature createFeature(CoreFeatureTemplate template) {
    return CoreArcGISFeature.fromHandle(nativeCreateFeatureFeatureTemplate(getHandle(), template != null ? template.getHandle() : 0));
  }

  private static native long nativeCreateFeatureFeatureTemplateGeometry(long handle, long template, long geometry);

  public CoreArcGISFeature createFeature(CoreFeatureTemplate template, CoreGeometry geometry) {
    return CoreArcGISFeature.fromHandle(nativeCreateFeatureFeatureTemplateGeometry(getHandle(), template != null ? template.getHandle() : 0, geometry != null ? geometry.getHandle() : 0));
  }

  private static native long nativeCreateFeatureFeatureType(long handle, long featureType);

  public CoreArcGISFeature createFeature(CoreFeatureType featureType) {
    return CoreArcGISFeature.fromHandle(nativeCreateFeatureFeatureType(getHandle(), featureType != null ? featureType.getHandle() : 0));
  }

  private static native long nativeCreateFeatureFeatureTypeGeometry(long handle, long featureType, long geometry);

  public CoreArcGISFeature createFeature(CoreFeatureType featureType, CoreGeometry geometry) {
    return CoreArcGISFeature.fromHandle(nativeCreateFeatureFeatureTypeGeometry(getHandle(), featureType != null ? featureType.getHandle() : 0, geometry != null ? geometry.getHandle() : 0));
  }

  private static native long nativeGetContingentValues(long handle, long feature, String field);

  public CoreContingentValuesResult getContingentValues(CoreArcGISFeature feature, String field) {
    return CoreContingentValuesResult.fromHandle(nativeGetContingentValues(getHandle(), feature != null ? feature.getHandle() : 0, field));
  }

  private static native long nativeValidateContingencyConstraints(long handle, long feature);

  public CoreArray validateContingencyConstraints(CoreArcGISFeature feature) {
    return CoreArray.fromHandle(nativeValidateContingencyConstraints(getHandle(), feature != null ? feature.getHandle() : 0));
  }

  private static native long nativeValidateRelationshipConstraintsAsync(long handle, long feature);

  public CoreTask validateRelationshipConstraintsAsync(CoreArcGISFeature feature) {
    return CoreTask.fromHandle(nativeValidateRelationshipConstraintsAsync(getHandle(), feature != null ? feature.getHandle() : 0));
  }

  private static native long nativeQueryRelatedFeatureCountAsync(long handle, long feature);

  public CoreTask queryRelatedFeatureCountAsync(CoreArcGISFeature feature) {
    return CoreTask.fromHandle(nativeQueryRelatedFeatureCountAsync(getHandle(), feature != null ? feature.getHandle() : 0));
  }

  private static native long nativeQueryRelatedFeatureCountAsync(long handle, long feature, CoreRelatedQueryParameters parameters);

  public CoreTask queryRelatedFeatureCountAsync(CoreArcGISFeature feature, CoreRelatedQueryParameters parameters) {
    return CoreTask.fromHandle(nativeQueryRelatedFeatureCountAsync(getHandle(), feature != null ? feature.getHandle() : 0, parameters));
  }

  private static native long nativeQueryRelatedFeaturesAsync(long handle, long feature);

  public CoreTask queryRelatedFeaturesAsync(CoreArcGISFeature feature) {
    return CoreTask.fromHandle(nativeQueryRelatedFeaturesAsync(getHandle(), feature != null ? feature.getHandle() : 0));
  }

  private static native long nativeQueryRelatedFeaturesAsync(long handle, long feature, CoreRelatedQueryParameters parameters);

  public CoreTask queryRelatedFeaturesAsync(CoreArcGISFeature feature, CoreRelatedQueryParameters parameters) {
    return CoreTask.fromHandle(nativeQueryRelatedFeaturesAsync(getHandle(), feature != null ? feature.getHandle() : 0, parameters));
  }
}
