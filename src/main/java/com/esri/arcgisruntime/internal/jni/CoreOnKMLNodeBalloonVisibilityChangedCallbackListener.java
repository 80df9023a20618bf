package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native on kmlnode balloon visibility changed callback listener. Absent from the first commit; written from its callers.
 */
public interface CoreOnKMLNodeBalloonVisibilityChangedCallbackListener {
}
