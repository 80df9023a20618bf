/*
 * Holds a native reference slot that can point to a CoreElement, read and written through long
 * handles. setValue stores the element's handle, or 0 for null, and getValue wraps whatever handle
 * the slot returns via CoreElement.fromHandle. release lets callers free the native slot early
 * instead of waiting for the finalizer, and mDisposed makes sure the two paths destroy it at most
 * once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreElementReference {

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long handle;

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  public static CoreElementReference fromHandle(long handle) {
    CoreElementReference instance;
    if (0 != handle) {
      instance = new CoreElementReference();
      if (0 != instance.handle) {
        CoreElementReference.nativeDestroy(instance.handle);
      }
      instance.handle = handle;
    } else {
      instance = null;
    }
    return instance;
  }

  public static native void nativeDestroy(long handle);

  private static native long nativeGetValue(long handle);

  private static native void nativeSetValue(long handle, long element_handle);

  public void release() {
    // After release the handle is 0, so later setValue or getValue calls pass 0 to native code.
    dispose();
  }

  public void setValue(CoreElement val) {
    // A null element is sent as handle 0.
    CoreElementReference.nativeSetValue(getHandle(), val != null ? val.getHandle() : 0L);
  }

  public long getHandle() {
    return handle;
  }

  public CoreElement getValue() {
    return CoreElement.fromHandle(CoreElementReference.nativeGetValue(getHandle()));
  }

  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        CoreElementReference.nativeDestroy(getHandle());
      }
      this.handle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreElementReference.\n" + e.getMessage());
      e.printStackTrace();
    } finally  {
      super.finalize();
    }
  }

}
