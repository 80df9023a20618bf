/*
 * Single-method callback interface that hands one CoreError to onError.
 */
package com.esri.arcgisruntime.internal.jni;

public interface ErrorListener2 {

  abstract void onError(CoreError error);
}
