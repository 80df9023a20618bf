/*
 * Declares one callback method that receives a LoadStatus2 value and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface LoadStatusCallback {
  public void onLoadStatusChanged(LoadStatus2 loadStatus);
}
