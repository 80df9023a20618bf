package com.esri.arcgisruntime.tasks.tilecache;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.arcade.RequestCallbackForwarder;
import com.esri.arcgisruntime.arcgisservices.ArcGISMapServiceInfo;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.Polygon;
import com.esri.arcgisruntime.internal.arcgisruntime.ApiKeyResourceImpl;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreExportTileCacheTask;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreTask;
import com.esri.arcgisruntime.internal.loadable.LoadableHelper;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

/**
 * An object that takes an area of interest with a level of detail, and exports tiles in the form of a tile
 * package file for use locally. The offline tiles and the area of interest they
 * represent are defined in {@link ExportTileCacheParameters}.
 *<p>
 * Before committing to exporting a tile cache, the size can be estimated using {@link #estimateTileCacheSize(ExportTileCacheParameters)}.
 * <p>
 * {@link #exportTileCache(ExportTileCacheParameters, String)} then creates a tile cache file at the given file path with the specified ExportTileCacheParameters.
 * The {@link com.esri.arcgisruntime.concurrent.Job#getResult()} of the {@link ExportTileCacheJob} is an {@link com.esri.arcgisruntime.data.TileCache}.
 */
public final class ExportTileCacheTask implements Loadable, RemoteResource, ApiKeyResource {

	/**
	 * The message used to report that the given areaOfInterest is an illegal type.
	 */
	public static final String MSG_ILLEGAL_AREA_OF_INTEREST = "areaOfInterest must be an Envelope or Polygon";

	private final CoreExportTileCacheTask mCoreExportTileCacheTask;
	private final LoadableHelper mLoadableInner;
	private final RequestDispatcher mRequestHandler = new RequestDispatcher();
	/**
	 * Kept only on this wrapper, not passed to the core task. Each job copies the value when it is
	 * created, so a later change does not reach existing jobs.
	 */
	private Credential mCredential;
	private RequestConfiguration mRequestConfiguration;
	private final ApiKeyResourceImpl mApiKeyResourceImpl;

	/**Constructs  a ExportTileCacheTask with the given core object.
	 * @param coreExportTileCacheTask the core object
	 */
	private ExportTileCacheTask(CoreExportTileCacheTask coreExportTileCacheTask) {
		this.mCoreExportTileCacheTask = coreExportTileCacheTask;
		// The API key is held by a helper bound to the same core task.
		mApiKeyResourceImpl = new ApiKeyResourceImpl(coreExportTileCacheTask);
		this.mLoadableInner = new LoadableHelper(this, mCoreExportTileCacheTask, new RequestCallbackForwarder(this, 21));
	}

	/**
	 * Constructs an ExportTileCacheTask with the specified url.
	 * <p>
	 * @param url The ArcGIS tiled map service URL
	 */
	public ExportTileCacheTask(String url) {
		// createCoreTask validates the url first, because no statement may come before this(...).
		this(createCoreTask(url));
	}

	/**
	 * Creates the core task for the given URL.
	 *
	 * @param url The ArcGIS tiled map service URL
	 */
	private static CoreExportTileCacheTask createCoreTask(String url) {
		// An empty url is rejected here, before any core task exists.
		ArgumentChecks.checkNotEmpty(url, "url");
		return new CoreExportTileCacheTask(url);
	}

	/**
	 * Submits a request raised by the core task.
	 *
	 * @param request The request to be submitted
	 */
	private void processRequest(CoreRequest request) {
		dispatchRequest(request);
	}

	/**
	 * Forwards a request raised by the core task to the given task, so that processRequest() can stay private.
	 *
	 * @param obj     The ExportTileCacheTask object
	 * @param request The request to be submitted
	 */
	public static void handleRequest(ExportTileCacheTask obj, CoreRequest request) {
		// Static entry point, so core requests can be routed here while processRequest stays
		// private.
		obj.processRequest(request);
	}

