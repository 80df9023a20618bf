/*
 * Declares one callback method that receives a CoreVoiceGuidance and returns nothing.
 */
package com.esri.arcgisruntime.internal.jni;

public interface VoiceGuidanceCallback {
  public void onVoiceGuidance(CoreVoiceGuidance vguidance);
}
