/*
 * Wraps a native geo view identified by a long handle. Each Java call forwards that handle to a
 * static native function, and any returned handle is turned into a wrapper object through that
 * type's fromHandle. Object arguments are reduced to their handles, and a null argument becomes 0.
 * Eight event kinds each keep a native registration handle and a weak reference to a Java
 * listener; native code calls the matching on... method on this instance, which looks up the
 * listener and forwards the event. dispose releases every registration first and then the native
 * view, and it does this at most once.
 */
package com.esri.arcgisruntime.internal.jni;

import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;
import com.esri.arcgisruntime.ArcGISRuntimeException;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoView {

  // used to check and hold if the object has been disposed
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs when the class is initialised, which happens before any of its static native methods
    // can be called, so the runtime environment is ready for the first native call.
    ArcGISRuntimeEnvironment.initialize();
  }

  /**
   * A value of zero means there is no native view; destroy resets it to zero after releasing it,
   * so getNativeHandle returns 0 from then on.
   */
  public long nativeHandle;
  // callback listener
  private long mAttributionChangedCallbackHandle;
  /**
   * The handle is nonzero only while a native registration exists, and the weak reference is set
   * alongside it; the weak reference means this view does not keep the listener reachable, so a
   * collected listener just stops receiving events.
   */
  private WeakReference<AttributionChangedListener> mAttributionChangedCallbackListener;

  // callback listener
  private long mDrawRequestedCallbackHandle;
  /**
   * Draw requests are delivered to this listener through its onStop method.
   */
  private WeakReference<StopCallback> mDrawRequestedCallbackListener;

  // callback listener
  private long mDrawStatusChangedCallbackHandle;
  private WeakReference<DrawStatusListener> mDrawStatusChangedCallbackListener;

  // callback listener
  private long mLayerViewStateChangedCallbackHandle;
  private WeakReference<LayerViewStateListener> mLayerViewStateChangedCallbackListener;

  // callback listener
  private long mNavigationChangedCallbackHandle;
  /**
   * Receives the navigating flag that native code passes to onNavigationChanged.
   */
  private WeakReference<BooleanCallback> mNavigationChangedCallbackListener;

  // callback listener
  private long mSpatialReferenceChangedCallbackHandle;
  private WeakReference<SimpleCallback> mSpatialReferenceChangedCallbackListener;

  // callback listener
  private long mTimeExtentChangedCallbackHandle;
  /**
   * Time extent changes reach this listener as a call to onDone, with no arguments.
   */
  private WeakReference<CompletionListener> mTimeExtentChangedCallbackListener;

  // callback listener
  private long mViewpointChangedCallbackHandle;
  /**
   * Viewpoint changes reach this listener as a call to onRefresh.
   */
  private WeakReference<RefreshListener> mViewpointChangedCallbackListener;

  /**
   * Acts only when a registration exists, so calling it when nothing is registered does nothing;
   * the native side receives both the view handle and the registration handle to release.
   */
  private void clearAttributionChangedCallback() {
    if (mAttributionChangedCallbackHandle != 0) {
      nativeDestroyGeoViewAttributionChangedCallback(this.nativeHandle,
          mAttributionChangedCallbackHandle);
      // Zeroing the handle makes a second clear a no-op instead of releasing the same registration
      // twice, and dropping the listener makes later dispatches find nothing.
      mAttributionChangedCallbackHandle = 0;
      mAttributionChangedCallbackListener = null;
    }
  }

  /**
   * Releases all eight registrations in turn; destroy calls this while nativeHandle is still set,
   * so each native release still receives the live view handle.
   */
  private void clearAllCallbacks() {
    clearAttributionChangedCallback();
    clearDrawRequestedCallback();
    clearDrawStatusChangedCallback();
    clearLayerViewStateChangedCallback();
    clearNavigationChangedCallback();
    clearSpatialReferenceChangedCallback();
    clearTimeExtentChangedCallback();
    clearViewpointChangedCallback();
  }

  private void clearDrawRequestedCallback() {
    if (mDrawRequestedCallbackHandle != 0) {
      nativeDestroyGeoViewDrawRequestedCallback(this.nativeHandle, mDrawRequestedCallbackHandle);
      mDrawRequestedCallbackHandle = 0;
      mDrawRequestedCallbackListener = null;
    }
  }

  private void clearDrawStatusChangedCallback() {
    if (mDrawStatusChangedCallbackHandle != 0) {
      nativeDestroyGeoViewDrawStatusChangedCallback(this.nativeHandle, mDrawStatusChangedCallbackHandle);
      mDrawStatusChangedCallbackHandle = 0;
      mDrawStatusChangedCallbackListener = null;
    }
  }

  /**
   * Runs its body only on the first call. Callbacks are cleared before nativeDestroy so no
   * registration refers to a view that has already been released. The native destroy is skipped
   * when the handle is already zero, and the handle is zeroed afterwards either way.
   */
  private void destroy() {
    if (mDisposed.compareAndSet(false, true)) {
      clearAllCallbacks();
      if (getNativeHandle() != 0) {
        nativeDestroy(getNativeHandle());
      }
      nativeHandle = 0;
    }
  }

  private void clearLayerViewStateChangedCallback() {
    if (mLayerViewStateChangedCallbackHandle != 0) {
      nativeDestroyGeoViewLayerViewStateChangedCallback(this.nativeHandle,
          mLayerViewStateChangedCallbackHandle);
      mLayerViewStateChangedCallbackHandle = 0;
      mLayerViewStateChangedCallbackListener = null;
    }
  }

  private void clearNavigationChangedCallback() {
    if (mNavigationChangedCallbackHandle != 0) {
      nativeDestroyGeoViewNavigationChangedCallback(this.nativeHandle,
          mNavigationChangedCallbackHandle);
      mNavigationChangedCallbackHandle = 0;
      mNavigationChangedCallbackListener = null;
    }
  }

  private void clearSpatialReferenceChangedCallback() {
    if (mSpatialReferenceChangedCallbackHandle != 0) {
      nativeDestroyGeoViewSpatialReferenceChangedCallback(this.nativeHandle,
          mSpatialReferenceChangedCallbackHandle);
      mSpatialReferenceChangedCallbackHandle = 0;
      mSpatialReferenceChangedCallbackListener = null;
    }
  }

  private void clearTimeExtentChangedCallback() {
    if (mTimeExtentChangedCallbackHandle != 0) {
      nativeDestroyGeoViewTimeExtentChangedCallback(this.nativeHandle,
          mTimeExtentChangedCallbackHandle);
      mTimeExtentChangedCallbackHandle = 0;
      mTimeExtentChangedCallbackListener = null;
    }
  }

  private void clearViewpointChangedCallback() {
    if (mViewpointChangedCallbackHandle != 0) {
      nativeDestroyGeoViewViewpointChangedCallback(this.nativeHandle,
          mViewpointChangedCallbackHandle);
      mViewpointChangedCallbackHandle = 0;
      mViewpointChangedCallbackListener = null;
    }
  }

  public static native void nativeDestroy(long v);

  private static native void nativeDestroyGeoViewAttributionChangedCallback(long handle,
      long callbackHandle);

  private static native void nativeDestroyGeoViewDrawRequestedCallback(long handle,
      long callbackHandle);

  private static native void nativeDestroyGeoViewDrawStatusChangedCallback(long handle,
      long callbackHandle);

  private static native void nativeDestroyGeoViewLayerViewStateChangedCallback(long resultPtr,
      long callbackHandle);

  private static native void nativeDestroyGeoViewNavigationChangedCallback(long handle,
      long callbackHandle);

  private static native void nativeDestroyGeoViewSpatialReferenceChangedCallback(long handle,
      long callbackHandle);

  private static native void nativeDestroyGeoViewTimeExtentChangedCallback(long handle,
      long callbackHandle);

  private static native void nativeDestroyGeoViewViewpointChangedCallback(long handle,
      long callbackHandle);

  /**
   * The native functions below all take the view handle first; those returning long give a handle
   * that the public methods wrap, and 0 is passed for any absent object argument.
   */
  private static native void nativeDraw(long v, long device);

  private static native long nativeExportImageAsync(long v);

  private static native byte[] nativeGetAttributionText(long v);

  /**
   * viewpointRequest is the int from ViewpointRequest.getValue, supplied by getCurrentViewpoint.
   */
  private static native long nativeGetCurrentViewpoint(long v, int viewpointRequest);

  private static native int nativeGetDrawStatus(long v);

  private static native long nativeGetGraphicsOverlays(long v);

  private static native boolean nativeGetIsAttributionTextVisible(long v);

  private static native boolean nativeGetIsNavigating(long v);

  private static native boolean nativeGetIsWrapAroundEnabled(long v);

  private static native long nativeGetLabeling(long v);

  private static native long nativeGetLayerViewState(long v, long layer);

  private static native long nativeGetSelectionProperties(long v);

  private static native long nativeGetSketchOverlay(long v);

  private static native long nativeGetTimeExtent(long v);

  private static native void nativeHasValidSize(long v);

  /**
   * The identify functions take the screen point as a double array, a tolerance and a flag, and
   * return the handle of a task; the WithMaxResults forms add a result limit.
   */
  private static native long nativeIdentifyGraphicsOverlay(long v, long overlay, double[] point,
      double tolerance, boolean flag);

  private static native long nativeIdentifyGraphicsOverlayWithMaxResults(long v, long overlay,
      double[] point, double tolerance, boolean flag, int maxResults);

  private static native long nativeIdentifyGraphicsOverlays(long v, double[] point, double tolerance,
      boolean flag);

  private static native long nativeIdentifyGraphicsOverlaysWithMaxResults(long v, double[] point,
      double tolerance, boolean flag, int maxResults);

  private static native long nativeIdentifyLayer(long v, long layer, double[] point,
      double tolerance, boolean flag);

  private static native long nativeIdentifyLayerWithMaxResults(long v, long layer,
      double[] point, double tolerance, boolean flag, int maxResults);

  private static native long nativeIdentifyLayers(long v, double[] point, double tolerance,
      boolean flag);

  private static native long nativeIdentifyLayersWithMaxResults(long v, double[] point,
      double tolerance, boolean flag, int maxResults);

  private static native void nativeInteractionZoomInAnimated(long v, double[] point, double factor);

  private static native void nativeInteractionZoomOutAnimated(long v, double[] point, double factor);

  private static native boolean nativeIsPaused(long v);

  /**
   * disposalMode is the int from DisposalMode.getValue, supplied by pause.
   */
  private static native void nativePause(long v, long device, int disposalMode);

  private static native void nativePulse(long v);

  private static native void nativeResize(long v, int width, int height);

  private static native void nativeResume(long v, long device);

  /**
   * Each set...Callback function receives this CoreGeoView as the callback target, not the
   * listener, and returns a registration handle that is stored and later passed to the matching
   * destroy function.
   */
  private static native long nativeSetAttributionChangedCallback(long v, Object callback);

  private static native long nativeSetBookmarkAsync(long v, long bookmark);

  private static native long nativeSetDrawRequestedCallback(long v, Object callback);

  private static native long nativeSetDrawStatusChangedCallback(long v, Object callback);

  private static native void nativeSetIsAttributionTextVisible(long v, boolean visible);

  private static native void nativeSetIsInteracting(long v, boolean interacting);

  private static native void nativeSetLabeling(long v, long labeling);

  private static native long nativeSetLayerViewStateChangedCallback(long v, Object callback);

  private static native long nativeSetNavigationChangedCallback(long v, Object callback);

  private static native void nativeSetSketchOverlay(long v, long overlay);

  private static native long nativeSetSpatialReferenceChangedCallback(long v, Object callback);

  private static native void nativeSetTimeExtent(long v, long timeExtent);

  private static native long nativeSetTimeExtentChangedCallback(long v, Object callback);

  private static native void nativeSetViewpoint(long v, long viewpoint);

  private static native long nativeSetViewpointAsync(long v, long viewpoint);

  private static native long nativeSetViewpointChangedCallback(long v, Object callback);

  /**
   * duration is passed straight through from setViewpointWithDurationAsync as a float.
   */
  private static native long nativeSetViewpointWithDurationAsync(long v, long viewpoint, float duration);

  /**
   * A null layer is sent as handle 0; the returned handle is wrapped by
   * CoreLayerViewState.fromHandle and handed back without further checks.
   */
  public CoreLayerViewState getLayerViewState(CoreLayer layer) {
    long viewHandle = this.getNativeHandle();
    long layerHandle;
    if (layer != null) {
      layerHandle = layer.getHandle();
    } else {
      layerHandle = 0;
    }

    long handle = nativeGetLayerViewState(viewHandle, layerHandle);
    CoreLayerViewState layerViewState = CoreLayerViewState.fromHandle(handle);
    return layerViewState;
  }

  /**
   * Returns a CoreTask wrapping the handle of the asynchronous bookmark operation; a null bookmark
   * is sent as 0.
   */
  public CoreTask setBookmarkAsync(CoreBookmark bookmark) {
    long viewHandle = this.getNativeHandle();
    long bookmarkHandle;
    if (bookmark != null) {
      bookmarkHandle = bookmark.getHandle();
    } else {
      bookmarkHandle = 0;
    }

    long handle = nativeSetBookmarkAsync(viewHandle, bookmarkHandle);
    CoreTask task = CoreTask.fromHandle(handle);
    return task;
  }

  /**
   * Identifies within one graphics overlay at the given point; a null overlay becomes handle 0,
   * and the result arrives through the returned CoreTask.
   */
  public CoreTask identifyGraphicsOverlay(CoreGraphicsOverlay overlay, double[] point, double tolerance, boolean flag) {
    long viewHandle = this.getNativeHandle();
    long overlayHandle;
    if (overlay != null) {
      overlayHandle = overlay.getHandle();
    } else {
      overlayHandle = 0;
    }

    long handle = nativeIdentifyGraphicsOverlay(viewHandle, overlayHandle, point, tolerance, flag);
    CoreTask task = CoreTask.fromHandle(handle);
    return task;
  }

  /**
   * Same as identifyGraphicsOverlay, with maxResults passed through unchanged.
   */
  public CoreTask identifyGraphicsOverlayWithMaxResults(CoreGraphicsOverlay overlay, double[] point, double tolerance, boolean flag, int maxResults) {
    long viewHandle = this.getNativeHandle();
    long overlayHandle;
    if (overlay != null) {
      overlayHandle = overlay.getHandle();
    } else {
      overlayHandle = 0;
    }

    long handle = nativeIdentifyGraphicsOverlayWithMaxResults(viewHandle, overlayHandle, point, tolerance, flag, maxResults);
    CoreTask task = CoreTask.fromHandle(handle);
    return task;
  }

  /**
   * Identifies within one layer; a null layer becomes handle 0 and the task handle is wrapped as a
   * CoreTask.
   */
  public CoreTask identifyLayer(CoreLayer layer, double[] point, double tolerance, boolean flag) {
    long viewHandle = this.getNativeHandle();
    long layerHandle;
    if (layer != null) {
      layerHandle = layer.getHandle();
    } else {
      layerHandle = 0;
    }

    long handle = nativeIdentifyLayer(viewHandle, layerHandle, point, tolerance, flag);
    CoreTask task = CoreTask.fromHandle(handle);
    return task;
  }

  /**
   * Same as identifyLayer, with maxResults passed through unchanged.
   */
  public CoreTask identifyLayerWithMaxResults(CoreLayer layer, double[] point, double tolerance, boolean flag, int maxResults) {
    long viewHandle = this.getNativeHandle();
    long layerHandle;
    if (layer != null) {
      layerHandle = layer.getHandle();
    } else {
      layerHandle = 0;
    }

    long handle = nativeIdentifyLayerWithMaxResults(viewHandle, layerHandle, point, tolerance, flag, maxResults);
    CoreTask task = CoreTask.fromHandle(handle);
    return task;
  }

  /**
   * Like setViewpointAsync, but also forwards a float duration; a null viewpoint is sent as 0.
   */
  public CoreTask setViewpointWithDurationAsync(CoreViewpoint viewpoint, float duration) {
    long viewHandle = this.getNativeHandle();
    long viewpointHandle;
    if (viewpoint != null) {
      viewpointHandle = viewpoint.getHandle();
    } else {
      viewpointHandle = 0;
    }

    long handle = nativeSetViewpointWithDurationAsync(viewHandle, viewpointHandle, duration);
    CoreTask task = CoreTask.fromHandle(handle);
    return task;
  }

  /**
   * Takes no overlay argument, so only the view handle, point, tolerance and flag reach native
   * code.
   */
  public CoreTask identifyGraphicsOverlays(double[] point, double tolerance, boolean flag) {
    long handle = nativeIdentifyGraphicsOverlays(this.getNativeHandle(), point, tolerance, flag);
    CoreTask task = CoreTask.fromHandle(handle);
    return task;
  }

  public CoreTask identifyGraphicsOverlaysWithMaxResults(double[] point, double tolerance, boolean flag, int maxResults) {
    long handle = nativeIdentifyGraphicsOverlaysWithMaxResults(this.getNativeHandle(), point, tolerance, flag, maxResults);
    CoreTask task = CoreTask.fromHandle(handle);
    return task;
  }

  /**
   * request must not be null, because getValue is called on it before the native call and a null
   * request throws NullPointerException.
   */
  public CoreViewpoint getCurrentViewpoint(ViewpointRequest request) {
    long handle = nativeGetCurrentViewpoint(this.getNativeHandle(), request.getValue());
    CoreViewpoint viewpoint = CoreViewpoint.fromHandle(handle);
    return viewpoint;
  }

  /**
   * The public entry point to teardown; after the first call, further calls do nothing because of
   * the disposed flag.
   */
  public void dispose() {
    destroy();
  }

  /**
   * Forwards to native code and returns nothing; any outcome is left to the native side.
   */
  public void validateSize() {
    nativeHasValidSize(this.getNativeHandle());
  }

  /**
   * Width and height are passed unchanged, with no range checks on this side.
   */
  public void resize(int width, int height) {
    nativeResize(this.getNativeHandle(), width, height);
  }

  /**
   * A null device is sent as handle 0.
   */
  public void draw(CoreDevice device) {
    long viewHandle = this.getNativeHandle();
    long deviceHandle;
    if (device != null) {
      deviceHandle = device.getHandle();
    } else {
      deviceHandle = 0;
    }

    nativeDraw(viewHandle, deviceHandle);
  }

  /**
   * mode must not be null, because getValue is called on it; a null device is sent as 0.
   */
  public void pause(CoreDevice device, DisposalMode mode) {
    long viewHandle = this.getNativeHandle();
    long deviceHandle;
    if (device != null) {
      deviceHandle = device.getHandle();
    } else {
      deviceHandle = 0;
    }

    nativePause(viewHandle, deviceHandle, mode.getValue());
  }

  /**
   * Passing null sends handle 0 in place of an overlay.
   */
  public void setSketchOverlay(CoreGraphicsOverlay overlay) {
    long viewHandle = this.getNativeHandle();
    long overlayHandle;
    if (overlay != null) {
      overlayHandle = overlay.getHandle();
    } else {
      overlayHandle = 0;
    }

    nativeSetSketchOverlay(viewHandle, overlayHandle);
  }

  /**
   * A null time extent is sent as handle 0.
   */
  public void setTimeExtent(CoreTimeExtent timeExtent) {
    long viewHandle = this.getNativeHandle();
    long timeExtentHandle;
    if (timeExtent != null) {
      timeExtentHandle = timeExtent.getHandle();
    } else {
      timeExtentHandle = 0;
    }

    nativeSetTimeExtent(viewHandle, timeExtentHandle);
  }

  /**
   * A null properties object is sent as handle 0.
   */
  public void setLabeling(CoreViewLabelProperties properties) {
    long viewHandle = this.getNativeHandle();
    long propertiesHandle;
    if (properties != null) {
      propertiesHandle = properties.getHandle();
    } else {
      propertiesHandle = 0;
    }

    nativeSetLabeling(viewHandle, propertiesHandle);
  }

  /**
   * Synchronous counterpart of setViewpointAsync: no task is returned, and a null viewpoint is
   * sent as 0.
   */
  public void setViewpoint(CoreViewpoint viewpoint) {
    long viewHandle = this.getNativeHandle();
    long viewpointHandle;
    if (viewpoint != null) {
      viewpointHandle = viewpoint.getHandle();
    } else {
      viewpointHandle = 0;
    }

    nativeSetViewpoint(viewHandle, viewpointHandle);
  }

  /**
   * Clears any earlier registration first, so there is at most one native registration per event
   * kind; a null listener only unregisters. The weak reference is stored before registering, so a
   * callback fired at once already finds it. Example: setting A and then B destroys A's
   * registration, stores B and registers a new handle.
   */
  public void setSpatialReferenceChangedListener(SimpleCallback listener) {
    clearSpatialReferenceChangedCallback();
    if (listener != null) {
      mSpatialReferenceChangedCallbackListener = new WeakReference<>(listener);
      mSpatialReferenceChangedCallbackHandle = nativeSetSpatialReferenceChangedCallback(
          nativeHandle, this);
    }
  }

  /**
   * Follows the same replace-then-register pattern; native code later calls onNavigationChanged
   * with the flag.
   */
  public void setNavigationChangedListener(BooleanCallback listener) {
    clearNavigationChangedCallback();
    if (listener != null) {
      mNavigationChangedCallbackListener = new WeakReference<>(listener);
      mNavigationChangedCallbackHandle = nativeSetNavigationChangedCallback(nativeHandle, this);
    }
  }

  /**
   * Same replace-then-register pattern; a null listener leaves no time extent registration.
   */
  public void setTimeExtentChangedListener(CompletionListener listener) {
    clearTimeExtentChangedCallback();
    if (listener != null) {
      mTimeExtentChangedCallbackListener = new WeakReference<>(listener);
      mTimeExtentChangedCallbackHandle = nativeSetTimeExtentChangedCallback(nativeHandle, this);
    }
  }

  /**
   * Same pattern; native draw requests then arrive at onDrawRequested.
   */
  public void setDrawRequestedListener(StopCallback listener) {
    clearDrawRequestedCallback();
    if (listener != null) {
      mDrawRequestedCallbackListener = new WeakReference<>(listener);
      mDrawRequestedCallbackHandle = nativeSetDrawRequestedCallback(nativeHandle, this);
    }
  }

  /**
   * Same pattern; native status ints arrive at onDrawStatusChanged.
   */
  public void setDrawStatusChangedListener(DrawStatusListener listener) {
    clearDrawStatusChangedCallback();
    if (listener != null) {
      mDrawStatusChangedCallbackListener = new WeakReference<>(listener);
      mDrawStatusChangedCallbackHandle = nativeSetDrawStatusChangedCallback(nativeHandle, this);
    }
  }

  /**
   * Same pattern; native code then calls onAttributionChanged without arguments.
   */
  public void setAttributionChangedListener(AttributionChangedListener listener) {
    clearAttributionChangedCallback();
    if (listener != null) {
      mAttributionChangedCallbackListener = new WeakReference<>(listener);
      mAttributionChangedCallbackHandle = nativeSetAttributionChangedCallback(nativeHandle, this);
    }
  }

  /**
   * Same pattern; native code passes two handles to onLayerViewStateChanged for each change.
   */
  public void setLayerViewStateChangedListener(LayerViewStateListener listener) {
    clearLayerViewStateChangedCallback();
    if (listener != null) {
      mLayerViewStateChangedCallbackListener = new WeakReference<>(listener);
      mLayerViewStateChangedCallbackHandle = nativeSetLayerViewStateChangedCallback(nativeHandle,
          this);
    }
  }

  /**
   * Same pattern; native code then calls onViewpointChanged without arguments.
   */
  public void setViewpointChangedListener(RefreshListener listener) {
    clearViewpointChangedCallback();
    if (listener != null) {
      mViewpointChangedCallbackListener = new WeakReference<>(listener);
      mViewpointChangedCallbackHandle = nativeSetViewpointChangedCallback(nativeHandle, this);
    }
  }

  public void setAttributionTextVisible(boolean visible) {
    this.nativeSetIsAttributionTextVisible(this.getNativeHandle(), visible);
  }

  /**
   * The point and zoom factor go to the animated native zoom unchanged; interactionZoomOut mirrors
   * this.
   */
  public void interactionZoomIn(double[] point, double factor) {
    this.nativeInteractionZoomInAnimated(this.getNativeHandle(), point, factor);
  }

  /**
   * Returns a CoreTask for the asynchronous viewpoint change; a null viewpoint is sent as handle
   * 0.
   */
  public CoreTask setViewpointAsync(CoreViewpoint viewpoint) {
    long viewHandle = this.getNativeHandle();
    long viewpointHandle;
    if (viewpoint != null) {
      viewpointHandle = viewpoint.getHandle();
    } else {
      viewpointHandle = 0;
    }

    long handle = nativeSetViewpointAsync(viewHandle, viewpointHandle);
    return CoreTask.fromHandle(handle);
  }

  public CoreTask identifyLayers(double[] point, double tolerance, boolean flag) {
    // Identifies across the view's layers without a layer argument; the task handle is wrapped as
    // a CoreTask.
    long handle = this.nativeIdentifyLayers(this.getNativeHandle(), point, tolerance, flag);
    CoreTask task = CoreTask.fromHandle(handle);
    return task;
  }

  public CoreTask identifyLayersWithMaxResults(double[] point, double tolerance, boolean flag, int maxResults) {
    long handle = this.nativeIdentifyLayersWithMaxResults(this.getNativeHandle(), point, tolerance, flag, maxResults);
    CoreTask task = CoreTask.fromHandle(handle);
    return task;
  }

  /**
   * A null device is sent as handle 0, as in draw and pause.
   */
  public void resume(CoreDevice device) {
    long viewHandle = this.getNativeHandle();
    long deviceHandle;
    if (device != null) {
      deviceHandle = device.getHandle();
    } else {
      deviceHandle = 0;
    }

    this.nativeResume(viewHandle, deviceHandle);
  }

  /**
   * Forwards the interacting flag unchanged.
   */
  public void setInteracting(boolean interacting) {
    this.nativeSetIsInteracting(this.getNativeHandle(), interacting);
  }

  public void interactionZoomOut(double[] point, double factor) {
    this.nativeInteractionZoomOutAnimated(this.getNativeHandle(), point, factor);
  }

  /**
   * Starts an image export and returns a CoreTask wrapping the native task handle.
   */
  public CoreTask exportImageAsync() {
    long handle = this.nativeExportImageAsync(this.getNativeHandle());
    CoreTask task = CoreTask.fromHandle(handle);
    return task;
  }

  /**
   * Native code returns raw bytes; null bytes give a null result, otherwise the bytes are decoded
   * as UTF-8.
   */
  public String getAttributionText() {
    byte[] bytes = this.nativeGetAttributionText(this.getNativeHandle());
    String text = null;
    if (bytes != null) {
      try {
        text = new String(bytes, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        // UTF-8 is a charset every Java platform must support, so this branch wraps the exception
        // in an ArcGISRuntimeException only for completeness, using the common user-defined
        // failure code.
        throw new ArcGISRuntimeException(ErrorCode.COMMONUSERDEFINEDFAILURE.getValue(), ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, null, null, e);
      }
    }

    return text;
  }

  /**
   * Read by every wrapper method; it returns 0 once the view has been disposed.
   */
  public long getNativeHandle() {
    return this.nativeHandle;
  }

  /**
   * Returns exactly the same value as getNativeHandle.
   */
  public long p() {
    return getNativeHandle();
  }

  public DrawStatus getDrawStatus() {
    // The native int is converted through DrawStatus.fromValue before it is returned.
    int status = this.nativeGetDrawStatus(this.getNativeHandle());
    return DrawStatus.fromValue(status);
  }

  public CoreVector getGraphicsOverlays() {
    // Wraps the returned handle in a CoreVector without inspecting its elements.
    long handle = this.nativeGetGraphicsOverlays(this.getNativeHandle());
    CoreVector vector = CoreVector.fromHandle(handle);
    return vector;
  }

  public boolean isAttributionTextVisible() {
    boolean visible = this.nativeGetIsAttributionTextVisible(this.getNativeHandle());
    return visible;
  }

  public boolean isNavigating() {
    boolean navigating = this.nativeGetIsNavigating(this.getNativeHandle());
    return navigating;
  }

  public boolean isWrapAroundEnabled() {
    boolean enabled = this.nativeGetIsWrapAroundEnabled(this.getNativeHandle());
    return enabled;
  }

  public CoreViewLabelProperties getLabeling() {
    // Wraps whatever handle native code returns through CoreViewLabelProperties.fromHandle.
    long handle = this.nativeGetLabeling(this.getNativeHandle());
    CoreViewLabelProperties properties = CoreViewLabelProperties.fromHandle(handle);
    return properties;
  }

  public CoreSelectionProperties getSelectionProperties() {
    long handle = this.nativeGetSelectionProperties(this.getNativeHandle());
    CoreSelectionProperties properties = CoreSelectionProperties.fromHandle(handle);
    return properties;
  }

  public CoreGraphicsOverlay getSketchOverlay() {
    // The returned handle is wrapped as a CoreGraphicsOverlay, the counterpart of
    // setSketchOverlay.
    long handle = this.nativeGetSketchOverlay(this.getNativeHandle());
    CoreGraphicsOverlay overlay = CoreGraphicsOverlay.fromHandle(handle);
    return overlay;
  }

  public CoreTimeExtent getTimeExtent() {
    // The returned handle is wrapped as a CoreTimeExtent, the counterpart of setTimeExtent.
    long handle = this.nativeGetTimeExtent(this.getNativeHandle());
    CoreTimeExtent timeExtent = CoreTimeExtent.fromHandle(handle);
    return timeExtent;
  }

  public boolean isPaused() {
    boolean paused = this.nativeIsPaused(this.getNativeHandle());
    return paused;
  }

  public void pulse() {
    this.nativePulse(this.getNativeHandle());
  }

  // dispatch called by the callback listener which is invoked from C++
  public void onAttributionChanged() {
    // The listener resolves to null if none was set, if it was cleared, or if it was garbage
    // collected; in each case the event is dropped.
    AttributionChangedListener listener =
        (mAttributionChangedCallbackListener != null ?
            mAttributionChangedCallbackListener.get() :
            null);
    // call the callback on AttributionChangedListener
    if (listener != null) {
      listener.onAttributionChanged();
    }
  }

  // dispatch called by the callback listener which is invoked from C++
  public void onDrawRequested() {
    // Draw requests are forwarded to the StopCallback as onStop, since that is the listener type
    // stored for this event.
    StopCallback listener =
        (mDrawRequestedCallbackListener != null ?
            mDrawRequestedCallbackListener.get() :
            null);
    // notify the listener that a draw was requested
    if (listener != null) {
      listener.onStop();
    }
  }

  // dispatch called by the callback listener which is invoked from C++
  public void onDrawStatusChanged(int drawStatus) {
    DrawStatusListener listener =
        (mDrawStatusChangedCallbackListener != null ?
            mDrawStatusChangedCallbackListener.get() :
            null);
    // call onDrawStatusChanged on the DrawStatusListener interface passing in the DrawStatus status
    if (listener != null) {
      // The raw int from native code is converted through DrawStatus.fromValue before the listener
      // sees it.
      listener.onDrawStatusChanged(DrawStatus.fromValue(drawStatus));
    }
  }

  // dispatch called by the callback listener which is invoked from C++
  public void onLayerViewStateChanged(long layerHandle, long layerViewStateHandle) {
    // get the layer and layer view state from the handles passed in
    CoreLayer layer = CoreLayer.fromHandle(layerHandle);
    // Both wrappers are created before the listener lookup, so they exist whether or not anyone
    // receives them.
    CoreLayerViewState layerViewState = CoreLayerViewState.fromHandle(layerViewStateHandle);

    LayerViewStateListener listener =
        (mLayerViewStateChangedCallbackListener != null ?
            mLayerViewStateChangedCallbackListener.get() :
            null);
    // call onLayerViewState on the LayerViewStateListener interface
    // passing in the CoreLayer and CoreLayerViewState object
    if (listener != null) {
      // When a listener is present, it receives both wrappers and nothing here disposes them.
      listener.onLayerViewState(layer, layerViewState);
    } else {
      // dispose the CoreLayer and CoreLayerViewState if no callback listener registered
      if (layer != null) {
        // With no listener, the wrappers built above are disposed here, since nothing else holds
        // them; each is null-checked first.
        layer.dispose();
      }
      if (layerViewState != null) {
        layerViewState.dispose();
      }
    }
  }

  // dispatch called by the callback listener which is invoked from C++
  public void onNavigationChanged(boolean isNavigating) {
    BooleanCallback listener =
        (mNavigationChangedCallbackListener != null ? mNavigationChangedCallbackListener.get() : null);
    // call the OnResult on BooleanCallback interface passing in a boolean
    // that represents whether we are currently navigating
    if (listener != null) {
      // Passes through the navigating flag exactly as native code supplied it.
      listener.onResult(isNavigating);
    }
  }

  // dispatch called by the callback listener which is invoked from C++
  public void onSpatialReferenceChanged() {
    SimpleCallback listener = (
        mSpatialReferenceChangedCallbackListener != null ?
            mSpatialReferenceChangedCallbackListener.get() :
            null);
    // call run on the SimpleCallback interface to run the client code
    if (listener != null) {
      listener.run();
    }
  }

  // dispatch called by the callback listener which is invoked from C++
  public void onTimeExtentChanged() {
    // Despite its name, this local holds the CompletionListener, and onDone is called on it with
    // no arguments.
    CompletionListener onTimeExtentChanged =
        (mTimeExtentChangedCallbackListener != null ? mTimeExtentChangedCallbackListener.get() : null);
    if (onTimeExtentChanged != null) {
      onTimeExtentChanged.onDone();
    }
  }

  // dispatch called by the callback listener which is invoked from C++
  public void onViewpointChanged() {
    RefreshListener listener =
        (mViewpointChangedCallbackListener != null ? mViewpointChangedCallbackListener.get() : null);
    // call onRefresh on the RefreshListener to run the client code
    if (listener != null) {
      // Called only when a live listener is found; otherwise the viewpoint change is ignored.
      listener.onRefresh();
    }
  }

  /**
   * Returns the same value as getNativeHandle, matching the getHandle calls this class makes on
   * other wrappers when it passes them to native code.
   */
  public long getHandle() {
    return getNativeHandle();
  }
}
