/*
 * Wraps a native layer definition whose layer id and facility-id, name and site-id field names are
 * read as strings, and converts it to and from JSON. An instance is created from four property
 * strings, parsed from JSON by fromJSON, or adopted from an existing handle. The string getters
 * and toJSON all decode UTF-8 bytes returned by native calls. Two further native dictionaries are
 * exposed through getUnknownJSON and getUnsupportedJSON. The native object is destroyed at most
 * once, by dispose from the finalizer.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFacilityLayerDefinition {
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    public long handle;
        
	static {
    	// Initializes the runtime environment on class load so the native calls below are usable.
    	ArcGISRuntimeEnvironment.initialize();
    }

    /**
     * Leaves handle at 0. fromHandle uses this constructor before it assigns the adopted handle.
     */
    public CoreFacilityLayerDefinition()
    {

    }

    /**
     * The four strings are passed unchanged and in order to native code. The returned handle is
     * owned by this wrapper and freed in dispose.
     */
    public CoreFacilityLayerDefinition(String firstProperty, String secondProperty, String thirdProperty, String fourthProperty) {
        this.handle = nativeCreateWithProperties(firstProperty, secondProperty, thirdProperty, fourthProperty);
    }

    /**
     * Adopts a nonzero handle and returns null for 0, so fromJSON returns null whenever native
     * parsing yields handle 0.
     */
    public static CoreFacilityLayerDefinition fromHandle(long handle) {
        CoreFacilityLayerDefinition instance = null;
        if (handle != 0) {
            instance = new CoreFacilityLayerDefinition();
            if (instance.handle != 0) {
                CoreFacilityLayerDefinition.nativeDestroy(instance.handle);
            }
            instance.handle = handle;
        }
        return instance;
    }

    public static CoreFacilityLayerDefinition fromJSON(String json) {
        // The JSON text crosses to native code as a Java String, and no parsing happens on the
        // Java side.
        return CoreFacilityLayerDefinition.fromHandle(nativeFromJSON(json));
    }

    private void dispose() {
        // Only the first call passes the atomic check, so a second dispose never destroys the
        // handle twice.
        if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			handle = 0;
		}
    }

    private static native long nativeCreateWithProperties(String firstProperty, String secondProperty, String thirdProperty, String fourthProperty);

    public static native void nativeDestroy(long handle);

    private static native long nativeFromJSON(String json);

    private static native byte[] nativeGetFacilityIdField(long handle);

    private static native byte[] nativeGetLayerId(long handle);

    private static native byte[] nativeGetNameField(long handle);

    private static native byte[] nativeGetSiteIdField(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native byte[] nativeToJSON(long handle);

    public String getFacilityIdField() {
        String value = null;
        // This follows the same pattern as the other string getters: native UTF-8 bytes become a
        // String, and null bytes give null. The encoding exception cannot happen, since UTF-8 is
        // always supported; it would surface as ArcGISRuntimeException.
        byte[] _nativeValue = nativeGetFacilityIdField(this.getHandle());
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

    public long getHandle() {
        return handle;
    }

    public String getLayerId() {
        String value = null;
        byte[] _nativeValue = nativeGetLayerId(this.getHandle());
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

    public String getNameField() {
        String value = null;
        byte[] _nativeValue = nativeGetNameField(this.getHandle());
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

    public String getSiteIdField() {
        String value = null;
        byte[] _nativeValue = nativeGetSiteIdField(this.getHandle());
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
        // Errors from dispose are logged to standard error rather than thrown, and super.finalize
        // runs regardless.
        try {
			dispose();
        } catch(Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreFacilityLayerDefinition.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreDictionary getUnknownJSON() {
        // Each call wraps the dictionary handle from native code through
        // CoreDictionary.fromHandle. getUnsupportedJSON below does the same for a separate native
        // dictionary.
        return CoreDictionary.fromHandle(nativeGetUnknownJSON(this.getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.fromHandle(nativeGetUnsupportedJSON(this.getHandle()));
    }

    public String toJSON() {
        String value = null;
        // Serialization is done natively. The JSON arrives as UTF-8 bytes and is decoded here,
        // giving null if no bytes come back.
        byte[] _nativeValue = nativeToJSON(this.getHandle());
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
}
