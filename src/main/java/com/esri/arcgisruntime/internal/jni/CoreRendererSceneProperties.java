/*
 * Wraps a native object that holds a renderer's scene settings: an extrusion mode plus expressions
 * for extrusion, heading, pitch and roll, each read and written through a static native method
 * keyed by the handle. The public constructor allocates a new native object, while fromHandle
 * wraps a handle obtained elsewhere, such as the one CoreRenderer.getSceneProperties returns. The
 * expression getters decode UTF-8 byte arrays from native code. Finalization destroys the native
 * object at most once and then zeroes the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRendererSceneProperties {

  static {
    // Runs the runtime setup once, when the class is first initialized and before any of the
    // native methods below can be called.
    ArcGISRuntimeEnvironment.initialize();
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long handle);

  private static native byte[] nativeGetExtrusionExpression(long handle);

  private static native int nativeGetExtrusionMode(long handle);

  private static native byte[] nativeGetHeadingExpression(long handle);

  private static native byte[] nativeGetPitchExpression(long handle);

  private static native byte[] nativeGetRollExpression(long handle);

  private static native void nativeSetExtrusionExpression(long handle, String expression);

  private static native void nativeSetExtrusionMode(long handle, int mode);

  private static native void nativeSetHeadingExpression(long handle, String expression);

  private static native void nativeSetPitchExpression(long handle, String expression);

  private static native void nativeSetRollExpression(long handle, String expression);

  /**
   * Makes sure dispose destroys the native object at most once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Set from nativeCreate in the constructor, replaced in fromHandle, and zeroed by dispose.
   */
  public long handle;

  public CoreRendererSceneProperties() {
    // Each new instance allocates its own native object, which this wrapper later destroys on
    // finalization.
    this.handle = nativeCreate();
  }

  public static CoreRendererSceneProperties fromHandle(long handle) {
    CoreRendererSceneProperties returnVal;
    // A handle of 0 gives null, not an empty wrapper.
    if (handle == 0) {
      returnVal = null;
    } else {
      returnVal = new CoreRendererSceneProperties();
      // release the native object created by the constructor before taking over the given handle
      if (returnVal.handle != 0L) {
        nativeDestroy(returnVal.handle);
      }

      // From here the wrapper owns the given handle and destroys it in dispose, so whoever
      // supplied it should not destroy it too.
      returnVal.handle = handle;
    }

    return returnVal;
  }

  private void dispose() {
    // Only the first call gets through compareAndSet; any later call does nothing.
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      // After this, getHandle returns 0 and not a handle that was already destroyed.
      this.handle = 0L;
    }

  }

  public void setExtrusionMode(ExtrusionMode mode) {
    // mode must not be null, since getValue is called on it directly.
    nativeSetExtrusionMode(this.getHandle(), mode.getValue());
  }

  public void setExtrusionExpression(String expression) {
    nativeSetExtrusionExpression(this.getHandle(), expression);
  }

  public String getExtrusionExpression() {
    byte[] extrusionExpression = nativeGetExtrusionExpression(this.getHandle());

    String extrusionExpressionUtf8;
    try {
      // A null array from native code becomes null; anything else is decoded as UTF-8.
      extrusionExpressionUtf8 = extrusionExpression != null ? new String(extrusionExpression, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      // Wraps the encoding failure in an ArcGISRuntimeException with COMMONUSERDEFINEDFAILURE,
      // keeping the original exception as the cause.
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }

    return extrusionExpressionUtf8;
  }

  public void setHeadingExpression(String expression) {
    nativeSetHeadingExpression(this.getHandle(), expression);
  }

  public ExtrusionMode getExtrusionMode() {
    // The native int code is mapped back to the enum through ExtrusionMode.fromValue.
    return ExtrusionMode.fromValue(nativeGetExtrusionMode(this.getHandle()));
  }

  public void setPitchExpression(String expression) {
    nativeSetPitchExpression(this.getHandle(), expression);
  }

  public long getHandle() {
    return this.handle;
  }

  public void setRollExpression(String expression) {
    nativeSetRollExpression(this.getHandle(), expression);
  }

  public String getHeadingExpression() {
    byte[] headingExpression = nativeGetHeadingExpression(this.getHandle());

    String headingExpressionUtf8;
    try {
      headingExpressionUtf8 = headingExpression != null ? new String(headingExpression, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }

    return headingExpressionUtf8;
  }

  public String getPitchExpression() {
    byte[] pitchExpression = nativeGetPitchExpression(this.getHandle());

    String pitchExpressionUtf8;
    try {
      pitchExpressionUtf8 = pitchExpression != null ? new String(pitchExpression, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }

    return pitchExpressionUtf8;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // A failure in dispose is logged to stderr and swallowed, and super.finalize still runs in
      // the finally block.
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreRendererSceneProperties.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }

  public String getRollExpression() {
    byte[] rollExpression = nativeGetRollExpression(this.getHandle());

    String rollExpressionUtf8;
    try {
      // Same null handling and UTF-8 decoding as the other expression getters.
      rollExpressionUtf8 = rollExpression != null ? new String(rollExpression, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }

    return rollExpressionUtf8;
  }


}
