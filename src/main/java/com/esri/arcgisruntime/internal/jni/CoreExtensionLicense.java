/*
 * Wraps a native extension-license object reached through the long handle. Its expiry, permanence,
 * status and name are read by passing that handle to static native calls. fromHandle adopts a
 * nonzero handle, and dispose, run from the finalizer, destroys the native object at most once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExtensionLicense {
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long handle;
        
	static {
    	// Runs when the class is first loaded, so the runtime environment is set up before any
    	// native method of this class is called.
    	ArcGISRuntimeEnvironment.initialize();
    }

    /**
     * Takes ownership of a nonzero native handle. A handle of 0 yields null instead of a wrapper,
     * so callers must check the result.
     */
    public static CoreExtensionLicense fromHandle(long handle) {
        CoreExtensionLicense instance = null;
        if (handle != 0) {
            instance = new CoreExtensionLicense();
            if (instance.handle != 0) {
                CoreExtensionLicense.nativeDestroy(instance.handle);
            }
            instance.handle = handle;
        }
        return instance;
    }

    private void dispose() {
        // compareAndSet lets only the first call through, so the native object is destroyed at
        // most once. Clearing handle afterwards makes later getHandle calls return 0.
        if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			handle = 0;
		}
    }

    private static native long nativeGetExpiry(long handle);

    private static native boolean nativeGetIsPermanent(long handle);

    private static native int nativeGetLicenseStatus(long handle);

    private static native byte[] nativeGetName(long handle);

    public static native void nativeDestroy(long handle);

    public CoreDateTime getExpiry() {
        return CoreDateTime.fromHandle(nativeGetExpiry(this.getHandle()));
    }

    public long getHandle() {
        return handle;
    }

    public boolean isPermanent() {
        return nativeGetIsPermanent(this.getHandle());
    }

    public LicenseStatus getLicenseStatus() {
        return LicenseStatus.fromValue(nativeGetLicenseStatus(this.getHandle()));
    }

    public String getName() {
        String value = null;
        byte[] _nativeValue = nativeGetName(this.getHandle());
        // Convert byte array to String
        if(_nativeValue != null) {
            try {
                value = new String(_nativeValue, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                throw new ArcGISRuntimeException(com.esri.arcgisruntime.internal.jni.ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), com.esri.arcgisruntime.ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, ex);
            }
		}
        return value;
    }

    @Override
    public void finalize() throws Throwable {
        try {
			dispose();
        } catch(Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreExtensionLicense.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }
}
