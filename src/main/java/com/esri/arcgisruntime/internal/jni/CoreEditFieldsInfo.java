/*
 * Exposes a native edit-fields description, held by a long handle, as strings: the creation-date,
 * creator, edit-date and editor fields plus a realm. Each string getter fetches a UTF-8 byte array
 * from native code and decodes it, returning null when the array is null. The ...Field methods at
 * the end delegate to the shorter-named getters, so both names give the same value. fromHandle
 * adopts a handle, and dispose, run from the finalizer, frees it at most once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreEditFieldsInfo {

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  public long handle;

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * Zero gives null; a non-zero handle becomes owned by the returned wrapper and is freed when
   * that wrapper is finalized.
   */
  public static CoreEditFieldsInfo fromHandle(long handle) {
    CoreEditFieldsInfo instance;
    if (0 != handle) {
      instance = new CoreEditFieldsInfo();
      if (0 != instance.handle) {
        CoreEditFieldsInfo.nativeDestroy(instance.handle);
      }
      instance.handle = handle;
    } else {
      instance = null;
    }
    return instance;
  }

  public static native void nativeDestroy(long handle);

  /**
   * The string natives return raw bytes rather than a Java String; the getters treat a null array
   * as a null string.
   */
  private static native byte[] nativeGetCreationDateField(long handle);

  private static native byte[] nativeGetCreatorField(long handle);

  private static native byte[] nativeGetEditDateField(long handle);

  private static native byte[] nativeGetEditorField(long handle);

  private static native byte[] nativeGetRealm(long handle);

  public String getCreationDate() {
    try {
      final byte[] encodedBytes = CoreEditFieldsInfo.nativeGetCreationDateField(getHandle());
      // Decoding happens here: for example the bytes 0x41 0x42 become "AB". A null array yields
      // null rather than an empty string.
      return encodedBytes != null ? new String(encodedBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      final ErrorCode errorCode = ErrorCode.COMMONUSERDEFINEDFAILURE;
      throw new ArcGISRuntimeException(errorCode.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }

  public String getCreator() {
    try {
      final byte[] encodedBytes = CoreEditFieldsInfo.nativeGetCreatorField(getHandle());
      return encodedBytes != null ? new String(encodedBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      final ErrorCode errorCode = ErrorCode.COMMONUSERDEFINEDFAILURE;
      throw new ArcGISRuntimeException(errorCode.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }

  public String getEditDate() {
    try {
      final byte[] encodedBytes = CoreEditFieldsInfo.nativeGetEditDateField(getHandle());
      return encodedBytes != null ? new String(encodedBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      final ErrorCode errorCode = ErrorCode.COMMONUSERDEFINEDFAILURE;
      throw new ArcGISRuntimeException(errorCode.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }

  public String getEditor() {
    try {
      final byte[] encodedBytes = CoreEditFieldsInfo.nativeGetEditorField(getHandle());
      return encodedBytes != null ? new String(encodedBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      final ErrorCode errorCode = ErrorCode.COMMONUSERDEFINEDFAILURE;
      throw new ArcGISRuntimeException(errorCode.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }

  public long getHandle() {
    return handle;
  }

  /**
   * Destroys the native object at most once, guarded by mDisposed, and zeroes the handle so later
   * calls see 0.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0L) {
        CoreEditFieldsInfo.nativeDestroy(getHandle());
      }
      this.handle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      // Finalizer failures are only printed; super.finalize still runs from the finally block.
      System.err.println("Error - exception thrown in finalizer of CoreEditFieldsInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally  {
      super.finalize();
    }
  }

  public String getRealm() {
    try {
      final byte[] encodedBytes = CoreEditFieldsInfo.nativeGetRealm(getHandle());
      // Same decode rule as the other getters: null bytes give null, otherwise UTF-8 text.
      return encodedBytes != null ? new String(encodedBytes, "UTF-8") : null;
    } catch (UnsupportedEncodingException e) {
      final ErrorCode errorCode = ErrorCode.COMMONUSERDEFINEDFAILURE;
      throw new ArcGISRuntimeException(errorCode.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
    }
  }


  /**
   * Alias of getCreationDate; both read the same native field.
   */
  public String getCreationDateField() {
    return getCreationDate();
  }

  /**
   * Alias of getCreator, with the same decoding and null handling.
   */
  public String getCreatorField() {
    return getCreator();
  }

  public String getEditDateField() {
    return getEditDate();
  }

  public String getEditorField() {
    return getEditor();
  }
}
