package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gisvector tiled layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreArcGISVectorTiledLayer extends CoreLayer implements CoreApiKeyResource {
  private static native long nativeCreate(long vectorTileCache);
  private static native long nativeCreate(String value);
  private static native long nativeCreateWithPortalItem(long portalItem);
  private static native long nativeGetItem(long handle);
  private static native long nativeGetItemResourceCache(long handle);
  private static native long nativeGetSourceInfo(long handle);
  private static native long nativeGetStyle(long handle);
  private static native String nativeGetURI(long handle);
  private static native long nativeGetVectorTileCache(long handle);
  private static native String nativeGetApiKey(long handle);
  private static native void nativeSetApiKey(long handle, String value);
  private static native long nativeCreate(long vectorTileCache, long itemResourceCache);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISVectorTiledLayer fromHandle(long handle) {
    CoreArcGISVectorTiledLayer value = null;
    if (handle != 0) {
      value = new CoreArcGISVectorTiledLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcGISVectorTiledLayer() {
  }

  public CoreArcGISVectorTiledLayer(CoreVectorTileCache vectorTileCache) {
    handle = nativeCreate(vectorTileCache != null ? vectorTileCache.getHandle() : 0);
  }

  public CoreArcGISVectorTiledLayer(String value) {
    handle = nativeCreate(value);
  }

  public CoreArcGISVectorTiledLayer(CorePortalItem portalItem) {
    handle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreItem getItem() {
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
  }

  public CoreItemResourceCache getItemResourceCache() {
    return CoreItemResourceCache.fromHandle(nativeGetItemResourceCache(getHandle()));
  }

  public CoreVectorTileSourceInfo getSourceInfo() {
    return CoreVectorTileSourceInfo.fromHandle(nativeGetSourceInfo(getHandle()));
  }

  public CoreVectorTileStyle getStyle() {
    return CoreVectorTileStyle.fromHandle(nativeGetStyle(getHandle()));
  }

  public String getURI() {
    return nativeGetURI(getHandle());
  }

  public CoreVectorTileCache getVectorTileCache() {
    return CoreVectorTileCache.fromHandle(nativeGetVectorTileCache(getHandle()));
  }

  public String getApiKey() {
    return nativeGetApiKey(getHandle());
  }

  public void setApiKey(String value) {
    nativeSetApiKey(getHandle(), value);
  }

  public CoreArcGISVectorTiledLayer(CoreVectorTileCache vectorTileCache, CoreItemResourceCache itemResourceCache) {
    handle = nativeCreate(vectorTileCache != null ? vectorTileCache.getHandle() : 0, itemResourceCache != null ? itemResourceCache.getHandle() : 0);
  }
}
