package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native f6_2. Absent from the first commit; written from its callers.
 */
public interface f6_2 {
}
