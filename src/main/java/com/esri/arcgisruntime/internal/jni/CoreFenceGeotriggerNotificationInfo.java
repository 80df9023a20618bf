/*
 * Read-only wrapper for a native fence geotrigger notification, obtained through fromHandle, with
 * its handle kept in the inherited CoreGeotriggerNotificationInfo field. Each getter forwards that
 * handle to a native call and wraps the result. Element and geometry handles go through their
 * fromHandle factories, the id is decoded from UTF-8 bytes, and the notification type comes from
 * its int value.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;

public class CoreFenceGeotriggerNotificationInfo extends CoreGeotriggerNotificationInfo {

    private CoreFenceGeotriggerNotificationInfo() {
    }

    public static CoreFenceGeotriggerNotificationInfo fromHandle(long nativeHandle) {
        CoreFenceGeotriggerNotificationInfo that = null;
        if (nativeHandle != 0) {
            that = new CoreFenceGeotriggerNotificationInfo();
            if (that.nativeHandle != 0) {
                CoreGeotriggerNotificationInfo.nativeDestroy(that.nativeHandle);
            }
            that.nativeHandle = nativeHandle;
        }
        return that;
    }

    private static native long nativeGetFenceGeoElement(long nativeInstance);

    private static native long nativeGetFenceGeometry(long nativeInstance);

    private static native byte[] nativeGetFenceId(long nativeInstance);

    private static native int nativeGetFenceNotificationType(long nativeInstance);

    public CoreElement getFenceGeoElement() {
        return CoreElement.fromHandle(nativeGetFenceGeoElement(getNativeHandle()));
    }

    public CoreGeometry getFenceGeometry() {
        return CoreGeometry.fromHandle(nativeGetFenceGeometry(getNativeHandle()));
    }

    public String getFenceId() {
        // Native code returns raw bytes and null stays null. Every Java platform must support
        // UTF-8, so the branch that rethrows as ArcGISRuntimeException is not expected to run.
        byte[] bld = nativeGetFenceId(getNativeHandle());
        try {
            return (bld != null) ? new String(bld, "UTF-8") : null;
        } catch (UnsupportedEncodingException e) {
            throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(),
                    ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
        }
    }

    public FenceNotificationType getFenceNotificationType() {
        return FenceNotificationType.fromValue(nativeGetFenceNotificationType(getNativeHandle()));
    }
}
