package com.esri.arcgisruntime.internal.util;

import android.content.Context;

import com.esri.arcgisruntime.internal.jni.CoreSpeechEngine;

/**
 * The speech engine that route trackers hand to the core for voice guidance, one per application. It holds
 * no native engine: the device's speech output is not reached through it, and the app speaks the voice
 * guidance that the tracker reports.
 */
public final class SpeechEngineProvider {

  private static SpeechEngineProvider sInstance;

  private final CoreSpeechEngine mSpeechEngine = new SpeechEngine();

  private SpeechEngineProvider() {
  }

  public static synchronized SpeechEngineProvider getInstance(Context context) {
    if (sInstance == null) {
      sInstance = new SpeechEngineProvider();
    }
    return sInstance;
  }

  public CoreSpeechEngine getSpeechEngine() {
    return mSpeechEngine;
  }

  private static final class SpeechEngine extends CoreSpeechEngine {
  }
}
