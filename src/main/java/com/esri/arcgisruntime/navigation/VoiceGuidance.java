/*
 * Wraps a CoreVoiceGuidance handle to expose a guidance message's text and its kind as the Type
 * enum; both values are read from the handle on each call.
 */
package com.esri.arcgisruntime.navigation;

import com.esri.arcgisruntime.internal.jni.CoreVoiceGuidance;
import com.esri.arcgisruntime.internal.navigation.a_2;

public final class VoiceGuidance {

    public enum Type {
        APPROACHING_MANEUVER,
        AT_MANEUVER,
        APPROACHING_DESTINATION
    }

    private final CoreVoiceGuidance mCoreVoiceGuidance;

    private VoiceGuidance(CoreVoiceGuidance voiceGuidance) {
        mCoreVoiceGuidance = voiceGuidance;
    }

    /**
     * Null in, null out; there is no cache, so each call creates a new wrapper.
     */
    public static VoiceGuidance createFromInternal(CoreVoiceGuidance voiceGuidance) {
        return (voiceGuidance != null) ? new VoiceGuidance(voiceGuidance) : null;
    }

    public String getText() {
        return mCoreVoiceGuidance.d();
    }

    public Type getType() {
        return a_2.a(mCoreVoiceGuidance.e());
    }
}
