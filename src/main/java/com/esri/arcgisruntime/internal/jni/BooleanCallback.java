/*
 * Single-method callback handed one boolean result, usable as a lambda.
 */
package com.esri.arcgisruntime.internal.jni;

public interface BooleanCallback {
  void onResult(boolean result);
}
