package com.esri.arcgisruntime.tasks.networkanalysis;

import android.content.Context;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.FeatureCollection;
import com.esri.arcgisruntime.data.TransportationNetworkDataset;
import com.esri.arcgisruntime.internal.jni.CoreRouteTask;
import com.esri.arcgisruntime.internal.tasks.networkanalysis.RouteTaskImpl;
import com.esri.arcgisruntime.internal.util.ConfigProvider;
import com.esri.arcgisruntime.internal.util.ContextValidator;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

/**
 * Task for solving the optimal route to travel between stops
 */
public final class RouteTask implements Loadable, RemoteResource, ApiKeyResource {

	/**
	 * Every operation is delegated to this object. RouteTask itself only validates the context and
	 * supplies the default API key.
	 */
	private final RouteTaskImpl mRouteTaskImpl;

	/**
	 * Initializes a Route Task with a TransportationNetworkDataset
	 *
	 * @param context                       Android context containing settings needed for API key
	 * @param localTransportationNetworkDataset your transportation network dataset
	 */
	public RouteTask(Context context, TransportationNetworkDataset localTransportationNetworkDataset) {
		// Checked before the implementation is built because the default API key below is read
		// from this context.
		ContextValidator.checkContext(context);
		// Works against a local transportation network dataset instead of a service URI. The
		// dataset is handed over as given.
		mRouteTaskImpl = new RouteTaskImpl(localTransportationNetworkDataset);
		// The key from the context's configuration is installed as the default. getApiKey and
		// setApiKey go through the implementation's own methods.
		mRouteTaskImpl.setDefaultApiKey(ConfigProvider.forContext(context).getApiKey());
	}

	/**
	 * Initializes a Route Task with a URL to a route service
	 *
	 * @param context                   Android context containing settings needed for API key
	 * @param routeServiceUri to a Route Task
	 */
	public RouteTask(Context context, String routeServiceUri) {
		// Same order as the dataset constructor: the context is validated before the key is read
		// from it.
		ContextValidator.checkContext(context);
		// The service URI is passed to the implementation as given; it is not checked here.
		mRouteTaskImpl = new RouteTaskImpl(routeServiceUri);
		mRouteTaskImpl.setDefaultApiKey(ConfigProvider.forContext(context).getApiKey());
	}

	/**
	 * Initializes a Route Task with a URL to a route service and a second resource location
	 *
	 * @param context                   Android context containing settings needed for API key
	 * @param routeServiceUri to a Route Task
	 * @param sdcardGeoDatabaseUrl      the second resource location
	 */
	public RouteTask(Context context, String routeServiceUri, String sdcardGeoDatabaseUrl) {
		ContextValidator.checkContext(context);
		// Both locations go to the implementation together; neither is checked here.
		mRouteTaskImpl = new RouteTaskImpl(routeServiceUri, sdcardGeoDatabaseUrl);
		mRouteTaskImpl.setDefaultApiKey(ConfigProvider.forContext(context).getApiKey());
	}

	/**
	 * Creates a route result from a feature collection
	 *
	 * @param featureCollection the feature collection to create the result from
	 * @return a future for the route result
	 */
	public static ListenableFuture<RouteResult> createRouteResultAsync(FeatureCollection featureCollection) {
		// Static, so it needs no RouteTask instance, context or API key from one.
		return RouteTaskImpl.createRouteResultFromCollection(featureCollection);
	}

	/**
	 * Creates a route result from a portal item
	 *
	 * @param portalItem from Portal
	 * @return a future for the route result
	 */
	public static ListenableFuture<RouteResult> createRouteResultAsync(PortalItem portalItem) {
		// Static like the feature collection overload; no task instance is involved.
		return RouteTaskImpl.createRouteResultFromItem(portalItem);
	}

	/**
	 * Adds Runnable instance to be invoked when this Loadable completes loading
	 *
	 * @param runnable to add
	 */
	@Override
	public void addDoneLoadingListener(Runnable runnable) {
		mRouteTaskImpl.addDoneLoadingListener(runnable);
	}

