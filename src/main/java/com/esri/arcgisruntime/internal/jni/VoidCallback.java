/*
 * Declares a single callback method, onComplete, that takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface VoidCallback {
  public void onComplete();
}
