/*
 * Callback taking no arguments and returning nothing, invoked through run().
 */
package com.esri.arcgisruntime.internal.jni;

public interface VoidCallback2 {
  void run();
}
