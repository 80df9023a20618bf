/*
 * Wraps a mutable native field description whose properties are read and written through static
 * native calls keyed by the public nativeHandle. The name-and-type constructor creates a new
 * native object, fromHandle adopts an existing one, and the public no-arg constructor leaves the
 * handle at 0. Strings come back as UTF-8 bytes and field types as ints. finalize releases the
 * native object once through dispose.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A description of a field
 */
public class CoreFieldDescription {

    /**
     * Flipped to true by the first dispose call so the native object is destroyed once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long nativeHandle;

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    public CoreFieldDescription(String name, CoreFieldType fieldType) {
        // fieldType must be non-null because its getValue is called; name goes to native code
        // unchanged.
        nativeHandle = nativeCreateWithNameAndType(name, fieldType.getValue());
    }

    /**
     * Leaves nativeHandle at 0; fromHandle builds through this constructor and then assigns the
     * real handle.
     */
    public CoreFieldDescription() {
    }

    /**
     * Handle 0 yields null; otherwise the handle is stored in a new wrapper, after destroying any
     * handle that wrapper already had.
     */
    public static CoreFieldDescription fromHandle(long nativeHandle) {
        CoreFieldDescription that = null;
        if (nativeHandle != 0) {
            that = new CoreFieldDescription();
            if (that.nativeHandle != 0) {
                nativeDestroy(that.nativeHandle);
            }
            that.nativeHandle = nativeHandle;
        }
        return that;
    }

    private void dispose() {
        // Only the caller that wins compareAndSet destroys the handle. The field is then zeroed,
        // so later getters send 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getNativeHandle() != 0) {
                nativeDestroy(getNativeHandle());
            }
            nativeHandle = 0L;
        }
    }

    private static native long nativeCreateWithNameAndType(String name, int jnantivalueFieldType);

    public static native void nativeDestroy(long nativeInstance);

    private static native byte[] nativeGetAlias(long nativeInstance);

    private static native byte[] nativeGetDomainName(long nativeInstance);

    private static native boolean nativeGetEditable(long nativeInstance);

    private static native int nativeGetFieldType(long nativeInstance);

    private static native int nativeGetLength(long nativeInstance);

    private static native byte[] nativeGetName(long nativeInstance);

    private static native boolean nativeGetNullable(long nativeInstance);

    private static native void nativeSetAlias(long nativeInstance, String alias);

    private static native void nativeSetDomainName(long nativeInstance, String domainName);

    private static native void nativeSetEditable(long nativeInstance, boolean editable);

    private static native void nativeSetFieldType(long nativeInstance, int jnantivalueFieldType);

    private static native void nativeSetLength(long nativeInstance, int length);

    private static native void nativeSetName(long nativeInstance, String name);

    private static native void nativeSetNullable(long nativeInstance, boolean nullable);

    /**
     * Setters send their argument to native code as is; setFieldType needs a non-null fieldType
     * because it calls getValue.
     */
    public void setLength(int length) {
        nativeSetLength(getNativeHandle(), length);
    }

    public void setFieldType(CoreFieldType fieldType) {
        nativeSetFieldType(getNativeHandle(), fieldType.getValue());
    }

    public void setAlias(String alias) {
        nativeSetAlias(getNativeHandle(), alias);
    }

    public void setEditable(boolean editable) {
        nativeSetEditable(getNativeHandle(), editable);
    }

    public String getAlias() {
        // A null byte array gives null; otherwise the bytes are decoded as UTF-8, and an encoding
        // failure is rethrown as ArcGISRuntimeException. getDomainName and getName follow the same
        // path.
        byte[] bld = nativeGetAlias(getNativeHandle());
        try {
            return (bld != null) ? new String(bld, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                    ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
        }
    }

    public void setDomainName(String domainName) {
        nativeSetDomainName(getNativeHandle(), domainName);
    }

    public void setNullable(boolean nullable) {
        nativeSetNullable(getNativeHandle(), nullable);
    }

    public String getDomainName() {
        byte[] bld = nativeGetDomainName(getNativeHandle());
        try {
            return (bld != null) ? new String(bld, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                    ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
        }
    }

    public void setName(String name) {
        nativeSetName(getNativeHandle(), name);
    }

    public boolean isEditable() {
        return nativeGetEditable(getNativeHandle());
    }

    public CoreFieldType getFieldType() {
        // The native int is mapped back to a CoreFieldType through fromValue.
        return CoreFieldType.fromValue(nativeGetFieldType(getNativeHandle()));
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    public void finalize() throws Throwable {
        // Errors from dispose are logged to standard error and swallowed, so super.finalize still
        // runs.
        try {
            dispose();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreFieldDescription.\n"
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
}
