/*
 * Wraps a native task and lets Java code poll it, cancel it, read its result or error, and be told
 * when it completes. On the completion path, setTaskCompletedCallback registers this object with
 * native code and keeps the listener only through a weak reference. onTaskCompleted later looks
 * that listener up and calls onReady if it still exists. The instance ID returned by getValue is
 * fetched once and then cached. Disposal runs from finalize and happens at most once: the callback
 * registration is released while the handle is still set, then the native task is destroyed and
 * the handle zeroed.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTask implements LongProvider {

  static {
    // Runs when the class is initialized, before any of the native methods below can be called.
    ArcGISRuntimeEnvironment.initialize();
  }

  public long nativeHandle;
  /**
   * Guards dispose so the native task is destroyed at most once, even if dispose runs on more than
   * one thread.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Cached instance ID, declared volatile so that a value set on one thread is visible to others.
   */
  private volatile Long mInstanceId;
  /**
   * Native registration handle for the completion callback; 0 means none is registered.
   */
  private long mTaskCompletedCallbackHandle;
  /**
   * Held weakly, so registering a listener does not keep it alive; once the listener is collected,
   * completion is ignored.
   */
  private WeakReference<ReadyCallback> mTaskCompletedCallbackListener;

  public static CoreTask fromHandle(long nativeHandle) {
    // Ensure handle is valid
    if (nativeHandle != 0) {
      // Initialize CoreTask instance and update internal handle.
      CoreTask res = new CoreTask();
      if (res.nativeHandle != 0)
        CoreTask.nativeDestroy(res.nativeHandle);
      res.nativeHandle = nativeHandle;
      return res;
    } else {
      return null;
    }
  }

  public void setTaskCompletedCallback(ReadyCallback readyCallback) {
    // Any earlier registration is released first, so replacing the callback never leaves two
    // native registrations. Passing null only clears the old one.
    destroyTaskCompletedCallback();

    if (null != readyCallback) {
      mTaskCompletedCallbackListener = new WeakReference<>(readyCallback);
      mTaskCompletedCallbackHandle = nativeSetTaskCompletedCallback(nativeHandle, this);
    }
  }

  private static native long nativeSetTaskCompletedCallback(long handle, Object task);

  private static native void nativeDestroyTaskTaskCompletedCallback(long handle, long taskCompletedCallbackHandle);

  private static native long nativeGetError(long handle);

  private static native long nativeGetInstanceId(long handle);

  private static native boolean nativeIsCanceled(long handle);

  private static native long nativeGet(long handle);

  private static native boolean nativeIsDone(long handle);

  private static native boolean nativeCancel(long handle);

  public boolean cancel() {
    return nativeCancel(getHandle());
  }

  @Override
  public Long getValue() {
    if (mInstanceId == null) {
      // Fetched on the first call only; later calls return the cached Long.
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }

    return mInstanceId;
  }

  public CoreElement getResult() {
    return CoreElement.fromHandle(nativeGet(getHandle()));
  }

  private void releaseCallbacks() {
    destroyTaskCompletedCallback();
  }

  private void dispose() {
    // compareAndSet lets only the first caller proceed, so later calls do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks must be released before the handle is zeroed, because
      // destroyTaskCompletedCallback passes nativeHandle to native code.
      releaseCallbacks();
      if (getHandle() != 0)
        CoreTask.nativeDestroy(getHandle());
      // With the handle zeroed, later accessors pass 0 rather than the address of a destroyed
      // object.
      nativeHandle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      // Exceptions from dispose are printed rather than rethrown, and super.finalize still runs in
      // the finally block.
      System.err.println("Error - exception thrown in finalizer of CoreTask.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Destroys the wrapped native object.
   */
  public static native void nativeDestroy(long taskAddress);

  public CoreError getError() {
    return CoreError.fromHandle(nativeGetError(getHandle()));
  }

  private void destroyTaskCompletedCallback() {
    // Does nothing when no callback is registered. Otherwise it destroys the native registration
    // and resets both fields, so a second call is a no-op.
    if (mTaskCompletedCallbackHandle != 0) {
      nativeDestroyTaskTaskCompletedCallback(nativeHandle, mTaskCompletedCallbackHandle);
      mTaskCompletedCallbackHandle = 0;
      mTaskCompletedCallbackListener = null;
    }
  }

  public long getHandle() { return nativeHandle; }

  public boolean isCanceled() {
    return nativeIsCanceled(getHandle());
  }

  public boolean isDone() {
    return nativeIsDone(getHandle());
  }

  public void onTaskCompleted() {
    ReadyCallback cb = null;
    // The listener may be unset or already collected; in either case completion is ignored.
    if (mTaskCompletedCallbackListener != null) {
      cb = mTaskCompletedCallbackListener.get();
    }

    if (cb != null) {
      cb.onReady();
    }
  }

  public static CoreTask a(long handle) {
    return fromHandle(handle);
  }

  public static CoreTask fromPointer(long handle) {
    return fromHandle(handle);
  }

  public static CoreTask createFromHandle(long handle) {
    return fromHandle(handle);
  }
}
