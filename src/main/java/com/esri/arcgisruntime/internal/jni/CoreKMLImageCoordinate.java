package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * CoreKMLImageCoordinate: a point on an image given by x and y values and their units.
 */
public class CoreKMLImageCoordinate {
  /**
   * 0 means no native object. dispose resets it to 0 after destroying the object.
   */
  public long handle;

  static {
    // Runs before any method of this class, so the runtime environment is initialized before the
    // first native call.
    ArcGISRuntimeEnvironment.initialize();
  }

  public CoreKMLImageCoordinate() {
  }

  /**
   *
   * CoreKMLImageCoordinate: overload constructor
   *
   * @param x double
   * @param y double
   * @param xUnits KmlUnits
   * @param yUnits KmlUnits
   */
  public CoreKMLImageCoordinate(double x, double y, KmlUnits xUnits, KmlUnits yUnits) {
    // A null xUnits or yUnits throws NullPointerException before the native object is created, so
    // nothing is allocated. The units travel as their int values.
    this.handle = CoreKMLImageCoordinate.nativeCreateWithValues(x, y, xUnits.getValue(), yUnits.getValue());
  }

  /***
   *
   * Creates a new object of this type for the given handle
   *
   * @param handle long
   * @return CoreKMLImageCoordinate, or null if the handle is 0
   */
  public static CoreKMLImageCoordinate fromHandle(long handle) {
    CoreKMLImageCoordinate ret = null;
    if (handle != 0) {
      // The no-arg constructor leaves handle at 0. A nonzero value would be destroyed before the
      // given handle is installed, so it is not leaked.
      ret = new CoreKMLImageCoordinate();
      if (ret.handle != 0) {
        CoreKMLImageCoordinate.nativeDestroy(ret.handle);
      }

      ret.handle = handle;
    }

    return ret;
  }

  /**
   * Makes the body of dispose run at most once, so nativeDestroy is never called twice for the
   * same wrapper.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreKMLImageCoordinate.nativeDestroy(getHandle());
      }

      this.handle = 0;
    }
  }

  /**
   *
   * nativeCreateWithValues: native method to create a new object
   *
   * @param x double
   * @param y double
   * @param xUnits int
   * @param yUnits int
   * @return long
   */
  private static native long nativeCreateWithValues(double x, double y, int xUnits, int yUnits);

  /**
   *
   * nativeDestroy: native method to delete an object
   *
   * @param handle given handle of the object to be deleted
   */
  public static native void nativeDestroy(long handle);

  /**
   *
   * nativeGetX: to get the x coordinate
   *
   * @param handle long: handle of CoreKMLImageCoordinate
   * @return double: the x coordinate
   */
  private static native double nativeGetX(long handle);

  /**
   *
   * nativeGetXUnits: to get the units of the x coordinate
   *
   * @param handle the handle of CoreKMLImageCoordinate
   * @return int: the unit of the x coordinate
   */
  private static native int nativeGetXUnits(long handle);

  /**
   *
   * nativeGetY: to get the y coordinate
   *
   * @param handle long: handle of CoreKMLImageCoordinate
   * @return double: the y coordinate
   */
  private static native double nativeGetY(long handle);

  /**
   *
   * nativeGetYUnits: to get the units of the y coordinate
   *
   * @param handle: handle of CoreKMLImageCoordinate
   * @return int: the unit of the y coordinate
   */
  private static native int nativeGetYUnits(long handle);

  /**
   * handle
   *
   * @return long object handle
   */
  public long getHandle() {
    return this.handle;
  }

  /**
   * getX: this method is used to get the x coordinate
   *
   * @return double: x coordinate
   */
  public double getX() {
    return CoreKMLImageCoordinate.nativeGetX(getHandle());
  }

  /**
   * getXUnits: this method is used to get the x coordinate units
   *
   * @return KmlUnits: KML units of the x coordinate
   */
  public KmlUnits getXUnits() {
    // Maps the native int code back to a KmlUnits value. getYUnits does the same for y.
    return KmlUnits.fromValue(CoreKMLImageCoordinate.nativeGetXUnits(getHandle()));
  }

  /**
   * getY: this method is used to get the y coordinate
   *
   * @return double: y coordinate
   */
  public double getY() {
    return CoreKMLImageCoordinate.nativeGetY(getHandle());
  }

  /**
   * getYUnits: this method is used to get the y coordinate units
   *
   * @return KmlUnits: KML units of the y coordinate
   */
  public KmlUnits getYUnits() {
    return KmlUnits.fromValue(CoreKMLImageCoordinate.nativeGetYUnits(getHandle()));
  }

  @Override
  public void finalize() throws Throwable
  {
    try {
      // dispose does nothing if it has already run.
      this.dispose();
    } catch (Exception ex) {
      // Report the failure; the superclass finalizer still runs.
      System.err.println("Error - exception thrown in finalizer of CoreKMLImageCoordinate.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
