/*
 * Declares one callback method, onError, that receives a CoreError and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface ErrorListener {
  public void onError(CoreError error);
}
