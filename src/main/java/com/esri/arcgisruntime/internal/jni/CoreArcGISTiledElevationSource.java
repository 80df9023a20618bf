package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native arc gistiled elevation source.
 */
public class CoreArcGISTiledElevationSource extends CoreElevationSource {
  private static native long nativeCreate(long portalItem);
  private static native long nativeCreate(String value);
  private static native long nativeGetItem(long handle);
  private static native String nativeGetUri(long handle);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreArcGISTiledElevationSource fromHandle(long handle) {
    CoreArcGISTiledElevationSource value = null;
    if (handle != 0) {
      value = new CoreArcGISTiledElevationSource();
      value.handle = handle;
    }
    return value;
  }

  protected CoreArcGISTiledElevationSource() {
  }

  public CoreArcGISTiledElevationSource(CorePortalItem portalItem) {
    handle = nativeCreate(portalItem != null ? portalItem.getHandle() : 0);
  }

  public CoreArcGISTiledElevationSource(String value) {
    handle = nativeCreate(value);
  }

  public CoreItem getItem() {
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
  }

  public String getUri() {
    return nativeGetUri(getHandle());
  }
}
