/*
 * Every method is static and forwards directly to one native call, with no state kept on the Java
 * side. Enum settings cross as ints via getValue and are read back through fromValue. The three
 * licence setters each return a CoreLicenseResult peer built with fromHandle, so a native 0 yields
 * null.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java side of the native runtime's global settings: the licence, the API key, the screen units,
 * the service curve geometry mode and the platform helpers.
 */
public final class CoreArcGISRuntimeEnvironment {

  /**
   * Private and empty so the class is never instantiated; all access goes through the static
   * methods.
   */
  private CoreArcGISRuntimeEnvironment() {
  }

  private static native void nativeForceServiceCurveGeometryMode(int serviceCurveGeometryMode);

  private static native String nativeGetAPIKey();

  private static native long nativeGetLicense();

  private static native int nativeGetServiceCurveGeometryMode();

  private static native void nativeSetAPIKey(String apiKey);

  private static native void nativeSetEGLLibrary(String library);

  private static native void nativeSetInitializationFlag(boolean flag);

  private static native long nativeSetLicenseInfo(long licenseInfo);

  private static native long nativeSetLicenseString(String license);

  private static native long nativeSetLicenseWithExtensions(String license, long extensions);

  private static native void nativeSetOpenGLESLibrary(String library);

  private static native void nativeSetPlatformHelpers(Object platformHelpers);

  private static native void nativeSetScreenUnits(int screenUnits);

  private static native void nativeSetServiceCurveGeometryMode(int serviceCurveGeometryMode);

  /**
   * Passing null throws NullPointerException from getValue before native code is reached; the same
   * holds for setScreenUnits and setServiceCurveGeometryMode.
   */
  public static void forceServiceCurveGeometryMode(ServiceCurveGeometryMode serviceCurveGeometryMode) {
    nativeForceServiceCurveGeometryMode(serviceCurveGeometryMode.getValue());
  }

  public static String getApiKey() {
    return nativeGetAPIKey();
  }

  /**
   * Builds a new CoreLicense wrapper on each call from the handle native code returns, or null for
   * 0.
   */
  public static CoreLicense getLicense() {
    return CoreLicense.fromHandle(nativeGetLicense());
  }

  public static ServiceCurveGeometryMode getServiceCurveGeometryMode() {
    return ServiceCurveGeometryMode.fromValue(nativeGetServiceCurveGeometryMode());
  }

  public static void setApiKey(String apiKey) {
    nativeSetAPIKey(apiKey);
  }

  public static void setEGLLibrary(String library) {
    nativeSetEGLLibrary(library);
  }

  public static void setInitializationFlag(boolean flag) {
    nativeSetInitializationFlag(flag);
  }

  /**
   * A null licence info is passed as handle 0 rather than rejected here.
   */
  public static CoreLicenseResult setLicenseInfo(CoreLicenseInfo licenseInfo) {
    return CoreLicenseResult.fromHandle(nativeSetLicenseInfo(licenseInfo != null ? licenseInfo.getHandle() : 0));
  }

  public static CoreLicenseResult setLicenseString(String license) {
    return CoreLicenseResult.fromHandle(nativeSetLicenseString(license));
  }

  /**
   * The extensions array goes across as its handle, with null sent as 0; the licence string is
   * passed unchanged.
   */
  public static CoreLicenseResult setLicenseWithExtensions(String license, CoreArray extensions) {
    return CoreLicenseResult.fromHandle(nativeSetLicenseWithExtensions(license, extensions != null ? extensions.getHandle() : 0));
  }

  public static void setOpenGLESLibrary(String library) {
    nativeSetOpenGLESLibrary(library);
  }

  /**
   * Accepts any Object and hands it to native code as is, with no type check on the Java side.
   */
  public static void setPlatformHelpers(Object platformHelpers) {
    nativeSetPlatformHelpers(platformHelpers);
  }

  public static void setScreenUnits(ScreenUnits screenUnits) {
    nativeSetScreenUnits(screenUnits.getValue());
  }

  public static void setServiceCurveGeometryMode(ServiceCurveGeometryMode serviceCurveGeometryMode) {
    nativeSetServiceCurveGeometryMode(serviceCurveGeometryMode.getValue());
  }
}
