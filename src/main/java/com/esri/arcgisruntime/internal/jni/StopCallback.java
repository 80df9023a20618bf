/*
 * Declares a single callback method, onStop, that takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface StopCallback {
  public void onStop();
}
