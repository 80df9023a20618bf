/*
 * Three domain description kinds with codes -1, 0 and 2; code 1 is not assigned.
 */
package com.esri.arcgisruntime.internal.jni;

public enum DomainDescriptionType {

    UNKNOWN(-1),
    CODEDVALUEDOMAINDESCRIPTION(0),
    RANGEDOMAINDESCRIPTION(2);


    private final int mValue;

    DomainDescriptionType(int value) {
        mValue = value;
    }

}
