/*
 * Wraps native sync settings: sync direction, an option for preplanned scheduled updates, whether
 * to keep geodatabase deltas and whether to roll back on failure. The public constructor creates a
 * new native object, while fromPointer adopts an existing one instead. Setters write straight to
 * native and getters read back from it, so no value is cached on the Java side. Enum values cross
 * the boundary as ints, converted with getValue going in and fromValue coming out.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapSyncParameters {

  /**
   * Set on the first dispose so the native object is destroyed at most once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean();
  public long nativeHandle;

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  public CoreOfflineMapSyncParameters() {
    long handle = nativeCreate();
    nativeHandle = handle;
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long nativeHandle);

  private static native boolean nativeGetKeepGeodatabaseDeltas(long nativeHandle);

  private static native int nativeGetPreplannedScheduledUpdatesOption(long nativeHandle);

  private static native boolean nativeGetRollbackOnFailure(long nativeHandle);

  private static native int nativeGetSyncDirection(long nativeHandle);

  private static native void nativeSetKeepGeodatabaseDeltas(long receiver, boolean keep);

  private static native void nativeSetPreplannedScheduledUpdatesOption(long receiver, int preplannedScheduledUpdatesOption);

  private static native void nativeSetRollbackOnFailure(long receiver, boolean rollbackOnFailure);

  private static native void nativeSetSyncDirection(long receiver, int syncDirection);

  public static CoreOfflineMapSyncParameters fromPointer(long nativeHandle) {
    CoreOfflineMapSyncParameters result = null;
    if (nativeHandle != 0) {
      result = new CoreOfflineMapSyncParameters();
      // The public constructor has already allocated a native object, so it is destroyed here
      // before the given pointer replaces it; otherwise it would never be freed.
      long oldValue = result.getNativeHandle();
      if (oldValue != 0) {
        nativeDestroy(oldValue);
      }
      result.nativeHandle = nativeHandle;
    }
    return result;
  }

  public void setPreplannedScheduledUpdatesOption(PreplannedScheduledUpdatesOption preplannedScheduledUpdatesOption) {
    // getValue is called on the argument, so a null option throws NullPointerException before
    // anything reaches native.
    nativeSetPreplannedScheduledUpdatesOption(getNativeHandle(), preplannedScheduledUpdatesOption.getValue());
  }

  public void setSyncDirection(SyncDirection syncDirection) {
    // As with the scheduled-updates option, a null direction fails with NullPointerException
    // before the native call.
    nativeSetSyncDirection(getNativeHandle(), syncDirection.getValue());
  }

  public void setKeepGeodatabaseDeltas(boolean keepGeodatabaseDeltas) {
    nativeSetKeepGeodatabaseDeltas(getNativeHandle(), keepGeodatabaseDeltas);
  }

  public long getNativeHandle() {
    return nativeHandle;
  }

  public void setRollbackOnFailure(boolean rollbackOnFailure) {
    nativeSetRollbackOnFailure(getNativeHandle(), rollbackOnFailure);
  }

  public boolean getKeepGeodatabaseDeltas() {
    return nativeGetKeepGeodatabaseDeltas(getNativeHandle());
  }

  public PreplannedScheduledUpdatesOption getPreplannedScheduledUpdatesOption() {
    int result = nativeGetPreplannedScheduledUpdatesOption(getNativeHandle());
    // The native int is mapped back to the enum through
    // PreplannedScheduledUpdatesOption.fromValue.
    return PreplannedScheduledUpdatesOption.fromValue(result);
  }

  public boolean getRollbackOnFailure() {
    return nativeGetRollbackOnFailure(getNativeHandle());
  }

  public SyncDirection getSyncDirection() {
    int result = nativeGetSyncDirection(getNativeHandle());
    // The native int is mapped back to the enum through SyncDirection.fromValue.
    return SyncDirection.fromValue(result);
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncParameters.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private void dispose() {
    // compareAndSet lets one caller free the native object; the handle is then set to zero.
    if (mDisposed.compareAndSet(false, true)) {
      if (getNativeHandle() != 0) {
        nativeDestroy(getNativeHandle());
      }
      nativeHandle = 0;
    }
  }

}
