/*
 * Exposes read-only access-control flags held by a native object: whether anonymous users may
 * update or delete, and whether others may update, delete or query. Each getter passes the handle
 * to a native query. With no constructor declared, an instance gets its native handle through
 * fromHandle. Finalization destroys that native object once through dispose and clears the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOwnershipBasedAccessControlInfo {
  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Makes sure nativeDestroy runs at most once per instance, even if dispose is reached again.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long nativeHandle;

  private static native  boolean nativeGetAllowAnonymousToDelete(long nativeHandle);

  private static native  boolean nativeGetAllowAnonymousToUpdate(long nativeHandle);

  private static native  boolean nativeGetAllowOthersToUpdate(long nativeHandle);

  private static native  boolean nativeGetAllowOthersToDelete(long nativeHandle);

  private static native  boolean nativeGetAllowOthersToQuery(long nativeHandle);

  public static native  void nativeDestroy(long nativeHandle);

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOwnershipBasedAccessControlInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * A zero handle gives null; otherwise the new instance holds the handle, which its finalizer
   * later passes to nativeDestroy.
   */
  public static CoreOwnershipBasedAccessControlInfo fromHandle(long handle) {
    CoreOwnershipBasedAccessControlInfo instance = null;
    if (handle != 0) {
      instance = new CoreOwnershipBasedAccessControlInfo();

      // free any native object the new instance already holds before wrapping the given handle
      if (instance.nativeHandle != 0) {
        nativeDestroy(instance.nativeHandle);
      }

      instance.nativeHandle = handle;
    }
    return instance;
  }

  /**
   * The zero check skips native destruction for an instance that never held a handle, and
   * resetting to 0 means later getters no longer pass the destroyed handle.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      nativeHandle = 0;
    }
  }

  public boolean getAllowAnonymousToDelete() {
    return nativeGetAllowAnonymousToDelete(getHandle());
  }

  public boolean getAllowAnonymousToUpdate() {
    return nativeGetAllowAnonymousToUpdate(getHandle());
  }

  public boolean getAllowOthersToUpdate() {
    return nativeGetAllowOthersToUpdate(getHandle());
  }

  public boolean getAllowOthersToDelete() {
    return nativeGetAllowOthersToDelete(getHandle());
  }

  public boolean getAllowOthersToQuery() {
    return nativeGetAllowOthersToQuery(getHandle());
  }

  public long getHandle() {
    return nativeHandle;
  }
}
