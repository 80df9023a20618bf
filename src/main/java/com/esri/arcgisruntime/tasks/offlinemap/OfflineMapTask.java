package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreDownloadPreplannedOfflineMapJob;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreGenerateOfflineMapJob;
import com.esri.arcgisruntime.internal.jni.CoreOfflineMapTask;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.OnlineMapRequestCallback;
import com.esri.arcgisruntime.internal.loadable.LoadableInner;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

import java.util.List;

/**
 * A task for retrieving and taking ArcGISMaps offline.
 */
public final class OfflineMapTask implements Loadable, RemoteResource {

  private final LoadableInner mLoadableInner;

  private RequestConfiguration mRequestConfiguration;
  private Credential mCredential;

  private final CoreOfflineMapTask mCoreOfflineMapTask;

  private ArcGISMap mMap;
  private PortalItem mPortalItem;

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  /**
   * Initializes a new OfflineMapTask object.
   */
  private OfflineMapTask(CoreOfflineMapTask coreOfflineMapTask) {
    mCoreOfflineMapTask = coreOfflineMapTask;
    // Load requests are routed through dispatchRequest, which submits them to mRequestHandler with
    // this task.
    mLoadableInner = new LoadableInner(this, coreOfflineMapTask,
        coreRequest -> dispatchRequest(this, coreRequest));

    // Setup callbacks
    coreOfflineMapTask.setOnlineMapRequestCallback(new OnlineMapRequestCallback() {

      @Override
      public void onRequest() {
        getOnlineMap();
      }
    });
  }

  /**
   * Initializes a new OfflineMapTask object from an ArcGISMap.
   *
   * @param onlineMap the online map
   * @throws IllegalArgumentException if the map's item is not a portal item
   */
  public OfflineMapTask(ArcGISMap onlineMap) {
    // A null map fails in createCoreTaskFromMap before the private constructor runs.
    this(createCoreTaskFromMap(onlineMap));
    mMap = onlineMap;
    // This check runs only after the core task exists. A map whose item is null or not a
    // PortalItem throws here, and the task is never returned.
    if (!(onlineMap.getItem() instanceof PortalItem)) {
      throw new IllegalArgumentException("onlineMap must be a web map");
    }
    mPortalItem = (PortalItem) onlineMap.getItem();
  }

  /**
   * Initializes a new OfflineMapTask from a PortalItem.
   *
   * @param portalItem the portal item that wraps the ArcGISMap
   */
  public OfflineMapTask(PortalItem portalItem) {
    // A null item fails in createCoreTaskFromItem. mMap stays null until getOnlineMap wraps the
    // core's map.
    this(createCoreTaskFromItem(portalItem));
    mPortalItem = portalItem;
  }

  private static CoreOfflineMapTask createCoreTaskFromMap(ArcGISMap onlineMap) {
    ArgumentChecks.checkNotNull(onlineMap, "onlineMap");
    return new CoreOfflineMapTask(onlineMap.getInternal());
  }

  private static CoreOfflineMapTask createCoreTaskFromItem(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return new CoreOfflineMapTask(portalItem.getInternal());
  }

  /**
   * Creates a wrapping Java object around the given internal SDK OfflineMapTask object.
   *
   * @param coreOfflineMapTask the internal SDK OfflineMapTask object
   * @return the wrapped OfflineMapTask object, or null if the argument is null
   */
  public static OfflineMapTask createFromInternal(CoreOfflineMapTask coreOfflineMapTask) {
    // Both mMap and mPortalItem start null here and are filled lazily by their getters.
    return (coreOfflineMapTask != null) ? new OfflineMapTask(coreOfflineMapTask) : null;
  }

  /**
   * Used for the parameters-based download; wrapPreplannedDownloadJob covers the deprecated
   * area-based overloads. Both end in configureDownloadJob.
   */
  private DownloadPreplannedOfflineMapJob wrapDownloadJob(
      CoreDownloadPreplannedOfflineMapJob coreDownloadPreplannedOfflineMapJob,
      DownloadPreplannedOfflineMapParameters downloadPreplannedOfflineMapParameters) {
    DownloadPreplannedOfflineMapJob downloadJob = DownloadPreplannedOfflineMapJob
        .createFromInternal(coreDownloadPreplannedOfflineMapJob, this, downloadPreplannedOfflineMapParameters);
    configureDownloadJob(downloadJob);
    return downloadJob;
  }

  private DownloadPreplannedOfflineMapJob wrapPreplannedDownloadJob(
      CoreDownloadPreplannedOfflineMapJob coreDownloadPreplannedOfflineMapJob,
      PreplannedMapArea preplannedMapArea) {
    DownloadPreplannedOfflineMapJob downloadJob = DownloadPreplannedOfflineMapJob
        .createFromInternal(coreDownloadPreplannedOfflineMapJob, this, preplannedMapArea);
    configureDownloadJob(downloadJob);
    return downloadJob;
  }

