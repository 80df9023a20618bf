/*
 * Declares one callback method that receives a CoreError and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface ErrorCallback2 {
  public void onError(CoreError error);
}
