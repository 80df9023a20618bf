/*
 * Two modes, each tied to a fixed integer code, 0 and 1, stored in mValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum AddRastersMode {

    ADDRASTERSPARAMETERS(0),
    FRAMECAMERAADDRASTERSPARAMETERS(1);

    private final int mValue;

    AddRastersMode(int value) {
        mValue = value;
    }

}
