/*
 * Maps a native marker symbol's placement settings to Java: the offset, leader offset and angle as
 * float values, and the angle alignment and rotation type as enums. Each setter and getter passes
 * getHandle() and at most one value to a static native method, so a read always returns the native
 * value at that moment, with no copy kept on the Java side. Enum values go to native code as
 * integers through getValue and come back through fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

public class CoreMarkerSymbol extends CoreSymbol
{
  private static native void nativeSetOffsetX(long paramLong, float paramFloat);

  private static native void nativeSetOffsetY(long paramLong, float paramFloat);

  private static native void nativeSetAngle(long paramLong, float paramFloat);

  private static native void nativeSetAngleAlignment(long paramLong, int paramInt);

  private static native void nativeSetLeaderOffsetX(long paramLong, float paramFloat);

  private static native void nativeSetLeaderOffsetY(long paramLong, float paramFloat);

  private static native void nativeSetRotationType(long paramLong, int paramInt);

  private static native int nativeGetRotationType(long paramLong);

  private static native float nativeGetOffsetX(long paramLong);

  private static native float nativeGetOffsetY(long paramLong);

  private static native float nativeGetAngle(long paramLong);

  private static native int nativeGetAngleAlignment(long paramLong);

  private static native float nativeGetLeaderOffsetX(long paramLong);

  private static native float nativeGetLeaderOffsetY(long paramLong);

  public void setAngle(float paramFloat)
  {
    nativeSetAngle(getHandle(), paramFloat);
  }

  public void setAngleAlignment(SymbolAngleAlignment paramSymbolAngleAlignment) {
    // A null alignment throws NullPointerException from getValue before the native call;
    // setRotationType behaves the same for a null rotation type.
    nativeSetAngleAlignment(getHandle(), paramSymbolAngleAlignment.getValue());
  }

  public void setRotationType(RotationType paramRotationType) {
    nativeSetRotationType(getHandle(), paramRotationType.getValue());
  }

  public void setLeaderOffsetX(float paramFloat) {
    // Leader offsets have their own native setters, separate from setOffsetX and setOffsetY, so
    // setting one pair does not go through the other.
    nativeSetLeaderOffsetX(getHandle(), paramFloat);
  }

  public void setLeaderOffsetY(float paramFloat) {
    nativeSetLeaderOffsetY(getHandle(), paramFloat);
  }

  public void setOffsetX(float paramFloat) {
    nativeSetOffsetX(getHandle(), paramFloat);
  }

  public void setOffsetY(float paramFloat) {
    nativeSetOffsetY(getHandle(), paramFloat);
  }

  public float getAngle() {
    return nativeGetAngle(getHandle());
  }

  public SymbolAngleAlignment getAngleAlignment() {
    // The integer code from native code is turned back into the enum by fromValue, as
    // getRotationType does for its own enum.
    return SymbolAngleAlignment.fromValue(nativeGetAngleAlignment(getHandle()));
  }

  public float getLeaderOffsetX() {
    return nativeGetLeaderOffsetX(getHandle());
  }

  public float getLeaderOffsetY() {
    return nativeGetLeaderOffsetY(getHandle());
  }

  public float getOffsetX() {
    return nativeGetOffsetX(getHandle());
  }

  public float getOffsetY() {
    return nativeGetOffsetY(getHandle());
  }

  public RotationType getRotationType() {
    return RotationType.fromValue(nativeGetRotationType(getHandle()));
  }
}
