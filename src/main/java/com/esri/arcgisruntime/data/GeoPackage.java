/*
 * Wraps a native GeoPackage object and exposes its path, its feature tables and rasters, closing,
 * and the Loadable lifecycle. Each of these is forwarded either to the native object or to a
 * LoadableDelegate built around it. Wrappers and native objects are paired in a static cache: the
 * public constructor registers each new wrapper, and createFromInternal looks up the wrapper for a
 * given native object. The cache is given a callback that builds wrappers which do not register
 * themselves again. Table and raster lists are converted once and then kept.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreGeoPackage;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.raster.GeoPackageRaster;

import java.util.List;

public final class GeoPackage implements Loadable {

  private final CoreGeoPackage mCoreGeoPackage;
  private final LoadableDelegate mLoadableInner;
  /**
   * Both lists stay null until their getter first runs. After that, the same converted list is
   * returned and is not rebuilt, even after close.
   */
  private List<GeoPackageFeatureTable> mFeatureTables;
  private List<GeoPackageRaster> mRasters;

  /**
   * addToCache is true only from the public constructor. Wrappers built by the cache callback pass
   * false, so the pair is not put into the cache from inside the cache.
   */
  private GeoPackage(CoreGeoPackage coreGeoPackage, boolean addToCache) {
    mCoreGeoPackage = coreGeoPackage;
    mLoadableInner = new LoadableDelegate(this, coreGeoPackage, new RequestRequiredListener() {
      @Override
      public void onRequestRequired(CoreRequest request) {
        throw new UnsupportedOperationException("Not implemented");
      }
    });
    if (addToCache) {
      WRAPPER_CACHE.put(this, coreGeoPackage);
    }
  }

  public GeoPackage(String path) {
    this(createCoreGeoPackage(path), true);
  }

  /**
   * This runs as the argument to this(...), which must come first in the constructor. That way an
   * empty path is rejected before any native object, delegate or cache entry exists.
   */
  private static CoreGeoPackage createCoreGeoPackage(String path) {
    ArgumentChecks.checkNotEmpty(path, "path");
    return new CoreGeoPackage(path);
  }

  public static GeoPackage createFromInternal(CoreGeoPackage coreGeoPackage) {
    // A null native object returns null without touching the cache. Otherwise the cache returns
    // the wrapper paired with that native object.
    return coreGeoPackage != null ? WRAPPER_CACHE.get(coreGeoPackage) : null;
  }

  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  public void close() {
    mCoreGeoPackage.close();
  }

  public List<GeoPackageFeatureTable> getGeoPackageFeatureTables() {
    // The first call converts the native list and stores it. Later calls skip the native call and
    // return the stored list.
    if (mFeatureTables == null) {
      mFeatureTables = ResultListConverter.convert(mCoreGeoPackage.getFeatureTables());
    }
    return mFeatureTables;
  }

  public List<GeoPackageRaster> getGeoPackageRasters() {
    // Uses the same once-only conversion as the feature tables, kept in its own field.
    if (mRasters == null) {
      mRasters = ResultListConverter.convert(mCoreGeoPackage.getRasters());
    }
    return mRasters;
  }

  public CoreGeoPackage getInternal() {
    return mCoreGeoPackage;
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  public String getPath() {
    return mCoreGeoPackage.getPath();
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Declared before WRAPPER_CACHE because static fields initialize in textual order. If the two
   * were reversed, the cache would be built with a null callback.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreGeoPackage, GeoPackage>
      WRAPPER_CALLBACK =
      new InternalWrapperCache.WrapperCallback<CoreGeoPackage, GeoPackage>() {
        @Override
        public GeoPackage create(CoreGeoPackage internal) {
          return new GeoPackage(internal, false);
        }
      };

  private static final InternalWrapperCache<CoreGeoPackage, GeoPackage>
      WRAPPER_CACHE =
      new InternalWrapperCache<CoreGeoPackage, GeoPackage>(WRAPPER_CALLBACK);
}
