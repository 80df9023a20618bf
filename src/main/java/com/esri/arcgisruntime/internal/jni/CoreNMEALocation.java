/*
 * Wraps a native NMEA-based location as a subclass of CoreLocation, adding getters for receiver
 * quality values, the received position and the satellite array. Each getter passes the inherited
 * handle to a static native method. Enum values come back as ints and are converted through each
 * enum's fromValue, while object results are wrapped through fromHandle.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreNMEALocation extends CoreLocation {

  /**
   * Returns null for 0; otherwise it builds an instance through the private constructor and stores
   * the handle in the inherited field.
   */
  public static CoreNMEALocation wrapNative(long nativeHandle) {
    CoreNMEALocation result = null;
    if (nativeHandle != 0) {
      result = new CoreNMEALocation();
      if (result.handle != 0)
        nativeDestroy(result.handle);
      result.handle = nativeHandle;
    }
    return result;
  }

  /**
   * Private, so instances come into being only through wrapNative with an adopted handle.
   */
  private CoreNMEALocation() {
  }

  private static native double nativeGetHeightAboveGeoid(long instance);

  private static native double nativeGetGeoidalSeparation(long instance);

  private static native double nativeGetDGPSAge(long instance);

  private static native int nativeGetReferenceStationId(long instance);

  private static native int nativeGetAccuracyType(long instance);

  private static native int nativeGetFixType(long instance);

  private static native double nativeGetPDOP(long instance);

  private static native long nativeGetReceivedPosition(long instance);

  private static native long nativeGetSatellites(long instance);

  private static native double nativeGetHDOP(long instance);

  private static native double nativeGetVDOP(long instance);

  public CorePoint getReceivedPosition() {
    return CorePoint.fromHandle(nativeGetReceivedPosition(getHandle()));
  }

  /**
   * The satellites come back as a native array handle wrapped by CoreArray.fromHandle.
   */
  public CoreArray getSatellites() {
    return CoreArray.fromHandle(nativeGetSatellites(getHandle()));
  }

  public double getPDOP() {
    return nativeGetPDOP(getHandle());
  }

  public double getGeoidalSeparation() {
    return nativeGetGeoidalSeparation(getHandle());
  }

  public double getVDOP() {
    return nativeGetVDOP(getHandle());
  }

  public double getHDOP() {
    return nativeGetHDOP(getHandle());
  }

  public double getDGPSAge() {
    return nativeGetDGPSAge(getHandle());
  }

  public int getReferenceStationId() {
    return nativeGetReferenceStationId(getHandle());
  }

  public double getHeightAboveGeoid() {
    return nativeGetHeightAboveGeoid(getHandle());
  }

  /**
   * The native int is mapped through NmeaAccuracyType.fromValue, and getFixType does the same with
   * NmeaFixType.
   */
  public NmeaAccuracyType getAccuracyType() {
    return NmeaAccuracyType.fromValue(nativeGetAccuracyType(getHandle()));
  }

  public NmeaFixType getFixType() {
    return NmeaFixType.fromValue(nativeGetFixType(getHandle()));
  }
}
