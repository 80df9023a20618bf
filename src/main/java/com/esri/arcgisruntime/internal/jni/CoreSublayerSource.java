/*
 * Base wrapper for native sublayer sources, which come in several kinds. fromHandle asks native
 * code for the object type behind a pointer and hands the pointer to the matching factory, so
 * callers get the concrete wrapper rather than this base class. The handle is destroyed once, by
 * dispose, when the finalizer runs.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSublayerSource {

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public static native void nativeDestroy(long ptr);

  public long handle;

  public long getHandle() {
    return handle;
  }

  public static CoreSublayerSource fromHandle(long ptr) {
    CoreSublayerSource result = null;
    if (ptr != 0) {
      // The type is read straight from the raw pointer, before any wrapper exists.
      SublayerSourceType type = SublayerSourceType.fromValue(nativeGetObjectType(ptr));
      switch (type) {
        case MAPSUBLAYERSOURCE:
          result = CoreMapSublayerSource.fromPointer(ptr);
          break;
        case RASTERSUBLAYERSOURCE:
          result = CoreRasterSublayerSource.fromPointer(ptr);
          break;
        case TABLEJOINSUBLAYERSOURCE:
          result = CoreTableJoinSublayerSource.fromPointer(ptr);
          break;
        case TABLEQUERYSUBLAYERSOURCE:
          result = CoreTableQuerySublayerSource.fromPointer(ptr);
          break;
        case TABLESUBLAYERSOURCE:
          result = CoreTableSublayerSource.fromPointer(ptr);
          break;
        // A type with no case here throws, naming the type, and no Java wrapper is created for the
        // pointer.
        default:
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
      }

    }
    return result;
  }

  /**
   * Reads the same type code that fromHandle uses, but through this wrapper's own handle.
   */
  public SublayerSourceType getObjectType() {
    SublayerSourceType result = null;
    int value = nativeGetObjectType(getHandle());
    result = SublayerSourceType.fromValue(value);
    return result;
  }

  private static native int nativeGetObjectType(long ptr);

  /**
   * Only the first call destroys a non-zero handle, then the handle is zeroed.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSublayerSource.\n"+e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
}
