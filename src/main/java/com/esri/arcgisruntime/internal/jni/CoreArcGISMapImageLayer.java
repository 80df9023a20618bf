/*
 * Wraps a native map image layer handle and forwards every getter and setter to a static native
 * method keyed by getHandle(). Object results come back as raw handles and become Java peers
 * through each peer type's fromHandle, so a native 0 becomes null, while enum values cross as ints
 * through getValue and fromValue. A wrapper is made either by adopting an existing handle in
 * fromHandle or by asking native code to create one from a portal item or a string.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gismap image layer.
 */
public class CoreArcGISMapImageLayer extends CoreImageAdjustmentLayer implements TimeFilterable {
  private static native long nativeGetItem(long handle);
  private static native long nativeGetSublayers(long handle);
  private static native long nativeCreate(long portalItem);
  private static native long nativeCreate(String value);
  private static native String nativeGetGeodatabaseVersion(long handle);
  private static native int nativeGetImageFormat(long handle);
  private static native long nativeGetMapServiceInfo(long handle);
  private static native long nativeGetRefreshInterval(long handle);
  private static native long nativeGetTables(long handle);
  private static native String nativeGetUri(long handle);
  private static native long nativeLoadTablesAndLayersAsync(long handle);
  private static native void nativeResetSublayers(long handle);
  private static native void nativeSetGeodatabaseVersion(long handle, String value);
  private static native void nativeSetRefreshInterval(long handle, long value);
  private static native void nativeSetTimeOffset(long handle, long timeValue);
  private static native void nativeSetTimeExtent(long handle, Callback2 callback2);
  private static native boolean nativeIsTimeFilterable(long handle);
  private static native boolean nativeGetIsTimeFilteringEnabled(long handle);
  private static native long nativeGetFullTimeExtent(long handle);
  private static native long nativeGetTimeInterval(long handle);
  private static native long nativeGetTimeOffset(long handle);
  private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean value);
  private static native void nativeSetImageFormat(long handle, int mapServiceImageFormat);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISMapImageLayer fromHandle(long handle) {
    CoreArcGISMapImageLayer value = null;
    // A zero handle means there is no native object, so no wrapper is made; for example
    // fromHandle(0) returns null, while any other value yields a wrapper holding exactly that
    // value.
    if (handle != 0) {
      value = new CoreArcGISMapImageLayer();
      value.handle = handle;
    }
    return value;
  }

  /**
   * Left empty so fromHandle can build a wrapper without creating a native object; the handle is
   * assigned right after construction.
   */
  protected CoreArcGISMapImageLayer() {
  }

  public CoreItem getItem() {
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
  }

  public CoreVector getSublayers() {
    return CoreVector.fromHandle(nativeGetSublayers(getHandle()));
  }

  /**
   * A null portal item is sent as handle 0 instead of throwing here; what creation does with 0 is
   * left to the native side.
   */
  public CoreArcGISMapImageLayer(CorePortalItem portalItem) {
    handle = nativeCreate(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreArcGISMapImageLayer(String value) {
    handle = nativeCreate(value);
  }

  public String getGeodatabaseVersion() {
    return nativeGetGeodatabaseVersion(getHandle());
  }

  /**
   * The native int is mapped back to the enum through MapServiceImageFormat.fromValue, the reverse
   * of the getValue used in setImageFormat.
   */
  public MapServiceImageFormat getImageFormat() {
    return MapServiceImageFormat.fromValue(nativeGetImageFormat(getHandle()));
  }

  public CoreArcGISMapServiceInfo getMapServiceInfo() {
    return CoreArcGISMapServiceInfo.fromHandle(nativeGetMapServiceInfo(getHandle()));
  }

  public long getRefreshInterval() {
    return nativeGetRefreshInterval(getHandle());
  }

  public CoreArray getTables() {
    return CoreArray.fromHandle(nativeGetTables(getHandle()));
  }

  public String getUri() {
    return nativeGetUri(getHandle());
  }

  /**
   * Returns a CoreTask peer for the native request as soon as native code hands back its handle,
   * or null if that handle is 0.
   */
  public CoreTask loadTablesAndLayersAsync() {
    return CoreTask.fromHandle(nativeLoadTablesAndLayersAsync(getHandle()));
  }

  public void resetSublayers() {
    nativeResetSublayers(getHandle());
  }

  public void setGeodatabaseVersion(String value) {
    nativeSetGeodatabaseVersion(getHandle(), value);
  }

  public void setRefreshInterval(long value) {
    nativeSetRefreshInterval(getHandle(), value);
  }

  /**
   * A null time value is passed as 0, so callers can hand over null without a NullPointerException
   * on the Java side.
   */
  public void setTimeOffset(CoreTimeValue timeValue) {
    nativeSetTimeOffset(getHandle(), timeValue != null ? timeValue.getHandle() : 0);
  }

  public void setTimeExtent(Callback2 callback2) {
    nativeSetTimeExtent(getHandle(), callback2);
  }

  public boolean isTimeFilterable() {
    return nativeIsTimeFilterable(getHandle());
  }

  /**
   * The result comes from nativeGetIsTimeFilteringEnabled, the read counterpart by name of
   * setIsTimeFilteringEnabled.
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

  /**
   * The format must not be null: getValue is called on it before the native call, so null throws
   * NullPointerException.
   */
  public void setImageFormat(MapServiceImageFormat mapServiceImageFormat) {
    nativeSetImageFormat(getHandle(), mapServiceImageFormat.getValue());
  }
}
