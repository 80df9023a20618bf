/*
 * Declares a single callback method, onReady, that takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface ReadyCallback {
  public void onReady();
}
