/*
 * Single-method callback that is handed a CoreError through onError.
 */
package com.esri.arcgisruntime.internal.jni;

public interface ErrorCallback {
    void onError(CoreError error);
}
