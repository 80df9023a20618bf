/*
 * Reads the properties of a map service layer's id info that lives in native memory. Each getter
 * passes this object's handle to a static native method and returns the result. Integer codes
 * become ArcGISMapServiceSublayerType values and pointers become CoreArray wrappers. Instances
 * come only from fromPointer, because the no-argument constructor is private.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMapServiceLayerIdInfo extends CoreIdInfo
{
  private static native double nativeGetMaxScale(long paramLong);

  private static native double nativeGetMinScale(long paramLong);

  private static native long nativeGetParentLayerId(long paramLong);

  private static native int nativeGetServiceType(long paramLong);

  private static native boolean nativeGetDefaultVisibility(long paramLong);

  private static native long nativeGetSublayerIds(long paramLong);

  public boolean isDefaultVisible() {
    return nativeGetDefaultVisibility(getHandle());
  }

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public long getParentLayerId() {
    return nativeGetParentLayerId(getHandle());
  }

  public ArcGISMapServiceSublayerType getServiceType() {
    // The native integer is turned into the enum by ArcGISMapServiceSublayerType.fromValue, so how
    // an unknown code is handled is decided there.
    return ArcGISMapServiceSublayerType.fromValue(nativeGetServiceType(getHandle()));
  }

  public CoreArray getSublayerIds() {
    return CoreArray.fromPointer(nativeGetSublayerIds(getHandle()));
  }

  // Wraps a native handle, releasing any handle the new instance already held.
  public static CoreMapServiceLayerIdInfo fromPointer(long paramLong)
  {
    // A zero pointer yields null instead of a wrapper around handle zero, so callers must check
    // the result.
    if (paramLong != 0L) {
      CoreMapServiceLayerIdInfo localCoreMapServiceLayerIdInfo;
      localCoreMapServiceLayerIdInfo = new CoreMapServiceLayerIdInfo();
      long previousHandle = localCoreMapServiceLayerIdInfo.handle;
      if (previousHandle != 0L) {
        CoreIdInfo.nativeDestroy(previousHandle);
      }
      localCoreMapServiceLayerIdInfo.handle = paramLong;
      return localCoreMapServiceLayerIdInfo;
    }
    return null;
  }

  private CoreMapServiceLayerIdInfo() {
  }
}
