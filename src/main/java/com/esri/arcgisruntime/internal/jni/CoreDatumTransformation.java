/*
 * Reads a native datum transformation: its name, hash, input and output spatial references, its
 * inverse, and whether projection engine files are missing. The class never builds an instance of
 * itself. fromHandle asks native code for the object type and hands the handle to the matching
 * subclass factory, so each wrapper it returns is a CoreGeographicTransformation or a
 * CoreHorizontalVerticalTransformation. The finalizer calls dispose, which destroys the native
 * object once and zeroes the handle.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDatumTransformation {

    public long handle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetHash(long handle);
    private static native long nativeGetInverse(long handle);
    private static native boolean nativeGetIsMissingProjectionEngineFiles(long handle);
    private static native long nativeGetInputSpatialReference(long handle);
    private static native long nativeGetOutputSpatialReference(long handle);
    private static native boolean nativeEquals(long jniHandle, long otherJniHandle);

    public static native void nativeDestroy(long handle);

    /**
     * Returns null for 0. The type is read from native code before any wrapper exists. Any type
     * other than the two handled cases throws UnsupportedOperationException naming the type, so a
     * new native type needs its own case here.
     */
    public static CoreDatumTransformation fromHandle(long handle) {
        CoreDatumTransformation result = null;

        if (handle != 0) {
            DatumTransformationType type = DatumTransformationType.fromValue(nativeGetObjectType(handle));
            switch (type) {
                case GEOGRAPHICTRANSFORMATION:
                    result = CoreGeographicTransformation.fromHandle(handle);
                    break;
                case HORIZONTALVERTICALTRANSFORMATION:
                    result = CoreHorizontalVerticalTransformation.fromHandle(handle);
                    break;
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
            }
        }

        return result;
    }

    /**
     * The first call destroys the native object; the guard turns repeated calls into no-ops.
     */
    private void dispose() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            handle = 0;
        }
    }

    public long getHandle() {
        return handle;
    }

    /**
     * Asks native code to compare the two objects rather than comparing Java identity; a null
     * other is sent as handle 0.
     */
    public boolean isEqualTo(CoreDatumTransformation other) {
        long otherHandle = 0;

        if (other != null) {
            otherHandle = other.getHandle();
        }

        return nativeEquals(getHandle(), otherHandle);
    }

    /**
     * Returned as computed by native code; it can be paired with isEqualTo when keying on native
     * equality.
     */
    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public CoreSpatialReference getInputSpatialReference() {
        long handle = nativeGetInputSpatialReference(getHandle());
        return CoreSpatialReference.fromHandle(handle);
    }

    /**
     * Goes through the dispatching fromHandle, so the inverse comes back as the matching subclass
     * and can throw for an unhandled type.
     */
    public CoreDatumTransformation getInverse() {
        long handle = nativeGetInverse(getHandle());
        return CoreDatumTransformation.fromHandle(handle);
    }

    public boolean isMissingProjectionEngineFiles() {
        return nativeGetIsMissingProjectionEngineFiles(getHandle());
    }

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDatumTransformation.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Decodes the UTF-8 bytes from native code; a null array yields a null name.
     */
    public String getName() {
        String str = null;

        byte[] byteArray = nativeGetName(getHandle());

        if (byteArray != null) {
            try {
                str = new String(byteArray, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                        ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
            }
        }

        return str;
    }

    /**
     * Reads the type from native code on each call, using the same mapping that fromHandle
     * dispatches on.
     */
    public DatumTransformationType getObjectType() {
        return DatumTransformationType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Each call wraps the returned handle in a new CoreSpatialReference, which is null when native
     * code returns 0.
     */
    public CoreSpatialReference getOutputSpatialReference() {
        long handle = nativeGetOutputSpatialReference(getHandle());
        return CoreSpatialReference.fromHandle(handle);
    }
}
