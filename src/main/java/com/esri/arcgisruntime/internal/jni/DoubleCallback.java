/*
 * Single-method callback that takes one double value through invoke.
 */
package com.esri.arcgisruntime.internal.jni;

public interface DoubleCallback {
  void invoke(double value);
}
