/*
 * Runs a route task on top of one core route task, created from a transportation network dataset,
 * a route service URI, or a URI plus a geodatabase path. A static helper validates the argument
 * before the super call. The private constructor then stores the core task and a LoadableInner
 * whose handler sends load-time requests through the inherited dispatcher, with this task as the
 * remote resource. Parameter creation, solving and route-result creation return futures that wrap
 * core tasks and cast the converted element. After either API-key setter runs, the core holds this
 * task's own key if one is set, otherwise the default.
 */
package com.esri.arcgisruntime.internal.tasks.networkanalysis;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.FeatureCollection;
import com.esri.arcgisruntime.data.TransportationNetworkDataset;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRouteTask;
import com.esri.arcgisruntime.internal.loadable.LoadableInner;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteParameters;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteResult;
import com.esri.arcgisruntime.tasks.networkanalysis.RouteTaskInfo;

/**
 * The work of a route task: its core task, loading, API key, and the creation of parameters and
 * results. A route task over a local network dataset has no URI.
 */
public final class RouteTaskImpl extends NetworkAnalysisRequester implements Loadable {

  private final CoreRouteTask mCoreRouteTask;
  private final LoadableInner mLoadableInner;
  /**
   * Set directly by the dataset constructor; otherwise filled on the first call to
   * getTransportationNetworkDataset.
   */
  private TransportationNetworkDataset mTransportationNetworkDataset;
  /**
   * The key set on this task. Null means the default key applies.
   */
  private String mApiKey;
  private String mDefaultApiKey;

  public RouteTaskImpl(TransportationNetworkDataset transportationNetworkDataset) {
    // createCoreTask runs as an argument to this(...), so a null dataset fails before any state
    // exists. The URI is null because a local dataset has none, and the field is assigned after
    // the delegated constructor returns.
    this(createCoreTask(transportationNetworkDataset), null);
    mTransportationNetworkDataset = transportationNetworkDataset;
  }

  public RouteTaskImpl(String routeServiceUri) {
    // A null or empty URI fails the check reported as "url".
    this(createCoreTask(routeServiceUri), routeServiceUri);
  }

  public RouteTaskImpl(String routeServiceUri, String geodatabasePath) {
    this(createCoreTask(routeServiceUri, geodatabasePath), routeServiceUri);
  }

  /**
   * Every public constructor passes through here, which is the only place the core task and the
   * loadable helper are set.
   */
  private RouteTaskImpl(CoreRouteTask coreRouteTask, String uri) {
    super(uri);
    mCoreRouteTask = coreRouteTask;
    // The lambda captures this task, so requests raised while loading are submitted with this
    // task's URI, credential and request configuration.
    mLoadableInner = new LoadableInner(this, coreRouteTask, coreRequest -> handleRequest(this, coreRequest));
  }

  private static CoreRouteTask createCoreTask(TransportationNetworkDataset transportationNetworkDataset) {
    ArgumentChecks.checkNotNull(transportationNetworkDataset, "transportationNetworkDataset");
    return new CoreRouteTask(transportationNetworkDataset.getInternal());
  }

  private static CoreRouteTask createCoreTask(String routeServiceUri) {
    ArgumentChecks.checkNotEmpty(routeServiceUri, "url");
    return new CoreRouteTask(routeServiceUri);
  }

  /**
   * The URI is checked before the geodatabase path, so when both are empty the "url" error is the
   * one reported.
   */
  private static CoreRouteTask createCoreTask(String routeServiceUri, String geodatabasePath) {
    ArgumentChecks.checkNotEmpty(routeServiceUri, "url");
    ArgumentChecks.checkNotEmpty(geodatabasePath, "geodatabasePath");
    return new CoreRouteTask(routeServiceUri, geodatabasePath);
  }

  /**
   * Static, so a route result can be built from a feature collection or a portal item without any
   * task instance.
   */
  public static ListenableFuture<RouteResult> createRouteResultFromCollection(FeatureCollection featureCollection) {
    ArgumentChecks.checkNotNull(featureCollection, "featureCollection");
    return routeResultFuture(CoreRouteTask.createRouteResult(featureCollection.getInternal()));
  }

