package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geoprocessing multi value. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreGeoprocessingMultiValue extends CoreGeoprocessingParameter {
  private static native long nativeGetValues(long handle);
  private static native long nativeCreate(int geoprocessingParameterType);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoprocessingMultiValue fromHandle(long handle) {
    CoreGeoprocessingMultiValue value = null;
    if (handle != 0) {
      value = new CoreGeoprocessingMultiValue();
      value.mHandle = handle;
    }
    return value;
  }

  protected CoreGeoprocessingMultiValue() {
  }

  public CoreVector getValues() {
    return CoreVector.fromHandle(nativeGetValues(getHandle()));
  }

  public CoreGeoprocessingMultiValue(GeoprocessingParameterType geoprocessingParameterType) {
    mHandle = nativeCreate(geoprocessingParameterType.getValue());
  }

  private static native int nativeGetValueParameterType(long handle);

  public GeoprocessingParameterType getValueParameterType() {
    return GeoprocessingParameterType.fromValue(nativeGetValueParameterType(getHandle()));
  }
}
