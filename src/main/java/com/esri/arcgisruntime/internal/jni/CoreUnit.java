/*
 * Wraps a native unit and looks it up by unit id or by WKID. fromHandle reads the native object
 * type of a handle and hands it to the matching subclass factory (angular, area or linear), so
 * callers receive the concrete subclass. Name getters decode UTF-8 bytes returned by native code.
 * The native object is destroyed at most once, when finalization calls dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUnit {
  /**
   * Handle read by every getter and passed to nativeDestroy by dispose.
   */
  public long handle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  static {
    ArcGISRuntimeEnvironment.initialize();
  }
  
  private static native long nativeFromUnitId(int unitId);
  private static native long nativeFromWKID(int wkid);
  private static native byte[] nativeGetAbbreviation(long handle);
  private static native byte[] nativeGetDisplayName(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native int nativeGetObjectType(long handle);
  private static native byte[] nativeGetPluralDisplayName(long handle);
  private static native int nativeGetUnitId(long handle);
  private static native int nativeGetWKID(long handle);
  public static native void nativeDestroy(long handle);
  
  /**
   * Returns unit based on integer unit id.
   */
  public static CoreUnit fromUnitId(int unitId) {
    // A native result of 0 makes fromHandle return null; any other result is wrapped as the
    // subclass that matches its type.
    return CoreUnit.fromHandle(nativeFromUnitId(unitId));
  }
  
  public static CoreUnit fromHandle(long handle_) {
    CoreUnit result = null;
    if (handle_ != 0) {
      // The type is read from handle_ before any wrapper exists; for example, a LINEARUNIT handle
      // is passed to CoreLinearUnit.fromHandle2.
      UnitType type = UnitType.fromValue(nativeGetObjectType(handle_));
      switch (type) {
        case ANGULARUNIT:
          result = CoreAngularUnit.fromHandle2(handle_);
          break;
        case AREAUNIT:
          result = CoreAreaUnit.fromHandle2(handle_);
          break;
        case LINEARUNIT:
          result = CoreLinearUnit.fromHandle2(handle_);
          break;
        default:
          // Any type without a case here throws, and handle_ is left unwrapped.
          throw new UnsupportedOperationException(
                                                  "Unable to create Java wrapper for handle of type: " + type.toString());
      }
    }
    return result;
  }
  
  private void dispose() {
    // compareAndSet lets only the first call destroy the native unit; the handle is then set to 0.
    if (mDisposed.compareAndSet(false, true)) {
      // Dispose of native resources
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }
  
  /**
   * Returns unit based on WKID (Well Known Identifier).
   */
  public static CoreUnit fromWKID(int wkid) {
    // Same dispatch as fromUnitId, so a result of 0 gives null.
    return CoreUnit.fromHandle(nativeFromWKID(wkid));
  }
  
  public String getAbbreviation() {
    // Native UTF-8 bytes are decoded; a null array gives null, and the checked encoding exception
    // is rethrown as ArcGISRuntimeException.
    byte[] valAsBytes = nativeGetAbbreviation(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public String getDisplayName() {
    byte[] valAsBytes = nativeGetDisplayName(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public long getHandle() {
    return handle;
  }
  
  public String getName() {
    byte[] valAsBytes = nativeGetName(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public UnitType getObjectType() {
    // Uses the same type code that fromHandle switches on.
    return UnitType.fromValue(nativeGetObjectType(getHandle()));
  }
  
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreUnit.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  public String getPluralDisplayName() {
    byte[] valAsBytes = nativeGetPluralDisplayName(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public int getUnitId() {
    return nativeGetUnitId(getHandle());
  }
  
  public int getWKID() {
    return nativeGetWKID(getHandle());
  }
}
