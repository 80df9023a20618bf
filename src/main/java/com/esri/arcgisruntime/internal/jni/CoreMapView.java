/*
 * Drives a native 2D map view from Java. The view is created natively, and viewpoint changes,
 * gesture input, magnifier control and property reads are forwarded through static native methods
 * keyed by the view's native handle. Returned pointers are wrapped in Core types, with CoreTask
 * used for the asynchronous viewpoint calls. Two native notifications, scale and rotation changes,
 * are bridged back to Java: native code is registered with this view itself and calls
 * onScaleChanged or onRotationChanged, which find the listener through a weak reference. dispose
 * removes both native registrations once and then hands off to the base class.
 */
package com.esri.arcgisruntime.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMapView extends CoreGeoView
{
  /**
   * Guards destroy so that the callback teardown runs at most once, even if dispose is called
   * repeatedly or from several threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Held weakly so that this view does not keep the listener alive. If the listener is collected,
   * scale notifications are dropped, so the caller must keep its own strong reference to it.
   */
  private WeakReference<VoidCallback> mScaleChangedCallbackListener;
  /**
   * Held weakly for rotation notifications, with the same rule as the scale listener: the caller
   * must keep the listener reachable.
   */
  private WeakReference<VoidCallback2> mRotationChangedCallbackListener;
  /**
   * Token returned by nativeSetScaleChangedCallback and passed back to
   * nativeDestroyMapViewScaleChangedCallback. Zero means no scale callback is registered.
   */
  private long mScaleChangedCallbackHandle;
  /**
   * Rotation counterpart of the scale token; zero likewise means nothing is registered.
   */
  private long mRotationChangedCallbackHandle;

  private static native long nativeCreate(int paramInt1, int paramInt2, float paramFloat, int paramInt3);

  private static native long nativeSetScaleChangedCallback(long paramLong, Object paramObject);

  private static native void nativeDestroyMapViewScaleChangedCallback(long paramLong1, long paramLong2);

  private static native long nativeSetRotationChangedCallback(long paramLong, Object paramObject);

  private static native void nativeDestroyMapViewRotationChangedCallback(long paramLong1, long paramLong2);

  private static native long nativeScreenToLocation(long paramLong, double[] paramArrayOfDouble);

  private static native double[] nativeLocationToScreen(long paramLong1, long paramLong2);

  private static native long nativeSetViewpointRotationAsync(long paramLong, double paramDouble);

  private static native long nativeSetViewpointGeometryAsync(long paramLong1, long paramLong2);

  private static native long nativeSetViewpointGeometryWithPaddingAsync(long paramLong1, long paramLong2, double paramDouble);

  private static native long nativeSetViewpointCenterWithScaleAsync(long paramLong1, long paramLong2, double paramDouble);

  private static native long nativeSetViewpointCenterAsync(long paramLong1, long paramLong2);

  private static native long nativeSetViewpointScaleAsync(long paramLong, double paramDouble);

  private static native long nativeSetViewpointWithDurationAndCurveAsync(long paramLong1, long paramLong2, float paramFloat, int paramInt);

  private static native void nativeInteractionDrag(long paramLong, double paramDouble1, double paramDouble2);

  private static native void nativeInteractionFlingAnimated(long paramLong, double paramDouble1, double paramDouble2);

  private static native void nativeInteractionZoomToScale(long paramLong, double paramDouble, double[] paramArrayOfDouble);

  private static native void nativeInteractionRotate(long paramLong, double paramDouble, double[] paramArrayOfDouble);

  private static native boolean nativeInteractionUseLocationDisplayAnchor(long paramLong);

  private static native boolean nativeAreInsetsValidAfterResize(long paramLong);

  private static native double nativeGetUnitsPerDIP(long paramLong);

  private static native long nativeGetBackgroundGrid(long paramLong);

  private static native long nativeGetLocationDisplay(long paramLong);

  private static native double nativeGetRotation(long paramLong);

  private static native double nativeGetScale(long paramLong);

  private static native long nativeGetViewInsets(long paramLong);

  private static native long nativeGetVisibleArea(long paramLong);

  private static native int nativeGetWrapAroundMode(long paramLong);

  private static native void nativeHideMagnifier(long paramLong);

  private static native void nativeShowMagnifierAt(long paramLong, double[] paramArrayOfDouble);

  private static native void nativeShowMagnifierWithOffsetAt(long paramLong, double[] paramArrayOfDouble);

  private static native void nativeSetAllowMagnifierToPanMap(long paramLong, boolean paramBoolean);

  private static native void nativeSetMagnifierEnabled(long paramLong, boolean paramBoolean);

  private static native void nativeSetMagnifierImages(long paramLong1, long paramLong2, long paramLong3);

  private static native void nativeSetViewInsets(long paramLong1, long paramLong2);

  private static native void nativeSetMap(long paramLong1, long paramLong2);

  private static native void nativeSetBackgroundGrid(long paramLong1, long paramLong2);

  private static native void nativeSetGrid(long paramLong1, long paramLong2);

  private static native void nativeSetWrapAroundMode(long paramLong, int paramInt);

  public boolean areInsetsValidAfterResize()
  {
    return nativeAreInsetsValidAfterResize(getNativeHandle());
  }

  public CoreBackgroundGrid getBackgroundGrid() {
    // Pointer results are wrapped through each type's own factory, so what a zero pointer turns
    // into is decided by that factory.
    return CoreBackgroundGrid.fromPointer(nativeGetBackgroundGrid(getNativeHandle()));
  }

  public CoreLocationDisplay getLocationDisplay() {
    return CoreLocationDisplay.fromPointer(nativeGetLocationDisplay(getNativeHandle()));
  }

  public double getRotation() {
    return nativeGetRotation(getNativeHandle());
  }

  public double getScale() {
    return nativeGetScale(getNativeHandle());
  }

  public double getUnitsPerDIP() {
    return nativeGetUnitsPerDIP(getNativeHandle());
  }

  public CoreInsets getViewInsets() {
    return CoreInsets.fromPointer(nativeGetViewInsets(getNativeHandle()));
  }

  public CorePolygon getVisibleArea() {
    // The visible area goes through CorePolygon.fromHandle, while the other wrappers here use
    // fromPointer.
    return CorePolygon.fromHandle(nativeGetVisibleArea(getNativeHandle()));
  }

  public WrapAroundMode getWrapAroundMode() {
    // The native integer is mapped back to WrapAroundMode with fromValue.
    return WrapAroundMode.fromValue(nativeGetWrapAroundMode(getNativeHandle()));
  }

  public void hideMagnifier() {
    nativeHideMagnifier(getNativeHandle());
  }

  public boolean isInteractionUseLocationDisplayAnchor() {
    return nativeInteractionUseLocationDisplayAnchor(getNativeHandle());
  }

  /**
   * The coordinate array is passed to native code unchanged, and the resulting point pointer is
   * wrapped by CorePoint.fromPointer.
   */
  public CorePoint screenToLocation(double[] paramArrayOfDouble) {
    return CorePoint.fromPointer(nativeScreenToLocation(getNativeHandle(), paramArrayOfDouble));
  }

  /**
   * Each setViewpoint method starts a native operation and returns its pointer wrapped as a
   * CoreTask. Progress and completion are followed through that task.
   */
  public CoreTask setViewpointRotationAsync(double paramDouble) {
    return CoreTask.fromPointer(nativeSetViewpointRotationAsync(getNativeHandle(), paramDouble));
  }

  public CoreTask setViewpointGeometryAsync(CoreGeometry paramCoreGeometry) {
    // Null object arguments are sent as handle zero throughout this class, leaving it to native
    // code to treat the null case.
    return CoreTask.fromPointer(nativeSetViewpointGeometryAsync(getNativeHandle(), paramCoreGeometry != null ? paramCoreGeometry.getHandle() : 0L));
  }

  public CoreTask setViewpointGeometryWithPaddingAsync(CoreGeometry paramCoreGeometry, double paramDouble) {
    return CoreTask.fromPointer(nativeSetViewpointGeometryWithPaddingAsync(getNativeHandle(), paramCoreGeometry != null ? paramCoreGeometry.getHandle() : 0L, paramDouble));
  }

  public CoreTask setViewpointCenterWithScaleAsync(CorePoint paramCorePoint, double paramDouble) {
    return CoreTask.fromPointer(nativeSetViewpointCenterWithScaleAsync(getNativeHandle(), paramCorePoint != null ? paramCorePoint.getHandle() : 0L, paramDouble));
  }

  public CoreTask setViewpointWithDurationAndCurveAsync(CoreViewpoint paramCoreViewpoint, float paramFloat, EasingFunction paramEasingFunction) {
    // The easing function is sent as its integer value, so a null easing function throws
    // NullPointerException before the native call is made. A null viewpoint, by contrast, is sent
    // as zero.
    return CoreTask.fromPointer(nativeSetViewpointWithDurationAndCurveAsync(getNativeHandle(), paramCoreViewpoint != null ? paramCoreViewpoint.getHandle() : 0L, paramFloat, paramEasingFunction.getValue()));
  }

  /**
   * Leaves nativeHandle unset; only the public constructor creates a native view.
   */
  private CoreMapView()
  {
  }

  public CoreMapView(int paramInt1, int paramInt2, float paramFloat, DrawMode paramDrawMode)
  {
    // The two ints and the float go to native code unchanged, together with the draw mode's
    // integer value. The returned handle is the one every later call uses. A null draw mode throws
    // NullPointerException here.
    this.nativeHandle = nativeCreate(paramInt1, paramInt2, paramFloat, paramDrawMode.getValue());
  }

  /**
   * Acts only while a scale callback is registered. It then clears both the token and the weak
   * listener, so a second call from dispose or from a new registration does nothing instead of
   * destroying the native callback twice.
   */
  private void destroyScaleChangedCallback() {
    if (this.mScaleChangedCallbackHandle != 0L) {
      nativeDestroyMapViewScaleChangedCallback(this.nativeHandle, this.mScaleChangedCallbackHandle);
      this.mScaleChangedCallbackHandle = 0L;
      this.mScaleChangedCallbackListener = null;
    }
  }

  /**
   * Same guard and reset as the scale teardown, applied to the rotation registration.
   */
  private void destroyRotationChangedCallback() {
    if (this.mRotationChangedCallbackHandle != 0L) {
      nativeDestroyMapViewRotationChangedCallback(this.nativeHandle, this.mRotationChangedCallbackHandle);
      this.mRotationChangedCallbackHandle = 0L;
      this.mRotationChangedCallbackListener = null;
    }
  }

  private void clearAllCallbacks()
  {
    // Both registrations are removed here, before dispose hands off to the base class.
    destroyScaleChangedCallback();
    destroyRotationChangedCallback();
  }

  // Releases the callbacks only on the first call.
  private void destroy()
  {
    // compareAndSet changes false to true for exactly one caller. Every later caller sees true and
    // skips the teardown.
    if (this.mDisposed.compareAndSet(false, true))
      clearAllCallbacks();
  }

  @Override
  public void dispose()
  {
    try
    {
      destroy();
    }
    finally
    {
      // Running in finally means the base class still disposes even if removing a native callback
      // throws.
      super.dispose();
    }
  }

  public void interactionDrag(double paramDouble1, double paramDouble2)
  {
    // Gesture input is forwarded directly; the doubles and arrays in these interaction methods
    // reach native code unchanged.
    nativeInteractionDrag(getNativeHandle(), paramDouble1, paramDouble2);
  }

  public void interactionRotate(double paramDouble, double[] paramArrayOfDouble)
  {
    nativeInteractionRotate(getNativeHandle(), paramDouble, paramArrayOfDouble);
  }

  public void setBackgroundGrid(CoreBackgroundGrid paramCoreBackgroundGrid)
  {
    nativeSetBackgroundGrid(getNativeHandle(), paramCoreBackgroundGrid != null ? paramCoreBackgroundGrid.getHandle() : 0L);
  }

  public void setGrid(CoreGrid paramCoreGrid)
  {
    nativeSetGrid(getNativeHandle(), paramCoreGrid != null ? paramCoreGrid.getHandle() : 0L);
  }

  public void setMagnifierImages(CoreImage paramCoreImage1, CoreImage paramCoreImage2)
  {
    // Either image may be null, and each one is sent as handle zero on its own.
    nativeSetMagnifierImages(getNativeHandle(), paramCoreImage1 != null ? paramCoreImage1.getHandle() : 0L, paramCoreImage2 != null ? paramCoreImage2.getHandle() : 0L);
  }

  public void setViewInsets(CoreInsets paramCoreInsets)
  {
    nativeSetViewInsets(getNativeHandle(), paramCoreInsets != null ? paramCoreInsets.getHandle() : 0L);
  }

  public void setMap(CoreMap paramCoreMap)
  {
    nativeSetMap(getNativeHandle(), paramCoreMap != null ? paramCoreMap.getHandle() : 0L);
  }

  public void setWrapAroundMode(WrapAroundMode paramWrapAroundMode)
  {
    // A null mode throws NullPointerException from getValue before the native call.
    nativeSetWrapAroundMode(getNativeHandle(), paramWrapAroundMode.getValue());
  }

  public void setScaleChangedListener(VoidCallback callback)
  {
    // Any existing registration is removed first, so at most one scale listener is active, and
    // passing null leaves none registered. Native code receives this view rather than the
    // callback, and reaches the listener through onScaleChanged.
    destroyScaleChangedCallback();
    if (callback != null) {
      this.mScaleChangedCallbackListener = new WeakReference(callback);
      this.mScaleChangedCallbackHandle = nativeSetScaleChangedCallback(this.nativeHandle, this);
    }
  }

  public void setRotationChangedListener(VoidCallback2 callback) {
    // Follows the same order as setScaleChangedListener: remove the old registration, store the
    // weak listener, then register with native code.
    destroyRotationChangedCallback();
    if (callback != null) {
      this.mRotationChangedCallbackListener = new WeakReference(callback);
      this.mRotationChangedCallbackHandle = nativeSetRotationChangedCallback(this.nativeHandle, this);
    }
  }

  public double[] locationToScreen(CorePoint paramCorePoint) {
    // The native double array is returned as is, and a null point is sent as handle zero.
    return nativeLocationToScreen(getNativeHandle(), paramCorePoint != null ? paramCorePoint.getHandle() : 0L);
  }

  public CoreTask setViewpointScaleAsync(double paramDouble) {
    return CoreTask.fromPointer(nativeSetViewpointScaleAsync(getNativeHandle(), paramDouble));
  }

  public CoreTask setViewpointCenterAsync(CorePoint paramCorePoint)
  {
    return CoreTask.fromPointer(nativeSetViewpointCenterAsync(getNativeHandle(), paramCorePoint != null ? paramCorePoint.getHandle() : 0L));
  }

  public void interactionFlingAnimated(double paramDouble1, double paramDouble2)
  {
    nativeInteractionFlingAnimated(getNativeHandle(), paramDouble1, paramDouble2);
  }

  public void interactionZoomToScale(double paramDouble, double[] paramArrayOfDouble)
  {
    nativeInteractionZoomToScale(getNativeHandle(), paramDouble, paramArrayOfDouble);
  }

  public void showMagnifierAt(double[] paramArrayOfDouble)
  {
    nativeShowMagnifierAt(getNativeHandle(), paramArrayOfDouble);
  }

  public void setAllowMagnifierToPanMap(boolean paramBoolean)
  {
    nativeSetAllowMagnifierToPanMap(getNativeHandle(), paramBoolean);
  }

  public void showMagnifierWithOffsetAt(double[] paramArrayOfDouble)
  {
    nativeShowMagnifierWithOffsetAt(getNativeHandle(), paramArrayOfDouble);
  }

  public void setMagnifierEnabled(boolean paramBoolean)
  {
    nativeSetMagnifierEnabled(getNativeHandle(), paramBoolean);
  }

  // Invoked from native code.
  public void onRotationChanged()
  {
    VoidCallback2 localVoidCallback2 = null;
    // The reference may never have been set or may already be cleared, so both null checks are
    // needed before the listener is run.
    if (this.mRotationChangedCallbackListener != null) {
      localVoidCallback2 = (VoidCallback2)this.mRotationChangedCallbackListener.get();
    }
    if (localVoidCallback2 != null)
      localVoidCallback2.run();
  }

  // Invoked from native code.
  public void onScaleChanged()
  {
    VoidCallback localVoidCallback = null;
    // The listener is read into a local variable once, so the null check and the call use the same
    // object even if the weak reference is cleared in between.
    if (this.mScaleChangedCallbackListener != null) {
      localVoidCallback = (VoidCallback)this.mScaleChangedCallbackListener.get();
    }
    if (localVoidCallback != null)
      localVoidCallback.onComplete();
  }
}
