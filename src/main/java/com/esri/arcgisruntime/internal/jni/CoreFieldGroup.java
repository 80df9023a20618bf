/*
 * Read-only wrapper for a native group of fields, normally obtained from fromHandle, since the
 * implicit constructor leaves the handle at 0. Getters pass nativeHandle to native code and wrap
 * the results. Fields and contingencies come back as CoreArray collections, the name as a UTF-8
 * decoded string, and the editing flag as a boolean. finalize frees the native object through
 * dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Definition of a group of fields
 */
public class CoreFieldGroup {

    /**
     * Ensures nativeDestroy runs for this handle at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long nativeHandle;

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    /**
     * Handle 0 maps to null; a nonzero handle is adopted by a new wrapper.
     */
    public static CoreFieldGroup fromHandle(long nativeHandle) {
        CoreFieldGroup that = null;
        if (nativeHandle != 0) {
            that = new CoreFieldGroup();
            if (that.nativeHandle != 0) {
                nativeDestroy(that.nativeHandle);
            }
            that.nativeHandle = nativeHandle;
        }
        return that;
    }

    private void dispose() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getNativeHandle() != 0) {
                nativeDestroy(getNativeHandle());
            }
            nativeHandle = 0L;
        }
    }

    public static native void nativeDestroy(long nativeHandle);

    private static native long nativeGetContingencies(long nativeInstance);

    private static native long nativeGetFields(long nativeInstance);

    private static native boolean nativeGetIsEditingRestrictive(long nativeInstance);

    private static native byte[] nativeGetName(long nativeInstance);

    public CoreArray getContingencies() {
        // Both collection getters hand the raw native handle to CoreArray.fromHandle to build the
        // wrapper.
        return CoreArray.fromHandle(nativeGetContingencies(getNativeHandle()));
    }

    public CoreArray getFields() {
        return CoreArray.fromHandle(nativeGetFields(getNativeHandle()));
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    public boolean isEditingRestrictive() {
        return nativeGetIsEditingRestrictive(getNativeHandle());
    }

    public String getName() {
        // Null bytes stay null; otherwise they are decoded as UTF-8, a charset every Java platform
        // must provide.
        byte[] bld = nativeGetName(getNativeHandle());
        try {
            return (bld != null) ? new String(bld, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                    ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreFieldGroup.\n"
                    + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

}
