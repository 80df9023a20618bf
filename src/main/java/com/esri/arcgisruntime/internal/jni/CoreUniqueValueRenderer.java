/*
 * Gives a renderer access to its default label and symbol, field names and unique values through
 * static natives. It relies on CoreRenderer for the handle field, getHandle and nativeDestroy. A
 * new instance allocates a native renderer; fromHandle8 instead adopts an existing handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreUniqueValueRenderer extends CoreRenderer {
  private static native long nativeCreate();
  private static native byte[] nativeGetDefaultLabel(long handle);
  private static native long nativeGetDefaultSymbol(long handle);
  private static native long nativeGetFieldNames(long handle);
  private static native long nativeGetUniqueValues(long handle);
  private static native void nativeSetDefaultLabel(long handle, String value);
  private static native void nativeSetDefaultSymbol(long handle, long symbol);
  
  /**
   * Creates an empty CoreUniqueValueRenderer.
   */
  public CoreUniqueValueRenderer() {
    // Assigns the handle field inherited from CoreRenderer.
    handle = nativeCreate();
  }
  
  /**
   * 0 gives null; otherwise the native object made by the constructor is destroyed with the
   * inherited nativeDestroy, and handle_ is adopted.
   */
  public static CoreUniqueValueRenderer fromHandle8(long handle_) {
    CoreUniqueValueRenderer result = null;
    if (handle_ != 0) {
      result = new CoreUniqueValueRenderer();
      // First destroy the native object created on construction
      if (result.handle != 0) {
        nativeDestroy(result.handle);
      }
      result.handle = handle_;
    }
    return result;
  }
  
  public void setDefaultSymbol(CoreSymbol symbol) {
    // A null symbol is sent as handle 0.
    nativeSetDefaultSymbol(getHandle(), (symbol != null) ? symbol.getHandle() : 0);
  }
  
  public void setDefaultLabel(String defaultLabel) {
    nativeSetDefaultLabel(getHandle(), defaultLabel);
  }
  
  public String getDefaultLabel() {
    // Decodes UTF-8 bytes from native code; a null array gives null, and the checked encoding
    // exception is rethrown as ArcGISRuntimeException.
    byte[] valAsBytes = nativeGetDefaultLabel(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public CoreSymbol getDefaultSymbol() {
    return CoreSymbol.fromHandle(nativeGetDefaultSymbol(getHandle()));
  }
  
  public CoreVector getFieldNames() {
    return CoreVector.createFromHandle(nativeGetFieldNames(getHandle()));
  }
  
  public CoreVector getUniqueValues() {
    return CoreVector.createFromHandle(nativeGetUniqueValues(getHandle()));
  }
}