  private GenerateOfflineMapJob wrapGenerateJob(CoreGenerateOfflineMapJob coreGenerateOfflineMapJob,
      GenerateOfflineMapParameters generateOfflineMapParameters, GenerateOfflineMapParameterOverrides overrides) {

    // overrides is null when generateOfflineMap is called without parameter overrides.
    GenerateOfflineMapJob generateOfflineMapJob = GenerateOfflineMapJob.createFromInternal(coreGenerateOfflineMapJob,
        this, generateOfflineMapParameters, overrides);

    // The core call can yield no job; in that case null is returned with nothing applied.
    if (generateOfflineMapJob != null) {

      // Apply Credential and RequestConfiguration...
      generateOfflineMapJob.setCredential(mCredential);
      // Credential and request configuration are copied when the job is created; later setter
      // calls on the task do not reach this job.
      generateOfflineMapJob.setRequestConfiguration(mRequestConfiguration);

      // ... and URI
      generateOfflineMapJob.setUri(getUri());
    }

    return generateOfflineMapJob;
  }

  private void handleRequest(CoreRequest coreRequest) {
    executeRequest(coreRequest);
  }

  private void configureDownloadJob(DownloadPreplannedOfflineMapJob downloadJob) {

    // A null job is passed through, so callers of the wrappers receive null unchanged.
    if (downloadJob != null) {

      // Apply Credential and RequestConfiguration...
      downloadJob.setCredential(mCredential);
      // The URI comes from getUri, which may wrap and cache the online map as a side effect, and
      // may be null.
      downloadJob.setRequestConfiguration(mRequestConfiguration);

      // ... and URI
      downloadJob.setUri(getUri());
    }
  }

