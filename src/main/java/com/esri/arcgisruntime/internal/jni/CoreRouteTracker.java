package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native route tracker. Absent from the first commit; written from its callers, with
 * the members that they call.
 */
public class CoreRouteTracker {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeSetTrackingStatusChangedCallback(long handle, TrackingStatusListener trackingStatusListener);
  private static native void nativeSetNewVoiceGuidanceCallback(long handle, VoiceGuidanceCallback voiceGuidanceCallback);
  private static native void nativeSetRerouteStartedCallback(long handle, CompletionListener3 completionListener3);
  private static native void nativeSetRerouteCompletedCallback(long handle, TrackingStatusListener2 trackingStatusListener2);
  private static native void nativeSetSpeechEngineReadyCallback(long handle, ElementReferenceCallback elementReferenceCallback);
  private static native void nativeCancelRerouting(long handle);
  private static native void nativeDisableRerouting(long handle);
  private static native long nativeGenerateVoiceGuidance(long handle);
  private static native boolean nativeGetSkipCoincidentStops(long handle);
  private static native long nativeGetTrackingStatus(long handle);
  private static native int nativeGetVoiceGuidanceUnitSystem(long handle);
  private static native boolean nativeIsReroutingEnabled(long handle);
  private static native long nativeSwitchToNextDestinationAsync(long handle);
  private static native void nativeSetVoiceGuidanceUnitSystem(long handle, int unitSystem2);
  private static native long nativeCreate(long routeResult, int value, boolean value2);
  private static native long nativeCreate(long routeResult, int value);
  private static native long nativeEnableReroutingAsync(long handle, long reroutingParameters);
  private static native long nativeTrackLocationAsync(long handle, long location);

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreRouteTracker fromHandle(long handle) {
    CoreRouteTracker value = null;
    if (handle != 0) {
      value = new CoreRouteTracker();
      value.handle = handle;
    }
    return value;
  }

  protected CoreRouteTracker() {
  }

  public long getHandle() {
    return handle;
  }

  public void setTrackingStatusChangedCallback(TrackingStatusListener trackingStatusListener) {
    nativeSetTrackingStatusChangedCallback(getHandle(), trackingStatusListener);
  }

  public void setNewVoiceGuidanceCallback(VoiceGuidanceCallback voiceGuidanceCallback) {
    nativeSetNewVoiceGuidanceCallback(getHandle(), voiceGuidanceCallback);
  }

  public void setRerouteStartedCallback(CompletionListener3 completionListener3) {
    nativeSetRerouteStartedCallback(getHandle(), completionListener3);
  }

  public void setRerouteCompletedCallback(TrackingStatusListener2 trackingStatusListener2) {
    nativeSetRerouteCompletedCallback(getHandle(), trackingStatusListener2);
  }

  public void setSpeechEngineReadyCallback(ElementReferenceCallback elementReferenceCallback) {
    nativeSetSpeechEngineReadyCallback(getHandle(), elementReferenceCallback);
  }

  public void cancelRerouting() {
    nativeCancelRerouting(getHandle());
  }

  public void disableRerouting() {
    nativeDisableRerouting(getHandle());
  }

  public CoreVoiceGuidance generateVoiceGuidance() {
    return CoreVoiceGuidance.fromHandle(nativeGenerateVoiceGuidance(getHandle()));
  }

  public boolean getSkipCoincidentStops() {
    return nativeGetSkipCoincidentStops(getHandle());
  }

  public CoreTrackingStatus getTrackingStatus() {
    return CoreTrackingStatus.fromHandle(nativeGetTrackingStatus(getHandle()));
  }

  public UnitSystem2 getVoiceGuidanceUnitSystem() {
    return UnitSystem2.fromValue(nativeGetVoiceGuidanceUnitSystem(getHandle()));
  }

  public boolean isReroutingEnabled() {
    return nativeIsReroutingEnabled(getHandle());
  }

  public CoreTask switchToNextDestinationAsync() {
    return CoreTask.fromHandle(nativeSwitchToNextDestinationAsync(getHandle()));
  }

  public void setVoiceGuidanceUnitSystem(UnitSystem2 unitSystem2) {
    nativeSetVoiceGuidanceUnitSystem(getHandle(), unitSystem2.getValue());
  }

  public CoreRouteTracker(CoreRouteResult routeResult, int value, boolean value2) {
    handle = nativeCreate(routeResult != null ? routeResult.getHandle() : 0, value, value2);
  }

  public CoreRouteTracker(CoreRouteResult routeResult, int value) {
    handle = nativeCreate(routeResult != null ? routeResult.getHandle() : 0, value);
  }

  public CoreTask enableReroutingAsync(CoreReroutingParameters reroutingParameters) {
    return CoreTask.fromHandle(nativeEnableReroutingAsync(getHandle(), reroutingParameters != null ? reroutingParameters.getHandle() : 0));
  }

  public CoreTask trackLocationAsync(CoreLocation location) {
    return CoreTask.fromHandle(nativeTrackLocationAsync(getHandle(), location != null ? location.getHandle() : 0));
  }

  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() throws Throwable {
    try {
      if (handle != 0) {
        nativeDestroy(handle);
        handle = 0;
      }
    } finally {
      super.finalize();
    }
  }


  private static native long nativeCreateWithIndex(long routeResult, int routeIndex);

  private static native void nativeSetSpeechEngine(long handle, long speechEngine);

  public void setSpeechEngine(CoreSpeechEngine speechEngine) {
    nativeSetSpeechEngine(getHandle(), speechEngine != null ? speechEngine.getHandle() : 0);
  }

  private static native long nativeEnableReroutingAsync(long handle, long routeTask, long routeParameters, int strategy, boolean preserveFirstStop);

  public CoreTask enableReroutingAsync(CoreRouteTask routeTask, CoreRouteParameters routeParameters, ReroutingStrategy strategy, boolean preserveFirstStop) {
    return CoreTask.fromHandle(nativeEnableReroutingAsync(getHandle(), routeTask != null ? routeTask.getHandle() : 0, routeParameters != null ? routeParameters.getHandle() : 0, strategy != null ? strategy.getValue() : -1, preserveFirstStop));
  }
}
