package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geo package raster.
 */
public class CoreGeoPackageRaster extends CoreRaster {

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoPackageRaster fromHandle(long handle) {
    CoreGeoPackageRaster value = null;
    if (handle != 0) {
      value = new CoreGeoPackageRaster();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeoPackageRaster() {
  }
}
