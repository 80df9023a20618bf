package com.esri.arcgisruntime.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 * CoreKMLLayer A KML layer created from an item or a KML dataset.
 *
 */
public class CoreKMLLayer extends CoreLayer implements TimeFilterable {
  /**
   * Native registration for the full time extent callback. It is 0 while no callback is
   * registered.
   */
  private long mFullTimeExtentChangedCallbackHandle;

  /**
   * Held weakly so the layer does not keep the listener alive. The caller must keep its own
   * reference, or notifications stop once the listener is collected.
   */
  private WeakReference<Callback2> mFullTimeExtentChangedCallbackListener;

  private CoreKMLLayer() {
  }

  /**
   *
   * CoreKMLLayer constructor creating the layer from an item.
   *
   * @param item CoreItem
   */
  public CoreKMLLayer(CoreItem item) {
    // A null item is sent as handle 0.
    this.handle = CoreKMLLayer.nativeCreateWithItem((item != null) ? item.getHandle() : 0);
  }

  /**
   *
   * CoreKMLLayer(dataset) constructor
   *
   * @param dataset CoreKMLDataset
   */
  public CoreKMLLayer(CoreKMLDataset dataset) {
    // A null dataset is sent as handle 0.
    this.handle = CoreKMLLayer.nativeCreateWithDataset((dataset != null) ? dataset.getHandle() : 0);
  }

  /***
   *
   * Destroys Full Time Extent Changed Callback
   *
   */
  private void destroyFullTimeExtentChangedCallback() {
    // Both fields are cleared after unregistering, so a second call does nothing.
    if (this.mFullTimeExtentChangedCallbackHandle != 0) {
      nativeDestroyKMLLayerFullTimeExtentChangedCallback(this.handle, this.mFullTimeExtentChangedCallbackHandle);
      this.mFullTimeExtentChangedCallbackHandle = 0;
      this.mFullTimeExtentChangedCallbackListener = null;
    }
  }

  /**
   *
   * Creates a new object of this type for the given handle
   *
   * @param handle long
   * @return CoreKMLLayer, or null if the handle is 0
   */
  public static CoreKMLLayer fromHandle(long handle) {
    CoreKMLLayer ret = null;
    if (handle != 0) {
      ret = new CoreKMLLayer();
      if (ret.handle != 0) {
        // A handle left by the parent constructor is destroyed through CoreLayer before the given
        // handle is installed.
        CoreLayer.nativeDestroy(ret.handle);
      }

      ret.handle = handle;
    }

    return ret;
  }

  private void releaseCallbacks() {
    destroyFullTimeExtentChangedCallback();
  }

  /**
   *
   * nativeCreateWithDataset - Create a new CoreKMLLayer using a dataset.
   *
   * @param dataset long
   * @return long
   */
  private static native long nativeCreateWithDataset(long dataset);

  /**
   *
   * nativeCreateWithItem - Create a new CoreKMLLayer using an item.
   *
   * @param item
   * @return long
   */
  private static native long nativeCreateWithItem(long item);

  /**
   *
   * nativeDestroyKMLLayerFullTimeExtentChangedCallback - Destroy the Full Time Extent Change Callback
   *
   * @param handle
   * @param callbackHandle
   */
  private static native void nativeDestroyKMLLayerFullTimeExtentChangedCallback(long handle, long callbackHandle);

  /**
   * nativeGetDataset - returns the dataset
   *
   * @param handle
   * @return long
   */
  private static native long nativeGetDataset(long handle);

  /**
   * nativeGetFullTimeExtent returns a full time extent
   *
   * @param handle
   * @return long
   */
  private static native long nativeGetFullTimeExtent(long handle);

  /**
   *
   * nativeGetIsTimeFilteringEnabled returns true if time filtering is enabled
   *
   * @param handle
   * @return boolean
   */
  private static native boolean nativeGetIsTimeFilteringEnabled(long handle);

  /**
   *
   * nativeGetSupportsTimeFiltering - returns true if the KML layer supports time filtering
   *
   * @param handle
   * @return boolean
   */
  private static native boolean nativeGetSupportsTimeFiltering(long handle);

  /**
   * nativeGetTimeInterval to get time interval
   *
   * @param handle
   * @return long
   */
  private static native long nativeGetTimeInterval(long handle);

  /**
   * nativeGetTimeOffset to get the time offset
   *
   * @param handle
   * @return long
   */
  private static native long nativeGetTimeOffset(long handle);

  /**
   * nativeSetFullTimeExtentChangedCallback to set the full time extent changed callback
   *
   * @param handle
   * @param listener
   * @return long
   */
  private static native long nativeSetFullTimeExtentChangedCallback(long handle, Object listener);