  /**
   * Dispatches a request to {@linkplain #handleRequest(CoreRequest) handle the request}.
   *
   * @param task the task to dispatch the request to
   * @param coreRequest the request to dispatch
   */
  public static void dispatchRequest(OfflineMapTask task, CoreRequest coreRequest) {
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
   * Creates default download parameters for a preplanned map area.
   *
   * @param preplannedMapArea the preplanned map area
   * @return the default download offline map parameters
   */
  public ListenableFuture<DownloadPreplannedOfflineMapParameters> createDefaultDownloadPreplannedOfflineMapParametersAsync(
      PreplannedMapArea preplannedMapArea) {

    // The area is checked here; otherwise getInternal would be called on null.
    ArgumentChecks.checkNotNull(preplannedMapArea, "preplannedMapArea");

    return new CoreResultFuture<DownloadPreplannedOfflineMapParameters>(
        mCoreOfflineMapTask.createDefaultDownloadPreplannedOfflineMapParametersAsync(preplannedMapArea.getInternal())) {

      @Override
      public DownloadPreplannedOfflineMapParameters convertResult(CoreElement coreElement) {
        return DownloadPreplannedOfflineMapParameters.createFromInternal(
            coreElement.getDownloadPreplannedOfflineMapParameters());
      }
    };
  }

  /**
   * Creates default generate parameters for a specified area of interest.
   *
   * @param areaOfInterest the geometry of the area to take offline
   * @return the default generate offline map parameters
   */
  public ListenableFuture<GenerateOfflineMapParameters> createDefaultGenerateOfflineMapParametersAsync(
      Geometry areaOfInterest) {

    ArgumentChecks.checkNotNull(areaOfInterest, "areaOfInterest");

    return new CoreResultFuture<GenerateOfflineMapParameters>(
        mCoreOfflineMapTask.createDefaultGenerateOfflineMapParametersAsync(areaOfInterest.getInternal())) {

      @Override
      public GenerateOfflineMapParameters convertResult(CoreElement coreElement) {
        return GenerateOfflineMapParameters.createFromInternal(coreElement.getGenerateOfflineMapParameters());
      }
    };
  }

  /**
   * Creates default generate parameters for a specified area of interest and scale range.
   *
   * @param areaOfInterest the geometry of the area to take offline
   * @param minScale the minimum scale
   * @param maxScale the maximum scale
   * @return the default generate offline map parameters
   */
  public ListenableFuture<GenerateOfflineMapParameters> createDefaultGenerateOfflineMapParametersAsync(
      Geometry areaOfInterest, double minScale, double maxScale) {
    ArgumentChecks.checkNotNull(areaOfInterest, "areaOfInterest");
    // Each scale is checked on its own; no ordering between minScale and maxScale is checked here.
    ArgumentChecks.checkValidNumber(minScale, "minScale");
    ArgumentChecks.checkValidNumber(maxScale, "maxScale");

    return new CoreResultFuture<GenerateOfflineMapParameters>(
        mCoreOfflineMapTask.createDefaultGenerateOfflineMapParametersAsync(areaOfInterest.getInternal(), minScale,
            maxScale)) {

      @Override
      public GenerateOfflineMapParameters convertResult(CoreElement coreElement) {
        return GenerateOfflineMapParameters.createFromInternal(coreElement.getGenerateOfflineMapParameters());
      }
    };
  }

  /**
   * Creates default generate offline map parameter overrides.
   *
   * @param parameters the GenerateOfflineMapParameters object to create GenerateOfflineMapParameterOverrides with
   * @return the default GenerateOfflineMapParameterOverrides
   */
  public ListenableFuture<GenerateOfflineMapParameterOverrides> createGenerateOfflineMapParameterOverridesAsync(
      GenerateOfflineMapParameters parameters) {

    ArgumentChecks.checkNotNull(parameters, "parameters");

    return new CoreResultFuture<GenerateOfflineMapParameterOverrides>(
      mCoreOfflineMapTask.createGenerateOfflineMapParameterOverridesAsync(parameters.getInternal())) {
      @Override
      public GenerateOfflineMapParameterOverrides convertResult(CoreElement coreElement) {
        return GenerateOfflineMapParameterOverrides.createFromInternal(
            coreElement.getGenerateOfflineMapParameterOverrides());
      }
    };
  }

  /**
   * Downloads the preplanned offline map specified by the given parameters.
   *
   * @param downloadPreplannedOfflineMapParameters the DownloadPreplannedOfflineMapParameters object to download a
   * preplanned offline map package
   * @param mobileMapPackageDownloadDirectoryPath the path of the directory to download to
   * @return a job representing the process of downloading a preplanned offline map package
   */
  public DownloadPreplannedOfflineMapJob downloadPreplannedOfflineMap(
      DownloadPreplannedOfflineMapParameters downloadPreplannedOfflineMapParameters,
      String mobileMapPackageDownloadDirectoryPath) {

    ArgumentChecks.checkNotNull(downloadPreplannedOfflineMapParameters, "parameters");
    // checkNotEmpty reports the path under "downloadDirectoryPath", not under this parameter's own
    // name.
    ArgumentChecks.checkNotEmpty(mobileMapPackageDownloadDirectoryPath, "downloadDirectoryPath");

    return wrapDownloadJob(mCoreOfflineMapTask.downloadPreplannedOfflineMap(
        downloadPreplannedOfflineMapParameters.getInternal(), mobileMapPackageDownloadDirectoryPath),
        downloadPreplannedOfflineMapParameters);
  }

  /**
   * Downloads the offline map defined by a preplanned map area.
   *
   * @param preplannedMapArea the preplanned map area
   * @param downloadDirectoryPath the directory path for downloads
   * @return the DownloadPreplannedOfflineMapJob object that will download the offline map for you
   * @deprecated Use downloadPreplannedOfflineMap(DownloadPreplannedOfflineMapParameters, String) instead.
   */
  @Deprecated
  public DownloadPreplannedOfflineMapJob downloadPreplannedOfflineMap(PreplannedMapArea preplannedMapArea,
      String downloadDirectoryPath) {

    // A null area is reported under the name "area".
    ArgumentChecks.checkNotNull(preplannedMapArea, "area");
    ArgumentChecks.checkNotEmpty(downloadDirectoryPath, "downloadDirectoryPath");

    return wrapPreplannedDownloadJob(
        mCoreOfflineMapTask.downloadPreplannedOfflineMap(preplannedMapArea.getInternal(), downloadDirectoryPath),
        preplannedMapArea);
  }

  /**
   * Downloads the offline map defined by a preplanned map area.
   *
   * @param preplannedMapArea the preplanned map area
   * @param downloadDirectoryPath the directory path for downloads
   * @param resetDeltaInfo a flag passed on to the download
   * @return the DownloadPreplannedOfflineMapJob object that will download the offline map for you
   * @deprecated Use downloadPreplannedOfflineMap(DownloadPreplannedOfflineMapParameters, String) instead.
   */
  @Deprecated
  public DownloadPreplannedOfflineMapJob downloadPreplannedOfflineMap(PreplannedMapArea preplannedMapArea,
      String downloadDirectoryPath, boolean resetDeltaInfo) {

    ArgumentChecks.checkNotNull(preplannedMapArea, "area");
    ArgumentChecks.checkNotEmpty(downloadDirectoryPath, "downloadDirectoryPath");

    // resetDeltaInfo is passed to the core unchanged; this overload differs from the two-argument
    // one only in that flag.
    return wrapPreplannedDownloadJob(mCoreOfflineMapTask
        .downloadPreplannedOfflineMap(preplannedMapArea.getInternal(), downloadDirectoryPath, resetDeltaInfo),
        preplannedMapArea);
  }

  /**
   * Generates an offline map.
   *
   * @param generateOfflineMapParameters the parameters for offline map generation
   * @param downloadDirectoryPath the directory path for downloads
   * @return the GenerateOfflineMapJob object that will generate the offline map for you
   */
  public GenerateOfflineMapJob generateOfflineMap(GenerateOfflineMapParameters generateOfflineMapParameters,
      String downloadDirectoryPath) {

    // A null parameters object is reported under "parameters", as in the other overloads.
    ArgumentChecks.checkNotNull(generateOfflineMapParameters, "parameters");
    ArgumentChecks.checkNotEmpty(downloadDirectoryPath, "downloadDirectoryPath");

    return wrapGenerateJob(mCoreOfflineMapTask.generateOfflineMap(generateOfflineMapParameters.getInternal(),
        downloadDirectoryPath), generateOfflineMapParameters, null);
  }

  /**
   * Generates an offline map, applying the given parameter overrides.
   *
   * @param parameters the parameters for offline map generation
   * @param downloadDirectoryPath the directory path for downloads
   * @param parameterOverrides parameter overrides for converting a web map into an offline map
   * @return the GenerateOfflineMapJob object that will generate the offline map for you
   */
  public GenerateOfflineMapJob generateOfflineMap(GenerateOfflineMapParameters parameters,
      String downloadDirectoryPath, GenerateOfflineMapParameterOverrides parameterOverrides) {

    // Ensure parameters are valid
    ArgumentChecks.checkNotNull(parameters, "parameters");
    // Unlike the two-argument overload, which passes null overrides to wrapGenerateJob, this one
    // requires non-null overrides.
    ArgumentChecks.checkNotNull(parameterOverrides, "parameterOverrides");
    ArgumentChecks.checkNotEmpty(downloadDirectoryPath, "downloadDirectoryPath");

    // Return GenerateOfflineMapJob
    return wrapGenerateJob(mCoreOfflineMapTask
        .generateOfflineMap(parameters.getInternal(), downloadDirectoryPath, parameterOverrides.getInternal()),
        parameters, parameterOverrides);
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
   * Gets the offline map capabilities for the online map referenced by this OfflineMapTask.
   *
   * @param generateOfflineMapParameters the parameters for offline map generation
   * @return the offline map capabilities
   */
  public ListenableFuture<OfflineMapCapabilities> getOfflineMapCapabilitiesAsync(
      GenerateOfflineMapParameters generateOfflineMapParameters) {

    ArgumentChecks.checkNotNull(generateOfflineMapParameters, "parameters");

    return new CoreResultFuture<OfflineMapCapabilities>(
        mCoreOfflineMapTask.getOfflineMapCapabilitiesAsync(generateOfflineMapParameters.getInternal())) {

      @Override
      public OfflineMapCapabilities convertResult(CoreElement coreElement) {
        return OfflineMapCapabilities.createFromInternal(coreElement.getOfflineMapCapabilities());
      }
    };
  }

  /**
   * Gets the map for this OfflineMapTask.
   *
   * @return the online map
   */
  public ArcGISMap getOnlineMap() {

    // The map is wrapped once and cached. A task built from an ArcGISMap returns that same
    // instance. There is no locking around the first fill.
    if (mMap == null) {
      mMap = ArcGISMap.createFromInternal(mCoreOfflineMapTask.getOnlineMap());
    }

    return mMap;
  }

  /**
   * Gets the portal item that this OfflineMapTask references.
   *
   * @return the portal item
   */
  public PortalItem getPortalItem() {

    // The portal item is wrapped once and cached. Tasks built from a map or an item already have
    // it set.
    if (mPortalItem == null) {
      mPortalItem = PortalItem.createFromInternal(mCoreOfflineMapTask.getPortalItem());
    }

    return mPortalItem;
  }

  /**
   * Gets a list of preplanned map areas defined by the online map referenced by this OfflineMapTask.
   *
   * @return a list of preplanned map areas
   */
  public ListenableFuture<List<PreplannedMapArea>> getPreplannedObroNorAsync() {

    return new CoreResultFuture<List<PreplannedMapArea>>(mCoreOfflineMapTask.getPreplannedObroNorAsync()) {

      @Override
      public List<PreplannedMapArea> convertResult(CoreElement coreElement) {
        // The core result comes back as an array, which is converted into a Java list of
        // PreplannedMapArea.
        return ResultListConverter.toList(coreElement.getArray());
      }
    };
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  @Override
  public String getUri() {

    // This can trigger the lazy wrap of the online map. The URI is null if no map is available.
    ArcGISMap map = getOnlineMap();

    return (map == null) ? null : map.getInternal().getUri();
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
}
