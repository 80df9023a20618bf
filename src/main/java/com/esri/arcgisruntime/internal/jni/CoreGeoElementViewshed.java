/*
 * Extends the native viewshed peer so that it is tied to one geo element, with heading, pitch and
 * X, Y and Z offsets from that element. The constructor passes the element's handle, with null
 * sent as 0, and six doubles to nativeCreate. Each offset getter and setter moves a single double
 * across without change. The element getter wraps the returned handle in a new CoreGeoElement
 * peer, which is null for 0.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native geo element viewshed.
 */
public class CoreGeoElementViewshed extends CoreViewshed {
  private static native long nativeGetGeoElement(long handle);
  private static native long nativeCreate(long geoElement, double value, double value2, double value3, double value4, double value5, double value6);
  private static native double nativeGetHeadingOffset(long handle);
  private static native double nativeGetOffsetX(long handle);
  private static native double nativeGetOffsetY(long handle);
  private static native double nativeGetOffsetZ(long handle);
  private static native double nativeGetPitchOffset(long handle);
  private static native void nativeSetHeadingOffset(long handle, double value);
  private static native void nativeSetOffsetX(long handle, double value);
  private static native void nativeSetOffsetY(long handle, double value);
  private static native void nativeSetOffsetZ(long handle, double value);
  private static native void nativeSetPitchOffset(long handle, double value);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreGeoElementViewshed fromHandle(long handle) {
    CoreGeoElementViewshed value = null;
    if (handle != 0) {
      value = new CoreGeoElementViewshed();
      value.handle = handle;
    }
    return value;
  }

  protected CoreGeoElementViewshed() {
  }

  public CoreGeoElement getGeoElement() {
    // Each call creates a separate Java peer around the returned handle.
    return CoreGeoElement.fromHandle(nativeGetGeoElement(getHandle()));
  }

  public CoreGeoElementViewshed(CoreGeoElement geoElement, double value, double value2, double value3, double value4, double value5, double value6) {
    // The six doubles go to nativeCreate in the order given, with no checks in Java. Only the
    // element is converted, and a null element becomes 0.
    handle = nativeCreate(geoElement != null ? geoElement.getHandle() : 0, value, value2, value3, value4, value5, value6);
  }

  public double getHeadingOffset() {
    return nativeGetHeadingOffset(getHandle());
  }

  public double getOffsetX() {
    return nativeGetOffsetX(getHandle());
  }

  public double getOffsetY() {
    return nativeGetOffsetY(getHandle());
  }

  public double getOffsetZ() {
    return nativeGetOffsetZ(getHandle());
  }

  public double getPitchOffset() {
    return nativeGetPitchOffset(getHandle());
  }

  public void setHeadingOffset(double value) {
    // Heading and pitch offsets, like the X, Y and Z offsets, are sent as raw doubles with no unit
    // conversion or clamping here.
    nativeSetHeadingOffset(getHandle(), value);
  }

  public void setOffsetX(double value) {
    nativeSetOffsetX(getHandle(), value);
  }

  public void setOffsetY(double value) {
    nativeSetOffsetY(getHandle(), value);
  }

  public void setOffsetZ(double value) {
    nativeSetOffsetZ(getHandle(), value);
  }

  public void setPitchOffset(double value) {
    nativeSetPitchOffset(getHandle(), value);
  }
}