  public static ListenableFuture<RouteResult> createRouteResultFromItem(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return routeResultFuture(CoreRouteTask.createRouteResult(portalItem.getInternal()));
  }

  /**
   * The cast in convertResult throws ClassCastException if the core element maps to anything other
   * than a RouteResult.
   */
  private static ListenableFuture<RouteResult> routeResultFuture(
      com.esri.arcgisruntime.internal.jni.CoreTask coreTask) {
    return new CoreResultFuture<RouteResult>(coreTask) {
      @Override
      public RouteResult convertResult(CoreElement coreElement) {
        return (RouteResult) com.esri.arcgisruntime.internal.util.CoreElementMapper.fromCoreElement(coreElement);
      }
    };
  }

  /**
   * Same pattern as routeResultFuture, casting to RouteParameters instead.
   */
  private static ListenableFuture<RouteParameters> parametersFuture(
      com.esri.arcgisruntime.internal.jni.CoreTask coreTask) {
    return new CoreResultFuture<RouteParameters>(coreTask) {
      @Override
      public RouteParameters convertResult(CoreElement coreElement) {
        return (RouteParameters) com.esri.arcgisruntime.internal.util.CoreElementMapper.fromCoreElement(coreElement);
      }
    };
  }

  /**
   * Sets the API key used when none was set on this task.
   */
  public void setDefaultApiKey(String apiKey) {
    // The default is always stored but reaches the core only while no own key is set. For example,
    // with own key "B" set, setDefaultApiKey("A") leaves the core on "B".
    mDefaultApiKey = apiKey;
    if (mApiKey == null) {
      mCoreRouteTask.setApiKey(apiKey);
    }
  }

  public String getApiKey() {
    // Reports the own key when present, else the default, matching what the setters sent to the
    // core.
    return mApiKey != null ? mApiKey : mDefaultApiKey;
  }

  public void setApiKey(String apiKey) {
    mApiKey = apiKey;
    // Passing null restores the default on the core. With default "A", setApiKey("B") sends "B",
    // and a later setApiKey(null) sends "A" again.
    mCoreRouteTask.setApiKey(apiKey != null ? apiKey : mDefaultApiKey);
  }

  public ListenableFuture<RouteParameters> createDefaultParameters() {
    return parametersFuture(mCoreRouteTask.createDefaultParameters());
  }

  public ListenableFuture<RouteParameters> createParametersFromCollection(FeatureCollection featureCollection) {
    ArgumentChecks.checkNotNull(featureCollection, "featureCollection");
    return parametersFuture(mCoreRouteTask.createParameters(featureCollection.getInternal()));
  }

  public ListenableFuture<RouteParameters> createParametersFromItem(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return parametersFuture(mCoreRouteTask.createParameters(portalItem.getInternal()));
  }

  /**
   * The parameters are checked before any core call, so a null fails at once rather than inside
   * the future.
   */
  public ListenableFuture<RouteResult> solveRoute(RouteParameters routeParameters) {
    ArgumentChecks.checkNotNull(routeParameters, "routeParameters");
    return routeResultFuture(mCoreRouteTask.solveRoute(routeParameters.getInternal()));
  }

  public CoreRouteTask getCoreRouteTask() {
    return mCoreRouteTask;
  }

  public RouteTaskInfo getRouteTaskInfo() {
    // Asks the core on every call; unlike the dataset getter, nothing is cached.
    return RouteTaskInfo.createFromInternal(mCoreRouteTask.getRouteTaskInfo());
  }

  public TransportationNetworkDataset getTransportationNetworkDataset() {
    // For a task built from a dataset, the constructor already filled this, so the object passed
    // in is returned. Otherwise the core's dataset is wrapped on first call and kept.
    if (mTransportationNetworkDataset == null) {
      mTransportationNetworkDataset = TransportationNetworkDataset.createFromInternal(
          mCoreRouteTask.getTransportationNetworkDataset());
    }
    return mTransportationNetworkDataset;
  }

  /**
   * The Loadable methods from here on forward to mLoadableInner, which tracks the load state of
   * the core task.
   */
  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable runnable) {
    return mLoadableInner.removeDoneLoadingListener(runnable);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }
}
