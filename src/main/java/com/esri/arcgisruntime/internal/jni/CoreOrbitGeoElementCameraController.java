/*
 * Wraps a native orbit camera controller that keeps the camera circling a target element. It
 * exposes distance, heading and pitch offsets with their limits and interactivity flags, target
 * offsets, auto heading, pitch and roll switches, and two animated operations that return tasks.
 * Nearly every method passes the handle from getHandle to one static native call. Three change
 * events are bridged by listener setters that register this object with native code and hold the
 * listener only weakly; the on...Changed methods forward events to it. Finalization removes those
 * native registrations once, then defers to the superclass finalizer.
 */
package com.esri.arcgisruntime.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOrbitGeoElementCameraController extends CoreCameraController {

	/**
	 * Guards dispose so the callback registrations are removed only on the first call, even if
	 * finalization is entered more than once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Native id of the distance-change registration; 0 means none is registered, and the destroy
	 * and set methods test for that value.
	 */
	private long mCameraDistanceChangedCallbackHandle;
	/**
	 * Held weakly, so this controller does not keep the listener alive; if the caller drops its
	 * own reference, events stop reaching the listener without any error.
	 */
	private WeakReference<Callback> mCameraDistanceChangedCallbackListener;
	private long mCameraHeadingOffsetChangedCallbackHandle;
	/**
	 * Heading and pitch use the same pairing of an id with a weak listener, but each event takes a
	 * different listener type.
	 */
	private WeakReference<VoidListener> mCameraHeadingOffsetChangedCallbackListener;
	private long mCameraPitchOffsetChangedCallbackHandle;
	private WeakReference<NoArgHandler> mCameraPitchOffsetChangedCallbackListener;
	/**
	 * Used only by fromHandle, which assigns the handle after construction.
	 */
	private CoreOrbitGeoElementCameraController() {
	}

	/**
	 * Create an orbital camera controller that orbits a target geoElement.
	 * 
	 * @param target: The target GeoElement.
	 * @param cameraDistance: The distance beween the camera and the target point.
	 */
	public CoreOrbitGeoElementCameraController(CoreElement target, double cameraDistance) {
		// A null target is passed to native code as handle 0.
		handle = nativeCreateWithTargetAndCameraDistance(target != null ? target.getHandle() : 0, cameraDistance);
	}

	/**
	 * Releases only the callback registrations, and does so while handle is still set, because
	 * each native unregister call needs the controller handle.
	 */
	private void dispose() {
		if (mDisposed.compareAndSet(false, true)) {
			destroyCallbacks();
		}
	}

	/**
	 * Zero yields null; otherwise the given handle is adopted, after any handle left by the
	 * private constructor has been destroyed so it does not leak.
	 */
	public static CoreOrbitGeoElementCameraController fromHandle(long handle) {
		CoreOrbitGeoElementCameraController controller = null;
		if (handle != 0) {
			controller = new CoreOrbitGeoElementCameraController();
			if (controller.handle != 0) {
				nativeDestroy(controller.handle);
			}
			controller.handle = handle;
		}
		return controller;
	}

	/**
	 * Each step is a no-op when its id is 0, so this can run whichever listeners were or were not
	 * set.
	 */
	private void destroyCallbacks() {
		destroyCameraDistanceChangedCallback();
		destroyCameraHeadingOffsetChangedCallback();
		destroyCameraPitchOffsetChangedCallback();
	}

	/**
	 * Unregisters on the native side using both the controller handle and the stored id. It then
	 * clears the id and listener, so a repeated call or a later destroyCallbacks does nothing.
	 */
	private void destroyCameraDistanceChangedCallback() {
		if (mCameraDistanceChangedCallbackHandle != 0) {
			nativeDestroyOrbitGeoElementCameraControllerCameraDistanceChangedCallback(
				handle, mCameraDistanceChangedCallbackHandle);
			mCameraDistanceChangedCallbackHandle = 0;
			mCameraDistanceChangedCallbackListener = null;
		}
	}

	private void destroyCameraHeadingOffsetChangedCallback() {
		if (mCameraHeadingOffsetChangedCallbackHandle != 0) {
			nativeDestroyOrbitGeoElementCameraControllerCameraHeadingOffsetChangedCallback(
				handle, mCameraHeadingOffsetChangedCallbackHandle);
			mCameraHeadingOffsetChangedCallbackHandle = 0;
			mCameraHeadingOffsetChangedCallbackListener = null;
		}
	}

	private void destroyCameraPitchOffsetChangedCallback() {
		if (mCameraPitchOffsetChangedCallbackHandle != 0) {
			nativeDestroyOrbitGeoElementCameraControllerCameraPitchOffsetChangedCallback(
				handle, mCameraPitchOffsetChangedCallbackHandle);
			mCameraPitchOffsetChangedCallbackHandle = 0;
			mCameraPitchOffsetChangedCallbackListener = null;
		}
	}

	private static native long nativeCreateWithTargetAndCameraDistance(long target, double cameraDistance);

	private static native void nativeDestroyOrbitGeoElementCameraControllerCameraDistanceChangedCallback(
		long handle, long id);

	private static native void nativeDestroyOrbitGeoElementCameraControllerCameraHeadingOffsetChangedCallback(
		long handle, long id);

	private static native void nativeDestroyOrbitGeoElementCameraControllerCameraPitchOffsetChangedCallback(
		long handle, long id);

	private static native double nativeGetCameraDistance(long handle);

	private static native double nativeGetCameraHeadingOffset(long handle);

	private static native double nativeGetCameraPitchOffset(long handle);

	private static native boolean nativeGetIsAutoHeadingEnabled(long handle);

	private static native boolean nativeGetIsAutoPitchEnabled(long handle);

	private static native boolean nativeGetIsAutoRollEnabled(long handle);

	private static native boolean nativeGetIsCameraDistanceInteractive(long handle);

	private static native boolean nativeGetIsCameraHeadingOffsetInteractive(long handle);

	private static native boolean nativeGetIsCameraPitchOffsetInteractive(long handle);

	private static native double nativeGetMaxCameraDistance(long handle);

	private static native double nativeGetMaxCameraHeadingOffset(long handle);

	private static native double nativeGetMaxCameraPitchOffset(long handle);

	private static native double nativeGetMinCameraDistance(long handle);

	private static native double nativeGetMinCameraHeadingOffset(long handle);

	private static native double nativeGetMinCameraPitchOffset(long handle);

	private static native long nativeGetTargetGeoElement(long handle);

	private static native double nativeGetTargetOffsetX(long handle);

	private static native double nativeGetTargetOffsetY(long handle);

	private static native double nativeGetTargetOffsetZ(long handle);

	private static native float nativeGetTargetVerticalScreenFactor(long handle);

	private static native long nativeMoveCameraAsync(long handle, double latitudeDegrees, double longitudeDegrees,
		double zAltitude, float durationSeconds);

	private static native void nativeSetCameraDistance(long handle, double distance);

	/**
	 * Native code receives this controller object and returns the id needed later to unregister
	 * the callback.
	 */
	private static native long nativeSetCameraDistanceChangedCallback(long handle, Object self);

	private static native void nativeSetCameraHeadingOffset(long handle, double heading);

	private static native long nativeSetCameraHeadingOffsetChangedCallback(long handle, Object self);

	private static native void nativeSetCameraPitchOffset(long handle, double pitch);

	private static native long nativeSetCameraPitchOffsetChangedCallback(long handle, Object self);

	private static native void nativeSetIsAutoHeadingEnabled(long handle, boolean value);

	private static native void nativeSetIsAutoPitchEnabled(long handle, boolean value);

	private static native void nativeSetIsAutoRollEnabled(long handle, boolean value);

	private static native void nativeSetIsCameraDistanceInteractive(long handle, boolean value);

	private static native void nativeSetIsCameraHeadingOffsetInteractive(long handle, boolean value);

	private static native void nativeSetIsCameraPitchOffsetInteractive(long handle, boolean value);

	private static native void nativeSetMaxCameraDistance(long handle, double distance);

	private static native void nativeSetMaxCameraHeadingOffset(long handle, double headingOffset);

	private static native void nativeSetMaxCameraPitchOffset(long handle, double pitchOffset);

	private static native void nativeSetMinCameraDistance(long handle, double distance);

	private static native void nativeSetMinCameraHeadingOffset(long handle, double headingOffset);

	private static native void nativeSetMinCameraPitchOffset(long handle, double pitchOffset);

	private static native void nativeSetTargetOffsetX(long handle, double value);

	private static native void nativeSetTargetOffsetY(long handle, double value);

	private static native void nativeSetTargetOffsetZ(long handle, double value);

	private static native long nativeSetTargetOffsetsAsync(long handle, double xOffset, double yOffset, double zOffset,
		float durationSeconds);

	private static native void nativeSetTargetVerticalScreenFactor(long handle, float screenFactor);

	public float getTargetVerticalScreenFactor() {
		return nativeGetTargetVerticalScreenFactor(getHandle());
	}

	/**
	 * Starts an animated camera move to the given latitude, longitude and altitude lasting
	 * durationSeconds, and wraps the returned native task handle in a CoreTask.
	 */
	public CoreTask moveCameraAsync(double latitudeDegrees, double longitudeDegrees, double zAltitude,
		float durationSeconds) {
		return CoreTask.fromHandle(nativeMoveCameraAsync(
			getHandle(), latitudeDegrees, longitudeDegrees, zAltitude, durationSeconds));
	}

	public void setCameraDistance(double distance) {
		nativeSetCameraDistance(getHandle(), distance);
	}

	public void setTargetVerticalScreenFactor(float screenFactor) {
		nativeSetTargetVerticalScreenFactor(getHandle(), screenFactor);
	}

	/**
	 * Any existing registration is removed first, so at most one distance listener exists at a
	 * time; passing null only clears it and registers nothing.
	 */
	public void setCameraDistanceChangedListener(Callback listener) {
		destroyCameraDistanceChangedCallback();
		if (listener != null) {
			mCameraDistanceChangedCallbackListener = new WeakReference<>(listener);
			// The returned id replaces the 0 left by the destroy call above, marking the callback
			// as registered.
			mCameraDistanceChangedCallbackHandle = nativeSetCameraDistanceChangedCallback(handle, this);
		}
	}

	/**
	 * Uses the same replace-then-register steps as the distance listener, but with a NoArgHandler
	 * for pitch-offset changes.
	 */
	public void setCameraPitchOffsetChangedListener(NoArgHandler listener) {
		destroyCameraPitchOffsetChangedCallback();
		if (listener != null) {
			mCameraPitchOffsetChangedCallbackListener = new WeakReference<>(listener);
			mCameraPitchOffsetChangedCallbackHandle = nativeSetCameraPitchOffsetChangedCallback(handle, this);
		}
	}

	/**
	 * Uses the same steps again, with a VoidListener for heading-offset changes.
	 */
	public void setCameraHeadingOffsetChangedListener(VoidListener listener) {
		destroyCameraHeadingOffsetChangedCallback();
		if (listener != null) {
			mCameraHeadingOffsetChangedCallbackListener = new WeakReference<>(listener);
			mCameraHeadingOffsetChangedCallbackHandle = nativeSetCameraHeadingOffsetChangedCallback(handle, this);
		}
	}

	public void setIsAutoHeadingEnabled(boolean value) {
		nativeSetIsAutoHeadingEnabled(getHandle(), value);
	}

	/**
	 * Sets the target offsets asynchronously, animates transition between two sets of target offsets
	 * with given duration.
	 * @param xOffset: The target offset along X
	 * @param yOffset: The target offset along Y
	 * @param zOffset: The target offset along Z
	 * @param duration: Animation duration in seconds
	 * @return Returns Task with animating execution.
	 */
	public CoreTask setTargetOffsetsAsync(double xOffset, double yOffset, double zOffset, float duration) {
		// Sends all three offsets and the duration in a single native call; the separate
		// setTargetOffsetX, Y and Z setters each change one axis and take no duration.
		return CoreTask.fromHandle(nativeSetTargetOffsetsAsync(getHandle(), xOffset, yOffset, zOffset, duration));
	}

	public void setCameraHeadingOffset(double heading) {
		nativeSetCameraHeadingOffset(getHandle(), heading);
	}

	public void setIsAutoPitchEnabled(boolean value) {
		nativeSetIsAutoPitchEnabled(getHandle(), value);
	}

	public void setCameraPitchOffset(double pitch) {
		nativeSetCameraPitchOffset(getHandle(), pitch);
	}

	public void setIsAutoRollEnabled(boolean value) {
		nativeSetIsAutoRollEnabled(getHandle(), value);
	}

	public void setMaxCameraDistance(double distance) {
		nativeSetMaxCameraDistance(getHandle(), distance);
	}

	public void setIsCameraDistanceInteractive(boolean value) {
		nativeSetIsCameraDistanceInteractive(getHandle(), value);
	}

	public void setMaxCameraHeadingOffset(double headingOffset) {
		nativeSetMaxCameraHeadingOffset(getHandle(), headingOffset);
	}

	public void setIsCameraHeadingOffsetInteractive(boolean value) {
		nativeSetIsCameraHeadingOffsetInteractive(getHandle(), value);
	}

	public void setMaxCameraPitchOffset(double pitchOffset) {
		nativeSetMaxCameraPitchOffset(getHandle(), pitchOffset);
	}

	public void setIsCameraPitchOffsetInteractive(boolean value) {
		nativeSetIsCameraPitchOffsetInteractive(getHandle(), value);
	}

	/**
	 * Errors from dispose are printed rather than rethrown, and super.finalize runs in finally so
	 * the superclass cleanup happens even if dispose fails.
	 */
	@Override public void finalize() throws Throwable {
		try {
			dispose();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreOrbitGeoElementCameraController.\n" +
				e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public void setMinCameraDistance(double distance) {
		nativeSetMinCameraDistance(getHandle(), distance);
	}

	public double getCameraDistance() {
		return nativeGetCameraDistance(getHandle());
	}

	public void setMinCameraHeadingOffset(double headingOffset) {
		nativeSetMinCameraHeadingOffset(getHandle(), headingOffset);
	}

	public double getCameraHeadingOffset() {
		return nativeGetCameraHeadingOffset(getHandle());
	}

	public void setMinCameraPitchOffset(double pitchOffset) {
		nativeSetMinCameraPitchOffset(getHandle(), pitchOffset);
	}

	public double getCameraPitchOffset() {
		return nativeGetCameraPitchOffset(getHandle());
	}

	/**
	 * Changes only the X target offset; combining it with the Y and Z setters takes three separate
	 * native calls.
	 */
	public void setTargetOffsetX(double xoffset) {
		nativeSetTargetOffsetX(getHandle(), xoffset);
	}

	public void setTargetOffsetY(double yoffset) {
		nativeSetTargetOffsetY(getHandle(), yoffset);
	}

	public boolean isAutoHeadingEnabled() {
		return nativeGetIsAutoHeadingEnabled(getHandle());
	}

	public void setTargetOffsetZ(double zoffset) {
		nativeSetTargetOffsetZ(getHandle(), zoffset);
	}

	public boolean isAutoPitchEnabled() {
		return nativeGetIsAutoPitchEnabled(getHandle());
	}

	public boolean isAutoRollEnabled() {
		return nativeGetIsAutoRollEnabled(getHandle());
	}

	public boolean isCameraDistanceInteractive() {
		return nativeGetIsCameraDistanceInteractive(getHandle());
	}

	public boolean isCameraHeadingOffsetInteractive() {
		return nativeGetIsCameraHeadingOffsetInteractive(getHandle());
	}

	/**
	 * Checks both the reference and its referent, so nothing happens if no listener was set or if
	 * it has already been garbage collected.
	 */
	public void onCameraDistanceChanged() {
		Callback listener;
		if ((mCameraDistanceChangedCallbackListener != null) &&
			((listener = mCameraDistanceChangedCallbackListener.get()) != null)) {
			listener.invoke();
		}
	}

	/**
	 * Works like onCameraDistanceChanged, but dispatches through VoidListener.run.
	 */
	public void onCameraHeadingOffsetChanged() {
		VoidListener listener;
		if ((mCameraHeadingOffsetChangedCallbackListener != null) &&
			((listener = mCameraHeadingOffsetChangedCallbackListener.get()) != null)) {
			listener.run();
		}
	}

	/**
	 * Calls the NoArgHandler only if one is registered and is still reachable through its weak
	 * reference.
	 */
	public void onCameraPitchOffsetChanged() {
		NoArgHandler listener;
		if ((mCameraPitchOffsetChangedCallbackListener != null) &&
			((listener = mCameraPitchOffsetChangedCallbackListener.get()) != null)) {
			listener.invoke();
		}
	}

	public boolean isCameraPitchOffsetInteractive() {
		return nativeGetIsCameraPitchOffsetInteractive(getHandle());
	}

	public double getMaxCameraDistance() {
		return nativeGetMaxCameraDistance(getHandle());
	}

	public double getMaxCameraHeadingOffset() {
		return nativeGetMaxCameraHeadingOffset(getHandle());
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

	public CoreElement getTargetGeoElement() {
		// The native element handle is wrapped by CoreElement.fromHandle each time this is called
		// and is not stored by this controller.
		return CoreElement.fromHandle(nativeGetTargetGeoElement(getHandle()));
	}

	public double getTargetOffsetX() {
		return nativeGetTargetOffsetX(getHandle());
	}

	public double getTargetOffsetY() {
		return nativeGetTargetOffsetY(getHandle());
	}

	public double getTargetOffsetZ() {
		return nativeGetTargetOffsetZ(getHandle());
	}
}
