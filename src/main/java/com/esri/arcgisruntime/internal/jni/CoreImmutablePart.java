/*
 * Gives a read-only view of a native geometry part: its points, segments, counts, curve and empty
 * flags, spatial reference, and the mapping between segment indices and point indices. Each query
 * passes the current handle to a static native method and wraps any returned handle with the
 * result class's fromNative. The native part is released only when the garbage collector finalizes
 * the wrapper, through a private dispose that runs at most once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreImmutablePart {

  private final AtomicBoolean mDisposed;
  /**
   * Public and mutable; 0 means no native object is held, and dispose resets the field to 0 after
   * the release.
   */
  public long handle;

  static {
    // Runs once when the class loads, so the runtime environment is initialized before any native
    // method of this class is called.
    ArcGISRuntimeEnvironment.initialize();
  }

  public CoreImmutablePart() {
    mDisposed = new AtomicBoolean(false);
  }

  // Wraps an existing native handle, releasing any handle the new instance already held.
  public static CoreImmutablePart fromNative(long handle) {
    CoreImmutablePart part = null;
    if (handle != 0L) {
      part = new CoreImmutablePart();
      if (part.getHandle() != 0L) {
        CoreImmutablePart.nativeDestroy(part.getHandle());
      }
      part.handle = handle;
    }
    return part;
  }

  private void dispose() {
    // The atomic flag limits the release to the first call, even if dispose is reached more than
    // once.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        nativeDestroy(getHandle());
      }
      // Resetting to 0 means a later getHandle returns 0 instead of a released handle.
      this.handle = 0L;
    }
  }

  /**
   * Public so that fromNative and other classes can release a part handle directly.
   */
  public static native void nativeDestroy(long handle);

  private static native long nativeGetEndPointIndexFromSegmentIndex(long handle, long segmentIndex);

  private static native boolean nativeGetHasCurves(long handle);

  private static native boolean nativeGetIsEmpty(long handle);

  private static native long nativeGetPoint(long handle, long pointIndex);

  private static native long nativeGetPointCount(long handle);

  private static native long nativeGetSegment(long handle, long segmentIndex);

  private static native long nativeGetSegmentCount(long handle);

  private static native long nativeGetSegmentIndexFromEndPointIndex(long handle, long pointIndex);

  private static native long nativeGetSegmentIndexFromStartPointIndex(long handle, long pointIndex);

  private static native long nativeGetSpatialReference(long handle);

  private static native long nativeGetStartPointIndexFromSegmentIndex(long handle, long segmentIndex);

  public long getHandle() {
    return this.handle;
  }

  public long getEndPointIndexFromSegmentIndex(long segmentIndex) {
    // No range check is made here, so the segment index goes straight to native code.
    return nativeGetEndPointIndexFromSegmentIndex(getHandle(), segmentIndex);
  }

  public CorePoint getPoint(long pointIndex) {
    return CorePoint.fromNative(nativeGetPoint(getHandle(), pointIndex));
  }

  public boolean hasCurves() {
    return nativeGetHasCurves(getHandle());
  }

  public CoreSegment getSegment(long segmentIndex) {
    return CoreSegment.fromNative(nativeGetSegment(getHandle(), segmentIndex));
  }

  public boolean isEmpty() {
    return nativeGetIsEmpty(getHandle());
  }

  public long getPointCount() {
    return nativeGetPointCount(getHandle());
  }

  public long getSegmentIndexFromEndPointIndex(long pointIndex) {
    // The point index is passed unchanged, and native code decides the result for an index that is
    // out of range.
    return nativeGetSegmentIndexFromEndPointIndex(getHandle(), pointIndex);
  }

  public long getSegmentCount() {
    return nativeGetSegmentCount(getHandle());
  }

  public long getSegmentIndexFromStartPointIndex(long pointIndex) {
    return nativeGetSegmentIndexFromStartPointIndex(getHandle(), pointIndex);
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Errors from releasing the native part are printed instead of thrown, and Object's finalize
      // still runs in the finally block.
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreImmutablePart.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getStartPointIndexFromSegmentIndex(long segmentIndex) {
    return nativeGetStartPointIndexFromSegmentIndex(getHandle(), segmentIndex);
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.fromNative(nativeGetSpatialReference(getHandle()));
  }
}
