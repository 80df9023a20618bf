/*
 * Wraps a native popup element that lists fields, using the handle field and getHandle inherited
 * from CorePopupElement. It is built either from a CoreArray of popup fields or through fromHandle
 * from an existing native handle. The constructor passes the array's handle to native creation,
 * using 0 for null. Title and description are set as Java strings and read back as UTF-8 bytes,
 * and the fields come back wrapped as a CoreVector.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreFieldsPopupElement extends CorePopupElement {

    /**
     * Used by fromHandle, which assigns the handle after construction.
     */
    private CoreFieldsPopupElement() {
    }

    public CoreFieldsPopupElement(CoreArray popupFields) {
        handle = nativeCreateWithPopupFields(popupFields != null ? popupFields.getNativeHandle() : 0);
    }

    /**
     * Returns null for handle 0. Otherwise any handle the new instance holds is destroyed through
     * CorePopupElement.nativeDestroy, and then the given one replaces it.
     */
    public static CoreFieldsPopupElement fromHandle(long handle) {
        CoreFieldsPopupElement that = null;
        if (handle != 0) {
            that = new CoreFieldsPopupElement();
            if (that.handle != 0) {
                CorePopupElement.nativeDestroy(that.handle);
            }
            that.handle = handle;
        }
        return that;
    }

    private static native long nativeCreateWithPopupFields(long nativePopupFields);

    private static native byte[] nativeGetDescription(long nativeInstance);

    private static native long nativeGetFields(long nativeInstance);

    private static native byte[] nativeGetTitle(long nativeInstance);

    private static native void nativeSetDescription(long nativeInstance, String description);

    private static native void nativeSetTitle(long nativeInstance, String title);

    public void setDescription(String description) {
        nativeSetDescription(getHandle(), description);
    }

    public void setTitle(String title) {
        nativeSetTitle(getHandle(), title);
    }

    public String getDescription() {
        // Null bytes give null; getTitle decodes the same way and wraps the encoding failure in
        // ArcGISRuntimeException.
        byte[] bld = nativeGetDescription(getHandle());
        try {
            return (bld != null) ? new String(bld, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                    ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
        }
    }

    public CoreVector getFields() {
        return CoreVector.fromHandle(nativeGetFields(getHandle()));
    }

    public String getTitle() {
        byte[] bld = nativeGetTitle(getHandle());
        try {
            return (bld != null) ? new String(bld, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                    ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
        }
    }

}
