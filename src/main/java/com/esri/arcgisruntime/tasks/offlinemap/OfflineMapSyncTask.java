package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreArrayObservable;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreOfflineMapSyncTask;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.ElementCallback;
import com.esri.arcgisruntime.internal.loadable.LoadableInner;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

import java.util.ArrayList;

/**
 * A task for synchronizing edits from an offline extract of data referenced by
 * an {@link com.esri.arcgisruntime.mapping.ArcGISMap ArcGISMap} back to its
 * online source.
 */
public final class OfflineMapSyncTask implements Loadable, RemoteResource {

  private final LoadableInner mLoadableInner;

  private RequestConfiguration mRequestConfiguration;
  private Credential mCredential;

  private final CoreOfflineMapSyncTask mCoreOfflineMapSyncTask;

  private ArcGISMap mMap;
  private OfflineMapUpdateCapabilities mOfflineMapUpdateCapabilities;

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  private final ArrayList<PortalItem> mPortalItems = new ArrayList<>();

  /**
   * Initializes a new OfflineMapSyncTask object.
   */
  private OfflineMapSyncTask(CoreOfflineMapSyncTask coreOfflineMapSyncTask) {

    // Instance field initializers run before this body, so the added-item callback below is
    // already set when it is registered here, even though it is declared later in the file.
    mCoreOfflineMapSyncTask = coreOfflineMapSyncTask;
    // Requests raised while loading go through dispatchRequest to mRequestHandler, which is given
    // this task along with each request.
    mLoadableInner = new LoadableInner(this, coreOfflineMapSyncTask,
        coreRequest -> dispatchRequest(this, coreRequest));

    // The callback is registered only while the array is empty. An array that already holds items
    // is rejected, so those items can never be missing from mPortalItems.
    CoreArrayObservable coreArrayObservable = coreOfflineMapSyncTask.getPortalItems();
    if (coreArrayObservable.isEmpty()) {
      coreArrayObservable.setElementAddedCallback(mCorePortalItemAddedCallbackListener);
    } else {
      throw new IllegalStateException("Internal error: OfflineMapSyncTask constructor expected array " +
          "of portal items to be empty");
    }
  }

  /**
   * Initializes a new OfflineMapSyncTask object to work with the given offline
   * web map.
   *
   * @param map the ArcGISMap object that was taken offline.
   */
  public OfflineMapSyncTask(ArcGISMap map) {
    // A null map is rejected inside the static helper, because no check can run before the
    // this(...) call.
    this(createCoreTaskFromMap(map));
    // Keeping the caller's map means getMap returns that same instance instead of wrapping the
    // core task's map.
    mMap = map;
  }

  private static CoreOfflineMapSyncTask createCoreTaskFromMap(ArcGISMap map) {
    ArgumentChecks.checkNotNull(map, "map");
    return new CoreOfflineMapSyncTask(map.getInternal());
  }

  /**
   * Creates a wrapping Java object around the given internal SDK OfflineMapSyncTask object.
   *
   * @param coreOfflineMapSyncTask the internal SDK OfflineMapSyncTask object
   * @return the wrapped task object, or null if the argument is null
   */
  public static OfflineMapSyncTask createFromInternal(CoreOfflineMapSyncTask coreOfflineMapSyncTask) {
    // Tasks built here start with mMap and the update capabilities unset; both are filled lazily
    // from the core task.
    return (coreOfflineMapSyncTask != null) ? new OfflineMapSyncTask(coreOfflineMapSyncTask) : null;
  }

  /**
   * Mirrors each portal item the core adds into mPortalItems, and gives that item's Portal the
   * task's current request settings.
   */
  private final ElementCallback mCorePortalItemAddedCallbackListener = (key, coreElement) -> {

    PortalItem portalItem = (PortalItem) CoreElementMapper.fromCoreElement(coreElement);

    // mPortalItems is guarded by its own lock; any code that reads it must take the same lock.
    synchronized (mPortalItems) {
      mPortalItems.add(portalItem);
    }

    Portal portal = portalItem.getPortal();

    // Set RequestConfiguration & Credential on the Portal...
    {
      // These are the values at the time the item is added. Later calls to setRequestConfiguration
      // or setCredential do not reach portals that were already configured.
      portal.setRequestConfiguration(mRequestConfiguration);

      // The field is read once so the null check and the set use the same value. A null credential
      // leaves the portal's own credential untouched.
      Credential credential = mCredential;
      if (credential != null) {
        portal.setCredential(credential);
      }
    }
  };

