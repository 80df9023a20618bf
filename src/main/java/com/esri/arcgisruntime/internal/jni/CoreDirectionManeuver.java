package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native direction maneuver through handle. The native object is
 * destroyed at most once.
 */
public class CoreDirectionManeuver  {
  static {
    // Initializes the runtime environment on class load, before any native call in this class.
    ArcGISRuntimeEnvironment.initialize();
  }
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  /**
   * Pointer to the corresponding native Core object.
   */
  public long handle;
  
  /**
   * Returns a wrapper object for the given native Core object.
   */
  public static CoreDirectionManeuver createFromHandle(long handle) {
    // A zero handle gives null instead of a wrapper.
    if (handle != 0) {
      CoreDirectionManeuver wrapper = new CoreDirectionManeuver();
  
      if (wrapper.handle != 0) {
        nativeDestroy(wrapper.handle);
      }  
      // The wrapper owns the handle from here on.
      wrapper.handle = handle;
  
      return wrapper;  
    } else {
      return null;
    }
  }

  /**
   * Nested within the CoreDirectionManeuver wrapper is the handle
   * for an instance of the underlying native class.  Make sure this object and the native
   * object are destroyed when the application finishes with the wrapper.
   */
  private void dispose() {
    // compareAndSet ensures that concurrent or repeated disposal destroys the native object only
    // once.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        CoreDirectionManeuver.nativeDestroy(this.getHandle());
      }
      // Cleared so that later calls send 0 to native code.
      this.handle = 0;
    }
  }

  /**
   * See dispose().
   */
  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions from disposal are logged, not thrown, and super.finalize always runs.
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreDirectionManeuver.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Destroys the corresponding native Core object.
   */
  public static native void nativeDestroy(long handle);
  
  /**
   * Gets the direction events.
   */
  private static native long nativeGetDirectionEvents(long handle);
  
  /**
   * Gets the direction text.
   */
  private static native byte[] nativeGetDirectionText(long handle);
  
  /**
   * Gets the duration.
   */
  private static native double nativeGetDuration(long handle);
  
  /**
   * Gets the estimated arrival time.
   */
  private static native long nativeGetEstimatedArrivalTime(long handle);
  
  /**
   * Gets the estimated arrival time shift.
   */
  private static native double nativeGetEstimatedArrivalTimeShift(long handle);
  
  /**
   * Gets the from level.
   */
  private static native int nativeGetFromLevel(long handle);
  
  /**
   * Gets the geometry.
   */
  private static native long nativeGetGeometry(long handle);
  
  /**
   * Gets the length.
   */
  private static native double nativeGetLength(long handle);
  
  /**
   * Gets the maneuver messages.
   */
  private static native long nativeGetManeuverMessages(long handle);
  
  /**
   * Gets the maneuver type.
   */
  private static native int nativeGetManeuverType(long handle);
  
  /**
   * Gets the to level.
   */
  private static native int nativeGetToLevel(long handle);
  
  /**
   * Gets the direction events.
   */
  public CoreArray getDirectionEvents() {
    // The array wrapper is null when native code returns handle 0.
    return CoreArray.createFromHandle(nativeGetDirectionEvents(this.getHandle()));
  }
  
  /**
   * Gets the direction text.
   */
  public String getDirectionText() {
    String value = null;
    // A null array gives null. Non-null bytes are decoded as UTF-8.
    byte[] rawBytes = nativeGetDirectionText(this.getHandle());
    if (rawBytes != null) {
      try {
        value = new String(rawBytes, "UTF-8");  
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return value;
  }
  
  /**
   * Gets the duration.
   */
  public double getDuration() {
    return nativeGetDuration(this.getHandle());
  }
  
  /**
   * Gets the estimated arrival time.
   */
  public CoreDateTime getEstimatedArrivalTime() {
    // Null when native code returns handle 0 for the arrival time.
    return CoreDateTime.createFromHandle(nativeGetEstimatedArrivalTime(this.getHandle()));
  }
  
  /**
   * Gets the estimated arrival time shift.
   */
  public double getEstimatedArrivalTimeShift() {
    return nativeGetEstimatedArrivalTimeShift(this.getHandle());
  }
  
  /**
   * Gets the from level.
   */
  public int getFromLevel() {
    // Returned as the raw native int, with no enum mapping.
    return nativeGetFromLevel(this.getHandle());
  }
  
  /**
   * Gets the geometry.
   */
  public CoreGeometry getGeometry() {
    // Goes through the general CoreGeometry factory, so the wrapper type follows the native
    // geometry.
    return CoreGeometry.createFromHandle(nativeGetGeometry(this.getHandle()));
  }
  
  /**
   * Pointer to the corresponding native Core object.
   */
  public long getHandle() {
    return handle;
  }
  
  /**
   * Gets the length.
   */
  public double getLength() {
    return nativeGetLength(this.getHandle());
  }
  
  /**
   * Gets the maneuver messages.
   */
  public CoreArray getManeuverMessages() {
    // The array wrapper is null when native code returns handle 0.
    return CoreArray.createFromHandle(nativeGetManeuverMessages(this.getHandle()));
  }
  
  /**
   * Gets the maneuver type.
   */
  public DirectionManeuverType getManeuverType() {
    // The native int is mapped to the enum through fromValue.
    return DirectionManeuverType.fromValue(nativeGetManeuverType(this.getHandle()));
  }
  
  /**
   * Gets the to level.
   */
  public int getToLevel() {
    return nativeGetToLevel(this.getHandle());
  }
}
