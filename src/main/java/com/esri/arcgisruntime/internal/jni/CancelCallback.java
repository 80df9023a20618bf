/*
 * Declares a single callback method, onCancel, that takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface CancelCallback {
  public void onCancel();
}
