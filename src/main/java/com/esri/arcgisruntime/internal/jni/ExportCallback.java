package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native export callback. Absent from the first commit; written from its callers.
 */
public interface ExportCallback {
}
