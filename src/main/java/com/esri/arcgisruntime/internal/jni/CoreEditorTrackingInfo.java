/*
 * Read-only view of a native editor-tracking description, held by a long handle and exposed as six
 * boolean flags: whether tracking is enabled, whether ownership-based access control is enabled,
 * and whether anonymous users or others may update or delete. Each getter calls its native
 * counterpart with getHandle() on every call, with no Java-side copy. fromHandle adopts a handle
 * (zero gives null), and dispose frees it at most once from the finalizer.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreEditorTrackingInfo {

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long handle;

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Returns null for 0; otherwise the wrapper owns the handle and its finalizer will destroy it.
   */
  public static CoreEditorTrackingInfo fromHandle(long handle) {
    CoreEditorTrackingInfo instance;
    if (0 != handle) {
      instance = new CoreEditorTrackingInfo();
      if (0 != instance.handle) {
        CoreEditorTrackingInfo.nativeDestroy(instance.handle);
      }
      instance.handle = handle;
    } else {
      instance = null;
    }
    return instance;
  }

  public static native void nativeDestroy(long handle);

  private static native boolean nativeGetAllowAnonymousToDelete(long handle);

  private static native boolean nativeGetAllowAnonymousToUpdate(long handle);

  private static native boolean nativeGetAllowOthersToDelete(long handle);

  private static native boolean nativeGetAllowOthersToUpdate(long handle);

  private static native boolean nativeGetEditorTrackingEnabled(long handle);

  private static native boolean nativeGetOwnershipBasedAccessControlEnabled(long handle);

  public boolean getAllowAnonymousToDelete() {
    return CoreEditorTrackingInfo.nativeGetAllowAnonymousToDelete(getHandle());
  }

  public boolean getAllowAnonymousToUpdate() {
    return CoreEditorTrackingInfo.nativeGetAllowAnonymousToUpdate(getHandle());
  }

  public boolean getAllowOthersToDelete() {
    return CoreEditorTrackingInfo.nativeGetAllowOthersToDelete(getHandle());
  }

  public boolean getAllowOthersToUpdate() {
    return CoreEditorTrackingInfo.nativeGetAllowOthersToUpdate(getHandle());
  }

  public boolean getEditorTrackingEnabled() {
    return CoreEditorTrackingInfo.nativeGetEditorTrackingEnabled(getHandle());
  }

  /**
   * mDisposed lets destruction happen at most once; the handle is then set to 0 so later getters
   * pass 0 to native code.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        CoreEditorTrackingInfo.nativeDestroy(getHandle());
      }
      this.handle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreEditorTrackingInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally  {
      super.finalize();
    }
  }

  public long getHandle() {
    return handle;
  }

  public boolean getOwnershipBasedAccessControlEnabled() {
    return CoreEditorTrackingInfo.nativeGetOwnershipBasedAccessControlEnabled(getHandle());
  }

}
