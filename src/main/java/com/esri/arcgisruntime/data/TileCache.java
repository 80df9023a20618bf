package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.internal.jni.CoreTileCache;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

/**
 * Represents a cache of tiles stored in a local tile package (.tpk file) or in
 * a folder containing the exploded contents of a tile package.
 */
public final class TileCache implements Loadable {

  /**
   * Native tile cache backing this wrapper. getInternal returns this same reference, so callers
   * share it rather than this class holding it alone.
   */
  private final com.esri.arcgisruntime.internal.jni.CoreTileCache mCoreTileCache;

  /**
   * Receives load, cancel, retry, load-error and listener calls for this cache. Only getLoadStatus
   * bypasses it and reads the core object.
   */
  private final LoadableDelegate mLoadableImpl;
  /**
   * Filled lazily by getFullExtent and getTileInfo and never reset, so the first non-null value
   * from the core object is kept for the life of this wrapper.
   */
  private Envelope mFullExtent;
  private TileInfo mTileInfo;

  /**
   * Creates a TileCache by providing an Object containing the input parameters.
   *
   * @param coreTileCache native core object providing input parameters used to create
   *    the TileCache
   */
  private TileCache(CoreTileCache coreTileCache) {

    mCoreTileCache = coreTileCache;

    // Created after mCoreTileCache is assigned, so it wraps the same native object this class
    // reads from.
    mLoadableImpl = new LoadableDelegate(this, mCoreTileCache, null);
  }

  /**
   * Constructs a TileCache from a local tile package (.tpk file) or a folder containing the exploded
   * contents of a tile package.
   *
   * @param path path to the local tile package
   */
  public TileCache(String path) {
    // The path goes straight to the core constructor; no argument check runs in this class.
    this(
        new com.esri.arcgisruntime.internal.jni.CoreTileCache(path)
      );
  }

  // helper methods ---------------------------------------------------------------

  /**
   * Converts the specified <code>CoreTileCache</code> to a {@link
   * TileCache} if it is not null.
   *
   * @param cTileCache The raw JNI implementation interface for TileCache.
   * @return TileCache based on the specified <code>CoreTileCache</code>
   */
  public static TileCache createFromInternal(
      com.esri.arcgisruntime.internal.jni.CoreTileCache cTileCache) {

    // A null core object yields null rather than a wrapper, so optional native results can be
    // passed through unchanged.
    if (cTileCache != null) {
      return new TileCache(cTileCache);
    }
    return null;
  }

  /**
   * Adds a listener for when the TileCache is done loading or failed to load.
   *
   * @param runnable callback for when the TileCache is done loading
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
   * Returns the format of the local tile cache. This value will be CacheStorageFormat.UNKNOWN if it cannot be
   * determined (for example, if the cache is not loaded or otherwise accessible).
   *
   * @return one of the UNKNOWN, COMPACT, EXPLODED, or COMPACT_V2 storage formats
   * @see StorageFormat
   */
  public StorageFormat getCacheStorageFormat() {
    // Read from the core object on every call and not cached, so the result can differ before and
    // after loading.
    return CoreTypeConverter.toStorageFormat(mCoreTileCache.getCacheStorageFormat());
  }

  /**
   * Returns the full extent of the cache, converted on the first call and reused afterwards.
   */
  public Envelope getFullExtent() {
    // If the conversion gives null, the field stays null and the next call asks the core object
    // again.
    if (mFullExtent == null) {
      mFullExtent = Envelope.createFromInternal(mCoreTileCache.getFullExtent());
    }

    return mFullExtent;
  }

  /**
   * Returns the <code>CoreTileCache</code> backing this
   * TileCache.
   *
   * @return the <code>CoreTileCache</code> backing this
   * TileCache
   */
  public com.esri.arcgisruntime.internal.jni.CoreTileCache getInternal() {
    return mCoreTileCache;
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableImpl.getLoadError();
  }

