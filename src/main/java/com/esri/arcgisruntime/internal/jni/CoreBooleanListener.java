/*
 * Callback interface that delivers a single boolean result through onResult.
 */
package com.esri.arcgisruntime.internal.jni;

public interface CoreBooleanListener {
    public void onResult(boolean value);
}
