/*
 * Connects a native KML audio player to Java listeners for destroy, current-position,
 * total-duration, pause and play events. Each set…Callback method first drops any earlier
 * registration of that kind. It then keeps the listener only through a WeakReference and registers
 * this player object with native code, which calls the matching on… method. That method forwards
 * the event only if the listener has not been garbage collected. dispose, reached from the
 * finalizer, unregisters all five callbacks before destroying the player, because each unregister
 * call still needs the live player handle. setCurrentPosition and setTotalDuration push position
 * and duration values into the native player.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLAudioPlayer {

  /**
   * Zero when no native player is held, either because the no-argument constructor was used or
   * because the player has been disposed.
   */
  public long handle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * A non-zero value marks an active native registration; each release method zeroes it again, so
   * releasing twice is harmless.
   */
  private long mDestroyCallbackHandle;
  /**
   * The player holds listeners weakly, so a caller must keep its own strong reference, or events
   * stop silently once the listener is collected.
   */
  private WeakReference<DestroyCallback> mDestroyCallbackListener;
  private long mGetCurrentPositionCallbackHandle;
  private WeakReference<CoreUpdateListener> mGetCurrentPositionCallbackListener;
  private long mGetTotalDurationCallbackHandle;
  private WeakReference<CompletionListener2> mGetTotalDurationCallbackListener;
  private long mPauseCallbackHandle;
  private WeakReference<NoArgListener> mPauseCallbackListener;
  private long mPlayCallbackHandle;
  private WeakReference<PlayCallback> mPlayCallbackListener;

  static {
    ArcGISRuntimeEnvironment.initialize();
  }

  public CoreKMLAudioPlayer() {
  }

  public CoreKMLAudioPlayer(String filePath) {
    // Native code creates the player from the given file path and returns its handle.
    this.handle = nativeCreateWithSource(filePath);
  }

  /**
   * Each release is guarded by its own handle check, so this can run whether or not any callback
   * was ever set.
   */
  private void releaseCallbacks() {
    this.releaseDestroyCallback();
    this.releaseGetCurrentPositionCallback();
    this.releaseGetTotalDurationCallback();
    this.releasePauseCallback();
    this.releasePlayCallback();
  }

  private void releaseDestroyCallback() {
    if (this.mDestroyCallbackHandle != 0L) {
      // The player handle is passed along with the registration handle, so this must run before
      // dispose zeroes handle.
      nativeDestroyKMLAudioPlayerDestroyCallback(this.handle, this.mDestroyCallbackHandle);
      this.mDestroyCallbackHandle = 0L;
      this.mDestroyCallbackListener = null;
    }
  }

  private void releaseGetCurrentPositionCallback() {
    if (this.mGetCurrentPositionCallbackHandle != 0L) {
      nativeDestroyKMLAudioPlayerGetCurrentPositionCallback(this.handle, this.mGetCurrentPositionCallbackHandle);
      this.mGetCurrentPositionCallbackHandle = 0L;
      this.mGetCurrentPositionCallbackListener = null;
    }
  }

  private void releaseGetTotalDurationCallback() {
    if (this.mGetTotalDurationCallbackHandle != 0L) {
      nativeDestroyKMLAudioPlayerGetTotalDurationCallback(this.handle, this.mGetTotalDurationCallbackHandle);
      this.mGetTotalDurationCallbackHandle = 0L;
      this.mGetTotalDurationCallbackListener = null;
    }
  }

  private void dispose() {
    // Only the first call proceeds, so the finalizer and any other path cannot release the
    // callbacks or destroy the player twice.
    if (this.mDisposed.compareAndSet(false, true)) {
      // Callbacks go first because their native unregister calls need the player handle that
      // nativeDestroy invalidates.
      this.releaseCallbacks();
      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      this.handle = 0L;
    }
  }

  private void releasePauseCallback() {
    if (this.mPauseCallbackHandle != 0L) {
      nativeDestroyKMLAudioPlayerPauseCallback(this.handle, this.mPauseCallbackHandle);
      this.mPauseCallbackHandle = 0L;
      this.mPauseCallbackListener = null;
    }
  }

  private void releasePlayCallback() {
    if (this.mPlayCallbackHandle != 0L) {
      nativeDestroyKMLAudioPlayerPlayCallback(this.handle, this.mPlayCallbackHandle);
      this.mPlayCallbackHandle = 0L;
      this.mPlayCallbackListener = null;
    }
  }

  private static native long nativeCreateWithSource(String paramString);

  public static native void nativeDestroy(long paramLong);

  private static native void nativeDestroyKMLAudioPlayerDestroyCallback(long paramLong1, long paramLong2);

  private static native void nativeDestroyKMLAudioPlayerGetCurrentPositionCallback(long paramLong1, long paramLong2);

  private static native void nativeDestroyKMLAudioPlayerGetTotalDurationCallback(long paramLong1, long paramLong2);

  private static native void nativeDestroyKMLAudioPlayerPauseCallback(long paramLong1, long paramLong2);

  private static native void nativeDestroyKMLAudioPlayerPlayCallback(long paramLong1, long paramLong2);

  private static native void nativeSetCurrentPosition(long paramLong, double paramDouble);

  private static native long nativeSetDestroyCallback(long paramLong, Object paramObject);

  private static native long nativeSetGetCurrentPositionCallback(long paramLong, Object paramObject);

  private static native long nativeSetGetTotalDurationCallback(long paramLong, Object paramObject);

  private static native long nativeSetPauseCallback(long paramLong, Object paramObject);

  private static native long nativeSetPlayCallback(long paramLong, Object paramObject);

  private static native void nativeSetTotalDuration(long paramLong, double paramDouble);

  public void setCurrentPosition(double position) {
    nativeSetCurrentPosition(this.getHandle(), position);
  }

  public void setGetTotalDurationCallback(CompletionListener2 listener) {
    // Any earlier registration is removed first so it is not leaked; passing null therefore just
    // clears the callback.
    this.releaseGetTotalDurationCallback();
    if (listener != null) {
      this.mGetTotalDurationCallbackListener = new WeakReference<>(listener);
      // This player object, not the listener, is handed to native code; native code calls
      // onGetTotalDuration on it, which looks the listener up.
      this.mGetTotalDurationCallbackHandle = nativeSetGetTotalDurationCallback(this.handle, this);
    }

  }

  public void setGetCurrentPositionCallback(CoreUpdateListener listener) {
    // Same replace-then-register sequence as the total-duration callback: a null listener only
    // clears, while a non-null one registers this object for onGetCurrentPosition.
    this.releaseGetCurrentPositionCallback();
    if (listener != null) {
      this.mGetCurrentPositionCallbackListener = new WeakReference<>(listener);
      this.mGetCurrentPositionCallbackHandle = nativeSetGetCurrentPositionCallback(this.handle, this);
    }

  }

  public void setPauseCallback(NoArgListener listener) {
    // Any earlier pause registration is removed first, and a null listener leaves none in place.
    this.releasePauseCallback();
    if (listener != null) {
      this.mPauseCallbackListener = new WeakReference<>(listener);
      this.mPauseCallbackHandle = nativeSetPauseCallback(this.handle, this);
    }

  }

  public void setPlayCallback(PlayCallback listener) {
    // Any earlier play registration is removed first; native code will then call onPlay on this
    // object.
    this.releasePlayCallback();
    if (listener != null) {
      this.mPlayCallbackListener = new WeakReference<>(listener);
      this.mPlayCallbackHandle = nativeSetPlayCallback(this.handle, this);
    }

  }

  public void setDestroyCallback(DestroyCallback listener) {
    // The destroy registration is tracked like the others and is removed again by dispose before
    // the player itself is destroyed.
    this.releaseDestroyCallback();
    if (listener != null) {
      this.mDestroyCallbackListener = new WeakReference<>(listener);
      this.mDestroyCallbackHandle = nativeSetDestroyCallback(this.handle, this);
    }

  }

  public void setTotalDuration(double totalDuration) {
    nativeSetTotalDuration(this.getHandle(), totalDuration);
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions from disposal are printed rather than thrown, and super.finalize still runs in
      // the finally block.
      this.dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreKMLAudioPlayer.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }

  public long getHandle() {
    return this.handle;
  }

  // The on* methods below are invoked from native code and forward to the registered listeners.
  public void onDestroy() {
    // Yields null both when no callback is registered and when the weakly held listener has been
    // collected, and in either case the event is dropped.
    DestroyCallback listener = this.mDestroyCallbackListener != null ? (DestroyCallback) this.mDestroyCallbackListener.get() : null;
    if (listener != null) {
      listener.onDestroy();
    }

  }

  public void onGetCurrentPosition() {
    // The listener is fetched again on every event, so replacing it through
    // setGetCurrentPositionCallback takes effect for the next call.
    CoreUpdateListener listener = this.mGetCurrentPositionCallbackListener != null ? (CoreUpdateListener) this.mGetCurrentPositionCallbackListener.get() : null;
    if (listener != null) {
      listener.onUpdate();
    }

  }

  public void onGetTotalDuration() {
    // A total-duration event reaches the listener as notifyCompleted.
    CompletionListener2 listener = this.mGetTotalDurationCallbackListener != null ? (CompletionListener2) this.mGetTotalDurationCallbackListener.get() : null;
    if (listener != null) {
      listener.notifyCompleted();
    }

  }

  public void onPause() {
    // A pause event reaches a NoArgListener as invoke.
    NoArgListener listener = this.mPauseCallbackListener != null ? (NoArgListener) this.mPauseCallbackListener.get() : null;
    if (listener != null) {
      listener.invoke();
    }

  }

  public void onPlay() {
    PlayCallback listener = this.mPlayCallbackListener != null ? (PlayCallback) this.mPlayCallbackListener.get() : null;
    if (listener != null) {
      listener.onPlay();
    }

  }
}
