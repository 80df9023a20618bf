package com.esri.arcgisruntime.internal.navigation;

import com.esri.arcgisruntime.navigation.DestinationStatus;
import com.esri.arcgisruntime.navigation.VoiceGuidance;

/**
 * Converts the navigation enums from the core: constants match by position, which the core keeps
 * in the same order.
 */
public final class a_2 {

  private a_2() {
  }

  public static DestinationStatus a(com.esri.arcgisruntime.internal.jni.DestinationStatus value) {
    return value != null ? DestinationStatus.values()[value.ordinal()] : null;
  }

  public static VoiceGuidance.Type a(com.esri.arcgisruntime.internal.jni.VoiceGuidanceType value) {
    return value != null ? VoiceGuidance.Type.values()[value.ordinal()] : null;
  }
}
