/*
 * Wraps a native image tiled layer, which is either built from tile info and a full extent or
 * adopted from an existing handle, and exposes its tile info, no-data tile behavior and
 * attribution. It also holds a handle and a weak listener reference for each of two native tile
 * callbacks, one for tile requests and one for cancelling them. disposeOnce releases both
 * callbacks behind an atomic flag, so dispose and finalize together free them at most once, before
 * the parent class's own cleanup runs.
 */
package com.esri.arcgisruntime.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreImageTiledLayer extends CoreImageAdjustmentLayer {

  /**
   * Set to true by the first disposeOnce call; compareAndSet lets only one caller, whether dispose
   * or finalize, run the callback teardown.
   */
  private final AtomicBoolean mDisposed;
  /**
   * A weak reference does not by itself keep the listener reachable.
   */
  private WeakReference<TileKeyCallback> mCancelTileRequestCallbackListener;
  /**
   * Zero means no cancel-request callback handle is held, and destroyCancelTileRequestCallback
   * tests for this before it calls native code.
   */
  private long mCancelTileRequestCallbackHandle;
  private WeakReference<TileKeyCallback> mTileRequestCallbackListener;
  private long mTileRequestCallbackHandle;

  public CoreImageTiledLayer() {
    mDisposed = new AtomicBoolean(false);
  }

  public CoreImageTiledLayer(CoreTileInfo tileInfo, CoreEnvelope fullExtent) {
    mDisposed = new AtomicBoolean(false);
    // A null tile info or extent is passed to native code as handle 0.
    handle = nativeCreateWithInfoFullExtent(tileInfo != null ? tileInfo.getHandle() : 0L, fullExtent != null ? fullExtent.getHandle() : 0L);
  }

  private void destroyCancelTileRequestCallback() {
    // The zero check makes repeat calls do nothing, because the first run resets the handle to 0.
    if (mCancelTileRequestCallbackHandle != 0L) {
      // Passes the layer handle together with the callback handle, which is why the callbacks are
      // torn down before the parent's dispose or finalize runs.
      nativeDestroyImageTiledLayerCancelTileRequestCallback(handle, mCancelTileRequestCallbackHandle);
      mCancelTileRequestCallbackHandle = 0L;
      // Dropping the listener reference together with the handle keeps the two fields consistent
      // once the callback is gone.
      mCancelTileRequestCallbackListener = null;
    }
  }

  private void destroyTileRequestCallback() {
    if (mTileRequestCallbackHandle != 0L) {
      nativeDestroyImageTiledLayerTileRequestCallback(handle, mTileRequestCallbackHandle);
      mTileRequestCallbackHandle = 0L;
      mTileRequestCallbackListener = null;
    }
  }

  // Wraps an existing native handle, releasing any handle the new instance already held.
  public static CoreImageTiledLayer fromNative(long nativeHandle) {
    CoreImageTiledLayer layer = null;
    if (nativeHandle != 0L) {
      layer = new CoreImageTiledLayer();
      if (layer.handle != 0L) {
        CoreLayer.nativeDestroy(layer.handle);
      }
      layer.handle = nativeHandle;
    }
    return layer;
  }

  private void destroyCallbacks() {
    destroyCancelTileRequestCallback();
    destroyTileRequestCallback();
  }

  private static native long nativeCreateWithInfoFullExtent(long tileInfoHandle, long fullExtentHandle);

  private static native void nativeDestroyImageTiledLayerCancelTileRequestCallback(long handle, long callbackHandle);

  private static native void nativeDestroyImageTiledLayerTileRequestCallback(long handle, long callbackHandle);

  private static native int nativeGetNoDataTileBehavior(long handle);

  private static native long nativeGetTileInfo(long handle);

  private static native void nativeSetAttribution(long handle, String attribution);

  private static native void nativeSetNoDataTileBehavior(long handle, int noDataTileBehavior);

  // Releases the callbacks only on the first call.
  private void disposeOnce() {
    if (mDisposed.compareAndSet(false, true)) {
      destroyCallbacks();
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // An exception thrown during teardown is printed to standard error instead of being thrown,
      // and the parent's finalize still runs in the finally block.
      disposeOnce();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreImageTiledLayer.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public void dispose() {
    try {
      // Unlike in finalize, an exception here propagates to the caller, but the finally block
      // still calls the parent's dispose.
      disposeOnce();
    } finally {
      super.dispose();
    }
  }

  public NoDataTileBehavior getNoDataTileBehavior() {
    // The int from native code is mapped back to the enum through fromValue.
    return NoDataTileBehavior.fromValue(nativeGetNoDataTileBehavior(getHandle()));
  }

  public CoreTileInfo getTileInfo() {
    return CoreTileInfo.fromNative(nativeGetTileInfo(getHandle()));
  }

  public void setNoDataTileBehavior(NoDataTileBehavior noDataTileBehavior) {
    // The argument must not be null, because getValue is called on it to get the int that is
    // passed to native code.
    nativeSetNoDataTileBehavior(getHandle(), noDataTileBehavior.getValue());
  }

  public void setAttribution(String attribution) {
    nativeSetAttribution(getHandle(), attribution);
  }

}
