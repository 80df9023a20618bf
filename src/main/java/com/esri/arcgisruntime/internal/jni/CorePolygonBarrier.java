/*
 * Wraps a native polygon barrier behind a Java handle. It is created from a CorePolygon or adopted
 * through fromHandle, and each accessor forwards the handle to a static native method. Cost scale
 * factors are keyed by the added-cost name, the type crosses the boundary as an int, and the name
 * comes back as UTF-8 bytes. The static initializer prepares the runtime first, and the finalizer
 * destroys the native object once through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePolygonBarrier {

  /**
   * Flipped by dispose; compareAndSet lets only the first caller destroy the native object.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native pointer owned by this wrapper; 0 before creation or after dispose.
   */
  public long handle;

  public long getHandle() {
    return handle;
  }

  private static native long nativeCreateWithPolygon(long polygon);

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

  public CorePolygonBarrier() {
  }

  public CorePolygonBarrier(CorePolygon polygon) {
    // A null polygon is sent as handle 0 rather than dereferenced.
    handle = nativeCreateWithPolygon(polygon != null ? polygon.getHandle() : 0L);
  }

  /**
   * 0 gives null; any other handle is owned by the new wrapper and destroyed by its finalizer, so
   * it must not also be owned elsewhere.
   */
  public static CorePolygonBarrier fromHandle(long handle) {
    CorePolygonBarrier result = null;
    if (handle != 0L) {
      result = new CorePolygonBarrier();
      if (result.handle != 0L) {
        nativeDestroy(result.handle);
      }
      result.handle = handle;
    }
    return result;
  }

  public void setScaleFactorForCost(String addedCostName, double scaleFactor) {
    // The scale factor is stored under addedCostName; getScaleFactorForCost reads back the value
    // for the same name.
    nativeSetScaleFactorForCost(getHandle(), addedCostName, scaleFactor);
  }

  public String getName() {
    String stringValue = null;
    byte[] nativeValue = nativeGetName(getHandle());
    if (nativeValue != null) {
      try {
        // Null bytes mean no name and give null; UTF-8 is always supported, so the catch only
        // satisfies the checked exception.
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
    // type must not be null, since getValue is called on it directly.
    nativeSetType(getHandle(), type.getValue());
  }

  public void setName(String name) {
    nativeSetName(getHandle(), name);
  }

  @Override
  public CorePolygonBarrier clone() {
    // Wraps the handle from nativeClone in a new owning wrapper; 0 yields null.
    return CorePolygonBarrier.fromHandle(nativeClone(getHandle()));
  }

  public CorePolygon getGeometry() {
    // CorePolygon.fromHandle returns null when the native side gives 0, and otherwise a wrapper
    // that owns that handle.
    return CorePolygon.fromHandle(nativeGetGeometry(getHandle()));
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
        // The handle is zeroed after destruction, so later calls pass 0 rather than a freed
        // pointer.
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
      // A failure in dispose is printed, and super.finalize still runs from the finally block.
      dispose();
    } catch (Exception nativeException) {
      System.err.println(
        "Error - exception thrown in finalizer of CorePolygonBarrier.\n" + nativeException.getMessage());
      nativeException.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  static {
    // Class initialization precedes any static native call here, so the runtime is set up first.
    ArcGISRuntimeEnvironment.initialize();
  }
}
