/*
 * Opens a mobile map package by path and exposes its maps once it has loaded. All loading is
 * delegated to a LoadableDelegate built over the core package. That delegate sends its requests
 * back through submitRequest to the RequestDispatcher this object owns. getMaps returns an empty
 * list until the load status is LOADED, then converts the core's maps once and caches the
 * unmodifiable result.
 */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreMobileMapPackage;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.Collections;
import java.util.List;

/**
 * A mobile map package file (.mmpk) and the maps it holds, read once it has loaded.
 */
public final class MobileMapPackage implements Loadable {

  private final CoreMobileMapPackage mCoreMobileMapPackage;
  /**
   * Every Loadable method below forwards here, so load status, load error and both kinds of
   * listener are held by the delegate.
   */
  private final LoadableDelegate mLoadableInner;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  private List<ArcGISMap> mMaps;

  public MobileMapPackage(String path) {
    this(new CoreMobileMapPackage(path));
  }

  private MobileMapPackage(CoreMobileMapPackage coreMobileMapPackage) {
    mCoreMobileMapPackage = coreMobileMapPackage;
    // mRequestHandler is already set when the delegate gets this::submitRequest, since field
    // initializers run before the constructor body.
    mLoadableInner = new LoadableDelegate(this, coreMobileMapPackage, this::submitRequest);
  }

  public static MobileMapPackage createFromInternal(CoreMobileMapPackage coreMobileMapPackage) {
    return coreMobileMapPackage != null ? new MobileMapPackage(coreMobileMapPackage) : null;
  }

  private void submitRequest(CoreRequest request) {
    // Only the request details are given to AuthChallengeInfo; its other two arguments are passed
    // as null.
    mRequestHandler.submit(request, new AuthChallengeInfo(request.getRequestDetails(), null, null));
  }

  public CoreMobileMapPackage getInternal() {
    return mCoreMobileMapPackage;
  }

  public String getPath() {
    return mCoreMobileMapPackage.getPath();
  }

  /**
   * The maps of the package; empty until the package has loaded.
   */
  public List<ArcGISMap> getMaps() {
    // Checked on every call, so before loading or after a failed load the caller gets an empty
    // immutable list and nothing is cached.
    if (getLoadStatus() != LoadStatus.LOADED) {
      return Collections.emptyList();
    }
    // Built only on the first call after loading; later calls return the same cached list without
    // asking the core again.
    if (mMaps == null) {
      mMaps = Collections.unmodifiableList(ResultListConverter.<ArcGISMap>toList(mCoreMobileMapPackage.getMaps()));
    }
    return mMaps;
  }

  public void close() {
    mCoreMobileMapPackage.close();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }
}
