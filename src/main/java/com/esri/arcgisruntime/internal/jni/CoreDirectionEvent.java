package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native direction event through handle. The native object is destroyed
 * at most once.
 */
public class CoreDirectionEvent  {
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
  public static CoreDirectionEvent createFromHandle(long handle) {
    // A zero handle gives null, so callers must check for null.
    if (handle != 0) {
      CoreDirectionEvent wrapper = new CoreDirectionEvent();
  
      if (wrapper.handle != 0) {
        nativeDestroy(wrapper.handle);
      }  
      // The wrapper takes ownership of the handle and destroys it on disposal.
      wrapper.handle = handle;
  
      return wrapper;  
    } else {
      return null;
    }
  }

  /**
   * Nested within the CoreDirectionEvent wrapper is the handle
   * for an instance of the underlying native class.  Make sure this object and the native
   * object are destroyed when the application finishes with the wrapper.
   */
  private void dispose() {
    // Only the first caller gets past compareAndSet, so nativeDestroy runs at most once.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        CoreDirectionEvent.nativeDestroy(this.getHandle());
      }
      // Cleared so that later getters send 0 to native code.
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
      System.err.println("Error - exception thrown in finalizer of CoreDirectionEvent.\n" + e.getMessage());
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
   * Gets the estimated arrival time.
   */
  private static native long nativeGetEstimatedArrivalTime(long handle);
  
  /**
   * Gets the estimated arrival time shift.
   */
  private static native double nativeGetEstimatedArrivalTimeShift(long handle);
  
  /**
   * Gets the event messages.
   */
  private static native long nativeGetEventMessages(long handle);
  
  /**
   * Gets the event text.
   */
  private static native byte[] nativeGetEventText(long handle);
  
  /**
   * Gets the geometry.
   */
  private static native long nativeGetGeometry(long handle);
  
  /**
   * Pointer to the corresponding native Core object.
   */
  public long getHandle() {
    return handle;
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
   * Gets the event messages.
   */
  public CoreArray getEventMessages() {
    return CoreArray.createFromHandle(nativeGetEventMessages(this.getHandle()));
  }
  
  /**
   * Gets the event text.
   */
  public String getEventText() {
    String value = null;
    // A null array gives null. Non-null bytes are decoded as UTF-8.
    byte[] rawBytes = nativeGetEventText(this.getHandle());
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
   * Gets the geometry.
   */
  public CorePoint getGeometry() {
    // The geometry is wrapped directly as a point, without checking its native geometry type.
    return CorePoint.createCorePointFromHandle(nativeGetGeometry(this.getHandle()));
  }
}
