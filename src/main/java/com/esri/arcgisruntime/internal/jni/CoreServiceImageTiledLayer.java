package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native service image tiled layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreServiceImageTiledLayer extends CoreImageTiledLayer {
  private static native void nativeA(long handle, long tileKey, String value, Object value2);
  private static native long nativeCreate(long tileInfo, long envelope);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreServiceImageTiledLayer fromHandle(long handle) {
    CoreServiceImageTiledLayer value = null;
    if (handle != 0) {
      value = new CoreServiceImageTiledLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreServiceImageTiledLayer() {
  }

  public void a(CoreTileKey tileKey, String value, Object value2) {
    nativeA(getHandle(), tileKey != null ? tileKey.getHandle() : 0, value, value2);
  }

  public CoreServiceImageTiledLayer(CoreTileInfo tileInfo, CoreEnvelope envelope) {
    handle = nativeCreate(tileInfo != null ? tileInfo.getHandle() : 0, envelope != null ? envelope.getHandle() : 0);
  }

  private static native void nativeSetTileUrl(long handle, long tileKey, String url, long error);

  public void setTileUrl(CoreTileKey tileKey, String url, CoreError error) {
    nativeSetTileUrl(getHandle(), tileKey != null ? tileKey.getHandle() : 0, url, error != null ? error.getHandle() : 0);
  }

  private static native void nativeSetTileUrlCallback(long handle, Object callback);

  public void setTileUrlCallback(za_2 callback) {
    nativeSetTileUrlCallback(getHandle(), callback);
  }
}
