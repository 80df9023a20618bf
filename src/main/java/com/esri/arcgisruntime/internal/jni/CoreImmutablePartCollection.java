/*
 * Gives a read-only view of a native collection of immutable parts: its size, whether it is empty,
 * its spatial reference, the part at an index, and the index of a given part. Each query forwards
 * the current handle to native code and wraps any returned handle with fromNative. The native
 * collection is released once, when the garbage collector finalizes the wrapper.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreImmutablePartCollection {

  private final AtomicBoolean mDisposed;
  /**
   * 0 means no native collection is held; fromNative sets the field and dispose clears it.
   */
  public long handle;

  static {
    // Makes sure the runtime environment is initialized before any native call of this class.
    ArcGISRuntimeEnvironment.initialize();
  }

  public CoreImmutablePartCollection() {
    mDisposed = new AtomicBoolean(false);
  }

  // Wraps an existing native handle, releasing any handle the new instance already held.
  public static CoreImmutablePartCollection fromNative(long handle) {
    CoreImmutablePartCollection collection = null;
    if (handle != 0L) {
      collection = new CoreImmutablePartCollection();
      if (collection.getHandle() != 0L) {
        CoreImmutablePartCollection.nativeDestroy(collection.getHandle());
      }
      collection.handle = handle;
    }
    return collection;
  }

  private void dispose() {
    // compareAndSet ensures that only the first call releases the handle.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        nativeDestroy(getHandle());
      }
      this.handle = 0L;
    }
  }

  public static native void nativeDestroy(long handle);

  private static native boolean nativeGetIsEmpty(long handle);

  private static native long nativeGetPart(long handle, long index);

  private static native long nativeGetSize(long handle);

  private static native long nativeGetSpatialReference(long handle);

  private static native long nativeIndexOf(long handle, long partHandle);

  public long indexOf(CoreImmutablePart part) {
    // A null part is looked up as handle 0.
    return nativeIndexOf(getHandle(), part != null ? part.getHandle() : 0L);
  }

  public long getHandle() {
    return this.handle;
  }

  public CoreImmutablePart getPart(long index) {
    // Returns null when native code yields handle 0, because CoreImmutablePart.fromNative wraps
    // only nonzero handles.
    return CoreImmutablePart.fromNative(nativeGetPart(getHandle(), index));
  }

  public boolean isEmpty() {
    return nativeGetIsEmpty(getHandle());
  }

  public long getSize() {
    return nativeGetSize(getHandle());
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.fromNative(nativeGetSpatialReference(getHandle()));
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Release errors are printed to standard error, and the finally block still calls Object's
      // finalize.
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreImmutablePartCollection.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
