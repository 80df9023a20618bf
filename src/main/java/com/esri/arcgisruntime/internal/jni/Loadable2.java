package com.esri.arcgisruntime.internal.jni;

/**
 * Callback of the native loadable2. Absent from the first commit; written from its callers.
 */
public interface Loadable2 {
}
