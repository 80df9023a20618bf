package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

/**
 * Wrapper for a native dimension layer.
 */
public class CoreDimensionLayer extends CoreLayer {
  /**
   * Empty constructor for JNI.
   */
  private CoreDimensionLayer() {
  }
  
  /**
   * Returns a wrapper object for the given native Core object.
   */
  public static CoreDimensionLayer createCoreDimensionLayerFromHandle(long handle) {
    // A zero handle gives null instead of a wrapper.
    if (handle != 0) {
      CoreDimensionLayer wrapper = new CoreDimensionLayer();
  
      // An existing native object is released through CoreLayer.nativeDestroy, because the handle
      // field belongs to the CoreLayer base class.
      if (wrapper.handle != 0) {
        CoreLayer.nativeDestroy(wrapper.handle);
      }
      // The wrapper now owns the given native layer.
      wrapper.handle = handle;
  
      return wrapper;
    } else {
      return null;
    }
  }
  
  /**
   * Clears the selection.
   */
  private static native void nativeClearSelection(long handle);

  /**
   * Creates the CoreDimensionLayer from CoreArcGISFeatureTable object.
   */
  private static native long nativeCreateWithFeatureTable(long featureTable);
  
  /**
   * Creates the CoreDimensionLayer from CoreItem object and layer id.
   */
  private static native long nativeCreateWithItem(long item, long layerId);
  
  /**
   * Creates the CoreDimensionLayer from a URI.
   */
  private static native long nativeCreateWithURI(String uri);
  
  /**
   * Gets the label barrier weight.
   */
  private static native int nativeGetBarrierWeight(long handle);
  
  /**
   * Gets the definition expression.
   */
  private static native byte[] nativeGetDefinitionExpression(long handle);
  
  /**
   * Gets the feature table.
   */
  private static native long nativeGetFeatureTable(long handle);
  
  /**
   * Gets the layer id.
   */
  private static native long nativeGetLayerId(long handle);
  
  /**
   * Gets the reference scale.
   */
  private static native double nativeGetReferenceScale(long handle);
  
  /**
   * Gets the selected features async.
   */
  private static native long nativeGetSelectedFeaturesAsync(long handle);
  
  /**
   * Gets the URI.
   */
  private static native byte[] nativeGetURI(long handle);
  
  /**
   * Resets all features to visible.
   */
  private static native void nativeResetFeaturesVisible(long handle);
  
  /**
   * Select the specific feature in the featuretable.
   */
  private static native void nativeSelectFeature(long handle, long feature);
  
  /**
   * Select the specific feature list in the featuretable.
   */
  private static native void nativeSelectFeatures(long handle, long coreArray);

  /**
   * Selects features based on query criteria.
   */
  private static native long nativeSelectFeaturesAsync(long handle, long queryParameters, int mode);
  
  /**
   * Sets the label barrier weight.
   */
  private static native void nativeSetBarrierWeight(long handle, int barrierWeight);
  
  /**
   * Sets the definition expression.
   */
  private static native void nativeSetDefinitionExpression(long handle, String expression);
  
  /**
   * Sets feature visible.
   */
  private static native void nativeSetFeatureVisible(long handle, long feature, boolean visible);
  
  /**
   * Sets the visibility of the specific feature list.
   */
  private static native void nativeSetFeaturesVisible(long handle, long coreArray, boolean visible);
  
  /**
   * Unselect the specific feature in the featuretable.
   */
  private static native void nativeUnselectFeature(long handle, long feature);
  
  /**
   * Unselects the specific feature list in the featuretable.
   */
  private static native void nativeUnselectFeatures(long handle, long coreArray);

  /**
   * Clears the selection.
   */
  public void clearSelection() {
    nativeClearSelection(this.getHandle());
  }
  
  /**
   * Creates the CoreDimensionLayer from CoreArcGISFeatureTable object.
   */
  public CoreDimensionLayer(CoreArcGISFeatureTable featureTable) {
    // A null table is sent as handle 0. The wrapper keeps whatever handle native creation returns.
    this.handle = nativeCreateWithFeatureTable(featureTable != null ? featureTable.getHandle() : 0);
  }
  
  /**
   * Creates the CoreDimensionLayer from CoreItem object and layer id.
   */
  public CoreDimensionLayer(CoreItem item, long layerId) {
    // A null item is sent as handle 0. layerId is passed through unchanged.
    this.handle = nativeCreateWithItem(item != null ? item.getHandle() : 0, layerId);
  }
  
  /**
   * Creates the CoreDimensionLayer from a URI.
   */
  public CoreDimensionLayer(String uri) {
    // The URI goes to native code as a Java String, and null is forwarded as is.
    this.handle = nativeCreateWithURI(uri);
  }
  
