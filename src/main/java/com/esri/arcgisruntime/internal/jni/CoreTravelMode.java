/*
 * Wraps a native travel-mode object behind a long handle and exposes its routing settings as Java
 * getters and setters. Each accessor passes the handle to a static native method; text comes back
 * as UTF-8 bytes that are decoded to String, and collections come back as handles wrapped in
 * CoreVector. A new instance allocates its own native object, while fromHandle adopts one that
 * already exists. The native object is released once, through dispose, when the wrapper is
 * finalized.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTravelMode {
  /**
   * The field initializer allocates a native travel mode for every new instance, so even the
   * instance fromHandle builds briefly owns a native object; dispose later sets this to 0.
   */
  public long handle = nativeCreate();
  /**
   * Flips from false to true only once, so the native destroy in dispose runs at most once even if
   * dispose is reached from more than one thread.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  static {
    // Runs when the class is initialized, before any native method of this class can be called
    // through a static or instance member.
    ArcGISRuntimeEnvironment.initialize();
  }
  
  private static native long nativeCreate();
  public static native void nativeDestroy(long handle);
  private static native long nativeGetAttributeParameterValues(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native byte[] nativeGetDistanceAttributeName(long handle);
  private static native byte[] nativeGetImpedanceAttributeName(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native double nativeGetOutputGeometryPrecision(long handle);
  private static native long nativeGetRestrictionAttributeNames(long handle);
  private static native byte[] nativeGetTimeAttributeName(long handle);
  private static native byte[] nativeGetType(long handle);
  private static native int nativeGetUTurnPolicy(long handle);
  private static native boolean nativeGetUseHierarchy(long handle);
  private static native void nativeSetDescription(long handle, String description);
  private static native void nativeSetDistanceAttributeName(long handle, String value);
  private static native void nativeSetImpedanceAttributeName(long handle, String value);
  private static native void nativeSetName(long handle, String value);
  private static native void nativeSetOutputGeometryPrecision(long handle, double value);
  private static native void nativeSetTimeAttributeName(long handle, String value);
  private static native void nativeSetType(long handle, String value);
  private static native void nativeSetUTurnPolicy(long handle, int value);
  private static native void nativeSetUseHierarchy(long handle, boolean value);
  
  /**
   * Adopts an existing native handle: 0 yields null with no native call; otherwise the
   * constructor's own native object is destroyed and replaced by handle_, which the new wrapper
   * then owns and destroys on finalization.
   */
  public static CoreTravelMode fromHandle(long handle_) {
    CoreTravelMode result = null;
    if (handle_ != 0) {
      result = new CoreTravelMode();
      // First destroy the native object created on construction
      if (result.handle != 0) {
        nativeDestroy(result.handle);
      }
      result.handle = handle_;
    }
    return result;
  }
  
  private void dispose() {
    // compareAndSet succeeds for exactly one caller; a second call sees true and does nothing, so
    // a handle is never destroyed twice.
    if (mDisposed.compareAndSet(false, true)) {
      // Dispose of native resources
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After this, getHandle returns 0, which dispose itself treats as "nothing to destroy".
      handle = 0;
    }
  }
  
  public void setOutputGeometryPrecision(double value) {
    nativeSetOutputGeometryPrecision(getHandle(), value);
  }
  
  public void setUTurnPolicy(UTurnPolicy value) {
    // The enum is sent to native code as its int value; a null policy throws NullPointerException
    // here, before any native call.
    nativeSetUTurnPolicy(getHandle(), value.getValue());
  }
  
  public void setDescription(String description) {
    nativeSetDescription(getHandle(), description);
  }
  
  public void setUseHierarchy(boolean value) {
    nativeSetUseHierarchy(getHandle(), value);
  }
  
  public CoreVector getAttributeParameterValues() {
    // Each call builds a new CoreVector wrapper around the handle the native getter returns.
    return CoreVector.createFromHandle(nativeGetAttributeParameterValues(getHandle()));
  }
  
  public void setDistanceAttributeName(String value) {
    nativeSetDistanceAttributeName(getHandle(), value);
  }
  
  public String getDescription() {
    // Native code returns UTF-8 bytes, and a null array maps to a null String; UTF-8 is a charset
    // every Java platform must support, and the checked exception is rethrown as
    // ArcGISRuntimeException with the COMMONUSERDEFINEDFAILURE code.
    byte[] valAsBytes = nativeGetDescription(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public void setImpedanceAttributeName(String value) {
    nativeSetImpedanceAttributeName(getHandle(), value);
  }
  
  public String getDistanceAttributeName() {
    // Decoded the same way as getDescription.
    byte[] valAsBytes = nativeGetDistanceAttributeName(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public void setName(String name) {
    nativeSetName(getHandle(), name);
  }
  
  public long getHandle() {
    return handle;
  }
  
  public void setTimeAttributeName(String value) {
    nativeSetTimeAttributeName(getHandle(), value);
  }
  
  public String getImpedanceAttributeName() {
    byte[] valAsBytes = nativeGetImpedanceAttributeName(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public void setType(String value) {
    nativeSetType(getHandle(), value);
  }
  
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreTravelMode.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  public String getName() {
    byte[] valAsBytes = nativeGetName(getHandle());
    String result = null;
    try {
      // Decoded the same way as getDescription.
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public double getOutputGeometryPrecision() {
    return nativeGetOutputGeometryPrecision(getHandle());
  }
  
  public CoreVector getRestrictionAttributeNames() {
    // Returns a fresh CoreVector wrapper on each call, as getAttributeParameterValues does.
    return CoreVector.createFromHandle(nativeGetRestrictionAttributeNames(getHandle()));
  }
  
  public String getTimeAttributeName() {
    byte[] valAsBytes = nativeGetTimeAttributeName(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public String getType() {
    byte[] valAsBytes = nativeGetType(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public UTurnPolicy getUTurnPolicy() {
    // Maps the native int back through UTurnPolicy.fromValue, the reverse of the getValue call
    // used by setUTurnPolicy.
    return UTurnPolicy.fromValue(nativeGetUTurnPolicy(getHandle()));
  }
  
  public boolean getUseHierarchy() {
    return nativeGetUseHierarchy(getHandle());
  }

  /**
   * Returns the same value as getHandle.
   */
  public long e() {
    return getHandle();
  }

  /**
   * Delegates to fromHandle, so a handle of 0 gives null.
   */
  public static CoreTravelMode a(long handle) {
    return fromHandle(handle);
  }
}
