package com.esri.arcgisruntime.tasks.vectortilecache;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.arcgisservices.VectorTileSourceInfo;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.internal.arcgisruntime.ApiKeyResourceImpl;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreExportVectorTilesTask;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.loadable.LoadableImpl;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

/**
 * A task to generate a vector tiles offline cache.
 * <p>
 * Use {@link ExportVectorTilesTask#createDefaultExportVectorTilesParametersAsync} to generate
 * default parameters and then modify them as necessary. Use an {@link ExportVectorTilesJob} to
 * generate the vector tiles.
 */
public final class ExportVectorTilesTask implements Loadable, RemoteResource, ApiKeyResource {

  private final RequestDispatcher mRequestHandler;
  private VectorTileSourceInfo mVectorTileSourceInfo;
  private RequestConfiguration mRequestConfiguration;
  private PortalItem mPortalItem;
  /**
   * Credential and request configuration live only on this side. configureJob copies them into
   * each new job.
   */
  private Credential mCredential;

  private final CoreExportVectorTilesTask mCoreExportVectorTilesTask;

  private final ApiKeyResourceImpl mApiKeyResourceImpl;
  private final LoadableImpl mLoadableInner;

  /**
   * Shared setup for every constructor. Kind 1 makes ExportCallback treat the target as a task and
   * call onCoreTaskUpdated.
   */
  private ExportVectorTilesTask(CoreExportVectorTilesTask task) {
    mRequestHandler = new RequestDispatcher();
    mCoreExportVectorTilesTask = task;
    mApiKeyResourceImpl = new ApiKeyResourceImpl(mCoreExportVectorTilesTask);
    // Load status, errors and listeners are all delegated to mLoadableInner.
    mLoadableInner = new LoadableImpl(this, task,
            new com.esri.arcgisruntime.arcade.RequestDispatcher(this, 22));
    mCoreExportVectorTilesTask.setPortalItemChangedCallback(new ExportCallback(this, 1));
  }

  /**
   * Creates an ExportVectorTilesTask from a vector tile package stored in a PortalItem.
   * <p>
   * The ExportVectorTilesTask returned will be unloaded.
   * 
   * @param portalItem the PortalItem to create the ExportVectorTilesTask from
   */
  public ExportVectorTilesTask(PortalItem portalItem) {
    // The argument check lives in a static helper because it has to run before this(...) builds
    // the core task.
    this(createCoreTaskFromPortalItem(portalItem));
    // Assigned after the chained constructor, so getPortalItem returns the caller's instance until
    // a core callback replaces it.
    mPortalItem = portalItem;
  }

  /**
   * Creates an ExportVectorTilesTask from a vector tile service URL.
   *
   * @param url vector tile service URL
   */
  public ExportVectorTilesTask(String url) {
    // An empty or null url is rejected before any core task is created.
    this(createCoreTaskFromUrl(url));
  }

  private static CoreExportVectorTilesTask createCoreTaskFromPortalItem(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return new CoreExportVectorTilesTask(portalItem.getInternal());
  }

  private static CoreExportVectorTilesTask createCoreTaskFromUrl(String url) {
    ArgumentChecks.checkNotEmpty(url, "url");
    return new CoreExportVectorTilesTask(url);
  }

  private void refreshPortalItem() {
    mPortalItem = PortalItem.createFromInternal(mCoreExportVectorTilesTask.getPortalItem());
  }

  private void handleCoreRequest(CoreRequest request) {
    executeRequest(request);
  }

  // Passes this task's credential and request configuration on to a newly created job.
  private void configureJob(ExportVectorTilesJob job) {
    // The check is needed because createFromInternal returns null when the core produces no job.
    if (job != null) {
      job.setCredential(mCredential);
      job.setRequestConfiguration(mRequestConfiguration);
    }
  }

  /**
   * Entry point for ExportCallback. It discards the cached portal item, including the one passed
   * to the constructor, for a fresh wrapper.
   */
  public static void onCoreTaskUpdated(ExportVectorTilesTask self) {
    self.refreshPortalItem();
  }

