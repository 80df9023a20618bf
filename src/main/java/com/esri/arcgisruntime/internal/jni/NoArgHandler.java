/*
 * Handler with a single invoke method that takes no arguments and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface NoArgHandler {
  void invoke();
}
