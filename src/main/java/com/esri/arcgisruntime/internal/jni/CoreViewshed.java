/*
 * Wraps a native viewshed analysis object so Java code can read and change its angles, distance
 * range and frustum outline flag through the handle inherited from CoreAnalysis. Every instance
 * method passes that handle to a matching static native function and returns its result unchanged.
 * The three colour getters and setters take no handle at all, so they read and write one setting
 * held by the class rather than by a single viewshed.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native viewshed.
 */
public class CoreViewshed extends CoreAnalysis {
  /**
   * These colour natives take no handle, unlike the per-viewshed functions below, so they act on
   * class-wide state.
   */
  private static native long nativeGetFrustumOutlineColor();
  private static native long nativeGetObstructedColor();
  private static native long nativeGetVisibleColor();
  private static native double nativeGetHorizontalAngle(long handle);
  private static native double nativeGetMaxDistance(long handle);
  private static native double nativeGetMinDistance(long handle);
  private static native double nativeGetVerticalAngle(long handle);
  private static native boolean nativeIsFrustumOutlineVisible(long handle);
  private static native void nativeSetFrustumOutlineVisible(long handle, boolean value);
  private static native void nativeSetHorizontalAngle(long handle, double value);
  private static native void nativeSetMaxDistance(long handle, double value);
  private static native void nativeSetMinDistance(long handle, double value);
  private static native void nativeSetVerticalAngle(long handle, double value);
  private static native void nativeSetFrustumOutlineColor(long color);
  private static native void nativeSetObstructedColor(long color);
  private static native void nativeSetVisibleColor(long color);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreViewshed fromHandle(long handle) {
    // Uses the protected no-argument constructor so no new native object is created; the given
    // handle is stored as is.
    CoreViewshed value = null;
    if (handle != 0) {
      value = new CoreViewshed();
      value.handle = handle;
    }
    return value;
  }

  protected CoreViewshed() {
  }

  public static CoreColor getFrustumOutlineColor() {
    // CoreColor.fromHandle is given the raw native result, so a zero handle from the native side
    // comes back as null.
    return CoreColor.fromHandle(nativeGetFrustumOutlineColor());
  }

  public static CoreColor getObstructedColor() {
    return CoreColor.fromHandle(nativeGetObstructedColor());
  }

  public static CoreColor getVisibleColor() {
    return CoreColor.fromHandle(nativeGetVisibleColor());
  }

  public double getHorizontalAngle() {
    return nativeGetHorizontalAngle(getHandle());
  }

  public double getMaxDistance() {
    return nativeGetMaxDistance(getHandle());
  }

  public double getMinDistance() {
    return nativeGetMinDistance(getHandle());
  }

  public double getVerticalAngle() {
    return nativeGetVerticalAngle(getHandle());
  }

  public boolean isFrustumOutlineVisible() {
    return nativeIsFrustumOutlineVisible(getHandle());
  }

  public void setFrustumOutlineVisible(boolean value) {
    nativeSetFrustumOutlineVisible(getHandle(), value);
  }

  /**
   * Values pass through without any range check on the Java side.
   */
  public void setHorizontalAngle(double value) {
    nativeSetHorizontalAngle(getHandle(), value);
  }

  public void setMaxDistance(double value) {
    nativeSetMaxDistance(getHandle(), value);
  }

  public void setMinDistance(double value) {
    nativeSetMinDistance(getHandle(), value);
  }

  public void setVerticalAngle(double value) {
    nativeSetVerticalAngle(getHandle(), value);
  }

  public static void setFrustumOutlineColor(CoreColor color) {
    // A null colour is sent as handle 0; the other two colour setters map null the same way.
    nativeSetFrustumOutlineColor(color != null ? color.getHandle() : 0);
  }

  public static void setObstructedColor(CoreColor color) {
    nativeSetObstructedColor(color != null ? color.getHandle() : 0);
  }

  public static void setVisibleColor(CoreColor color) {
    nativeSetVisibleColor(color != null ? color.getHandle() : 0);
  }
}
