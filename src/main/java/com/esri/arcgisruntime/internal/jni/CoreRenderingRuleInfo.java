/*
 * Wraps a native rendering rule info object that carries a name, a description and help text. Each
 * of these is fetched from native code as UTF-8 bytes and decoded, with null passed through as
 * null. An instance is made from a name, or wrapped around an existing handle by fromHandle, which
 * is how CoreRenderingRule.getRenderingRuleInfo produces it. Finalization destroys the native
 * object at most once and zeroes the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRenderingRuleInfo {

  static {
    // Sets up the runtime environment when the class is first initialized, before any native
    // method here can be called.
    ArcGISRuntimeEnvironment.initialize();
  }

  private static native long nativeCreateWithName(String name);

  public static native void nativeDestroy(long handle);

  private static native byte[] nativeGetDescription(long handle);

  private static native byte[] nativeGetHelp(long handle);

  private static native byte[] nativeGetName(long handle);

  /**
   * Makes sure dispose destroys the native object at most once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long handle;

  /**
   * Leaves handle at 0; fromHandle relies on this, so its destroy check below does nothing.
   */
  public CoreRenderingRuleInfo() {
  }

  public CoreRenderingRuleInfo(String name) {
    // The name goes to native code unchanged, and the handle returned is owned by this wrapper.
    this.handle = nativeCreateWithName(name);
  }

  public static CoreRenderingRuleInfo fromHandle(long handle) {
    CoreRenderingRuleInfo returnVal;
    if (handle == 0) {
      // A handle of 0 gives null.
      returnVal = null;
    } else {
      returnVal = new CoreRenderingRuleInfo();
      if (returnVal.handle != 0L) {
        nativeDestroy(returnVal.handle);
      }

      // dispose will destroy this handle, so the wrapper now owns it.
      returnVal.handle = handle;
    }

    return returnVal;
  }

  private void dispose() {
    // Only the first call gets through compareAndSet, so nativeDestroy cannot run twice.
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      // Later getHandle calls return 0 and not a handle that was already destroyed.
      this.handle = 0L;
    }

  }

  public String getDescription() {
    byte[] description = nativeGetDescription(this.getHandle());

    String descriptionUtf8;
    try {
      descriptionUtf8 = description != null ? new String(description, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      // Wraps the encoding failure in an ArcGISRuntimeException with COMMONUSERDEFINEDFAILURE,
      // keeping the original exception as the cause.
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }

    return descriptionUtf8;
  }

  public long getHandle() {
    return this.handle;
  }

  public String getHelp() {
    byte[] help = nativeGetHelp(this.getHandle());

    String helpUtf8;
    try {
      // As with getDescription, null maps to null and other bytes are decoded as UTF-8.
      helpUtf8 = help != null ? new String(help, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }

    return helpUtf8;
  }

  public String getName() {
    byte[] name = nativeGetName(this.getHandle());

    String nameUtf8;
    try {
      // Same null handling and UTF-8 decoding as the other getters.
      nameUtf8 = name != null ? new String(name, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }

    return nameUtf8;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // An exception from dispose is printed to stderr and swallowed, and super.finalize still
      // runs in the finally block.
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreRenderingRuleInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }


}
