/*
 * Wraps a core map-service metadata object. It can only be created through createFromInternal, and
 * getInternal gives back the core object it was built from.
 */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.internal.jni.CoreArcGISMapServiceInfo;

/**
 * The metadata of a map service.
 */
public final class ArcGISMapServiceInfo {

  private final CoreArcGISMapServiceInfo mCoreArcGISMapServiceInfo;

  private ArcGISMapServiceInfo(CoreArcGISMapServiceInfo coreArcGISMapServiceInfo) {
    mCoreArcGISMapServiceInfo = coreArcGISMapServiceInfo;
  }

  public static ArcGISMapServiceInfo createFromInternal(CoreArcGISMapServiceInfo coreArcGISMapServiceInfo) {
    // A null core produces a null result, not an instance, so check the result before use.
    return coreArcGISMapServiceInfo != null ? new ArcGISMapServiceInfo(coreArcGISMapServiceInfo) : null;
  }

  public CoreArcGISMapServiceInfo getInternal() {
    return mCoreArcGISMapServiceInfo;
  }
}
