/*
 * Wraps a native raster layer created from a CoreRaster or a CorePortalItem, or adopted through
 * fromHandle. It reads the raster and item back and sets the renderer. It also implements
 * TimeFilterable by forwarding the time offset, time extent, interval and filtering flag to static
 * natives keyed by the handle.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native raster layer.
 */
public class CoreRasterLayer extends CoreImageAdjustmentLayer implements TimeFilterable {
  private static native long nativeGetRaster(long handle);
  private static native long nativeGetItem(long handle);
  private static native long nativeCreate(long raster);
  private static native long nativeCreateWithPortalItem(long portalItem);
  private static native void nativeSetRasterRenderer(long handle, long rasterRenderer);
  private static native void nativeSetTimeOffset(long handle, long timeValue);
  /**
   * The time extent native takes a Callback2 rather than a time extent handle.
   */
  private static native void nativeSetTimeExtent(long handle, Callback2 callback2);
  private static native boolean nativeIsTimeFilterable(long handle);
  private static native boolean nativeGetIsTimeFilteringEnabled(long handle);
  private static native long nativeGetFullTimeExtent(long handle);
  private static native long nativeGetTimeInterval(long handle);
  private static native long nativeGetTimeOffset(long handle);
  private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean value);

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
    // The raster comes back through CoreRaster.fromTypedHandle rather than fromHandle.
    return CoreRaster.fromTypedHandle(nativeGetRaster(getHandle()));
  }

  public CoreItem getItem() {
    // The item is returned as the general CoreItem type, even when the layer was built from a
    // CorePortalItem.
    return CoreItem.fromHandle(nativeGetItem(getHandle()));
  }

  public CoreRasterLayer(CoreRaster raster) {
    handle = nativeCreate(raster != null ? raster.getHandle() : 0);
  }

  public CoreRasterLayer(CorePortalItem portalItem) {
    // This uses a separate native entry point from the raster constructor, and a null item becomes
    // 0.
    handle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0);
  }

  public void setRasterRenderer(CoreRasterRenderer rasterRenderer) {
    // A null renderer is sent as 0.
    nativeSetRasterRenderer(getHandle(), rasterRenderer != null ? rasterRenderer.getHandle() : 0);
  }

  public void setTimeOffset(CoreTimeValue timeValue) {
    nativeSetTimeOffset(getHandle(), timeValue != null ? timeValue.getHandle() : 0);
  }

  public void setTimeExtent(Callback2 callback2) {
    // The callback is passed to native code as given, and no extent object is built on the Java
    // side.
    nativeSetTimeExtent(getHandle(), callback2);
  }

  public boolean isTimeFilterable() {
    // isTimeFilterable and hasTimeExtent call different natives, so one can return true while the
    // other returns false.
    return nativeIsTimeFilterable(getHandle());
  }

  public boolean hasTimeExtent() {
    // The result is read from nativeGetIsTimeFilteringEnabled, the getter paired with
    // setIsTimeFilteringEnabled below.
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
    // This writes the flag that hasTimeExtent reads back through its matching native getter.
    nativeSetIsTimeFilteringEnabled(getHandle(), value);
  }
}
