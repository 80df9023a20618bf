package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native on kmlnode refresh status changed callback listener. Absent from the first commit; written from its callers.
 */
public interface CoreOnKMLNodeRefreshStatusChangedCallbackListener {
}
