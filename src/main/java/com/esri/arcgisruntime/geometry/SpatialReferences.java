package com.esri.arcgisruntime.geometry;

/**
 * The commonly used spatial references, each created once.
 */
public final class SpatialReferences {

  private static final int WKID_WGS_84 = 4326;
  private static final int WKID_WEB_MERCATOR = 3857;

  private static SpatialReference sWgs84;
  private static SpatialReference sWebMercator;

  private SpatialReferences() {
  }

  /** WGS 1984 (WKID 4326); the same instance on every call. */
  public static synchronized SpatialReference getWgs84() {
    if (sWgs84 == null) {
      sWgs84 = SpatialReference.create(WKID_WGS_84);
    }
    return sWgs84;
  }

  /** Web Mercator (WKID 3857); the same instance on every call. */
  public static synchronized SpatialReference getWebMercator() {
    if (sWebMercator == null) {
      sWebMercator = SpatialReference.create(WKID_WEB_MERCATOR);
    }
    return sWebMercator;
  }
}
