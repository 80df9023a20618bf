/*
 * Declares a single callback method, onDone, that takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface CompletionListener {
  public void onDone();
}
