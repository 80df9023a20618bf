/*
 * Wraps a native unique-value entry (description, label, symbol, values and alternate symbols)
 * behind a long handle. Objects come from the constructors, from fromHandle adopting an existing
 * handle, from fromJson, or from clone. Getters and setters pass the handle to static natives;
 * text is decoded from UTF-8 bytes, and symbols, vectors and dictionaries are wrapped from the
 * handles returned. The native object is destroyed at most once, when finalization calls dispose.
 * getValue lazily fetches and caches the native instance id, which is exposed through
 * LongProvider.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUniqueValue implements LongProvider {
  /**
   * Each constructor sets this field, fromHandle replaces it, and dispose resets it to 0.
   */
  public long handle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  
  /**
   * Starts null and is filled on the first getValue call; volatile makes an id written by one
   * thread visible to the others.
   */
  private volatile Long mInstanceId;
  
  static {
    ArcGISRuntimeEnvironment.initialize();
  }
  
  private static native long nativeClone(long handle);
  private static native long nativeCreate();
  private static native long nativeCreateWith(String description, String label, long symbol, long values);
  private static native long nativeCreateWithAlternateSymbols(String description, String label, long symbol, long values, long alternateSymbols);
  public static native void nativeDestroy(long handle);
  private static native long nativeFromJSON(String jsonString);
  private static native long nativeGetAlternateSymbols(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native long nativeGetInstanceId(long handle);
  private static native byte[] nativeGetLabel(long handle);
  private static native long nativeGetSymbol(long handle);
  private static native long nativeGetUnknownJSON(long handle);
  private static native long nativeGetUnsupportedJSON(long handle);
  private static native long nativeGetValues(long handle);
  private static native void nativeSetDescription(long handle, String value);
  private static native void nativeSetLabel(long handle, String value);
  private static native void nativeSetSymbol(long handle, long symbol);
  private static native byte[] nativeToJSON(long handle);
  
  /**
   * Creates an empty CoreUniqueValue.
   */
  public CoreUniqueValue() {
    // fromHandle calls this constructor and then destroys the native object it creates.
    handle = nativeCreate();
  }
  
  /**
   * Creates a CoreUniqueValue.
   *
   * @param description
   *      description of unique value
   * @param label
   *      label of unique value
   * @param symbol
   *      symbol of unique value
   * @param values
   *      values of unique value
   */
  public CoreUniqueValue(String description, String label, CoreSymbol symbol, CoreVector values) {
    // A null symbol or values argument is passed to native code as handle 0 rather than throwing.
    this.handle = nativeCreateWith(description, label, (symbol != null) ? symbol.getHandle() : 0, (values != null) ? values.getHandle() : 0);
  }
  
  /**
   * Creates a CoreUniqueValue.
   *
   * @param description
   *      description of unique value
   * @param label
   *      label of unique value
   * @param symbol
   *      symbol of unique value
   * @param values
   *      values of unique value
   * @param alternateSymbols
   *      alternate symbols
   */
  public CoreUniqueValue(String description, String label, CoreSymbol symbol, CoreVector values, CoreArray alternateSymbols) {
    // As in the four-argument constructor, each null wrapper argument becomes handle 0.
    this.handle = nativeCreateWithAlternateSymbols(description, label, (symbol != null) ? symbol.getHandle() : 0, (values != null) ? values.getHandle() : 0, (alternateSymbols != null) ? alternateSymbols.getHandle() : 0);
  }
  
  /**
   * 0 gives null; otherwise the constructor's native object is destroyed and handle_ is adopted
   * and owned by the returned wrapper.
   */
  public static CoreUniqueValue fromHandle(long handle_) {
    CoreUniqueValue result = null;
    if (handle_ != 0) {
      result = new CoreUniqueValue();
      // First destroy the native object created on construction
      if (result.handle != 0) {
        nativeDestroy(result.handle);
      }
      result.handle = handle_;
    }
    return result;
  }
  
  public static CoreUniqueValue fromJson(String jsonString) {
    // If native parsing yields handle 0, fromHandle returns null, so callers get null instead of
    // an exception.
    long coreUniqueValueHandle = nativeFromJSON(jsonString);
    CoreUniqueValue coreUniqueValue = fromHandle(coreUniqueValueHandle);
    return coreUniqueValue;
  }
  
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      // Dispose of native resources
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      handle = 0;
    }
  }
  
  @Override
  public CoreUniqueValue clone() {
    // Copies the object on the native side and wraps the copy, so the clone owns its own handle;
    // Object.clone is not used.
    return CoreUniqueValue.fromHandle(nativeClone(getHandle()));
  }
  
  public void setSymbol(CoreSymbol symbol) {
    // Null clears the symbol by sending handle 0.
    nativeSetSymbol(getHandle(), (symbol != null) ? symbol.getHandle() : 0);
  }
  
  public void setDescription(String description) {
    nativeSetDescription(getHandle(), description);
  }
  
  public CoreVector getAlternateSymbols() {
    return CoreVector.createFromHandle(nativeGetAlternateSymbols(getHandle()));
  }
  
  public void setLabel(String label) {
    nativeSetLabel(getHandle(), label);
  }
  
  // Lazily caches the native instance id
  @Override
  public Long getValue() {
    // Two threads can both see null here and both query native code; each then stores the id it
    // fetched.
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }
  
  public String getDescription() {
    // UTF-8 bytes from native code are decoded to a String; a null array maps to null, and the
    // checked encoding exception is rethrown as ArcGISRuntimeException.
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
  
  public long getHandle() {
    return handle;
  }
  
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreUniqueValue.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  public String getLabel() {
    // Decoded the same way as getDescription.
    byte[] valAsBytes = nativeGetLabel(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }
  
  public CoreSymbol getSymbol() {
    return CoreSymbol.fromHandle(nativeGetSymbol(getHandle()));
  }
  
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.fromHandle(nativeGetUnknownJSON(getHandle()));
  }
  
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.fromHandle(nativeGetUnsupportedJSON(getHandle()));
  }
  
  public CoreVector getValues() {
    return CoreVector.createFromHandle(nativeGetValues(getHandle()));
  }
  
  public String toJSON() {
    // Serializes on the native side and decodes the UTF-8 result the same way as getDescription.
    byte[] valAsBytes = nativeToJSON(getHandle());
    String result = null;
    try {
      result = (valAsBytes != null) ? new String(valAsBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                                       ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
    return result;
  }

  /**
   * This method and the next two are camel-case aliases that only delegate to the all-caps JSON
   * methods.
   */
  public CoreDictionary getUnknownJson() {
    return getUnknownJSON();
  }

  public CoreDictionary getUnsupportedJson() {
    return getUnsupportedJSON();
  }

  public String toJson() {
    return toJSON();
  }
}
