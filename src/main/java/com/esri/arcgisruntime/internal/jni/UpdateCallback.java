/*
 * Declares a single callback method, onUpdate, that takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface UpdateCallback {
  public void onUpdate();
}
