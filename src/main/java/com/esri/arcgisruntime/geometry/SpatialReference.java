package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreSpatialReference;

/**
 * A coordinate system, identified by its well-known id (WKID) and an optional vertical WKID.
 */
public final class SpatialReference {

  private final CoreSpatialReference mCoreSpatialReference;

  private SpatialReference(CoreSpatialReference coreSpatialReference) {
    mCoreSpatialReference = coreSpatialReference;
  }

  public static SpatialReference create(int wkid) {
    return new SpatialReference(new CoreSpatialReference(wkid));
  }

  public static SpatialReference create(int wkid, int verticalWkid) {
    return new SpatialReference(new CoreSpatialReference(wkid, verticalWkid));
  }

  /**
   * @return the wrapper of the core spatial reference, or null if it is null
   */
  public static SpatialReference createFromInternal(CoreSpatialReference coreSpatialReference) {
    return coreSpatialReference != null ? new SpatialReference(coreSpatialReference) : null;
  }

  public CoreSpatialReference getInternal() {
    return mCoreSpatialReference;
  }

  public int getWkid() {
    return mCoreSpatialReference.getWkid();
  }

  public int getVerticalWkid() {
    return mCoreSpatialReference.getVerticalWkid();
  }
}
