/*
 * Listener whose single run() method takes and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface VoidListener {
  void run();
}
