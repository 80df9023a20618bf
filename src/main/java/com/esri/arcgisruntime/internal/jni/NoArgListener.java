/*
 * Listener with one invoke method that has no arguments and no result.
 */
package com.esri.arcgisruntime.internal.jni;

public interface NoArgListener {
  void invoke();
}
