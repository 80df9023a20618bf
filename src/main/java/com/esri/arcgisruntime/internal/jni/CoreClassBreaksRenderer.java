/*
 * Wraps a native class breaks renderer and forwards each property read and write to a static
 * native method, passing the handle. The handle field and getHandle are inherited from
 * CoreRenderer. The class breaks come back as a CoreVector, and enum properties cross as ints that
 * RendererNormalizationType and RendererClassificationMethod convert. getSymbolForFeature and
 * getSymbolForGraphic ask the native renderer which symbol a given feature or graphic gets.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native class breaks renderer.
 */
public class CoreClassBreaksRenderer extends CoreRenderer {
  private static native long nativeGetBackgroundFillSymbol(long handle);
  private static native long nativeGetClassBreaks(long handle);
  private static native String nativeGetDefaultLabel(long handle);
  private static native long nativeGetDefaultSymbol(long handle);
  private static native String nativeGetFieldName(long handle);
  private static native double nativeGetMinValue(long handle);
  private static native String nativeGetNormalizationField(long handle);
  private static native double nativeGetNormalizationTotal(long handle);
  private static native int nativeGetNormalizationType(long handle);
  private static native int nativeGetClassificationMethod(long handle);
  private static native long nativeGetSymbolForFeature(long handle, long feature);
  private static native long nativeGetSymbolForGraphic(long handle, long graphic);
  private static native void nativeSetBackgroundFillSymbol(long handle, long symbol);
  private static native void nativeSetDefaultLabel(long handle, String value);
  private static native void nativeSetFieldName(long handle, String value);
  private static native void nativeSetMinValue(long handle, double value);
  private static native void nativeSetNormalizationField(long handle, String value);
  private static native void nativeSetNormalizationTotal(long handle, double value);
  private static native long nativeCreate();
  private static native void nativeSetNormalizationType(long handle, int rendererNormalizationType);
  private static native void nativeSetDefaultSymbol(long handle, long symbol);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreClassBreaksRenderer fromHandle(long handle) {
    CoreClassBreaksRenderer value = null;
    if (handle != 0) {
      // Uses the private handle constructor instead of the public no-arg one, which would call
      // nativeCreate and allocate a native renderer only to have it replaced.
      value = new CoreClassBreaksRenderer(handle);
    }
    return value;
  }

  public CoreSymbol getBackgroundFillSymbol() {
    return CoreSymbol.fromHandle(nativeGetBackgroundFillSymbol(getHandle()));
  }

  public CoreVector getClassBreaks() {
    return CoreVector.fromHandle(nativeGetClassBreaks(getHandle()));
  }

  public String getDefaultLabel() {
    return nativeGetDefaultLabel(getHandle());
  }

  public CoreSymbol getDefaultSymbol() {
    return CoreSymbol.fromHandle(nativeGetDefaultSymbol(getHandle()));
  }

  public String getFieldName() {
    return nativeGetFieldName(getHandle());
  }

  public double getMinValue() {
    return nativeGetMinValue(getHandle());
  }

  public String getNormalizationField() {
    return nativeGetNormalizationField(getHandle());
  }

  public double getNormalizationTotal() {
    return nativeGetNormalizationTotal(getHandle());
  }

  public RendererNormalizationType getNormalizationType() {
    // fromValue maps the native int to the enum; what an unknown int yields is up to that method.
    return RendererNormalizationType.fromValue(nativeGetNormalizationType(getHandle()));
  }

  public RendererClassificationMethod getClassificationMethod() {
    return RendererClassificationMethod.fromValue(nativeGetClassificationMethod(getHandle()));
  }

  public CoreSymbol getSymbolForFeature(CoreFeature feature) {
    // A null feature is sent as handle 0, and a 0 result becomes null.
    return CoreSymbol.fromHandle(nativeGetSymbolForFeature(getHandle(), feature != null ? feature.getHandle() : 0));
  }

  public CoreSymbol getSymbolForGraphic(CoreGraphic graphic) {
    // The graphic's handle is read through its e method rather than getHandle; null is sent as 0.
    return CoreSymbol.fromHandle(nativeGetSymbolForGraphic(getHandle(), graphic != null ? graphic.e() : 0));
  }

  public void setBackgroundFillSymbol(CoreSymbol symbol) {
    nativeSetBackgroundFillSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }

  public void setDefaultLabel(String value) {
    nativeSetDefaultLabel(getHandle(), value);
  }

  public void setFieldName(String value) {
    nativeSetFieldName(getHandle(), value);
  }

  public void setMinValue(double value) {
    nativeSetMinValue(getHandle(), value);
  }

  public void setNormalizationField(String value) {
    nativeSetNormalizationField(getHandle(), value);
  }

  public void setNormalizationTotal(double value) {
    nativeSetNormalizationTotal(getHandle(), value);
  }

  public CoreClassBreaksRenderer() {
    // Creates a new native renderer; fromHandle avoids this constructor.
    handle = nativeCreate();
  }

  private CoreClassBreaksRenderer(long handle) {
    // Takes over an existing handle without allocating; in this class only fromHandle calls it.
    this.handle = handle;
  }

  public void setNormalizationType(RendererNormalizationType rendererNormalizationType) {
    // getValue is called on the argument, so null throws NullPointerException before any native
    // call.
    nativeSetNormalizationType(getHandle(), rendererNormalizationType.getValue());
  }

  public void setDefaultSymbol(CoreSymbol symbol) {
    // A null symbol sends handle 0 to the native setter.
    nativeSetDefaultSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }
}
