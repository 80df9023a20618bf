package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native location display. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreLocationDisplay {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeSetLocationChangedCallback(long handle, LocationListener2 locationListener2);
  private static native void nativeSetAutoPanModeChangedCallback(long handle, CoreAutoPanModeChangedCallback autoPanModeChangedCallback);
  private static native void nativeSetStatusChangedCallback(long handle, BooleanCallback2 booleanCallback2);
  private static native void nativeSetAcquiringSymbol(long handle, long symbol);
  private static native void nativeSetDefaultSymbol(long handle, long symbol);
  private static native void nativeSetCourseSymbol(long handle, long symbol);
  private static native void nativeSetHeadingSymbol(long handle, long symbol);
  private static native long nativeGetAccuracySymbol(long handle);
  private static native long nativeGetAcquiringSymbol(long handle);
  private static native int nativeGetAutoPanMode(long handle);
  private static native long nativeGetCourseSymbol(long handle);
  private static native long nativeGetDefaultSymbol(long handle);
  private static native double nativeGetHeading(long handle);
  private static native long nativeGetHeadingSymbol(long handle);
  private static native double nativeGetInitialZoomScale(long handle);
  private static native long nativeGetLocation(long handle);
  private static native long nativeGetMapLocation(long handle);
  private static native float nativeGetNavigationPointHeightFactor(long handle);
  private static native float nativeGetOpacity(long handle);
  private static native long nativeGetPingAnimationSymbol(long handle);
  private static native float nativeGetWanderExtentFactor(long handle);
  private static native boolean nativeIsShowAccuracy(long handle);
  private static native boolean nativeIsShowLocation(long handle);
  private static native boolean nativeIsShowPingAnimation(long handle);
  private static native boolean nativeIsStarted(long handle);
  private static native boolean nativeIsUseCourseSymbolOnMovement(long handle);
  private static native void nativeSetAccuracySymbol(long handle, long symbol);
  private static native void nativeSetAutoPanMode(long handle, int locationDisplayAutoPanMode);
  private static native void nativeSetInitialZoomScale(long handle, double value);
  private static native void nativeSetNavigationPointHeightFactor(long handle, float value);
  private static native void nativeSetOpacity(long handle, float value);
  private static native void nativeSetPingAnimationSymbol(long handle, long symbol);
  private static native void nativeSetShowAccuracy(long handle, boolean value);
  private static native void nativeSetShowLocation(long handle, boolean value);
  private static native void nativeSetShowPingAnimation(long handle, boolean value);
  private static native void nativeSetUseCourseSymbolOnMovement(long handle, boolean value);
  private static native void nativeSetWanderExtentFactor(long handle, float value);
  private static native void nativeStart(long handle);
  private static native void nativeStop(long handle);
  private static native void nativeSetLocationDataSource(long handle, long locationDataSource);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLocationDisplay fromHandle(long handle) {
    CoreLocationDisplay value = null;
    if (handle != 0) {
      value = new CoreLocationDisplay();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLocationDisplay() {
  }

  public long getHandle() {
    return handle;
  }

  public static CoreLocationDisplay fromPointer(long handle) {
    return fromHandle(handle);
  }

  public void setLocationChangedCallback(LocationListener2 locationListener2) {
    nativeSetLocationChangedCallback(getHandle(), locationListener2);
  }

  public void setAutoPanModeChangedCallback(CoreAutoPanModeChangedCallback autoPanModeChangedCallback) {
    nativeSetAutoPanModeChangedCallback(getHandle(), autoPanModeChangedCallback);
  }

  public void setStatusChangedCallback(BooleanCallback2 booleanCallback2) {
    nativeSetStatusChangedCallback(getHandle(), booleanCallback2);
  }

  public void setAcquiringSymbol(CoreSymbol symbol) {
    nativeSetAcquiringSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }

  public void setDefaultSymbol(CoreSymbol symbol) {
    nativeSetDefaultSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }

  public void setCourseSymbol(CoreSymbol symbol) {
    nativeSetCourseSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }

  public void setHeadingSymbol(CoreSymbol symbol) {
    nativeSetHeadingSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }

  public CoreSymbol getAccuracySymbol() {
    return CoreSymbol.fromHandle(nativeGetAccuracySymbol(getHandle()));
  }

  public CoreSymbol getAcquiringSymbol() {
    return CoreSymbol.fromHandle(nativeGetAcquiringSymbol(getHandle()));
  }

  public LocationDisplayAutoPanMode getAutoPanMode() {
    return LocationDisplayAutoPanMode.fromValue(nativeGetAutoPanMode(getHandle()));
  }

  public CoreSymbol getCourseSymbol() {
    return CoreSymbol.fromHandle(nativeGetCourseSymbol(getHandle()));
  }

  public CoreSymbol getDefaultSymbol() {
    return CoreSymbol.fromHandle(nativeGetDefaultSymbol(getHandle()));
  }

  public double getHeading() {
    return nativeGetHeading(getHandle());
  }

  public CoreSymbol getHeadingSymbol() {
    return CoreSymbol.fromHandle(nativeGetHeadingSymbol(getHandle()));
  }

  public double getInitialZoomScale() {
    return nativeGetInitialZoomScale(getHandle());
  }

  public CoreLocation getLocation() {
    return CoreLocation.fromHandle(nativeGetLocation(getHandle()));
  }

  public CorePoint getMapLocation() {
    return CorePoint.fromHandle(nativeGetMapLocation(getHandle()));
  }

  public float getNavigationPointHeightFactor() {
    return nativeGetNavigationPointHeightFactor(getHandle());
  }

  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }

  public CoreSymbol getPingAnimationSymbol() {
    return CoreSymbol.fromHandle(nativeGetPingAnimationSymbol(getHandle()));
  }

  public float getWanderExtentFactor() {
    return nativeGetWanderExtentFactor(getHandle());
  }

  public boolean isShowAccuracy() {
    return nativeIsShowAccuracy(getHandle());
  }

  public boolean isShowLocation() {
    return nativeIsShowLocation(getHandle());
  }

  public boolean isShowPingAnimation() {
    return nativeIsShowPingAnimation(getHandle());
  }

  public boolean isStarted() {
    return nativeIsStarted(getHandle());
  }

  public boolean isUseCourseSymbolOnMovement() {
    return nativeIsUseCourseSymbolOnMovement(getHandle());
  }

  public void setAccuracySymbol(CoreSymbol symbol) {
    nativeSetAccuracySymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }

  public void setAutoPanMode(LocationDisplayAutoPanMode locationDisplayAutoPanMode) {
    nativeSetAutoPanMode(getHandle(), locationDisplayAutoPanMode.getValue());
  }

  public void setInitialZoomScale(double value) {
    nativeSetInitialZoomScale(getHandle(), value);
  }

  public void setNavigationPointHeightFactor(float value) {
    nativeSetNavigationPointHeightFactor(getHandle(), value);
  }

  public void setOpacity(float value) {
    nativeSetOpacity(getHandle(), value);
  }

  public void setPingAnimationSymbol(CoreSymbol symbol) {
    nativeSetPingAnimationSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }

  public void setShowAccuracy(boolean value) {
    nativeSetShowAccuracy(getHandle(), value);
  }

  public void setShowLocation(boolean value) {
    nativeSetShowLocation(getHandle(), value);
  }

  public void setShowPingAnimation(boolean value) {
    nativeSetShowPingAnimation(getHandle(), value);
  }

  public void setUseCourseSymbolOnMovement(boolean value) {
    nativeSetUseCourseSymbolOnMovement(getHandle(), value);
  }

  public void setWanderExtentFactor(float value) {
    nativeSetWanderExtentFactor(getHandle(), value);
  }

  public void start() {
    nativeStart(getHandle());
  }

  public void stop() {
    nativeStop(getHandle());
  }

  public void setLocationDataSource(CoreLocationDataSource locationDataSource) {
    nativeSetLocationDataSource(getHandle(), locationDataSource != null ? locationDataSource.getHandle() : 0);
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }
}
