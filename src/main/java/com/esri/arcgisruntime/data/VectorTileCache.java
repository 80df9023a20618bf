package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.arcgisservices.VectorTileSourceInfo;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CoreVectorTileCache;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

/**
 * Represents a cache of tiles stored in a local vector tile package (.vtpk file) or in
 * a folder containing the exploded contents of a vector tile package.
 */
public final class VectorTileCache implements Loadable {

  private final CoreVectorTileCache mCoreVectorTileCache;
  /**
   * Receives all load, cancel, retry and listener calls, and also answers getLoadStatus.
   */
  private final LoadableDelegate mLoadableImpl;
  private VectorTileSourceInfo mVectorTileSourceInfo;

  /**
   * Creates a VectorTileCache by providing an object containing the input parameters.
   *
   * @param coreVectorTileCache native core object providing input parameters used to create
   *                            the VectorTileCache
   */
  private VectorTileCache(CoreVectorTileCache coreVectorTileCache) {

    mCoreVectorTileCache = coreVectorTileCache;

    // Wraps the same native object held in mCoreVectorTileCache.
    mLoadableImpl = new LoadableDelegate(this, mCoreVectorTileCache, null);
  }

  /**
   * Constructs a VectorTileCache from a local vector tile package (.vtpk file) or a folder containing the exploded
   * contents of a vector tile package.
   *
   * @param path path to the local tile package
   */
  public VectorTileCache(String path) {

    // The path check lives in a static helper because this(...) must be the first statement, so
    // validation has to run while the argument is computed.
    this(createCoreVectorTileCache(path));
  }

  // helper methods ---------------------------------------------------------------

  private static CoreVectorTileCache createCoreVectorTileCache(String path) {

    // Null or empty paths are rejected before any native object is created.
    ArgumentChecks.checkNotEmpty(path, "path");
    return new CoreVectorTileCache(path);
  }

  /**
   * Converts the specified <code>CoreVectorTileCache</code> to a {@link
   * VectorTileCache} if it is not null.
   *
   * @param coreVectorTileCache The raw JNI implementation interface for VectorTileCache.
   * @return VectorTileCache based on the specified <code>CoreVectorTileCache</code>
   */
  public static VectorTileCache createFromInternal(CoreVectorTileCache coreVectorTileCache) {

    // Null in, null out; no wrapper is made for a missing core object.
    if (coreVectorTileCache != null) {
      return new VectorTileCache(coreVectorTileCache);
    }
    return null;
  }

  /**
   * Adds a listener for when the vector tile cache is done loading or failed to load.
   *
   * @param runnable callback for when the vector tile cache is done loading
   */
  @Override
  public void addDoneLoadingListener(Runnable runnable) {

    mLoadableImpl.addDoneLoadingListener(runnable);
  }

  /**
   * Registers a listener to detect when the load status changes.
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {

    mLoadableImpl.addLoadStatusChangedListener(listener);
  }

  /**
   * Attempts to cancel loading the local cache.
   */
  @Override
  public void cancelLoad() {

    mLoadableImpl.cancelLoad();
  }

  /**
   * Returns the <code>CoreVectorTileCache</code> backing this
   * VectorTileCache.
   *
   * @return the <code>CoreVectorTileCache</code> backing this
   * VectorTileCache
   */
  public CoreVectorTileCache getInternal() {

    return mCoreVectorTileCache;
  }

  @Override
  public ArcGISRuntimeException getLoadError() {

    return mLoadableImpl.getLoadError();
  }

  /**
   * Returns the load status of the VectorTileCache.
   *
   * @see LoadStatus
   */
  @Override
  public LoadStatus getLoadStatus() {

    // Status comes from mLoadableImpl, whereas TileCache reads it straight from its core object.
    return mLoadableImpl.getLoadStatus();
  }

  /**
   * Returns the path from which the tile cache is being loaded.
   *
   * @return path to the tile cache.
   */
  public String getPath() {

    return mCoreVectorTileCache.getPath();
  }

  /**
   * Returns an object that contains additional metadata about the vector tile cache, including details about the
   * layers it contains.
   *
   * @return the source info for the vector tile cache
   */
  public VectorTileSourceInfo getSourceInfo() {

    // Converted on the first call and kept. A null result is not stored, so it is requested again
    // next time.
    if (mVectorTileSourceInfo == null) {
      mVectorTileSourceInfo = VectorTileSourceInfo.createFromInternal(mCoreVectorTileCache.getSourceInfo());
    }

    return mVectorTileSourceInfo;
  }

  /**
   * Returns the thumbnail for this VectorTileCache.
   *
   * @return the thumbnail for this VectorTileCache, null if there is none
   */
  public byte[] getThumbnail() {

    byte[] thumbnail = null;
    final CoreImage cThumbnail = mCoreVectorTileCache.getThumbnail();
    // If the core object gives no image, null is returned.
    if (cThumbnail != null) {
      thumbnail = cThumbnail.getBuffer().getBytes();
      // Disposed only after the bytes have been read from its buffer.
      cThumbnail.dispose();
    }
    return thumbnail;
  }

  /**
   * Asynchronously loads the VectorTileCache.
   */
  @Override
  public void loadAsync() {

    mLoadableImpl.loadAsync();
  }

  /**
   * Removes the specified Runnable from receiving notification when the
   * VectorTileCache is done loading or failed to load.
   *
   * @param runnable the Runnable to remove
   * @return the boolean status of whether or not the Runnable was removed
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable runnable) {

    return mLoadableImpl.removeDoneLoadingListener(runnable);
  }

  /**
   * Removes a listener from listening to load status.
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {

    return mLoadableImpl.removeLoadStatusChangedListener(listener);
  }

  /**
   * Attempts to load the VectorTileCache asynchronously.
   */
  @Override
  public void retryLoadAsync() {

    mLoadableImpl.retryLoadAsync();
  }
}
