package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native bing maps layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreBingMapsLayer extends CoreServiceImageTiledLayer {
  private static native void nativeSetPortalCallback(long handle, PortalCallback portalCallback);
  private static native String nativeGetCulture(long handle);
  private static native String nativeGetKey(long handle);
  private static native long nativeGetPortal(long handle);
  private static native void nativeSetCulture(long handle, String value);
  private static native void nativeSetKey(long handle, String value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreBingMapsLayer fromHandle(long handle) {
    CoreBingMapsLayer value = null;
    if (handle != 0) {
      value = new CoreBingMapsLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreBingMapsLayer() {
  }

  public void setPortalCallback(PortalCallback portalCallback) {
    nativeSetPortalCallback(getHandle(), portalCallback);
  }

  public String getCulture() {
    return nativeGetCulture(getHandle());
  }

  public String getKey() {
    return nativeGetKey(getHandle());
  }

  public CorePortal getPortal() {
    return CorePortal.fromHandle(nativeGetPortal(getHandle()));
  }

  public void setCulture(String value) {
    nativeSetCulture(getHandle(), value);
  }

  public void setKey(String value) {
    nativeSetKey(getHandle(), value);
  }

  private static native long nativeCreateWithPortal(long portal, int style);

  public CoreBingMapsLayer(CorePortal portal, BingMapsStyle style) {
    handle = nativeCreateWithPortal(portal != null ? portal.getHandle() : 0, style != null ? style.getValue() : -1);
  }

  private static native long nativeCreateWithKey(String key, int style);

  public CoreBingMapsLayer(String key, BingMapsStyle style) {
    handle = nativeCreateWithKey(key, style != null ? style.getValue() : -1);
  }

  private static native int nativeGetStyle(long handle);

  public BingMapsStyle getStyle() {
    return BingMapsStyle.fromValue(nativeGetStyle(getHandle()));
  }
}
