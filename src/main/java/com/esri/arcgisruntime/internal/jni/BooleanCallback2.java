/*
 * Single-method callback that takes one boolean value through invoke.
 */
package com.esri.arcgisruntime.internal.jni;

public interface BooleanCallback2 {
  void invoke(boolean value);
}
