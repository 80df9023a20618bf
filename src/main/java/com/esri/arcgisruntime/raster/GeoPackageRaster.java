/*
 * Gives a GeoPackage's core raster the Raster type; the Raster base keeps the core object, and
 * createFromInternal alone builds one.
 */
package com.esri.arcgisruntime.raster;

import com.esri.arcgisruntime.internal.jni.CoreGeoPackageRaster;

/**
 * A raster held in a GeoPackage.
 */
public final class GeoPackageRaster extends Raster {

  private GeoPackageRaster(CoreGeoPackageRaster coreGeoPackageRaster) {
    super(coreGeoPackageRaster);
  }

  /**
   * Null gives null.
   */
  public static GeoPackageRaster createFromInternal(CoreGeoPackageRaster coreGeoPackageRaster) {
    return coreGeoPackageRaster != null ? new GeoPackageRaster(coreGeoPackageRaster) : null;
  }
}
