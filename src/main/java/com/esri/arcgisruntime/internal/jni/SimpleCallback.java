/*
 * Single-method callback with no arguments or result, usable as a lambda.
 */
package com.esri.arcgisruntime.internal.jni;

public interface SimpleCallback {
  void run();
}
