/*
 * Wraps a CoreFloorManager as a Loadable, handing every load-lifecycle call to a LoadableDelegate
 * built over the same core object. Requests that the core object raises enter through the static
 * onRequestRequired, go to handleRequest and sendRequest, and are submitted to this wrapper's own
 * RequestDispatcher. Facility, level and site lists are converted from the core object on every
 * call, while the three layers are converted once and then kept in fields. Wrappers come either
 * from createFromInternal, which goes through the shared WRAPPER_CACHE, or from wrap, which builds
 * a fresh uncached wrapper each time.
 */
package com.esri.arcgisruntime.mapping.floor;

import callbacks.WrapperCallbacks;
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreFloorManager;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.requestable.RequestUtils;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.List;

/**
 * A floor manager.
 */
public final class FloorManager implements Loadable {
  private static final InternalWrapperCache.WrapperCallback<CoreFloorManager, FloorManager> WRAPPER_CALLBACK =
    WrapperCallbacks.FLOOR_MANAGER_CALLBACK;
  private static final InternalWrapperCache<CoreFloorManager, FloorManager> WRAPPER_CACHE =
    new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private final CoreFloorManager mCoreFloorManager;

  /**
   * Holds all load state; every Loadable method of this class forwards to it without adding logic.
   */
  private final LoadableDelegate mLoadableInner;

  /**
   * Created per wrapper, so two wrappers over the same core object submit through separate
   * dispatchers.
   */
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  /**
   * Each layer field stays null until its getter first runs; after that the getter returns the
   * stored object and does not ask the core object again.
   */
  private Layer mFacilityLayer;
  private Layer mLevelLayer;
  private Layer mSiteLayer;

  private FloorManager(CoreFloorManager coreFloorManager, boolean addToCache) {
    mCoreFloorManager = coreFloorManager;

    // The delegate receives this wrapper, the core object and a RequestForwarder bound to this
    // wrapper, so the delegate and this class act on the same core instance.
    mLoadableInner = new LoadableDelegate(this, mCoreFloorManager, new com.esri.arcgisruntime.data.RequestForwarder(this, 10));

    // Registration happens only when addToCache is true; wrapUncached passes false, so wrappers
    // made by wrap never enter the cache.
    if (addToCache) {
      WRAPPER_CACHE.a(this, coreFloorManager);
    }
  }

  private static FloorManager wrapUncached(CoreFloorManager coreFloorManager) {
    return new FloorManager(coreFloorManager, false);
  }

  private void handleRequest(CoreRequest request) {
    // Single hop from the static entry point to sendRequest.
    sendRequest(request);
  }

  // Creates a new wrapper without adding it to the wrapper cache.
  public static FloorManager wrap(CoreFloorManager coreFloorManager) {
    return wrapUncached(coreFloorManager);
  }

  private void sendRequest(CoreRequest coreRequest) {
    // The config is derived from the core request with null as the second argument, then submitted
    // together with that same request.
    com.esri.arcgisruntime.internal.io.AuthChallengeInfo requestConfig = RequestUtils.createRequestConfig(coreRequest, null);
    mRequestHandler.submit(coreRequest, requestConfig);
  }

  // Entry point for requests issued by the internal floor manager.
  public static void onRequestRequired(FloorManager floorManager, CoreRequest coreRequest) {
    // The manager argument is dereferenced directly, so a null manager throws a
    // NullPointerException here.
    floorManager.handleRequest(coreRequest);
  }

  /**
   * Returns the FloorManager for the given CoreFloorManager.
   *
   * @param coreFloorManager internal object
   * @return FloorManager
   */
  public static FloorManager createFromInternal(CoreFloorManager coreFloorManager) {
    // A null core object yields null without touching the cache.
    if (coreFloorManager == null) {
      return null;
    }
    return WRAPPER_CACHE.a(coreFloorManager);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addDoneLoadingListener(Runnable loadListener) {
    mLoadableInner.addDoneLoadingListener(loadListener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Returns the list of FloorFacilities.
   *
   * @return List of FloorFacility
   */
  public List<FloorFacility> getFacilities() {
    // A new list is built from the core result on each call, so callers should not expect the same
    // List instance twice.
    return ResultListConverter.toList(mCoreFloorManager.i());
  }

  /**
   * Returns the facility layer.
   *
   * @return facility layer
   */
  public Layer getFacilityLayer() {
    if (mFacilityLayer == null) {
      // The converted layer is stored, so later calls skip the conversion.
      mFacilityLayer = com.esri.arcgisruntime.internal.util.j_2.a(mCoreFloorManager.getFacilityLayer());
    }

    return mFacilityLayer;
  }

  /**
   * Returns the CoreFloorManager for this FloorManager.
   *
   * @return CoreFloorManager
   */
  public CoreFloorManager getInternal() {
    return mCoreFloorManager;
  }

  /**
   * Returns the level layer.
   *
   * @return level layer
   */
  public Layer getLevelLayer() {
    if (mLevelLayer == null) {
      mLevelLayer = com.esri.arcgisruntime.internal.util.j_2.a(mCoreFloorManager.getLevelLayer());
    }

    return mLevelLayer;
  }

  /**
   * Returns the list of FloorLevels.
   *
   * @return List of FloorLevel
   */
  public List<FloorLevel> getLevels() {
    // Like getFacilities, converts a fresh list from the core object per call.
    return ResultListConverter.toList(mCoreFloorManager.m());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Returns the site layer.
   *
   * @return site layer
   */
  public Layer getSiteLayer() {
    if (mSiteLayer == null) {
      mSiteLayer = com.esri.arcgisruntime.internal.util.j_2.a(mCoreFloorManager.getSiteLayer());
    }

    return mSiteLayer;
  }

  /**
   * Returns the list of FloorSites.
   *
   * @return List of FloorSite
   */
  public List<FloorSite> getSites() {
    return ResultListConverter.toList(mCoreFloorManager.o());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable loadListener) {
    return mLoadableInner.removeDoneLoadingListener(loadListener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }
}
