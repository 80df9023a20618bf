/*
 * Wraps a native field definition behind a public long handle, built through static factories.
 * These cover JSON parsing and one create method per field type, plus aliases that forward to
 * those. Every factory routes the native result through fromHandle, so a 0 handle becomes null
 * rather than a wrapper. Getters forward the handle to native code, decoding byte arrays as UTF-8
 * and mapping int codes to CoreFieldType. finalize destroys the native object at most once through
 * dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Field definition
 */
public class CoreField {

    /**
     * Guards dispose so nativeDestroy is reached once, even if dispose is entered again or
     * concurrently.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long nativeHandle;

    static {
        // Calls ArcGISRuntimeEnvironment.initialize during class initialization, which happens
        // before any static native method here can run.
        ArcGISRuntimeEnvironment.initialize();
    }

    /**
     * Handle 0 gives null; otherwise a new wrapper takes the handle, after destroying any handle
     * that instance already had.
     */
    public static CoreField fromHandle(long nativeHandle) {
        CoreField that = null;
        if (nativeHandle != 0) {
            that = new CoreField();
            if (that.nativeHandle != 0) {
                nativeDestroy(that.nativeHandle);
            }
            that.nativeHandle = nativeHandle;
        }
        return that;
    }

    public static CoreField fromJson(String jsonString) {
        return fromHandle(nativeFromJSON(jsonString));
    }

    public static CoreField createDate(String fieldName, String alias) {
        return fromHandle(nativeCreateDate(fieldName, alias));
    }

    public static CoreField createText(String fieldName, String alias, int length) {
        // length is passed unchanged to native code; this is the only factory that takes a length.
        return fromHandle(nativeCreateText(fieldName, alias, length));
    }

    private void dispose() {
        // compareAndSet lets only the first call do the release, and later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getNativeHandle() != 0) {
                nativeDestroy(getNativeHandle());
            }
            // Cleared even when it was already 0, so the instance ends with no handle either way.
            nativeHandle = 0L;
        }
    }

    public static CoreField createDouble(String fieldName, String alias) {
        return fromHandle(nativeCreateDouble(fieldName, alias));
    }

    public static CoreField createFloat(String fieldName, String alias) {
        return fromHandle(nativeCreateFloat(fieldName, alias));
    }

    public static CoreField createLongInt(String fieldName, String alias) {
        return fromHandle(nativeCreateLongInt(fieldName, alias));
    }

    public static CoreField createShortInt(String fieldName, String alias) {
        return fromHandle(nativeCreateShortInt(fieldName, alias));
    }

    private static native long nativeCreateDate(String fieldName, String alias);

    private static native long nativeCreateDouble(String fieldName, String alias);

    private static native long nativeCreateFloat(String fieldName, String alias);

    private static native long nativeCreateLongInt(String fieldName, String alias);

    private static native long nativeCreateShortInt(String fieldName, String alias);

    private static native long nativeCreateText(String fieldName, String alias, int length);

    public static native void nativeDestroy(long nativeHandle);

    private static native long nativeFromJSON(String jsonString);

    private static native byte[] nativeGetAlias(long nativeInstance);

    private static native long nativeGetDomain(long nativeInstance);

    private static native boolean nativeGetEditable(long nativeInstance);

    private static native int nativeGetFieldType(long nativeInstance);

    private static native int nativeGetLength(long nativeInstance);

    private static native byte[] nativeGetName(long nativeInstance);

    private static native boolean nativeGetNullable(long nativeInstance);

    private static native byte[] nativeToJSON(long nativeInstance);

    public String getAlias() {
        // A null byte array gives null; otherwise the bytes are decoded as UTF-8. The
        // UnsupportedEncodingException branch rethrows as ArcGISRuntimeException with the
        // user-defined-failure code, though every Java platform must support UTF-8. getName and
        // toJson decode the same way.
        byte[] bld = nativeGetAlias(getNativeHandle());
        try {
            return (bld != null) ? new String(bld, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                    ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
        }
    }

    public CoreDomain getDomain() {
        return CoreDomain.fromHandle(nativeGetDomain(getNativeHandle()));
    }

    public boolean isEditable() {
        return nativeGetEditable(getNativeHandle());
    }

    public CoreFieldType getFieldType() {
        return CoreFieldType.fromValue(nativeGetFieldType(getNativeHandle()));
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreField.\n"
                    + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public int getLength() {
        return nativeGetLength(getNativeHandle());
    }

    public String getName() {
        byte[] bld = nativeGetName(getNativeHandle());
        try {
            return (bld != null) ? new String(bld, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                    ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
        }
    }

    public boolean isNullable() {
        return nativeGetNullable(getNativeHandle());
    }

    public String toJson() {
        byte[] bld = nativeToJSON(getNativeHandle());
        try {
            return (bld != null) ? new String(bld, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                    ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
        }
    }

  /**
   * Delegates to fromHandle with the same handle.
   */
  public static CoreField a(long handle) {
    return fromHandle(handle);
  }

  /**
   * Integer fields are created as long int fields; createShort and createString below likewise
   * forward to createShortInt and createText.
   */
  public static CoreField createInteger(String fieldName, String alias) {
    return createLongInt(fieldName, alias);
  }

  public static CoreField createShort(String fieldName, String alias) {
    return createShortInt(fieldName, alias);
  }

  public static CoreField createString(String fieldName, String alias, int length) {
    return createText(fieldName, alias, length);
  }
}
