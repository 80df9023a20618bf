package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native raster layer. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreRasterLayer extends CoreLayer {
  private static native long nativeGetRaster(long handle);
  private static native long nativeGetItem(long handle);
  private static native long nativeCreate(long raster);
  private static native long nativeCreateWithPortalItem(long portalItem);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreRasterLayer fromHandle(long handle) {
    CoreRasterLayer value = null;
    if (handle != 0) {
      value = new CoreRasterLayer();
      value.handle = handle;
    }
    return value;
  }

  protected CoreRasterLayer() {
  }

  public CoreRaster getRaster() {
    return CoreRaster.fromTypedHandle(nativeGetRaster(getHandle()));
  }

  public CoreItem getItem() {
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
  }

  public CoreRasterLayer(CoreRaster raster) {
    handle = nativeCreate(raster != null ? raster.getHandle() : 0);
  }

  public CoreRasterLayer(CorePortalItem portalItem) {
    handle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
  }
}
