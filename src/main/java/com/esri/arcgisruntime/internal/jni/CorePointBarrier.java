/*
 * Wraps a native point barrier behind a Java handle. The constructor or fromHandle obtains the
 * handle, and each accessor passes it with its arguments to a static native method. Enum values
 * cross the boundary as ints through getValue and fromValue, and strings come back as UTF-8 byte
 * arrays that are decoded in Java. The static initializer sets up the runtime before any native
 * call. The finalizer then releases the native object through dispose when the wrapper is
 * collected.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePointBarrier {

  /**
   * Set to true by dispose; compareAndSet lets only the first caller go on to nativeDestroy, so a
   * second dispose, even from another thread, does nothing.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native pointer owned by this wrapper; 0 means there is no native object, either before one was
   * created or after dispose.
   */
  public long handle;

  public long getHandle() {
    return handle;
  }

  private static native long nativeCreateWithPoint(long point);

  private static native void nativeSetCurbApproach(long handle, int curbApproach);

  private static native void nativeSetAddedCost(long handle, String addedCostName, double addedCostValue);

  private static native void nativeSetType(long handle, int type);

  private static native byte[] nativeGetName(long handle);

  private static native double nativeGetAddedCost(long handle, String addedCostName);

  private static native void nativeSetBarrierId(long handle, int barrierId);

  private static native int nativeGetType(long handle);

  private static native void nativeSetName(long handle, String name);

  private static native long nativeClone(long handle);

  private static native int nativeGetCurbApproach(long handle);

  private static native long nativeGetGeometry(long handle);

  private static native int nativeGetLocationStatus(long handle);

  private static native int nativeGetBarrierId(long handle);

  public static native void nativeDestroy(long handle);

  public CorePointBarrier() {
  }

  public CorePointBarrier(CorePoint point) {
    // A null point is sent as handle 0 rather than dereferenced, so no NullPointerException is
    // raised here.
    handle = nativeCreateWithPoint(point != null ? point.getHandle() : 0L);
  }

  /**
   * Adopts an existing native handle: 0 gives null, otherwise a new wrapper takes ownership and
   * its finalizer will destroy the handle. The same handle must not be given to two wrappers, or
   * both finalizers would call nativeDestroy on it.
   */
  public static CorePointBarrier fromHandle(long handle) {
    CorePointBarrier result = null;
    if (handle != 0L) {
      result = new CorePointBarrier();
      if (result.handle != 0L) {
        nativeDestroy(result.handle);
      }
      result.handle = handle;
    }
    return result;
  }

  public void setCurbApproach(CoreCurbApproach curbApproach) {
    // curbApproach must not be null, since getValue is called on it directly.
    nativeSetCurbApproach(getHandle(), curbApproach.getValue());
  }

  public void setAddedCost(String addedCostName, double addedCostValue) {
    nativeSetAddedCost(getHandle(), addedCostName, addedCostValue);
  }

  public void setType(BarrierType type) {
    // type must not be null; its int value is what the native side stores.
    nativeSetType(getHandle(), type.getValue());
  }

  public String getName() {
    String stringValue = null;
    byte[] nativeValue = nativeGetName(getHandle());
    if (nativeValue != null) {
      try {
        // A null byte array from native code means no name, and null is returned. Every Java
        // platform supports UTF-8, so the catch below only satisfies the checked exception.
        stringValue = new String(nativeValue, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(
            ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return stringValue;
  }

  public double getAddedCost(String addedCostName) {
    return nativeGetAddedCost(getHandle(), addedCostName);
  }

  public void setBarrierId(int barrierId) {
    nativeSetBarrierId(getHandle(), barrierId);
  }

  public BarrierType getType() {
    return BarrierType.fromValue(nativeGetType(getHandle()));
  }

  public void setName(String name) {
    nativeSetName(getHandle(), name);
  }

  @Override
  public CorePointBarrier clone() {
    // Wraps the handle returned by nativeClone in a new owning wrapper; a 0 from the native side
    // yields null.
    return CorePointBarrier.fromHandle(nativeClone(getHandle()));
  }

  public CoreCurbApproach getCurbApproach() {
    return CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));
  }

  public CorePoint getGeometry() {
    return CorePoint.fromHandle(nativeGetGeometry(getHandle()));
  }

  public LocationStatus getLocationStatus() {
    return LocationStatus.fromValue(nativeGetLocationStatus(getHandle()));
  }

  public int getBarrierId() {
    return nativeGetBarrierId(getHandle());
  }

  /**
   * Destroys the underlying native object, at most once.
   */
  private void dispose() {
    // The handle is zeroed afterwards, so any later call through this wrapper passes 0 instead of
    // a pointer that was already destroyed.
    if (this.mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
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
      // Exceptions from dispose are printed rather than rethrown, so super.finalize in the finally
      // block still runs.
      dispose();
    } catch (Exception nativeException) {
      System.err.println(
        "Error - exception thrown in finalizer of CorePointBarrier.\n" + nativeException.getMessage());
      nativeException.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  static {
    // Runs when the class is initialized, which happens before any of its static native methods
    // can be invoked, so the runtime environment is always ready first.
    ArcGISRuntimeEnvironment.initialize();
  }
}
