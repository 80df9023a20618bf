package com.esri.arcgisruntime.internal.jni;

/**
 *
 * CoreKMLLabelStyle A label style with a color and a scale.
 *
 */
public class CoreKMLLabelStyle extends CoreKMLColorStyle {

  /**
   * Used only by fromHandle, which installs the real handle afterwards.
   */
  private CoreKMLLabelStyle() {
  }

  /**
   *
   * CoreKMLLabelStyle constructor for java layer
   *
   * @param color CoreColor
   * @param scale double
   */
  public CoreKMLLabelStyle(CoreColor color, double scale) {
    // A null color is sent as handle 0. The scale is forwarded without checking.
    this.handle = CoreKMLLabelStyle.nativeCreateWithColorAndScale((color != null) ? color.getHandle() : 0, scale);
  }

  /**
   *
   * Creates a new object of this type for the given handle
   *
   * @param handle long
   * @return CoreKMLLabelStyle, or null if the handle is 0
   */
  public static CoreKMLLabelStyle fromHandle(long handle) {
    CoreKMLLabelStyle ret = null;
    if (handle != 0) {
      ret = new CoreKMLLabelStyle();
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
   * nativeCreateWithColorAndScale: native constructor creates a Labelstyle with color and scale
   *
   * @param color long:
   * @param scale double:
   * @return native handle of the CoreKMLLabelStyle
   */
  private static native long nativeCreateWithColorAndScale(long color, double scale);

  /**
   *
   * nativeGetScale: native method to get the scale
   *
   * @param handle long
   * @return scale
   */
  private static native double nativeGetScale(long handle);

  /**
   *
   * nativeSetScale: native method to set the scale
   *
   * @param handle long
   * @param scale double
   */
  private static native void nativeSetScale(long handle, double scale);

  /**
   * setScale To set the Scale
   *
   * @param scale double: specifies the Scale for the label style.
   */
  public void setScale(double scale) {
    CoreKMLLabelStyle.nativeSetScale(getHandle(), scale);
  }

  /**
   *
   * getScale: the getScale method invokes the native method to get scale
   *
   * @return a double value specifies the scale for the label style.
   */
  public double getScale() {
    // Reads the current native value each time. No scale is cached in this wrapper.
    return CoreKMLLabelStyle.nativeGetScale(getHandle());
  }
}