  private void handleRequest(CoreRequest coreRequest) {
    executeRequest(coreRequest);
  }

  /**
   * Dispatches a request to {@linkplain #handleRequest(CoreRequest) handle the request}.
   *
   * @param task the task to dispatch the request to
   * @param coreRequest the request to dispatch
   */
  public static void dispatchRequest(OfflineMapSyncTask task, CoreRequest coreRequest) {
    task.handleRequest(coreRequest);
  }

  private void executeRequest(CoreRequest coreRequest) {
    mRequestHandler.submit(coreRequest, this);
  }

  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Checks for updates available to the offline extract for the ArcGISMap referenced by this task.
   *
   * @return listenable future encapsulating info about online updates available for synchronization
   */
  public ListenableFuture<OfflineMapUpdatesInfo> checkForUpdatesAsync() {

    return new CoreResultFuture<OfflineMapUpdatesInfo>(mCoreOfflineMapSyncTask.checkForUpdatesAsync()) {

      @Override
      public OfflineMapUpdatesInfo convertResult(CoreElement coreElement) {
        return OfflineMapUpdatesInfo.createFromInternal(coreElement.getOfflineMapUpdatesInfo());
      }
    };
  }

  /**
   * Gets default parameters for synchronizing edits from the local offline extract for the ArcGISMap referenced by
   * this task back to its online source.
   *
   * @return the default parameters for synchronizing an offline map
   */
  public ListenableFuture<OfflineMapSyncParameters> createDefaultOfflineMapSyncParametersAsync() {

    return new CoreResultFuture<OfflineMapSyncParameters>(
        mCoreOfflineMapSyncTask.createDefaultOfflineMapSyncParametersAsync()) {

      @Override
      public OfflineMapSyncParameters convertResult(CoreElement coreElement) {
        return OfflineMapSyncParameters.createFromInternal(coreElement.getOfflineMapSyncParameters());
      }
    };
  }

  @Override
  public Credential getCredential() {
    return mCredential;
  }

  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Gets the ArcGISMap referenced by this task.
   *
   * @return the ArcGISMap referenced by this task
   */
  public ArcGISMap getMap() {

    // The wrapped map is cached, so later calls return the same object. There is no locking around
    // the first fill.
    if (mMap == null) {
      mMap = ArcGISMap.createFromInternal(mCoreOfflineMapSyncTask.getMap());
    }

    return mMap;
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Gets the update capabilities for this OfflineMapSyncTask.
   *
   * @return the update capabilities
   */
  public OfflineMapUpdateCapabilities getUpdateCapabilities() {

    // Wrapped once and cached, in the same way as getMap.
    if (mOfflineMapUpdateCapabilities == null) {
      mOfflineMapUpdateCapabilities = OfflineMapUpdateCapabilities.createFromInternal(
          mCoreOfflineMapSyncTask.getUpdateCapabilities());
    }

    return mOfflineMapUpdateCapabilities;
  }

  @Override
  public String getUri() {
    throw new UnsupportedOperationException("Not implemented");
  }

  /**
   * Starts loading this object's resources.
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable runnable) {
    return mLoadableInner.removeDoneLoadingListener(runnable);
  }

  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  /**
   * Synchronizes the local offline extract for the ArcGISMap referenced by this task with the offline map's
   * online sources.
   *
   * @param offlineMapSyncParameters the OfflineMapSyncParameters object to synchronize an offline map with its online sources
   * @return the OfflineMapSyncJob object that will synchronize your offline map for you
   */
  public OfflineMapSyncJob syncOfflineMap(OfflineMapSyncParameters offlineMapSyncParameters) {

    // Null parameters are reported under the name "parameters".
    ArgumentChecks.checkNotNull(offlineMapSyncParameters, "parameters");

    OfflineMapSyncJob offlineMapSyncJob = OfflineMapSyncJob.createFromInternal(
        mCoreOfflineMapSyncTask.syncOfflineMap(offlineMapSyncParameters.getInternal()));

    // The core call can yield no job; in that case null is returned unchanged.
    if (offlineMapSyncJob != null) {
      // The job gets a snapshot of the task's credential and request configuration. Setters called
      // later on the task do not affect jobs that already exist.
      offlineMapSyncJob.setCredential(mCredential);
      offlineMapSyncJob.setRequestConfiguration(mRequestConfiguration);
    }

    return offlineMapSyncJob;
  }
}
