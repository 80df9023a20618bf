/*
 * Reads and writes a native 3D marker symbol's width, height and depth as doubles, its heading,
 * pitch and roll as floats, and its color and anchor position. Each accessor passes the handle
 * from getHandle to a matching static native method. Numbers cross unchanged, the anchor position
 * crosses as an integer through getValue and fromValue, and the color crosses as a native handle.
 * Nothing is cached on the Java side, so every getter reports the current native value.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMarkerSceneSymbol extends CoreSceneSymbol
{
  private static native void nativeSetDepth(long paramLong, double paramDouble);

  private static native double nativeGetDepth(long paramLong);

  private static native void nativeSetHeading(long paramLong, float paramFloat);

  private static native float nativeGetHeading(long paramLong);

  private static native long nativeGetColor(long paramLong);

  private static native void nativeSetColor(long paramLong1, long paramLong2);

  private static native int nativeGetAnchorPosition(long paramLong);

  private static native void nativeSetAnchorPosition(long paramLong, int paramInt);

  private static native double nativeGetHeight(long paramLong);

  private static native void nativeSetHeight(long paramLong, double paramDouble);

  private static native float nativeGetPitch(long paramLong);

  private static native void nativeSetPitch(long paramLong, float paramFloat);

  private static native double nativeGetWidth(long paramLong);

  private static native void nativeSetWidth(long paramLong, double paramDouble);

  private static native float nativeGetRoll(long paramLong);

  private static native void nativeSetRoll(long paramLong, float paramFloat);

  public void setDepth(double paramDouble)
  {
    nativeSetDepth(getHandle(), paramDouble);
  }

  public void setHeading(float paramFloat) {
    nativeSetHeading(getHandle(), paramFloat);
  }

  public void setColor(CoreColor paramCoreColor) {
    // A null color is sent as handle zero.
    nativeSetColor(getHandle(), paramCoreColor != null ? paramCoreColor.getHandle() : 0L);
  }

  public void setAnchorPosition(SceneSymbolAnchorPosition paramSceneSymbolAnchorPosition) {
    // Calling getValue on a null anchor position throws NullPointerException before native code is
    // reached.
    nativeSetAnchorPosition(getHandle(), paramSceneSymbolAnchorPosition.getValue());
  }

  public void setHeight(double paramDouble) {
    nativeSetHeight(getHandle(), paramDouble);
  }

  public void setPitch(float paramFloat) {
    nativeSetPitch(getHandle(), paramFloat);
  }

  public void setWidth(double paramDouble) {
    nativeSetWidth(getHandle(), paramDouble);
  }

  public void setRoll(float paramFloat) {
    nativeSetRoll(getHandle(), paramFloat);
  }

  public SceneSymbolAnchorPosition getAnchorPosition() {
    // The integer from native code is turned back into the enum by
    // SceneSymbolAnchorPosition.fromValue.
    return SceneSymbolAnchorPosition.fromValue(nativeGetAnchorPosition(getHandle()));
  }

  public CoreColor getColor() {
    // The color comes back as a native pointer wrapped by CoreColor.fromPointer, so what a zero
    // pointer becomes is decided there.
    return CoreColor.fromPointer(nativeGetColor(getHandle()));
  }

  public double getDepth() {
    return nativeGetDepth(getHandle());
  }

  public float getHeading() {
    return nativeGetHeading(getHandle());
  }

  public double getHeight() {
    return nativeGetHeight(getHandle());
  }

  public float getPitch() {
    return nativeGetPitch(getHandle());
  }

  public double getWidth() {
    return nativeGetWidth(getHandle());
  }

  public float getRoll() {
    return nativeGetRoll(getHandle());
  }
}
