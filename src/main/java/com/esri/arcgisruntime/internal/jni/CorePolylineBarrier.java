/*
 * Wraps a native polyline barrier behind a Java handle; the polyline geometry is carried as a
 * Multipart2. Each accessor forwards the handle to a static native method, cost scale factors are
 * keyed by added-cost name, and the name returns as UTF-8 bytes. The static initializer prepares
 * the runtime before native calls, and the finalizer destroys the native object once through
 * dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePolylineBarrier {

  /**
   * Set by dispose; only the caller whose compareAndSet succeeds destroys the native object.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native pointer owned by this wrapper; 0 before creation or after dispose.
   */
  public long handle;

  public long getHandle() {
    return handle;
  }

  private static native long nativeCreateWithPolyline(long polyline);

  private static native void nativeSetScaleFactorForCost(long handle, String addedCostName, double scaleFactor);

  private static native byte[] nativeGetName(long handle);

  private static native double nativeGetScaleFactorForCost(long handle, String addedCostName);

  private static native void nativeSetBarrierId(long handle, int barrierId);

  private static native long nativeClone(long handle);

  private static native void nativeSetType(long handle, int type);

  private static native long nativeGetGeometry(long handle);

  private static native int nativeGetType(long handle);

  private static native void nativeSetName(long handle, String name);

  private static native int nativeGetBarrierId(long handle);

  public static native void nativeDestroy(long handle);

  public CorePolylineBarrier() {
  }

  public CorePolylineBarrier(Multipart2 polyline) {
    // A null polyline is passed as handle 0 rather than dereferenced.
    handle = nativeCreateWithPolyline(polyline != null ? polyline.getHandle() : 0L);
  }

  /**
   * Returns null for 0; otherwise the new wrapper owns the handle and its finalizer destroys it,
   * so the handle must not be adopted twice.
   */
  public static CorePolylineBarrier fromHandle(long handle) {
    CorePolylineBarrier result = null;
    if (handle != 0L) {
      result = new CorePolylineBarrier();
      if (result.handle != 0L) {
        nativeDestroy(result.handle);
      }
      result.handle = handle;
    }
    return result;
  }

  public void setScaleFactorForCost(String addedCostName, double scaleFactor) {
    // Stored under addedCostName; getScaleFactorForCost with the same name reads it back.
    nativeSetScaleFactorForCost(getHandle(), addedCostName, scaleFactor);
  }

  public String getName() {
    String stringValue = null;
    byte[] nativeValue = nativeGetName(getHandle());
    if (nativeValue != null) {
      try {
        // Null bytes give a null name; UTF-8 support is required of every Java platform, so the
        // catch only meets the checked exception.
        stringValue = new String(nativeValue, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(
            ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return stringValue;
  }

  public double getScaleFactorForCost(String addedCostName) {
    return nativeGetScaleFactorForCost(getHandle(), addedCostName);
  }

  public void setBarrierId(int barrierId) {
    nativeSetBarrierId(getHandle(), barrierId);
  }

  public void setType(BarrierType type) {
    // type must not be null; its getValue result is what is sent.
    nativeSetType(getHandle(), type.getValue());
  }

  public void setName(String name) {
    nativeSetName(getHandle(), name);
  }

  @Override
  public CorePolylineBarrier clone() {
    // Wraps the handle from nativeClone in a new owning wrapper, or returns null if it is 0.
    return CorePolylineBarrier.fromHandle(nativeClone(getHandle()));
  }

  public Multipart2 getGeometry() {
    return Multipart2.fromPointer(nativeGetGeometry(getHandle()));
  }

  public int getBarrierId() {
    return nativeGetBarrierId(getHandle());
  }

  public BarrierType getType() {
    return BarrierType.fromValue(nativeGetType(getHandle()));
  }

  /**
   * Destroys the underlying native object, at most once.
   */
  private void dispose() {
    if (this.mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        // Zeroing the handle afterwards keeps later calls from passing a destroyed pointer.
        nativeDestroy(getHandle());
      }
      handle = 0L;
    }
  }

  /**
   * Releases the underlying native object when this wrapper is garbage collected.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      // Failures are printed instead of thrown, so super.finalize always runs.
      dispose();
    } catch (Exception nativeException) {
      System.err.println(
        "Error - exception thrown in finalizer of CorePolylineBarrier.\n" + nativeException.getMessage());
      nativeException.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  static {
    // Runs on class initialization, before any static native method here is called.
    ArcGISRuntimeEnvironment.initialize();
  }
}
