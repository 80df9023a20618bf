/*
 * Wraps a core image-service metadata object. The constructor is private, so createFromInternal is
 * the only way to get one, and getInternal returns the same core object.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreArcGISImageServiceInfo;

/**
 * The metadata of an image service.
 */
public final class ArcGISImageServiceInfo {

  private final CoreArcGISImageServiceInfo mCoreArcGISImageServiceInfo;

  private ArcGISImageServiceInfo(CoreArcGISImageServiceInfo coreArcGISImageServiceInfo) {
    mCoreArcGISImageServiceInfo = coreArcGISImageServiceInfo;
  }

  public static ArcGISImageServiceInfo createFromInternal(CoreArcGISImageServiceInfo coreArcGISImageServiceInfo) {
    // Null in gives null out, so callers receive null instead of a wrapper around nothing.
    return coreArcGISImageServiceInfo != null ? new ArcGISImageServiceInfo(coreArcGISImageServiceInfo) : null;
  }

  public CoreArcGISImageServiceInfo getInternal() {
    return mCoreArcGISImageServiceInfo;
  }
}
