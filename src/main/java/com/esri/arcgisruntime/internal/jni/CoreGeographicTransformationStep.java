/*
 * Wraps one native geographic transformation step, created from a WKID integer or a
 * well-known-text string, and reads its properties back through static native calls keyed by the
 * handle. Steps can be compared with isEqualTo, hashed, inverted into a new wrapper via
 * getInverse, and checked for projection engine files they list but lack. Text from native code
 * arrives as UTF-8 bytes and is decoded in getWKText. getWkText and getWkid forward to the
 * upper-case versions. The finalizer disposes the native object once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A step in a geographic transformation.
 *
 * <p>The step is described either by a WKID or a Well Known Text string.
 */
public class CoreGeographicTransformationStep {

    static {
        ArcGISRuntimeEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed;

    /**
     * Handle to native object.
     */
    public long handle;

    /**
     * Leaves the handle at 0; fromHandle uses this constructor and then assigns a real handle.
     */
    public CoreGeographicTransformationStep() {
        mDisposed = new AtomicBoolean(false);
    }

    /**
     * Creates a CoreGeographicTransformationStep wrapper for native object.
     */
    public static CoreGeographicTransformationStep fromHandle(long handle) {
        // A 0 handle means no native step, so null is returned.
        if (handle != 0L) {
            CoreGeographicTransformationStep param = new CoreGeographicTransformationStep();

            if (param.handle != 0L) {
                CoreGeographicTransformationStep.nativeDestroy(param.handle);
            }

            param.handle = handle;
            return param;
        } else {
            return null;
        }
    }

    /**
     * Private destructor that ensures handle is removed.
     */
    private void dispose() {
        // Only the first dispose call gets past this check, so the handle is destroyed at most
        // once.
        if (!mDisposed.compareAndSet(false, true)) {
            return;
        }

        if (getHandle() != 0) {
            nativeDestroy(getHandle());
        }

        this.handle = 0L;
    }

    /**
     * Destroys native object.
     */
    public static native void nativeDestroy(long handle);

    private static native boolean nativeEquals(long handle, long geographicTransformationStep);

    private static native long nativeGetHash(long handle);

    private static native long nativeGetInverse(long handle);

    private static native boolean nativeGetIsInverse(long handle);

    private static native long nativeGetProjectionEngineFilenames(long handle);

    private static native int nativeGetWKID(long handle);

    private static native byte[] nativeGetWKText(long handle);

    private static native boolean nativeGetIsMissingProjectionEngineFiles(long handle);

    private static native long nativeCreateWithWKID(int WKID);

    private static native long nativeCreateWithWKText(String WKText);

    public CoreGeographicTransformationStep(int WKID) {
        mDisposed = new AtomicBoolean(false);
        this.handle = nativeCreateWithWKID(WKID);
    }

    public CoreGeographicTransformationStep(String WKText) {
        mDisposed = new AtomicBoolean(false);
        // The text goes to native code as a Java String; the reverse direction comes back as UTF-8
        // bytes in getWKText.
        this.handle = nativeCreateWithWKText(WKText);
    }

    public boolean isEqualTo(CoreGeographicTransformationStep geographicTransformationStep) {
        // A null argument is sent as handle 0, so the comparison result is left to native code
        // rather than decided in Java.
        return nativeEquals(getHandle(), geographicTransformationStep != null ? geographicTransformationStep.getHandle() : 0L);
    }

    public long getHandle() {
        return this.handle;
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public CoreGeographicTransformationStep getInverse() {
        // The inverse comes back as another native handle; fromHandle gives it a new wrapper that
        // owns it, or null when native code returns 0.
        return fromHandle(nativeGetInverse(getHandle()));
    }

    public boolean isInverse() {
        return nativeGetIsInverse(getHandle());
    }

    @Override
    public void finalize() throws Throwable {
        try {
            dispose();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeographicTransformationStep.\n" + e.getMessage());
            e.printStackTrace();

        } finally {
            super.finalize();
        }
    }

    public CoreArray getProjectionEngineFilenames() {
        // The file names come back as a native list wrapped in a CoreArray.
        return CoreArray.fromHandle(nativeGetProjectionEngineFilenames(getHandle()));
    }

    public int getWKID() {
        return nativeGetWKID(getHandle());
    }

    public String getWKText() {
        // Native code returns the text as raw bytes, which are decoded below.
        byte[] value = nativeGetWKText(getHandle());
        try {
            // Null bytes give a null string; otherwise they are decoded as UTF-8.
            return value != null ? new String(value, "UTF-8") : null;
        } catch (UnsupportedEncodingException ex) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected;
            // if it runs, the error is rethrown with ErrorCode.COMMONUSERDEFINEDFAILURE and the
            // original exception as the cause.
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
        }
    }

    public boolean isMissingProjectionEngineFiles() {
        return nativeGetIsMissingProjectionEngineFiles(getHandle());
    }

  /**
   * Forwards to getWKText, so both spellings give the same result.
   */
  public String getWkText() {
    return getWKText();
  }

  /**
   * Forwards to getWKID.
   */
  public int getWkid() {
    return getWKID();
  }
}
