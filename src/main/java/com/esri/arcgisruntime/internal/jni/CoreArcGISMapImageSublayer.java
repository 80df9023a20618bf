package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gismap image sublayer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArcGISMapImageSublayer extends CoreArcGISSublayer {
  private static native long nativeCreate(int value);
  private static native long nativeGetLabelDefinitions(long handle);
  private static native long nativeGetSource(long handle);
  private static native long nativeGetTable(long handle);
  private static native void nativeSetDefinitionExpression(long handle, String value);
  private static native void nativeSetLabelsEnabled(long handle, boolean value);
  private static native void nativeSetMaxScale(long handle, double value);
  private static native void nativeSetMinScale(long handle, double value);
  private static native void nativeSetName(long handle, String value);
  private static native void nativeSetOpacity(long handle, float value);
  private static native void nativeSetRenderer(long handle, long renderer);
  private static native void nativeSetScaleSymbols(long handle, boolean value);
  private static native void nativeSetLabelDefinitions(long handle, long vector);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISMapImageSublayer fromHandle(long handle) {
    CoreArcGISMapImageSublayer value = null;
    if (handle != 0) {
      value = new CoreArcGISMapImageSublayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcGISMapImageSublayer() {
  }

  public CoreArcGISMapImageSublayer(int value) {
    handle = nativeCreate(value);
  }

  public CoreVector getLabelDefinitions() {
    return CoreVector.fromHandle(nativeGetLabelDefinitions(getHandle()));
  }

  public CoreSublayerSource getSource() {
    return CoreSublayerSource.fromHandle(nativeGetSource(getHandle()));
  }

  public CoreServiceFeatureTable getTable() {
    return CoreServiceFeatureTable.fromHandle(nativeGetTable(getHandle()));
  }

  public void setDefinitionExpression(String value) {
    nativeSetDefinitionExpression(getHandle(), value);
  }

  public void setLabelsEnabled(boolean value) {
    nativeSetLabelsEnabled(getHandle(), value);
  }

  public void setMaxScale(double value) {
    nativeSetMaxScale(getHandle(), value);
  }

  public void setMinScale(double value) {
    nativeSetMinScale(getHandle(), value);
  }

  public void setName(String value) {
    nativeSetName(getHandle(), value);
  }

  public void setOpacity(float value) {
    nativeSetOpacity(getHandle(), value);
  }

  public void setRenderer(CoreRenderer renderer) {
    nativeSetRenderer(getHandle(), renderer != null ? renderer.getHandle() : 0);
  }

  public void setScaleSymbols(boolean value) {
    nativeSetScaleSymbols(getHandle(), value);
  }

  public void setLabelDefinitions(CoreVector vector) {
    nativeSetLabelDefinitions(getHandle(), vector != null ? vector.getHandle() : 0);
  }

  private static native long nativeCreateWithSource(long id, long source);

  public CoreArcGISMapImageSublayer(long id, CoreSublayerSource source) {
    handle = nativeCreateWithSource(id, source != null ? source.getHandle() : 0);
  }

}
