/*
 * Callback type whose one method receives a RequestRequiredListener as its result.
 */
package com.esri.arcgisruntime.internal.jni;

public interface Listener {
    void onResult(RequestRequiredListener listener);
}
