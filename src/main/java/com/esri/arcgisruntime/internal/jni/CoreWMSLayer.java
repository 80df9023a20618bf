/*
 * Wraps a native WMS layer, built from a vector alone or from a string plus a vector, and reads
 * its version, layer infos, layer names, sublayers, custom parameters, URI and image format. It
 * also carries the TimeFilterable operations: time offset, interval, full extent and the filtering
 * flag, all forwarded with the inherited handle. Collections come back as CoreVector or
 * CoreDictionary wrappers, and the image format as an int code converted with
 * MapServiceImageFormat.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native wmslayer.
 */
public class CoreWMSLayer extends CoreImageAdjustmentLayer implements TimeFilterable {
  private static native String nativeWmsVersion(long handle);
  private static native long nativeLayerInfos(long handle);
  private static native long nativeLayerNames(long handle);
  private static native long nativeSublayerList(long handle);
  private static native long nativeCustomParameters(long handle);
  private static native int nativePreferredImageFormat(long handle);
  /**
   * The refresh interval crosses the boundary as a raw long with no unit conversion on the Java
   * side.
   */
  private static native long nativeRefreshInterval(long handle);
  private static native void nativeSetRefreshInterval(long handle, long value);
  private static native String nativeUri(long handle);
  private static native void nativeSetTimeOffset(long handle, long timeValue);
  private static native void nativeSetTimeExtent(long handle, Callback2 callback2);
  private static native boolean nativeIsTimeFilterable(long handle);
  private static native boolean nativeGetIsTimeFilteringEnabled(long handle);
  private static native long nativeGetFullTimeExtent(long handle);
  private static native long nativeGetTimeInterval(long handle);
  private static native long nativeGetTimeOffset(long handle);
  private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean value);
  private static native long nativeCreate(long vector);
  private static native long nativeCreate(String value, long vector);
  private static native void nativeSetPreferredImageFormat(long handle, int mapServiceImageFormat);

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
    // Each call builds a new CoreVector wrapper around the handle the native side returns.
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

  public MapServiceImageFormat preferredImageFormat() {
    // The int code returned natively is converted by MapServiceImageFormat.fromValue.
    return MapServiceImageFormat.fromValue(nativePreferredImageFormat(getHandle()));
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

  public void setTimeOffset(CoreTimeValue timeValue) {
    // A null time value is sent as handle 0.
    nativeSetTimeOffset(getHandle(), timeValue != null ? timeValue.getHandle() : 0);
  }

  public void setTimeExtent(Callback2 callback2) {
    // The callback object is passed straight to native code rather than a time extent value.
    nativeSetTimeExtent(getHandle(), callback2);
  }

  public boolean isTimeFilterable() {
    return nativeIsTimeFilterable(getHandle());
  }

  /**
   * Reads the time-filtering-enabled flag, the same one setIsTimeFilteringEnabled writes, not
   * anything about a time extent.
   */
  public boolean hasTimeExtent() {
    return nativeGetIsTimeFilteringEnabled(getHandle());
  }

  public CoreTimeExtent getFullTimeExtent() {
    return CoreTimeExtent.fromHandle(nativeGetFullTimeExtent(getHandle()));
  }

  public CoreTimeValue getTimeInterval() {
    return CoreTimeValue.fromHandle(nativeGetTimeInterval(getHandle()));
  }

  public CoreTimeValue getTimeOffset() {
    return CoreTimeValue.fromHandle(nativeGetTimeOffset(getHandle()));
  }

  public void setIsTimeFilteringEnabled(boolean value) {
    nativeSetIsTimeFilteringEnabled(getHandle(), value);
  }

  public CoreWMSLayer(CoreVector vector) {
    // A null vector is passed to the native constructor as handle 0; the second constructor maps
    // its vector the same way and passes the string unchanged.
    handle = nativeCreate(vector != null ? vector.getHandle() : 0);
  }

  public CoreWMSLayer(String value, CoreVector vector) {
    handle = nativeCreate(value, vector != null ? vector.getHandle() : 0);
  }

  public void setPreferredImageFormat(MapServiceImageFormat mapServiceImageFormat) {
    // The format must be non-null, since getValue is called on it directly.
    nativeSetPreferredImageFormat(getHandle(), mapServiceImageFormat.getValue());
  }
}
