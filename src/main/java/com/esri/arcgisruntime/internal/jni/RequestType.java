/*
 * Request kinds coded -1 to 7, with UNKNOWN being -1; fromValue compares an integer code against
 * each constant's private code field to find its constant.
 */
package com.esri.arcgisruntime.internal.jni;

public enum RequestType {

    UNKNOWN (-1), LOADREQUEST (0), TILEREQUEST (1), IMAGEREQUEST (2), JOBREQUEST (3), FILEREQUEST (4), SCENEREQUEST (5), SERVICEREQUEST (6), RASTERREQUEST (7);

    private final int mValue;

    public static RequestType fromValue(int value) {
        RequestType enumerableValue = null;
        for (RequestType enumValue : RequestType.values()) {
            if (value == enumValue.mValue) {
                enumerableValue = enumValue;
                break;
            }
        }
        // An unmatched code, such as 8, throws rather than falling back to UNKNOWN.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreRequestType.values()");
        }
        return enumerableValue;
    }

    RequestType(int value) {
        mValue = value;
    }
}
