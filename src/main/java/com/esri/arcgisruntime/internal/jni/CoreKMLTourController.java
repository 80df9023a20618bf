/*
 * Drives playback of a KML tour in native code. A tour is set and audio players are added, then
 * play, pause and stop act on it. The current position and total duration are read as doubles or
 * watched through callbacks, and a create-audio-player callback is registered through a
 * MessageListener. Every method forwards the stored handle to a static native method.
 */
package com.esri.arcgisruntime.internal.jni;

/**
 * Java peer of a native kmltour controller.
 */
public class CoreKMLTourController {

  /**
   * Handle to the native peer object.
   */
  public long handle;

  public static native void nativeDestroy(long handle);
  private static native void nativeSetCreateAudioPlayerCallback(long handle, MessageListener messageListener);
  private static native void nativeSetCurrentPositionChangedCallback(long handle, DoubleCallback doubleCallback);
  private static native void nativeSetTotalDurationChangedCallback(long handle, TotalDurationCallback totalDurationCallback);
  private static native double nativeGetCurrentPosition(long handle);
  private static native void nativeAddAudioPlayer(long handle, long kMLAudioPlayer);
  private static native double nativeGetTotalDuration(long handle);
  private static native void nativeSetTour(long handle, long kMLTour);
  private static native void nativePlay(long handle);
  private static native void nativePause(long handle);
  private static native void nativeStop(long handle);
  private static native long nativeCreate();

  /**
   * Wraps an existing native handle, or returns null for 0. The wrapper then owns that handle.
   */
  public static CoreKMLTourController fromHandle(long handle) {
    CoreKMLTourController value = null;
    if (handle != 0) {
      // There is no non-allocating constructor, so new CoreKMLTourController() runs nativeCreate,
      // and the wrapper briefly holds a fresh native controller.
      value = new CoreKMLTourController();
      // That fresh controller is destroyed before its handle is overwritten; without this it would
      // never be released. For fromHandle(h) with h non-zero, the constructor creates handle c, c
      // is destroyed, and then the handle becomes h. For h equal to 0, nothing is allocated and
      // null is returned.
      nativeDestroy(value.handle);
      value.handle = handle;
    }
    return value;
  }

  public long getHandle() {
    return handle;
  }

  public void setCreateAudioPlayerCallback(MessageListener messageListener) {
    nativeSetCreateAudioPlayerCallback(getHandle(), messageListener);
  }

  public void setCurrentPositionChangedCallback(DoubleCallback doubleCallback) {
    nativeSetCurrentPositionChangedCallback(getHandle(), doubleCallback);
  }

  public void setTotalDurationChangedCallback(TotalDurationCallback totalDurationCallback) {
    nativeSetTotalDurationChangedCallback(getHandle(), totalDurationCallback);
  }

  public double getCurrentPosition() {
    return nativeGetCurrentPosition(getHandle());
  }

  public void addAudioPlayer(CoreKMLAudioPlayer kMLAudioPlayer) {
    nativeAddAudioPlayer(getHandle(), kMLAudioPlayer != null ? kMLAudioPlayer.getHandle() : 0);
  }

  public double getTotalDuration() {
    return nativeGetTotalDuration(getHandle());
  }

  public void setTour(CoreKMLTour kMLTour) {
    // A null tour is sent as handle 0.
    nativeSetTour(getHandle(), kMLTour != null ? kMLTour.getHandle() : 0);
  }

  public void play() {
    nativePlay(getHandle());
  }

  public void pause() {
    nativePause(getHandle());
  }

  public void stop() {
    nativeStop(getHandle());
  }

  public CoreKMLTourController() {
    handle = nativeCreate();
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
}