  /**
   * Returns the load status of the TileCache.
   *
   * @see LoadStatus
   */
  @Override
  public LoadStatus getLoadStatus() {
    // Read directly from the core object rather than from mLoadableImpl, unlike getLoadError.
    return CoreTypeConverter.toLoadStatus(mCoreTileCache.getLoadStatus());
  }

  /**
   * Returns the path from which the tile cache is being loaded.
   *
   * @return path to the tile cache.
   */
  public String getPath() {
    return mCoreTileCache.getPath();
  }

  /**
   * Returns the thumbnail for this TileCache.
   *
   * @return the thumbnail for this TileCache, null if there is none
   */
  public byte[] getThumbnail() {
    byte[] thumbnail = null;
    final com.esri.arcgisruntime.internal.jni.CoreImage cThumbnail = mCoreTileCache
        .getThumbnail();
    // If the core object has no image, null is returned, not an empty array.
    if (cThumbnail != null) {
      final com.esri.arcgisruntime.internal.jni.CoreByteArray cThumbnailArray = cThumbnail.getBuffer();
      thumbnail = cThumbnailArray.getBytes();
      // Disposed only after its buffer has been read; the image is not used past this point.
      cThumbnail.dispose();
    }
    return thumbnail;
  }

  /**
   * Gets the raw tile bytes from the offline tile cache for the specified TileKey.
   *
   * @param tileKey representing the tile to return
   * @return raw tile data
   */
  public byte[] getTileData(TileKey tileKey) {
    // A null key fails here, before any native key is built.
    ArgumentChecks.checkNotNull(tileKey, "tileKey");
    byte[] tileImgData = null;
    // A new native key is built from level, column and row on every call.
    com.esri.arcgisruntime.internal.jni.CoreByteArray coreTileImgData = mCoreTileCache.getTileData(
        new com.esri.arcgisruntime.internal.jni.CoreTileKey(tileKey.getLevel(), tileKey.getColumn(), tileKey.getRow()));
    // If the core object returns no data, null is returned rather than an empty array.
    if (coreTileImgData != null) {
      tileImgData = coreTileImgData.getBytes();
      // The native array is released once its bytes have been read.
      coreTileImgData.dispose();
    }

    return tileImgData;
  }

  /**
   * Returns TileInfo representing the structure of the local cache.
   *
   * @return TileInfo representing the tiling scheme of the cache
   */
  public TileInfo getTileInfo() {
    // Cached the same way as the full extent: a null result is not kept and is requested again on
    // the next call.
    if (mTileInfo == null) {
      mTileInfo = TileInfo.createFromInternal(mCoreTileCache.getTileInfo());
    }

    return mTileInfo;
  }

  /**
   * Returns true if the cache should be drawn with anti-aliasing turned on.
   *
   * @return true if the cache should be drawn with anti-aliasing.
   */
  public boolean isAntialiasing() {
    return mCoreTileCache.isAntialiasing();
  }

  /**
   * Asynchronously loads the TileCache.
   */
  @Override
  public void loadAsync() {
    mLoadableImpl.loadAsync();
  }

  /**
   * Removes the specified Runnable from receiving notification when the
   * TileCache is done loading or failed to load.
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
   * Attempts to load the TileCache asynchronously.
   */
  @Override
  public void retryLoadAsync() {
    mLoadableImpl.retryLoadAsync();
  }

  /**
   * The type of storage format for the local cache.
   *
   * @see #getCacheStorageFormat()
   */
  public enum StorageFormat {

    /**
     * The cache was created using the Compact method.
     */
    COMPACT,

    /**
     * The cache was created in the Compact V2 format, or converted from V1 to V2.
     */
    COMPACT_V2,

    /**
     * The cache was created using the Exploded method.
     */
    EXPLODED,

    /**
     * The storage format cannot be determined either because the cache has not been loaded or is deleted or
     * otherwise inaccessible.
     */
    UNKNOWN
  }
}