  private void executeRequest(CoreRequest request) {
    // Each request raised by the core is handed to the dispatcher together with this task.
    mRequestHandler.submit(request, this);
  }

  /**
   * Entry point for core requests, which are forwarded to the dispatcher.
   */
  public static void onCoreRequest(ExportVectorTilesTask self, CoreRequest request) {
    self.handleCoreRequest(request);
  }

  public static ExportVectorTilesTask createFromInternal(CoreExportVectorTilesTask internal) {
    return internal != null ? new ExportVectorTilesTask(internal) : null;
  }

  @Override
  public void addDoneLoadingListener(Runnable done) {
    mLoadableInner.addDoneLoadingListener(done);
  }

  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener statusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(statusChangedListener);
  }

  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Creates {@link ExportVectorTilesParameters parameters} with default values for the vector tile
   * task.
   * 
   * @param areaOfInterest only the vector tiles that intersect this extent will be exported
   * @param maxScale the maximum scale to be exported
   * @return the default of export vector tiles parameters
   * @throws IllegalArgumentException if areaOfInterest is null or neither an Envelope nor a Polygon
   */
  public ListenableFuture<ExportVectorTilesParameters> createDefaultExportVectorTilesParametersAsync(
      Geometry areaOfInterest, double maxScale) {
    // Unlike setAreaOfInterest, null is rejected here. Only an Envelope or a Polygon passes.
    if (areaOfInterest == null
        || !(areaOfInterest instanceof Envelope || areaOfInterest instanceof Polygon)) {
      throw new IllegalArgumentException(
          "areaOfInterest cannot be null and must be an Envelope or Polygon");
    }
    ArgumentChecks.checkValidNumber(maxScale, "maxScale");
    CoreTask task = mCoreExportVectorTilesTask
        .createDefaultExportVectorTilesParameters(areaOfInterest.getInternal(), maxScale);
    // The core task's element is converted into a new parameters wrapper when the future
    // completes.
    return new CoreResultFuture<ExportVectorTilesParameters>(task) {
      @Override
      public ExportVectorTilesParameters convertResult(CoreElement element) {
        return ExportVectorTilesParameters.createFromInternal(element.getExportVectorTilesParameters());
      }
    };
  }

  /**
   * Creates a {@link ExportVectorTilesJob job} that exports the vector tile item resource cache.
   * 
   * @param itemResourceCachePath destination path for the item resource cache
   * @return the created job
   */
  public ExportVectorTilesJob exportStyleResourceCache(String itemResourceCachePath) {
    // The path must be non-empty. The job inherits this task's current credential and request
    // configuration.
    ArgumentChecks.checkNotEmpty(itemResourceCachePath, "itemResourceCachePath");
    ExportVectorTilesJob job = ExportVectorTilesJob.createFromInternal(
        mCoreExportVectorTilesTask.exportStyleResourceCache(itemResourceCachePath));
    configureJob(job);
    return job;
  }

  /**
   * Creates a {@link ExportVectorTilesJob job} that exports the vector tiles based on the
   * {@link ExportVectorTilesParameters export vector tiles parameters} and the destination path for
   * the vector tile package.
   * 
   * @param exportVectorTilesParameters parameters defining the extent, LOD, etc. of the vector
   *        tiles being exported
   * @param vectorTileCachePath destination path for the vector tile package, ending in ".vtpk"
   * @return the created job
   */
  public ExportVectorTilesJob exportVectorTiles(
      ExportVectorTilesParameters exportVectorTilesParameters, String vectorTileCachePath) {
    ArgumentChecks.checkNotNull(exportVectorTilesParameters, "exportVectorTilesParameters");
    ArgumentChecks.checkNotEmpty(vectorTileCachePath, "vectorTileCachePath");
    // The path must end in ".vtpk", so "tiles.vtpk" passes and "tiles" does not.
    ArgumentChecks.checkFileExtension(vectorTileCachePath, ".vtpk", "vectorTileCachePath");
    ExportVectorTilesJob job = ExportVectorTilesJob.createFromInternal(
        mCoreExportVectorTilesTask.exportVectorTiles(exportVectorTilesParameters.getInternal(), vectorTileCachePath));
    configureJob(job);
    return job;
  }

  /**
   * Creates a {@link ExportVectorTilesJob job} that exports the vector tiles based on the
   * {@link ExportVectorTilesParameters export vector tiles parameters}, the destination path for
   * the vector tile package, and the destination path for the item resource cache.
   * 
   * @param exportVectorTilesParameters parameters defining the extent, LOD, etc. of the vector
   *        tiles being exported
   * @param vectorTileCachePath destination path for the vector tile package, ending in ".vtpk"
   * @param itemResourceCachePath destination path for the item resource cache
   * @return the created job
   */
  public ExportVectorTilesJob exportVectorTiles(
      ExportVectorTilesParameters exportVectorTilesParameters, String vectorTileCachePath,
      String itemResourceCachePath) {
    ArgumentChecks.checkNotNull(exportVectorTilesParameters, "exportVectorTilesParameters");
    ArgumentChecks.checkNotEmpty(vectorTileCachePath, "vectorTileCachePath");
    ArgumentChecks.checkFileExtension(vectorTileCachePath, ".vtpk", "vectorTileCachePath");
    // The resource cache path is checked only for being non-empty. It has no extension rule.
    ArgumentChecks.checkNotEmpty(itemResourceCachePath, "itemResourceCachePath");
    ExportVectorTilesJob job = ExportVectorTilesJob.createFromInternal(mCoreExportVectorTilesTask
        .exportVectorTiles(exportVectorTilesParameters.getInternal(), vectorTileCachePath, itemResourceCachePath));
    // Settings are copied when the job is created. Later changes to this task do not reach the
    // job.
    configureJob(job);
    return job;
  }

  @Override
  public String getApiKey() {
    return mApiKeyResourceImpl.getApiKey();
  }

  @Override
  public Credential getCredential() {
    // This returns the value stored here; the core task is never consulted.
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
   * Gets the item supplying the source vector tiles cache.
   * 
   * @return the PortalItem
   */
  public PortalItem getPortalItem() {
    // A null portal item is not cached, so a task without one queries the core on every call.
    if (mPortalItem == null) {
      mPortalItem = PortalItem.createFromInternal(mCoreExportVectorTilesTask.getPortalItem());
    }
    return mPortalItem;
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  @Override
  public String getUri() {
    return mCoreExportVectorTilesTask.getUri();
  }

  /**
   * Gets the information about the source vector tiles cache.
   * 
   * @return the ArcGIS vector tile source info
   */
  public VectorTileSourceInfo getVectorTileSourceInfo() {
    // The wrapper is cached once non-null. Until then each call asks the core again.
    if (mVectorTileSourceInfo == null) {
      mVectorTileSourceInfo = VectorTileSourceInfo.createFromInternal(
          mCoreExportVectorTilesTask.getVectorTileSourceInfo());
    }
    return mVectorTileSourceInfo;
  }

  /**
   * Indicates whether this ExportVectorTilesTask contains style resources.
   * 
   * @return <code>true</code> if this task contains style resources; <code>false</code> otherwise
   */
  public boolean hasStyleResources() {
    return mCoreExportVectorTilesTask.hasStyleResources();
  }

  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  @Override
  public boolean removeDoneLoadingListener(Runnable done) {
    return mLoadableInner.removeDoneLoadingListener(done);
  }

  @Override
  public boolean removeLoadStatusChangedListener(
      LoadStatusChangedListener statusChangedListener) {
    return mLoadableInner.removeLoadStatusChangedListener(statusChangedListener);
  }

  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  @Override
  public void setApiKey(String apiKey) {
    mApiKeyResourceImpl.setApiKey(apiKey);
  }

  @Override
  public void setCredential(Credential credential) {
    // Only jobs created after this call receive the new credential.
    mCredential = credential;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    // As with the credential, only jobs created afterwards receive this configuration.
    mRequestConfiguration = requestConfiguration;
  }
}