	/**
	 * Hands the request to the request dispatcher with this task as remote resource.
	 *
	 * @param request   The request to be submitted
	 */
	private void dispatchRequest(CoreRequest request) {
		// Passes this task as the RemoteResource, which exposes its credential, request
		// configuration and URI to the dispatcher.
		mRequestHandler.submit(request, this);
	}

	/**
	 * Creates a new instance of ExportTileCacheTask
	 *
	 * @param coreExportTileCacheTask the core object
	 * @return the new instance, or null if the argument is null
	 */
	public static ExportTileCacheTask createFromInternal(CoreExportTileCacheTask coreExportTileCacheTask) {
		// No wrapper cache, so each call builds a new wrapper around the same core task.
		return coreExportTileCacheTask != null ? new ExportTileCacheTask(coreExportTileCacheTask) : null;
	}

	/**
	 * An event to notify when the ExportTileCacheTask has been loaded successfully or failed to load due to an error.
	 *
	 * @param runnable the runnable to notify
	 */
	@Override
	public void addDoneLoadingListener(java.lang.Runnable runnable) {
		mLoadableInner.addDoneLoadingListener(runnable);
	}


	/**
	 * Adds a listener which is notified when the load status is changed. For example, this can be used to update
	 * a visual representation of download status or to enable or disable relevant menu items or buttons.
	 *
	 * @param loadStatusChangedListener the listener to add
	 */
	@Override
	public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
		mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
	}

	/**
	 * Cancels an in-progress Load.
	 * <p>The task will transition to the loading state NOT_LOADED</p>
	 * <p>If there's a failed load attempt, calling this method will reset the task to a state as if
	 * no load attempt has happened.</p>
	 */
	@Override
	public void cancelLoad() {
		mLoadableInner.cancelLoad();
	}

	/**
	 * Generates default parameters for the export of a tile cache.
	 *
	 * @param areaOfInterest the area of interest, given as a polygon or envelope geometry.
	 * @param minScale       the smallest (most zoomed out) scale at which the tile cache will finish downloading.
	 * @param maxScale       the largest (most zoomed in) scale at which the tile cache will finish downloading.
	 * @return a parameters object with default options
	 */
	public ListenableFuture<ExportTileCacheParameters> createDefaultExportTileCacheParametersAsync(
			Geometry areaOfInterest, double minScale, double maxScale) {
		ArgumentChecks.checkNotNull(areaOfInterest, "areaOfInterest");
		// Only Envelope and Polygon are accepted. Any other geometry fails here, before the core
		// is called. minScale and maxScale are passed on unchecked.
		if (!(areaOfInterest instanceof Envelope || areaOfInterest instanceof Polygon)) {
			throw new IllegalArgumentException(MSG_ILLEGAL_AREA_OF_INTEREST);
		}
		CoreTask coreTask = mCoreExportTileCacheTask.createDefaultExportTileCacheParameters(areaOfInterest.getInternal(), minScale, maxScale);
		return new CoreResultFuture<ExportTileCacheParameters>(coreTask) {
			@Override
			public ExportTileCacheParameters convertResult(CoreElement re) {
				// The completed core element carries the parameters, which are wrapped on
				// conversion.
				return ExportTileCacheParameters.createFromInternal(re.getExportTileCacheParameters());
			}
		};
	}

	/**
	 * Estimates the size and tile count from an ExportTileCacheParameters object.
	 * <p>
	 * When the job completes succesfully, use {@link EstimateTileCacheSizeJob#getResult()}
	 * to get an {@link EstimateTileCacheSizeResult} containing the total tile count and total size.
	 *
	 * @param exportTileCacheParameters The parameters for the export tile cache task
	 * @return an EstimateTileCacheSizeJob that can be used to get the status of the job as well as
	 * the {@link EstimateTileCacheSizeResult} when the job succeeds
	 */
	public EstimateTileCacheSizeJob estimateTileCacheSize(ExportTileCacheParameters exportTileCacheParameters) {
		ArgumentChecks.checkNotNull(exportTileCacheParameters, "exportTileCacheParameters");
		EstimateTileCacheSizeJob estimateTileCacheSizeJob = EstimateTileCacheSizeJob.createFromInternal(mCoreExportTileCacheTask.estimateTileCacheSize(exportTileCacheParameters.getInternal()));
		// The guard covers only a null job from the core. Otherwise the job gets this task's
		// current credential and request configuration.
		if (estimateTileCacheSizeJob != null) {
			estimateTileCacheSizeJob.setCredential(mCredential);
			estimateTileCacheSizeJob.setRequestConfiguration(mRequestConfiguration);
		}
		return estimateTileCacheSizeJob;
	}

	/**
	 * Behaves the same as estimateTileCacheSize.
	 */
	@Deprecated
	public EstimateTileCacheSizeJob estimateTileCacheSizeAsync(ExportTileCacheParameters exportTileCacheParameters) {
		ArgumentChecks.checkNotNull(exportTileCacheParameters, "exportTileCacheParameters");
		EstimateTileCacheSizeJob estimateTileCacheSizeJob = EstimateTileCacheSizeJob.createFromInternal(mCoreExportTileCacheTask.estimateTileCacheSize(exportTileCacheParameters.getInternal()));
		if (estimateTileCacheSizeJob != null) {
			estimateTileCacheSizeJob.setCredential(mCredential);
			estimateTileCacheSizeJob.setRequestConfiguration(mRequestConfiguration);
		}
		return estimateTileCacheSizeJob;
	}

	/**
	 * Exports tiles as defined by the ExportTileCacheParameters object.
	 * The exported tiles cover the area of interest at specific levels of
	 * detail and are contained in a tile package file at the given file path.
	 * <p>
	 * {@link #exportTileCache(ExportTileCacheParameters, String)} returns an {@link ExportTileCacheJob}
	 * which returns a {@link com.esri.arcgisruntime.data.TileCache} object when complete.
	 *<p>
	 * @param exportTileCacheParameters the parameters for the cache export
	 * @param fileNameWithPath the full path for the exported cache file
	 * @return an ExportTileCacheJob that can be used to get the status of the job as well as the TileCache when the job succeeds
	 */
	public ExportTileCacheJob exportTileCache(ExportTileCacheParameters exportTileCacheParameters, String fileNameWithPath) {
		// The path is checked before the parameters, so when both are null the path is reported.
		// No file extension is required here.
		ArgumentChecks.checkNotNull(fileNameWithPath, "fileNameWithPath");
		ArgumentChecks.checkNotNull(exportTileCacheParameters, "exportTileCacheParameters");
		ExportTileCacheJob exportTileCacheJob = ExportTileCacheJob.createFromInternal(mCoreExportTileCacheTask.exportTileCache(exportTileCacheParameters.getInternal(), fileNameWithPath));
		if (exportTileCacheJob != null) {
			exportTileCacheJob.setCredential(mCredential);
			exportTileCacheJob.setRequestConfiguration(mRequestConfiguration);
			// Only export jobs receive the task URI; estimate jobs do not.
			exportTileCacheJob.setUri(mCoreExportTileCacheTask.getUri());
		}
		return exportTileCacheJob;
	}

	@Deprecated
	public ExportTileCacheJob exportTileCacheAsync(ExportTileCacheParameters exportTileCacheParameters, String fileNameWithPath) {
		ArgumentChecks.checkNotNull(fileNameWithPath, "fileNameWithPath");
		ArgumentChecks.checkNotNull(exportTileCacheParameters, "exportTileCacheParameters");
		// Unlike exportTileCache, this variant also requires a .tpk extension.
		ArgumentChecks.checkFileExtension(fileNameWithPath, ".tpk", "fileNameWithPath");
		ExportTileCacheJob exportTileCacheJob = ExportTileCacheJob.createFromInternal(mCoreExportTileCacheTask.exportTileCache(exportTileCacheParameters.getInternal(), fileNameWithPath));
		if (exportTileCacheJob != null) {
			exportTileCacheJob.setCredential(mCredential);
			exportTileCacheJob.setRequestConfiguration(mRequestConfiguration);
			exportTileCacheJob.setUri(mCoreExportTileCacheTask.getUri());
		}
		return exportTileCacheJob;
	}

	/**
	 * Gets the API key set on the ExportTileCache task.
	 */
	@Override
	public String getApiKey() {
		return mApiKeyResourceImpl.getApiKey();
	}

	/**
	 * The credential used to authenticate the task.
	 */
	@Override
	public Credential getCredential() {
		return this.mCredential;
	}

	/**
	 * This is only valid when the load status is FAILED_TO_LOAD, otherwise null is returned.
	 */
	@Override
	public ArcGISRuntimeException getLoadError() {
		return mLoadableInner.getLoadError();
	}

	/**
	 * One of the possible load statuses: NOT_LOADED, FAILED_TO_LOAD, LOADING, and LOADED.
	 *
	 * @return The current load status of the ExportTileCacheTask
	 */
	@Override
	public LoadStatus getLoadStatus() {
		return mLoadableInner.getLoadStatus();
	}

	/**
	 * The map service info property of the task.
	 */
	public ArcGISMapServiceInfo getMapServiceInfo() {
		ArcGISMapServiceInfo myArcGISMapServiceInfo = null;
		// Converted on first call and reused while non-null. A null conversion is retried on the
		// next call.
		if (mMapServiceInfo == null) {

		myArcGISMapServiceInfo = ArcGISMapServiceInfo.createFromInternal(mCoreExportTileCacheTask.getMapServiceInfo());
		mMapServiceInfo = myArcGISMapServiceInfo;
		}
		return mMapServiceInfo;

	}

    /**
     * Read and written only by getMapServiceInfo.
     */
    private ArcGISMapServiceInfo mMapServiceInfo;

	/**
	 * The request configuration.
	 */
	@Override
	public RequestConfiguration getRequestConfiguration() {
		return mRequestConfiguration;
	}

	/**
	 * The URL of the task.
	 */
	@Override
	public String getUri() {
		// Read from the core task on each call rather than stored here.
		return mCoreExportTileCacheTask.getUri();
	}

	/**
	 * Load status must be FAILED_TO_LOAD or NOT_LOADED. If the load status is already LOADED or LOADING, nothing occurs.
	 */
	@Override
	public void loadAsync() {
		mLoadableInner.loadAsync();
	}

	/**
	 * Removes a listener which had been previously added via addDoneLoadingListener(java.lang.Runnable).
	 *
	 * @param runnable the runnable to remove
	 * @return true if a previously registered Runnable was successfully removed, false otherwise.
	 */
	@Override
	public boolean removeDoneLoadingListener(java.lang.Runnable runnable) {
		return mLoadableInner.removeDoneLoadingListener(runnable);
	}

	/**
	 * Removes a listener which had been previously added.
	 *
	 * @param loadStatusChangedListener the listener to be removed
	 * @return true if a previously registered LoadStatusChangedListener was successfully removed, false otherwise.
	 */
	@Override
	public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
		return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
	}

	/**
	 * Retries the load task.
	 */
	@Override
	public void retryLoadAsync() {
		mLoadableInner.retryLoadAsync();
	}

	/**
	 * Sets an API key for accessing ArcGIS location services.
	 *
	 * @param apiKey an API key for ArcGIS location services
	 */
	@Override
	public void setApiKey(String apiKey) {
		mApiKeyResourceImpl.setApiKey(apiKey);
	}

	/**
	 * The credential used to authenticate the task.
	 *
	 * @param credential to use for authentication.
	 */
	@Override
	public void setCredential(Credential credential) {
		// Affects only jobs created after this call.
		this.mCredential = credential;
	}

	/**
	 * Sets the request configuration.
	 *
	 * @param requestConfiguration a request configuration
	 */
	@Override
	public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
		// Affects only jobs created after this call.
		this.mRequestConfiguration = requestConfiguration;
	}
}
