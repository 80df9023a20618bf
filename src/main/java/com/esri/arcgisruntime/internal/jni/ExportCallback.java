package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native export callback.
 */
public interface ExportCallback {
}