  /**
   *
   * nativeSetIsTimeFilteringEnabled to set the time filtering enabled
   *
   * @param handle
   * @param isTimeFilteringEnabled
   */
  private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean isTimeFilteringEnabled);

  /**
   * nativeSetTimeOffset to set the time offset
   *
   * @param handle
   * @param timeOffset
   */
  private static native void nativeSetTimeOffset(long handle, long timeOffset);

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void disposeOnce() {
    // Only the callback registration is released here; this class never destroys the layer handle
    // itself. Because of compareAndSet, calling release and then finalize unregisters only once.
    if (mDisposed.compareAndSet(false, true)) {

      releaseCallbacks();
    }
  }

  /**
   * getDataset: returns the KML dataset of this layer
   *
   * @return CoreKMLDataset
   */
  public CoreKMLDataset getDataset() {
    return CoreKMLDataset.fromHandle(nativeGetDataset(getHandle()));
  }

  /**
   *
   * setTimeOffset
   *
   * @param timeOffset CoreTimeValue
   */
  @Override
  public void setTimeOffset(CoreTimeValue timeOffset) {
    // A null timeOffset is sent as handle 0.
    CoreKMLLayer.nativeSetTimeOffset(getHandle(), (timeOffset != null) ? timeOffset.getHandle() : 0);
  }

  /**
   * setTimeExtent: sets the listener notified when the full time extent changes
   *
   * @param listener Callback2
   */
  @Override
  public void setTimeExtent(Callback2 listener) {
    // Any earlier registration is removed first, so at most one native callback exists. A null
    // listener only clears the registration.
    destroyFullTimeExtentChangedCallback();
    if (listener != null) {
      // Stored before registering, so a notification that arrives during registration already
      // finds the listener.
      this.mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);
      // The layer itself, not the listener, is passed as the native callback target.
      // onFullTimeExtentChanged forwards to the listener.
      this.mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(this.handle, this);
    }
  }

  /**
   *
   * isTimeFilterable (getSupportsTimeFiltering) returns true if the KML layer supports time filtering
   *
   * @return boolean
   */
  @Override
  public boolean isTimeFilterable() {
    return nativeGetSupportsTimeFiltering(getHandle());
  }

  /**
   *
   * hasTimeExtent (getIsTimeFilteringEnabled) returns true if time filtering is enabled
   *
   * @return boolean
   */
  @Override
  public boolean hasTimeExtent() {
    return nativeGetIsTimeFilteringEnabled(getHandle());
  }

  @Override
  public void finalize() throws Throwable {
    try {
      this.disposeOnce();
    } catch (Exception ex) {
      // Report the failure; the superclass finalizer still runs.
      System.err.println("Error - exception thrown in finalizer of CoreKMLLayer.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * getFullTimeExtent - returns a full time extent
   *
   * @return CoreTimeExtent
   */
  @Override
  public CoreTimeExtent getFullTimeExtent() {
    return CoreTimeExtent.fromHandle(nativeGetFullTimeExtent(getHandle()));
  }

  /**
   *
   * getTimeInterval returns the time interval
   *
   * @return CoreTimeValue
   */
  @Override
  public CoreTimeValue getTimeInterval() {
    return CoreTimeValue.fromHandle(nativeGetTimeInterval(getHandle()));
  }

  /**
   *
   * getTimeOffset - returns the time offset
   *
   * @return CoreTimeValue
   */
  @Override
  public CoreTimeValue getTimeOffset() {
    return CoreTimeValue.fromHandle(nativeGetTimeOffset(getHandle()));
  }

  /**
   * release
   */
  @Override
  public void release() {
    try {
      // Unregisters the callback while the layer handle is still set. The finally block still runs
      // the superclass release if this throws.
      disposeOnce();
    } finally {
      super.release();
    }
  }

  /**
   * onFullTimeExtentChanged notifies the registered listener, if it is still reachable
   */
  public void onFullTimeExtentChanged() {
    // The weak reference may be unset or already cleared. In that case the notification is dropped
    // silently.
    Callback2 listener = (this.mFullTimeExtentChangedCallbackListener != null)
        ? (Callback2) this.mFullTimeExtentChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.invoke();
    }
  }

  /**
   * setIsTimeFilteringEnabled
   *
   * @param isTimeFilteringEnabled boolean
   */
  @Override
  public void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled) {
    CoreKMLLayer.nativeSetIsTimeFilteringEnabled(getHandle(), isTimeFilteringEnabled);
  }
}
