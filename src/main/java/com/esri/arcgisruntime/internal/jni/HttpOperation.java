/*
 * HTTP operation kinds coded -1 to 3; fromValue reads each constant's private code directly to
 * find the one that matches an integer.
 */
package com.esri.arcgisruntime.internal.jni;

public enum HttpOperation {

    UNKNOWN (-1), GET (0), POST (1), MULTIPARTPOST (2), RAWPOST (3);

    private final int mValue;

    public static HttpOperation fromValue(int value) {
        HttpOperation enumerableValue = null;
        for (HttpOperation enumValue : HttpOperation.values()) {
            if (value == enumValue.mValue) {
                enumerableValue = enumValue;
                break;
            }
        }
        // A code with no constant, such as 4, ends here with an UnsupportedOperationException.
        if (enumerableValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreHTTPOperation.values()");
        }
        return enumerableValue;
    }

    HttpOperation(int value) {
        mValue = value;
    }
}
