/*
 * Holds geocoding options in a native object, reached through the handle field, and reads or
 * writes each option with a static native call keyed by that handle. The no-argument constructor
 * creates the native object, and every setter and getter forwards to it through getHandle. String
 * getters decode the UTF-8 bytes that native code returns. The static initializer runs
 * ArcGISRuntimeEnvironment.initialize before any native call can happen. finalize calls dispose,
 * which destroys the native object at most once and then zeroes the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeocodeParameters {
  /**
   * Address of the native parameters object, passed unchanged to native code by every accessor
   * through getHandle; it is 0 after dispose, and being public it can also be reassigned from
   * outside.
   */
  public long handle;
  
  /**
   * Flipped by the first dispose call, so any later call skips nativeDestroy and the native object
   * is never destroyed twice.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  public CoreGeocodeParameters() {
    // This wrapper owns the native object created here until dispose releases it.
    handle = nativeCreate();
  }
  
  public void setMinScore(double value) {
    nativeSetMinScore(getHandle(), value);
  }
  
  public void setMaxResults(int value) {
    nativeSetMaxResults(getHandle(), value);
  }
  
  public void setSearchArea(CoreGeometry value) {
    // A null geometry is sent to native code as handle 0; the preferred-location and
    // spatial-reference setters below follow the same rule.
    nativeSetSearchArea(getHandle(), value != null ? value.d() : 0);
  }
  
  public void setPreferredSearchLocation(CorePoint value) {
    nativeSetPreferredSearchLocation(getHandle(), value != null ? value.d() : 0);
  }
  
  public void setOutputSpatialReference(CoreSpatialReference value) {
    nativeSetOutputSpatialReference(getHandle(), value != null ? value.c() : 0);
  }
  
  public void setCountryCode(String value) {
    nativeSetCountryCode(getHandle(), value);
  }
  
  public void setForStorage(boolean value) {
    nativeSetForStorage(getHandle(), value);
  }
  
  public CoreVector getCategories() {
    return CoreVector.b(nativeGetCategories(getHandle()));
  }
  
  public void setOutputLanguageCode(String value) {
    nativeSetOutputLanguageCode(getHandle(), value);
  }
  
  public String getCountryCode() {
    String ret = null;
    byte[] nativeRet = null;
    // Native code returns raw bytes rather than a String, and a null array gives a null result,
    // not an empty string.
    nativeRet = nativeGetCountryCode(getHandle());
    if (nativeRet != null) {
      try {
        // UTF-8 is a charset every Java platform must support, so this catch is there for the
        // checked exception; if it is ever reached, it rethrows as ArcGISRuntimeException with
        // COMMONUSERDEFINEDFAILURE and the original cause attached.
        ret = new String(nativeRet, "UTF-8");
      } catch (java.io.UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return ret;
  }
  
  public boolean getForStorage() {
    return nativeGetForStorage(getHandle());
  }
  
  public long getHandle() {
    return handle;
  }
  
  public int getMaxResults() {
    return nativeGetMaxResults(getHandle());
  }
  
  public double getMinScore() {
    return nativeGetMinScore(getHandle());
  }
  
  public String getOutputLanguageCode() {
    String ret = null;
    byte[] nativeRet = null;
    // Decoded the same way as the country code: null bytes give null, other bytes become a UTF-8
    // string.
    nativeRet = nativeGetOutputLanguageCode(getHandle());
    if (nativeRet != null) {
      try {
        ret = new String(nativeRet, "UTF-8");
      } catch (java.io.UnsupportedEncodingException e) {
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }
    return ret;
  }
  
  public CoreSpatialReference getOutputSpatialReference() {
    return CoreSpatialReference.a(nativeGetOutputSpatialReference(getHandle()));
  }
  
  public CorePoint getPreferredSearchLocation() {
    return CorePoint.b(nativeGetPreferredSearchLocation(getHandle()));
  }
  
  public CoreVector getResultAttributeNames() {
    return CoreVector.b(nativeGetResultAttributeNames(getHandle()));
  }
  
  public CoreGeometry getSearchArea() {
    return CoreGeometry.a(nativeGetSearchArea(getHandle()));
  }
  
  static {
    // Runs when the class is initialized, which happens before the constructor or any static
    // native method of this class can execute.
    ArcGISRuntimeEnvironment.initialize();
  }
  
  @Override
  public void finalize() throws Throwable {
    // Any exception from dispose is printed to standard error instead of being thrown out of the
    // finalizer, and the finally block makes sure super.finalize always runs.
    try {
      dispose();
    } catch (Exception e) {
      String msg = "Error - exception thrown in finalizer of CoreGeocodeParameters.";
      System.err.println(msg + "\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  private void dispose() {
    // dispose if this is the first time we've been called and we have a valid handle.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0)
        nativeDestroy(getHandle());
      // Zeroed after destruction, so later accessor calls pass 0 instead of the address of a freed
      // object.
      handle = 0;
    }
  }
  
  private static native long nativeCreate();
  private static native void nativeSetMinScore(long handle, double value);
  private static native void nativeSetMaxResults(long handle, int value);
  private static native void nativeSetSearchArea(long handle, long value);
  private static native void nativeSetPreferredSearchLocation(long handle, long value);
  private static native void nativeSetOutputSpatialReference(long handle, long value);
  private static native void nativeSetCountryCode(long handle, String value);
  private static native void nativeSetForStorage(long handle, boolean value);
  private static native long nativeGetCategories(long handle);
  private static native void nativeSetOutputLanguageCode(long handle, String value);
  private static native byte[] nativeGetCountryCode(long handle);
  private static native boolean nativeGetForStorage(long handle);
  private static native int nativeGetMaxResults(long handle);
  private static native double nativeGetMinScore(long handle);
  private static native byte[] nativeGetOutputLanguageCode(long handle);
  private static native long nativeGetOutputSpatialReference(long handle);
  private static native long nativeGetPreferredSearchLocation(long handle);
  private static native long nativeGetResultAttributeNames(long handle);
  private static native long nativeGetSearchArea(long handle);
  /**
   * Public, unlike the other natives, so code outside this class can destroy a parameters handle
   * directly.
   */
  public static native void nativeDestroy(long handle);
}