	/**
	 * Adds a new {@link LoadStatusChangedListener} to this Loadable
	 *
	 * @param listener to add
	 */
	@Override
	public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
		mRouteTaskImpl.addLoadStatusChangedListener(listener);
	}

	/**
	 * Cancel loading this Loadable
	 */
	@Override
	public void cancelLoad() {
		mRouteTaskImpl.cancelLoad();
	}

	/**
	 * Creates a default set of Route Parameters
	 *
	 * @return the parameters
	 */
	public ListenableFuture<RouteParameters> createDefaultParametersAsync() {
		// Each call returns a new future from the implementation. The parameters are not cached by
		// this class.
		return mRouteTaskImpl.createDefaultParameters();
	}

	/**
	 * Creates a set of Route Parameters from a feature collection
	 *
	 * @param featureCollection containing a layer of features and tables
	 * @return the parameters
	 */
	@Deprecated
	public ListenableFuture<RouteParameters> createParametersAsync(FeatureCollection featureCollection) {
		// Deprecated; the portal item overload below is the remaining way to create parameters
		// from a stored source.
		return mRouteTaskImpl.createParametersFromCollection(featureCollection);
	}

	/**
	 * Creates a set of Route Parameters from a portal item
	 *
	 * @param portalItem the portal item to create the parameters from
	 * @return the ListenableFuture containing the Route Parameters of the portal item
	 */
	public ListenableFuture<RouteParameters> createParametersAsync(PortalItem portalItem) {
		return mRouteTaskImpl.createParametersFromItem(portalItem);
	}

	/**
	 * Get the Api Key used for authentication when accessing protected resources on an ArcGIS Services or a Portal
	 * item. For more information and the limitations please see {@link ApiKeyResource}
	 *
	 * @return the api key
	 */
	@Override
	public String getApiKey() {
		return mRouteTaskImpl.getApiKey();
	}

	/**
	 * Gets the Credential used to generate a token for authentication when accessing protected resources on an
	 * ArcGIS Service or Portal Item
	 *
	 * @return the Credential used to generate token for protected resources
	 */
	@Override
	public Credential getCredential() {
		return mRouteTaskImpl.getCredential();
	}

	/**
	 * Returns the native backing object
	 *
	 * @return CoreRouteTask backing object
	 */
	public CoreRouteTask getInternal() {
		// Comes from the implementation on each call; this class keeps no core task field of its
		// own.
		return mRouteTaskImpl.getCoreRouteTask();
	}

	/**
	 * Gets the error if status change to <code>LoadStatus.FAILED_TO_LOAD</code>.
	 * The error will be set to null if loading succeed.
	 *
	 * @return the ArcGISRuntimeException if failed to load, null if it load successfully
	 */
	@Override
	public ArcGISRuntimeException getLoadError() {
		// Read from the implementation. It is null unless loading failed.
		return mRouteTaskImpl.getLoadError();
	}

	/**
	 * Returns the LoadStatus of this Loadable
	 *
	 * @return the current load status
	 */
	@Override
	public LoadStatus getLoadStatus() {
		return mRouteTaskImpl.getLoadStatus();
	}

	/**
	 * Gets the {@link RequestConfiguration} being used to modify any web requests
	 *
	 * @return the RequestConfiguration used for web requests
	 */
	@Override
	public RequestConfiguration getRequestConfiguration() {
		return mRouteTaskImpl.getRequestConfiguration();
	}

	/**
	 * Gets information about the Route Service as a RouteTaskInfo object
	 *
	 * @return the Route Task information
	 */
	public RouteTaskInfo getRouteTaskInfo() {
		return mRouteTaskImpl.getRouteTaskInfo();
	}

	/**
	 * Gets the {@link TransportationNetworkDataset} associated with this Route Task
	 *
	 * @return the transportation network dataset
	 */
	public TransportationNetworkDataset getTransportationNetworkDataset() {
		return mRouteTaskImpl.getTransportationNetworkDataset();
	}

	/**
	 * Gets the URI of this Loadable
	 *
	 * @return the URI string
	 */
	@Override
	public String getUri() {
		return mRouteTaskImpl.getUri();
	}

	/**
	 * Loads this Loadable asynchronously
	 */
	@Override
	public void loadAsync() {
		// Loading runs in the implementation. Progress and failure are read back through
		// getLoadStatus, getLoadError and the registered listeners.
		mRouteTaskImpl.loadAsync();
	}

	/**
	 * Removes Runnable instance that was to be invoked when this Loadable completes loading
	 *
	 * @param runnable to remove
	 * @return true if the Runnable existed and was removed from invoke list
	 */
	@Override
	public boolean removeDoneLoadingListener(Runnable runnable) {
		return mRouteTaskImpl.removeDoneLoadingListener(runnable);
	}

	/**
	 * Removes a {@link LoadStatusChangedListener} from this Loadable
	 *
	 * @param listener to remove
	 * @return true if the listener was successfully removed
	 */
	@Override
	public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
		return mRouteTaskImpl.removeLoadStatusChangedListener(listener);
	}

	/**
	 * Retries loading this Loadable asynchronously
	 */
	@Override
	public void retryLoadAsync() {
		// Retrying is also left to the implementation, including what happens when the task is
		// already loaded.
		mRouteTaskImpl.retryLoadAsync();
	}

	/**
	 * Set the Api Key that will be used for authentication when accessing protected resources on an ArcGIS Services
	 * or a Portal Item. For more information and the limitations please see {@link ApiKeyResource}
	 *
	 * @param key the api key
	 */
	@Override
	public void setApiKey(String key) {
		mRouteTaskImpl.setApiKey(key);
	}

	/**
	 * Sets a Credential to be used when generating a token for authentication when accessing protected resources on an
	 * ArcGIS Service or Portal Item
	 *
	 * @param credential the Credential used to generate a token for protected resources
	 */
	@Override
	public void setCredential(Credential credential) {
		mRouteTaskImpl.setCredential(credential);
	}

	/**
	 * Sets a {@link RequestConfiguration} for a request to be executed. All future requests will have that
	 * configuration applied.
	 *
	 * @param requestConfiguration the RequestConfiguration to set
	 */
	@Override
	public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
		// The configuration is stored by the implementation and applies to requests made after
		// this call.
		mRouteTaskImpl.setRequestConfiguration(requestConfiguration);
	}

	/**
	 * Solve a Route based on the given input parameters
	 *
	 * @param routeParameters the parameters for the RouteTask
	 * @return result of the Route Execute Task
	 */
	public ListenableFuture<RouteResult> solveRouteAsync(RouteParameters routeParameters) {
		// The parameters are passed unchanged and are not null-checked here. The caller's
		// RouteParameters, including any mirror lists, are what the implementation receives.
		return mRouteTaskImpl.solveRoute(routeParameters);
	}
}
