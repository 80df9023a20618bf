/*
 * Callback whose invoke method receives a long id together with a CoreElement.
 */
package com.esri.arcgisruntime.internal.jni;

public interface ElementCallback {
  void invoke(long id, CoreElement element);
}
