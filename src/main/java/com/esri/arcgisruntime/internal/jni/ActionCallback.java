/*
 * Single-method callback with no arguments and no result, usable as a lambda.
 */
package com.esri.arcgisruntime.internal.jni;

public interface ActionCallback {
  void run();
}