  /**
   * Gets the label barrier weight.
   */
  public LabelBarrierWeight2 getBarrierWeight() {
    // The native int is mapped to the enum through fromValue.
    return LabelBarrierWeight2.fromValue(nativeGetBarrierWeight(this.getHandle()));
  }
  
  /**
   * Gets the definition expression.
   */
  public String getDefinitionExpression() {
    String value = null;
    // A null array from native code gives null, not an empty string.
    byte[] rawBytes = nativeGetDefinitionExpression(this.getHandle());
    if (rawBytes != null) {
      try {
        value = new String(rawBytes, "UTF-8");  
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return value;
  }
  
  /**
   * Gets the feature table.
   */
  public CoreArcGISFeatureTable getFeatureTable() {
    // The cast throws ClassCastException if the returned wrapper is not a CoreArcGISFeatureTable.
    // A null result passes through the cast unchanged.
    return (CoreArcGISFeatureTable) CoreFeatureTable.wrapByType(nativeGetFeatureTable(this.getHandle()));
  }
  
  /**
   * Gets the layer id.
   */
  public long getLayerId() {
    return nativeGetLayerId(this.getHandle());
  }
  
  /**
   * Gets the reference scale.
   */
  public double getReferenceScale() {
    return nativeGetReferenceScale(this.getHandle());
  }
  
  /**
   * Gets the selected features async.
   */
  public CoreTask getSelectedFeaturesAsync() {
    // The task wrapper is null when native code returns handle 0.
    return CoreTask.createFromHandle(nativeGetSelectedFeaturesAsync(this.getHandle()));
  }
  
  /**
   * Gets the URI.
   */
  public String getUri() {
    String value = null;
    byte[] rawBytes = nativeGetURI(this.getHandle());
    if (rawBytes != null) {
      try {
        value = new String(rawBytes, "UTF-8");  
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return value;
  }
  
  /**
   * Resets all features to visible.
   */
  public void resetFeaturesVisible() {
    nativeResetFeaturesVisible(this.getHandle());
  }
  
  /**
   * Selects features based on query criteria.
   */
  public CoreTask selectFeaturesAsync(CoreQueryParameters queryParameters, EditOperationType mode) {
    // mode is dereferenced before the native call, so a null mode throws NullPointerException.
    // Null query parameters are sent as handle 0.
    return CoreTask.createFromHandle(nativeSelectFeaturesAsync(this.getHandle(), queryParameters != null ? queryParameters.getHandle() : 0, mode.getValue()));
  }
  
  /**
   * Select the specific feature list in the featuretable.
   */
  public void selectFeatures(CoreArray cannotBeNullArray) {
    // Despite the parameter name, null is not rejected here and is sent as handle 0.
    nativeSelectFeatures(this.getHandle(), cannotBeNullArray != null ? cannotBeNullArray.getHandle() : 0);
  }

  /**
   * Sets the visibility of the specific feature list.
   * @param visible the visibility of the features.
   */
  public void setFeaturesVisible(CoreArray cannotBeNullArray, boolean visible) {
    // A null array is not rejected and is sent as handle 0. visible applies to every feature in
    // the array.
    nativeSetFeaturesVisible(this.getHandle(), cannotBeNullArray != null ? cannotBeNullArray.getHandle() : 0, visible);
  }


  /**
   * Select the specific feature in the featuretable.
   */
  public void selectFeature(CoreFeature feature) {
    // A null feature is sent as handle 0.
    nativeSelectFeature(this.getHandle(), feature != null ? feature.getHandle() : 0);
  }
  
  /**
   * Sets feature visible.
   */
  public void setFeatureVisible(CoreFeature feature, boolean visible) {
    nativeSetFeatureVisible(this.getHandle(), feature != null ? feature.getHandle() : 0, visible);
  }
  
  /**
   * Sets the label barrier weight.
   */
  public void setBarrierWeight(LabelBarrierWeight2 barrierWeight) {
    // A null barrierWeight throws NullPointerException before any native call.
    nativeSetBarrierWeight(this.getHandle(), barrierWeight.getValue());
  }

  /**
   * Unselects the specific feature list in the featuretable.
   */
  public void unselectFeatures(CoreArray cannotBeNullArray) {
    nativeUnselectFeatures(this.getHandle(), cannotBeNullArray != null ? cannotBeNullArray.getHandle() : 0);
  }

  /**
   * Unselect the specific feature in the featuretable.
   */
  public void unselectFeature(CoreFeature feature) {
    // A null feature is sent as handle 0.
    nativeUnselectFeature(this.getHandle(), feature != null ? feature.getHandle() : 0);
  }

  /**
   * Sets the definition expression.
   */
  public void setDefinitionExpression(String expression) {
    // The expression goes to native code as a Java String, and null is forwarded.
    nativeSetDefinitionExpression(this.getHandle(), expression);
  }

}
