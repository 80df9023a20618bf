/*
 * Maps codes 0 to 3 to packaging states, with UNKNOWN at 0 rather than -1 as in several other
 * enums here.
 */
package com.esri.arcgisruntime.internal.jni;

public enum PreplannedPackagingStatus {

    UNKNOWN(0),
    PROCESSING(1),
    FAILED(2),
    COMPLETE(3);

    private final int mValue;

    PreplannedPackagingStatus(int value) {
        mValue = value;
    }


    public static PreplannedPackagingStatus fromValue(int value) {
        PreplannedPackagingStatus result = null;
        for (PreplannedPackagingStatus e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        // Negative codes and anything above 3 throw here; fromValue(0) returns UNKNOWN rather than
        // failing.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CorePreplannedPackagingStatus.values()");
        }
        return result;
    }
}
