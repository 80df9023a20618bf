package com.esri.arcgisruntime.internal.jni;

/**
 *
 * CoreKMLIconStyle class - specifies an icon together with its scale, heading and hotspot.
 */
public class CoreKMLIconStyle extends CoreKMLColorStyle {

  /**
   * Used only by fromHandle, which installs the real handle afterwards.
   */
  private CoreKMLIconStyle() {
  }

  /**
   *
   * CoreKMLIconStyle: constructor for java layer
   *
   * @param icon CoreKMLIcon
   * @param scale double
   */
  public CoreKMLIconStyle(CoreKMLIcon icon, double scale) {
    // A null icon is sent to native code as handle 0. The scale is forwarded without any range
    // check.
    this.handle = CoreKMLIconStyle.nativeCreateWithIconAndScale((icon != null) ? icon.getHandle() : 0, scale);
  }

  /**
   *
   * Creates a new object of this type for the given handle
   *
   * @param handle long
   * @return CoreKMLIconStyle, or null if the handle is 0
   */
  public static CoreKMLIconStyle fromHandle(long handle) {
    CoreKMLIconStyle ret = null;
    if (handle != 0) {
      // A handle left by the parent constructor is destroyed before being replaced, so it is not
      // leaked.
      ret = new CoreKMLIconStyle();
      if (ret.handle != 0) {
        CoreKMLColorStyle.nativeDestroy(ret.handle);
      }

      ret.handle = handle;
    }

    return ret;
  }

  /**
   *
   * nativeCreateWithIconAndScale: To create iconstyle native cpp layer object
   *
   * @param icon
   * @param scale
   * @return long
   */
  private static native long nativeCreateWithIconAndScale(long icon, double scale);

  /**
   * nativeGetHeading: to get the heading
   *
   * @param handle long: handle of CoreKMLIconStyle
   * @return double: heading
   */
  private static native double nativeGetHeading(long handle);

  /**
   * nativeGetHotSpot: to get the hotspot
   *
   * @param handle long
   * @return long native handle of the CoreKMLImageCoordinate
   */
  private static native long nativeGetHotSpot(long handle);

  /**
   * nativeGetIcon: to get the icon
   *
   * @param handle long: handle of CoreKMLIconStyle
   * @return long: native handle of the CoreKMLIcon
   */
  private static native long nativeGetIcon(long handle);

  /**
   * nativeGetScale to get icon scale
   *
   * @param handle long: handle of CoreKMLIconStyle
   * @return double: scale
   */
  private static native double nativeGetScale(long handle);

  /**
   * nativeSetHeading to set icon heading
   *
   * @param handle long: handle of CoreKMLIconStyle
   * @param heading double
   */
  private static native void nativeSetHeading(long handle, double heading);

  /**
   * nativeSetHotSpot: this method is used to set the hotspot
   *
   * @param handle long: handle of CoreKMLIconStyle
   * @param hotSpot long: handle of the CoreKMLImageCoordinate
   */
  private static native void nativeSetHotSpot(long handle, long hotSpot);

  /**
   * nativeSetIcon: to set the Icon
   *
   * @param handle long: handle of CoreKMLIconStyle
   * @param icon long: the handle of a CoreKMLIcon
   */
  private static native void nativeSetIcon(long handle, long icon);

  /**
   * nativeSetScale to set the scale of the icon
   *
   * @param handle long: handle of CoreKMLIconStyle
   * @param scale double
   */
  private static native void nativeSetScale(long handle, double scale);

  /**
   * setHeading: to set the heading
   *
   * @param heading double
   */
  public void setHeading(double heading) {
    // The heading is forwarded as given, with no range check or normalization here.
    nativeSetHeading(getHandle(), heading);
  }

  /**
   * setIcon: to set the icon
   *
   * @param icon CoreKMLIcon
   */
  public void setIcon(CoreKMLIcon icon) {
    // A null icon is sent as handle 0.
    nativeSetIcon(getHandle(), (icon != null) ? icon.getHandle() : 0);
  }

  /**
   * setHotSpot: this method is used to set the hotspot
   *
   * @param hotSpot CoreKMLImageCoordinate
   */
  public void setHotSpot(CoreKMLImageCoordinate hotSpot) {
    // A null hotspot is sent as handle 0.
    nativeSetHotSpot(getHandle(), (hotSpot != null) ? hotSpot.getHandle() : 0);
  }

  /**
   * setScale: this method is used to set the icon scale
   *
   * @param scale double
   */
  public void setScale(double scale) {
    nativeSetScale(getHandle(), scale);
  }

  /**
   * getHeading: this method is used to get the heading
   *
   * @return double: the heading
   */
  public double getHeading() {
    return nativeGetHeading(getHandle());
  }

  /**
   * getHotSpot: this method is used to get the hotspot
   *
   * @return CoreKMLImageCoordinate
   */
  public CoreKMLImageCoordinate getHotSpot() {
    // Returns null when the native hotspot handle is 0. Otherwise each call builds a new wrapper,
    // so two calls never return the same object.
    return CoreKMLImageCoordinate.fromHandle(nativeGetHotSpot(getHandle()));
  }

  /**
   * getIcon: this method is used to get the icon
   *
   * @return CoreKMLIcon
   */
  public CoreKMLIcon getIcon() {
    // Returns null when no icon handle comes back. Each call yields a separate CoreKMLIcon wrapper
    // around the returned handle.
    return CoreKMLIcon.fromHandle(nativeGetIcon(getHandle()));
  }

  /**
   * getScale: this method is used to get the scale of the icon
   *
   * @return double: the scale
   */
  public double getScale() {
    return nativeGetScale(getHandle());
  }
}
