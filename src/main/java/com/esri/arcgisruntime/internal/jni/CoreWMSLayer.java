package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native wmslayer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreWMSLayer extends CoreImageAdjustmentLayer {
  private static native String nativeWmsVersion(long handle);
  private static native long nativeLayerInfos(long handle);
  private static native long nativeLayerNames(long handle);
  private static native long nativeSublayerList(long handle);
  private static native long nativeCustomParameters(long handle);
  private static native long nativeRefreshInterval(long handle);
  private static native void nativeSetRefreshInterval(long handle, long value);
  private static native String nativeUri(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreWMSLayer fromHandle(long handle) {
    CoreWMSLayer value = null;
    if (handle != 0) {
      value = new CoreWMSLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreWMSLayer() {
  }

  public String wmsVersion() {
    return nativeWmsVersion(getHandle());
  }

  public CoreVector layerInfos() {
    return CoreVector.fromHandle(nativeLayerInfos(getHandle()));
  }

  public CoreVector layerNames() {
    return CoreVector.fromHandle(nativeLayerNames(getHandle()));
  }

  public CoreVector sublayerList() {
    return CoreVector.fromHandle(nativeSublayerList(getHandle()));
  }

  public CoreDictionary customParameters() {
    return CoreDictionary.fromHandle(nativeCustomParameters(getHandle()));
  }

  public long refreshInterval() {
    return nativeRefreshInterval(getHandle());
  }

  public void setRefreshInterval(long value) {
    nativeSetRefreshInterval(getHandle(), value);
  }

  public String uri() {
    return nativeUri(getHandle());
  }

  private static native int nativePreferredImageFormat(long handle);

  public MapServiceImageFormat preferredImageFormat() {
    return MapServiceImageFormat.fromValue(nativePreferredImageFormat(getHandle()));
  }

  private static native void nativeSetPreferredImageFormat(long handle, int value);

  public void setPreferredImageFormat(MapServiceImageFormat value) {
    nativeSetPreferredImageFormat(getHandle(), value != null ? value.getValue() : -1);
  }
}
