package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gistiled layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArcGISTiledLayer extends CoreImageTiledLayer implements CoreApiKeyResource {
  private static native long nativeGetItem(long handle);
  private static native long nativeGetSublayers(long handle);
  private static native long nativeCreate(long tileCache);
  private static native long nativeCreateWithPortalItem(long portalItem);
  private static native long nativeCreate(String value);
  private static native long nativeGetMapServiceInfo(long handle);
  private static native long nativeGetRefreshInterval(long handle);
  private static native long nativeGetTileCache(long handle);
  private static native String nativeGetURI(long handle);
  private static native void nativeSetRefreshInterval(long handle, long value);
  private static native String nativeGetApiKey(long handle);
  private static native void nativeSetApiKey(long handle, String value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISTiledLayer fromHandle(long handle) {
    CoreArcGISTiledLayer value = null;
    if (handle != 0) {
      value = new CoreArcGISTiledLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcGISTiledLayer() {
  }

  public CoreItem getItem() {
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
  }

  public CoreVector getSublayers() {
    return CoreVector.fromHandle(nativeGetSublayers(getHandle()));
  }

  public CoreArcGISTiledLayer(CoreTileCache tileCache) {
    handle = nativeCreate(tileCache != null ? tileCache.getHandle() : 0);
  }

  public CoreArcGISTiledLayer(CorePortalItem portalItem) {
    handle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreArcGISTiledLayer(String value) {
    handle = nativeCreate(value);
  }

  public CoreArcGISMapServiceInfo getMapServiceInfo() {
    return CoreArcGISMapServiceInfo.fromHandle(nativeGetMapServiceInfo(getHandle()));
  }

  public long getRefreshInterval() {
    return nativeGetRefreshInterval(getHandle());
  }

  public CoreTileCache getTileCache() {
    return CoreTileCache.fromHandle(nativeGetTileCache(getHandle()));
  }

  public String getURI() {
    return nativeGetURI(getHandle());
  }

  public void setRefreshInterval(long value) {
    nativeSetRefreshInterval(getHandle(), value);
  }

  public String getApiKey() {
    return nativeGetApiKey(getHandle());
  }

  public void setApiKey(String value) {
    nativeSetApiKey(getHandle(), value);
  }
}
