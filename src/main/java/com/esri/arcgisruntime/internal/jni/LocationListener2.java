/*
 * Callback that receives a single CoreLocation through its invoke method.
 */
package com.esri.arcgisruntime.internal.jni;

public interface LocationListener2 {
  void invoke(CoreLocation location);
}
