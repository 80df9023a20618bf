/*
 * Wraps a native feature service layer id-info handle, adding default visibility, geometry type,
 * scale range and service type to CoreIdInfo. The private constructor leaves fromHandle as the
 * only way to create one, and it stores the handle in the inherited handle field.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreFeatureServiceLayerIdInfo extends CoreIdInfo
{
  private CoreFeatureServiceLayerIdInfo()
  {
  }

  public static CoreFeatureServiceLayerIdInfo fromHandle(long handle)
  {
    CoreFeatureServiceLayerIdInfo obj = null;
    if (handle != 0)
    {
      obj = new CoreFeatureServiceLayerIdInfo();
      if (obj.handle != 0)
        CoreIdInfo.nativeDestroy(obj.handle);
      obj.handle = handle;
    }
    return obj;
  }

  public boolean isDefaultVisible()
  {
    return nativeGetDefaultVisibility(getHandle());
  }

  private static native boolean nativeGetDefaultVisibility(long nativeHandle);

  public GeometryType2 getGeometryType()
  {
    return GeometryType2.fromValue(nativeGetGeometryType(getHandle()));
  }

  private static native int nativeGetGeometryType(long nativeHandle);

  public double getMaxScale()
  {
    return nativeGetMaxScale(getHandle());
  }

  private static native double nativeGetMaxScale(long nativeHandle);

  public double getMinScale()
  {
    return nativeGetMinScale(getHandle());
  }

  private static native double nativeGetMinScale(long nativeHandle);

  public ArcGISFeatureLayerInfoServiceType getServiceType()
  {
    // The native int is turned into an ArcGISFeatureLayerInfoServiceType by fromValue;
    // getGeometryType does the same with GeometryType2.
    return ArcGISFeatureLayerInfoServiceType.fromValue(nativeGetServiceType(getHandle()));
  }

  private static native int nativeGetServiceType(long nativeHandle);
}
