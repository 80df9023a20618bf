/*
 * Single-method callback interface that receives one CoreJobMessage with each onJobMessage call.
 */
package com.esri.arcgisruntime.internal.jni;

public interface JobMessageListener {

  abstract void onJobMessage(CoreJobMessage message);
}
