/*
 * Callback that is handed a CoreArray result through its single method.
 */
package com.esri.arcgisruntime.internal.jni;

public interface ArrayCallback {
    void onArrayResult(CoreArray result);
}
