package com.esri.arcgisruntime.internal.jni;

/**
 *
 * CoreKMLLineStyle - a line style with a color and a width
 *
 */
public class CoreKMLLineStyle extends CoreKMLColorStyle {

  /**
   * Used only by fromHandle, which installs the real handle afterwards.
   */
  private CoreKMLLineStyle() {
  }

  /**
   *
   * CoreKMLLineStyle overload constructor
   *
   * @param color CoreColor
   * @param width double
   */
  public CoreKMLLineStyle(CoreColor color, double width) {
    // A null color is sent as handle 0. The width is forwarded without a range check.
    this.handle = CoreKMLLineStyle.nativeCreateWithValues((color != null) ? color.getHandle() : 0, width);
  }

  /**
   *
   * Creates a new object of this type for the given handle
   *
   * @param handle long
   * @return CoreKMLLineStyle, or null if the handle is 0
   */
  public static CoreKMLLineStyle fromHandle(long handle) {
    CoreKMLLineStyle ret = null;
    if (handle != 0) {
      ret = new CoreKMLLineStyle();
      // A handle left by the parent constructor is destroyed before being replaced, so it is not
      // leaked.
      if (ret.handle != 0) {
        CoreKMLColorStyle.nativeDestroy(ret.handle);
      }

      ret.handle = handle;
    }

    return ret;
  }

  /**
   *
   * nativeCreateWithValues - creates a new object of this type with given values
   *
   * @param color
   * @param width
   * @return long
   */
  private static native long nativeCreateWithValues(long color, double width);

  /**
   *
   * nativeGetWidth - gets the width
   *
   * @param handle
   * @return double
   */
  private static native double nativeGetWidth(long handle);

  /**
   *
   * nativeSetWidth - sets the width
   *
   * @param handle
   * @param width
   */
  private static native void nativeSetWidth(long handle, double width);

  /**
   *
   * setWidth to set the line width
   *
   * @param width double
   */
  public void setWidth(double width) {
    CoreKMLLineStyle.nativeSetWidth(getHandle(), width);
  }

  /**
   *
   * getWidth to get the KML line width
   *
   * @return double: line width
   */
  public double getWidth() {
    return CoreKMLLineStyle.nativeGetWidth(getHandle());
  }
}
