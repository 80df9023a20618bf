/*
 * Wraps a native line of sight between an observer point and a target point, building on
 * CoreLineOfSight for its handle and getHandle. Getters wrap the returned handles through
 * CorePoint.fromHandle, so a zero handle yields null. Setters send a null point as handle 0.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native location line of sight.
 */
public class CoreLocationLineOfSight extends CoreLineOfSight {
  private static native long nativeCreate(long point, long point2);
  private static native long nativeGetObserverLocation(long handle);
  private static native long nativeGetTargetLocation(long handle);
  private static native void nativeSetObserverLocation(long handle, long point);
  private static native void nativeSetTargetLocation(long handle, long point);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreLocationLineOfSight fromHandle(long handle) {
    CoreLocationLineOfSight value = null;
    if (handle != 0) {
      // Uses the protected constructor, which calls no native code, so the handle is adopted
      // without creating a second native object.
      value = new CoreLocationLineOfSight();
      value.handle = handle;
    }
    return value;
  }

  protected CoreLocationLineOfSight() {
  }

  public CoreLocationLineOfSight(CorePoint point, CorePoint point2) {
    handle = nativeCreate(point != null ? point.getHandle() : 0, point2 != null ? point2.getHandle() : 0);
  }

  public CorePoint getObserverLocation() {
    return CorePoint.fromHandle(nativeGetObserverLocation(getHandle()));
  }

  public CorePoint getTargetLocation() {
    return CorePoint.fromHandle(nativeGetTargetLocation(getHandle()));
  }

  public void setObserverLocation(CorePoint point) {
    nativeSetObserverLocation(getHandle(), point != null ? point.getHandle() : 0);
  }

  public void setTargetLocation(CorePoint point) {
    nativeSetTargetLocation(getHandle(), point != null ? point.getHandle() : 0);
  }
}
