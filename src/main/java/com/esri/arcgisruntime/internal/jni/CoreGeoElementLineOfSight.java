/*
 * Extends the native line-of-sight peer with two geo elements, an observer and a target, each with
 * its own X, Y and Z offset. The constructor sends both elements' handles to nativeCreate, with
 * null sent as 0, and the two element getters wrap the returned handles in new CoreGeoElement
 * peers. Each of the six offset getters and setters passes one double straight through to native
 * code, with no range check or conversion on the Java side, so any axis of either end can be
 * changed on its own without touching the others.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geo element line of sight.
 */
public class CoreGeoElementLineOfSight extends CoreLineOfSight {
  private static native long nativeGetObserverGeoElement(long handle);
  private static native long nativeGetTargetGeoElement(long handle);
  private static native long nativeCreate(long geoElement, long geoElement2);
  private static native double nativeGetObserverOffsetX(long handle);
  private static native double nativeGetObserverOffsetY(long handle);
  private static native double nativeGetObserverOffsetZ(long handle);
  private static native double nativeGetTargetOffsetX(long handle);
  private static native double nativeGetTargetOffsetY(long handle);
  private static native double nativeGetTargetOffsetZ(long handle);
  private static native void nativeSetObserverOffsetX(long handle, double value);
  private static native void nativeSetObserverOffsetY(long handle, double value);
  private static native void nativeSetObserverOffsetZ(long handle, double value);
  private static native void nativeSetTargetOffsetX(long handle, double value);
  private static native void nativeSetTargetOffsetY(long handle, double value);
  private static native void nativeSetTargetOffsetZ(long handle, double value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoElementLineOfSight fromHandle(long handle) {
    CoreGeoElementLineOfSight value = null;
    if (handle != 0) {
      value = new CoreGeoElementLineOfSight();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeoElementLineOfSight() {
  }

  public CoreGeoElement getObserverGeoElement() {
    // Each call builds a new CoreGeoElement peer that destroys its handle when finalized, and a 0
    // handle gives null.
    return CoreGeoElement.fromHandle(nativeGetObserverGeoElement(getHandle()));
  }

  public CoreGeoElement getTargetGeoElement() {
    return CoreGeoElement.fromHandle(nativeGetTargetGeoElement(getHandle()));
  }

  public CoreGeoElementLineOfSight(CoreGeoElement geoElement, CoreGeoElement geoElement2) {
    // The two elements go to nativeCreate in argument order, and a null element is sent as 0.
    handle = nativeCreate(geoElement != null ? geoElement.getHandle() : 0, geoElement2 != null ? geoElement2.getHandle() : 0);
  }

  public double getObserverOffsetX() {
    return nativeGetObserverOffsetX(getHandle());
  }

  public double getObserverOffsetY() {
    return nativeGetObserverOffsetY(getHandle());
  }

  public double getObserverOffsetZ() {
    return nativeGetObserverOffsetZ(getHandle());
  }

  public double getTargetOffsetX() {
    return nativeGetTargetOffsetX(getHandle());
  }

  public double getTargetOffsetY() {
    return nativeGetTargetOffsetY(getHandle());
  }

  public double getTargetOffsetZ() {
    return nativeGetTargetOffsetZ(getHandle());
  }

  public void setObserverOffsetX(double value) {
    // Values are passed through unchanged. For example, setObserverOffsetZ(2.5) sends 2.5 as
    // given, and getObserverOffsetZ later returns whatever value the native object then holds.
    nativeSetObserverOffsetX(getHandle(), value);
  }

  public void setObserverOffsetY(double value) {
    nativeSetObserverOffsetY(getHandle(), value);
  }

  public void setObserverOffsetZ(double value) {
    nativeSetObserverOffsetZ(getHandle(), value);
  }

  /**
   * Target offsets are stored apart from observer offsets, so setting one never passes through the
   * other's native setter.
   */
  public void setTargetOffsetX(double value) {
    nativeSetTargetOffsetX(getHandle(), value);
  }

  public void setTargetOffsetY(double value) {
    nativeSetTargetOffsetY(getHandle(), value);
  }

  public void setTargetOffsetZ(double value) {
    nativeSetTargetOffsetZ(getHandle(), value);
  }
}
