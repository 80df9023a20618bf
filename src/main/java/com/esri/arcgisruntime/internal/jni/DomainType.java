/*
 * Maps integer codes -1 to 2 to domain kinds; fromValue turns a code back into its constant.
 */
package com.esri.arcgisruntime.internal.jni;

public enum DomainType {

    UNKNOWN(-1),
    CODEDVALUEDOMAIN(0),
    INHERITEDDOMAIN(1),
    RANGEDOMAIN(2);

    private final int mValue;

    DomainType(int value) {
        mValue = value;
    }

    public static DomainType fromValue(int value) {
        DomainType result = null;
        for (DomainType e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        // Reached when no mValue matched, as for fromValue(3) or fromValue(-2); the caller gets an
        // exception, never null.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreDomainType.values()");
        }
        return result;
    }
}
