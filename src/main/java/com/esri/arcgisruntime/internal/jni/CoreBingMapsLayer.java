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
  private static native int nativeGetStyle(long handle);
  private static native void nativeSetCulture(long handle, String value);
  private static native void nativeSetKey(long handle, String value);
  private static native long nativeCreate(long portal, int bingMapsStyle);
  private static native long nativeCreate(String value, int bingMapsStyle);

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

  public BingMapsStyle getStyle() {
    return BingMapsStyle.fromValue(nativeGetStyle(getHandle()));
  }

  public void setCulture(String value) {
    nativeSetCulture(getHandle(), value);
  }

  public void setKey(String value) {
    nativeSetKey(getHandle(), value);
  }

  public CoreBingMapsLayer(CorePortal portal, BingMapsStyle bingMapsStyle) {
    handle = nativeCreate(portal != null ? portal.getHandle() : 0, bingMapsStyle.getValue());
  }

  public CoreBingMapsLayer(String value, BingMapsStyle bingMapsStyle) {
    handle = nativeCreate(value, bingMapsStyle.getValue());
  }

  private static native long nativeCreateWithPortal(long portal, int style);

  private static native long nativeCreateWithKey(String key, int style);
}
