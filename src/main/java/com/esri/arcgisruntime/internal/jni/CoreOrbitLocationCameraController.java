/*
 * Wraps a native orbit-location camera controller in a Java object, and each getter and setter
 * passes the handle inherited from CoreCameraController to a static native method. The distance,
 * heading-offset and pitch-offset change notifications all follow one pattern. A setter clears any
 * earlier registration, keeps the listener weakly and registers this controller with the native
 * side, storing the callback token it gets back. The matching on...Changed method resolves the
 * weak reference and calls the listener. Finalization runs dispose once, which unregisters all
 * three callbacks before the superclass finalizer runs.
 */
package com.esri.arcgisruntime.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOrbitLocationCameraController extends CoreCameraController {
  /**
   * Lets dispose tear down the callbacks at most once, even if finalize is entered again or from
   * another thread.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Held weakly so this controller does not keep the caller's listener alive; once it is
   * collected, onCameraDistanceChanged skips the notification.
   */
  private WeakReference<CameraDistanceChangedListener> mCameraDistanceChangedCallbackListener;
  /**
   * Token returned by nativeSetCameraDistanceChangedCallback; zero means nothing is registered,
   * and destroyCameraDistanceChangedCallback checks exactly that.
   */
  private long mCameraDistanceChangedCallbackHandle;
  /**
   * Weak, like the distance listener; it is read by onCameraHeadingOffsetChanged.
   */
  private WeakReference<CameraHeadingOffsetChangedListener> mCameraHeadingOffsetChangedCallbackListener;
  /**
   * Token from nativeSetCameraHeadingOffsetChangedCallback; zero means no heading callback is
   * registered.
   */
  private long mCameraHeadingOffsetChangedCallbackHandle;
  /**
   * Weak, like the distance listener; it is read by onCameraPitchOffsetChanged.
   */
  private WeakReference<CameraPitchOffsetChangedListener> mCameraPitchOffsetChangedCallbackListener;
  /**
   * Token from nativeSetCameraPitchOffsetChangedCallback; zero means no pitch callback is
   * registered.
   */
  private long mCameraPitchOffsetChangedCallbackHandle;

  /**
   * Private, so within this class only fromHandle uses it, and fromHandle assigns the wrapped
   * handle right after construction.
   */
  private CoreOrbitLocationCameraController() {
  }

  /**
   * Creates the native controller from a target point and a distance; a null target is passed as
   * handle 0, and the native side decides what that means.
   */
  public CoreOrbitLocationCameraController(CorePoint targetPosition, double cameraDistance) {
    handle = nativeCreateWithTargetPositionAndCameraDistance(targetPosition != null ? targetPosition.getHandle() : 0, cameraDistance);
  }

  /**
   * Same as the distance constructor, but the camera is placed by a second point; either null
   * point is sent as 0.
   */
  public CoreOrbitLocationCameraController(CorePoint targetPosition, CorePoint cameraPosition) {
    handle = nativeCreateWithTargetPositionAndCameraPosition(targetPosition != null ? targetPosition.getHandle() : 0, cameraPosition != null ? cameraPosition.getHandle() : 0);
  }

  private static native  long nativeCreateWithTargetPositionAndCameraDistance(long targetPosition, double cameraDistance);

  private static native  long nativeCreateWithTargetPositionAndCameraPosition(long targetPosition, long cameraPosition);

  private static native  void nativeDestroyOrbitLocationCameraControllerCameraDistanceChangedCallback(long nativeHandle,
      long listener);

  private static native  void nativeDestroyOrbitLocationCameraControllerCameraHeadingOffsetChangedCallback(
      long nativeHandle, long listener);

  private static native  void nativeDestroyOrbitLocationCameraControllerCameraPitchOffsetChangedCallback(
      long nativeHandle, long listener);

  private static native  double nativeGetCameraDistance(long nativeHandle);

  private static native  double nativeGetCameraHeadingOffset(long nativeHandle);

  private static native  double nativeGetCameraPitchOffset(long nativeHandle);

  private static native  boolean nativeGetIsCameraDistanceInteractive(long nativeHandle);

  private static native  boolean nativeGetIsCameraHeadingOffsetInteractive(long nativeHandle);

  private static native  boolean nativeGetIsCameraPitchOffsetInteractive(long nativeHandle);

  private static native  double nativeGetMaxCameraDistance(long nativeHandle);

  private static native  double nativeGetMaxCameraHeadingOffset(long nativeHandle);

  private static native  double nativeGetMaxCameraPitchOffset(long nativeHandle);

  private static native  double nativeGetMinCameraDistance(long nativeHandle);

  private static native  double nativeGetMinCameraHeadingOffset(long nativeHandle);

  private static native  double nativeGetMinCameraPitchOffset(long nativeHandle);

  private static native  long nativeGetTargetLocation(long nativeHandle);

  private static native  long nativeMoveCameraAsync(long nativeHandle, double deltaHeading, double deltaPitch,
      double deltaZoom, float duration);

  private static native  void nativeSetCameraDistance(long nativeHandle, double cameraDistance);

  private static native  long nativeSetCameraDistanceChangedCallback(long nativeHandle, Object listener);

  private static native  void nativeSetCameraHeadingOffset(long nativeHandle, double cameraHeadingOffset);

  private static native  long nativeSetCameraHeadingOffsetChangedCallback(long nativeHandle, Object listener);

  private static native  void nativeSetCameraPitchOffset(long nativeHandle, double cameraPitchOffset);

  private static native  long nativeSetCameraPitchOffsetChangedCallback(long nativeHandle, Object listener);

  private static native  void nativeSetIsCameraDistanceInteractive(long nativeHandle, boolean zoomEnabled);

  private static native  void nativeSetIsCameraHeadingOffsetInteractive(long nativeHandle, boolean rotationEnabled);

  private static native  void nativeSetIsCameraPitchOffsetInteractive(long nativeHandle, boolean tiltEnabled);

  private static native  void nativeSetMaxCameraDistance(long nativeHandle, double maxCameraDistance);

  private static native  void nativeSetMaxCameraHeadingOffset(long nativeHandle, double maxCameraHeadingOffset);

  private static native  void nativeSetMaxCameraPitchOffset(long nativeHandle, double maxCameraPitchOffset);

  private static native  void nativeSetMinCameraDistance(long nativeHandle, double minCameraDistance);

  private static native  void nativeSetMinCameraHeadingOffset(long nativeHandle, double minCameraHeadingOffset);

  private static native  void nativeSetMinCameraPitchOffset(long nativeHandle, double minCameraPitchOffset);

  /**
   * A zero handle gives null rather than an empty wrapper; any other value becomes the handle of a
   * new instance built through the private constructor.
   */
  public static CoreOrbitLocationCameraController fromHandle(long handle) {
    CoreOrbitLocationCameraController controllerInstance = null;
    if (handle != 0) {
      controllerInstance = new CoreOrbitLocationCameraController();
      // Free any native object the new instance already holds before wrapping the given handle
      if (controllerInstance.handle != 0) {
        CoreCameraController.nativeDestroy(controllerInstance.handle);
      }
      controllerInstance.handle = handle;
    }
    return controllerInstance;
  }

  /**
   * Starts a native camera move by the given heading, pitch and zoom deltas over duration, and
   * wraps the native task handle it returns in a CoreTask.
   */
  public CoreTask moveCameraAsync(double deltaHeading, double deltaPitch, double deltaZoom, float duration) {
    return CoreTask.fromHandle(nativeMoveCameraAsync(getHandle(), deltaHeading, deltaPitch, deltaZoom, duration));
  }

  /**
   * Values go to the native side with no range check in Java, and the same holds for the other
   * setters below.
   */
  public void setCameraDistance(double cameraDistance) {
    nativeSetCameraDistance(getHandle(), cameraDistance);
  }

  /**
   * Calling this again first unregisters the previous native callback, so at most one distance
   * callback is registered at a time, and passing null just unregisters it. The native side
   * receives this controller, not l, and onCameraDistanceChanged is what forwards to l.
   */
  public void setCameraDistanceChangedListener(CameraDistanceChangedListener l) {
    destroyCameraDistanceChangedCallback();
    if (l != null) {
      // Store a weak reference to the listener to allow it to be garbage collected
      mCameraDistanceChangedCallbackListener = new WeakReference<>(l);
      mCameraDistanceChangedCallbackHandle = nativeSetCameraDistanceChangedCallback(handle, this);
    }
  }

  /**
   * Same replace-then-register sequence as the distance listener; null only clears the existing
   * pitch callback.
   */
  public void setCameraPitchOffsetChangedListener(CameraPitchOffsetChangedListener l) {
    destroyCameraPitchOffsetChangedCallback();
    if (l != null) {
      // Store a weak reference to the listener to allow it to be garbage collected
      mCameraPitchOffsetChangedCallbackListener = new WeakReference<>(l);
      mCameraPitchOffsetChangedCallbackHandle = nativeSetCameraPitchOffsetChangedCallback(handle, this);
    }
  }

  /**
   * Same replace-then-register sequence as the distance listener; null only clears the existing
   * heading callback.
   */
  public void setCameraHeadingOffsetChangedListener(CameraHeadingOffsetChangedListener l) {
    destroyCameraHeadingOffsetChangedCallback();
    if (l != null) {
      // Store a weak reference to the listener to allow it to be garbage collected
      mCameraHeadingOffsetChangedCallbackListener = new WeakReference<>(l);
      mCameraHeadingOffsetChangedCallbackHandle = nativeSetCameraHeadingOffsetChangedCallback(handle, this);
    }
  }

  public void setIsCameraDistanceInteractive(boolean isCameraDistanceInteractive) {
    nativeSetIsCameraDistanceInteractive(getHandle(), isCameraDistanceInteractive);
  }

  public void setCameraHeadingOffset(double cameraHeading) {
    nativeSetCameraHeadingOffset(getHandle(), cameraHeading);
  }

  public void setIsCameraHeadingOffsetInteractive(boolean isCameraHeadingOffsetInteractive) {
    nativeSetIsCameraHeadingOffsetInteractive(getHandle(), isCameraHeadingOffsetInteractive);
  }

  public void setCameraPitchOffset(double cameraPitchOffset) {
    nativeSetCameraPitchOffset(getHandle(), cameraPitchOffset);
  }

  public void setIsCameraPitchOffsetInteractive(boolean isCameraPitchOffsetInteractive) {
    nativeSetIsCameraPitchOffsetInteractive(getHandle(), isCameraPitchOffsetInteractive);
  }

  public void setMaxCameraDistance(double maxCameraDistance) {
    nativeSetMaxCameraDistance(getHandle(), maxCameraDistance);
  }

  public void setMaxCameraHeadingOffset(double maxHeading) {
    nativeSetMaxCameraHeadingOffset(getHandle(), maxHeading);
  }

  public void setMaxCameraPitchOffset(double maxCameraPitchOffset) {
    nativeSetMaxCameraPitchOffset(getHandle(), maxCameraPitchOffset);
  }

  /**
   * An Exception from dispose is printed to standard error instead of propagating, and the finally
   * block still reaches super.finalize when dispose fails.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      dispose();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOrbitLocationCameraController.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Only the first call gets past compareAndSet and unregisters the three callbacks; the
   * controller handle itself is not destroyed here.
   */
  private void dispose() {
    if (mDisposed.compareAndSet(false, true)) {
      destroyCallbacks();
    }
  }

  public double getCameraDistance() {
    return nativeGetCameraDistance(getHandle());
  }

  public void setMinCameraDistance(double minCameraDistance) {
    nativeSetMinCameraDistance(getHandle(), minCameraDistance);
  }

  public double getCameraHeadingOffset() {
    return nativeGetCameraHeadingOffset(getHandle());
  }

  public void setMinCameraHeadingOffset(double minHeading) {
    nativeSetMinCameraHeadingOffset(getHandle(), minHeading);
  }

  public double getCameraPitchOffset() {
    return nativeGetCameraPitchOffset(getHandle());
  }

  public void setMinCameraPitchOffset(double minCameraPitchOffset) {
    nativeSetMinCameraPitchOffset(getHandle(), minCameraPitchOffset);
  }


  public boolean getIsCameraDistanceInteractive() {
    return nativeGetIsCameraDistanceInteractive(getHandle());
  }

  public boolean getIsCameraHeadingOffsetInteractive() {
    return nativeGetIsCameraHeadingOffsetInteractive(getHandle());
  }

  public boolean getIsCameraPitchOffsetInteractive() {
    return nativeGetIsCameraPitchOffsetInteractive(getHandle());
  }

  public double getMaxCameraDistance() {
    return nativeGetMaxCameraDistance(getHandle());
  }

  public double getMaxCameraHeadingOffset() {
    return nativeGetMaxCameraHeadingOffset(getHandle());
  }

  /**
   * The weak reference is read at call time, so if no listener was set, it was removed, or it has
   * been garbage-collected, the notification is dropped without error.
   */
  public void onCameraDistanceChanged() {
    CameraDistanceChangedListener l = mCameraDistanceChangedCallbackListener != null
      ? mCameraDistanceChangedCallbackListener.get()
      : null;
    if (l != null) {
      l.invoke();
    }
  }

  /**
   * Same lookup as onCameraDistanceChanged; the heading listener is called through run() rather
   * than invoke().
   */
  public void onCameraHeadingOffsetChanged() {
    CameraHeadingOffsetChangedListener l = mCameraHeadingOffsetChangedCallbackListener != null
      ? mCameraHeadingOffsetChangedCallbackListener.get()
      : null;
    if (l != null) {
      l.run();
    }
  }

  /**
   * Same lookup as onCameraDistanceChanged, for the pitch listener.
   */
  public void onCameraPitchOffsetChanged() {
    CameraPitchOffsetChangedListener l = mCameraPitchOffsetChangedCallbackListener != null
      ? mCameraPitchOffsetChangedCallbackListener.get()
      : null;
    if (l != null) {
      l.invoke();
    }
  }

  public double getMaxCameraPitchOffset() {
    return nativeGetMaxCameraPitchOffset(getHandle());
  }

  public double getMinCameraDistance() {
    return nativeGetMinCameraDistance(getHandle());
  }

  public double getMinCameraHeadingOffset() {
    return nativeGetMinCameraHeadingOffset(getHandle());
  }

  public double getMinCameraPitchOffset() {
    return nativeGetMinCameraPitchOffset(getHandle());
  }

  /**
   * Wraps the native point handle returned for this controller in a CorePoint.
   */
  public CorePoint getTargetLocation() {
    return CorePoint.fromHandle(nativeGetTargetLocation(getHandle()));
  }

  /**
   * Runs the three teardowns in turn; each one does nothing when its token is already zero.
   */
  private void destroyCallbacks() {
    destroyCameraDistanceChangedCallback();
    destroyCameraHeadingOffsetChangedCallback();
    destroyCameraPitchOffsetChangedCallback();
  }

  /**
   * Unregisters with the stored token, then zeroes it and drops the weak reference, so a second
   * call does nothing and a later onCameraDistanceChanged finds no listener.
   */
  private void destroyCameraDistanceChangedCallback() {
    if (mCameraDistanceChangedCallbackHandle != 0) {
      nativeDestroyOrbitLocationCameraControllerCameraDistanceChangedCallback(handle, mCameraDistanceChangedCallbackHandle);
      mCameraDistanceChangedCallbackHandle = 0;
      mCameraDistanceChangedCallbackListener = null;
    }
  }

  /**
   * Same teardown as the distance callback, for the heading callback.
   */
  private void destroyCameraHeadingOffsetChangedCallback() {
    if (mCameraHeadingOffsetChangedCallbackHandle != 0) {
      nativeDestroyOrbitLocationCameraControllerCameraHeadingOffsetChangedCallback(handle, mCameraHeadingOffsetChangedCallbackHandle);
      mCameraHeadingOffsetChangedCallbackHandle = 0;
      mCameraHeadingOffsetChangedCallbackListener = null;
    }
  }

  /**
   * Same teardown as the distance callback, for the pitch callback.
   */
  private void destroyCameraPitchOffsetChangedCallback() {
    if (mCameraPitchOffsetChangedCallbackHandle != 0) {
      nativeDestroyOrbitLocationCameraControllerCameraPitchOffsetChangedCallback(handle, mCameraPitchOffsetChangedCallbackHandle);
      mCameraPitchOffsetChangedCallbackHandle = 0;
      mCameraPitchOffsetChangedCallbackListener = null;
    }
  }

}
