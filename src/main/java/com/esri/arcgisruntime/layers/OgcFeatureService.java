package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreOGCFeatureService;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

import java.util.Map;

/**
 * A live connection to an OGC API - Features web service.
 */
public final class OgcFeatureService implements Loadable, RemoteResource {

  /**
   * Every request the core service raises is submitted here with this service passed as the
   * resource, carrying its credential and request configuration.
   */
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  private LoadableDelegate mLoadableInner;

  private RequestConfiguration mRequestConfiguration = null;

  private Credential mCredential = null;

  private final CoreOGCFeatureService mCoreOGCFeatureService;

  private CustomParameterMap mCustomParameters;
  private OgcFeatureServiceInfo mOgcFeatureServiceInfo;

  /**
   * Initializes a new instance of {@link OgcFeatureService} from the given internal {@code Core} OGC Feature Service.
   *
   * @param coreOGCFeatureService the internal {@code Core} OGC Feature Service
   */
  private OgcFeatureService(CoreOGCFeatureService coreOGCFeatureService) {

    mCoreOGCFeatureService = coreOGCFeatureService;
    // Requests raised while loading are sent to forwardRequest, which ends in dispatchRequest on
    // this same instance.
    mLoadableInner = new LoadableDelegate(this, coreOGCFeatureService,
        coreRequest -> forwardRequest(this, coreRequest));
  }

  /**
   * Constructs an {@linkplain OgcFeatureService} from the given service {@code url}.
   *
   * @param url the url to the OGC Feature Service
   */
  public OgcFeatureService(String url) {
    // createCoreService runs first, so the URL is checked before any core service exists. Java
    // allows only static code ahead of this().
    this(createCoreService(url));
  }

  /**
   * Validates the parameters and creates an internal {@code Core} OGC Feature Service.
   *
   * @param url the url to the OGC Feature Service
   * @return the internal {@code Core} OGC Feature Service
   */
  private static CoreOGCFeatureService createCoreService(String url) {

    // The URL is checked by the rules of ArgumentChecks.checkString before the core service is
    // built.
    ArgumentChecks.checkString(url, "url");
    return new CoreOGCFeatureService(url);
  }

  /**
   * Passes the requests on to the request handler.
   *
   * @param coreRequest the request originating in the core layer.
   */
  private void processRequest(CoreRequest coreRequest) {

    dispatchRequest(coreRequest);
  }

  /**
   * Passes the requests on to the request handler of the given service.
   */
  public static void forwardRequest(OgcFeatureService ogcfs, CoreRequest coreRequest) {

    // Static entry point for the loadable delegate's request callback. It routes the request to
    // the given instance.
    ogcfs.processRequest(coreRequest);
  }

  private void dispatchRequest(CoreRequest coreRequest) {
    mRequestHandler.submit(coreRequest, this);
  }

  /**
   * Initializes a new instance of {@link OgcFeatureService} from a given internal {@code Core} OGC Feature Service.
   *
   * @param coreOGCFeatureService the internal {@code Core} OGC Feature Service
   * @return a new instance of {@link OgcFeatureService}
   */
  public static OgcFeatureService createFromInternal(CoreOGCFeatureService coreOGCFeatureService) {

    // No wrapper cache is used here. Each call with a non-null core service builds a new wrapper,
    // so two calls with the same core service give two distinct objects. A null core service gives
    // null.
    OgcFeatureService ogcFeatureService = null;
    if (coreOGCFeatureService != null) {
      ogcFeatureService = new OgcFeatureService(coreOGCFeatureService);
    }
    return ogcFeatureService;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addDoneLoadingListener(Runnable runnable) {

    mLoadableInner.addDoneLoadingListener(runnable);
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

  @Override
  public Credential getCredential() {
    // This value is only stored here. It reaches requests through dispatchRequest, which passes
    // this service as the resource.
    return mCredential;
  }

  /**
   * Gets a modifiable key-value map of custom parameters for this OGC Feature Service. To exclude a parameter, remove
   * it from the map.
   *
   * @return a modifiable key-value map where the keys are parameter names and the values are parameter values
   */
  public Map<String, String> getCustomParameters() {

    // Built on the first call and reused, so every caller edits the same map backed by the core
    // dictionary.
    if (mCustomParameters == null) {
      mCustomParameters = new CustomParameterMap(mCoreOGCFeatureService.getCustomParameters());
    }
    return mCustomParameters;
  }

  /**
   * Returns an internal {@code Core} OGC Feature Service.
   *
   * @return an internal {@code Core} OGC Feature Service.
   */
  public CoreOGCFeatureService getInternal() {

    return mCoreOGCFeatureService;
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
  public RequestConfiguration getRequestConfiguration() {

    return mRequestConfiguration;
  }

  /**
   * Gets the OGC Feature Service info for this OGC Feature Service.
   *
   * @return the OGC Feature Service info for this OGC Feature Service
   */
  public OgcFeatureServiceInfo getServiceInfo() {

    // Converted on the first call and then returned as is on later calls.
    if (mOgcFeatureServiceInfo == null) {
      mOgcFeatureServiceInfo = OgcFeatureServiceInfo.createFromInternal(mCoreOGCFeatureService.getServiceInfo());
    }

    return mOgcFeatureServiceInfo;
  }

  /**
   * Gets the URI used to connect to the OGC Feature Service.
   *
   * @return the URI used to connect to the OGC Feature Service.
   */
  @Override
  public String getUri() {

    return mCoreOGCFeatureService.getUri();
  }

  /**
   * Gets the URL used to connect to the OGC Feature Service.
   *
   * @return the URL used to connect to the OGC Feature Service.
   * @deprecated use {@link #getUri} instead
   */
  @Deprecated
  public String getUrl() {

    // Returns the same value as getUri.
    return mCoreOGCFeatureService.getUri();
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
  public boolean removeDoneLoadingListener(Runnable runnable) {

    return mLoadableInner.removeDoneLoadingListener(runnable);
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

  @Override
  public void setCredential(Credential credential) {

    mCredential = credential;
  }

  /**
   * Sets network configuration for secured requests.
   *
   * @param requestConfiguration the RequestConfiguration for the OGC Feature Service
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {

    mRequestConfiguration = requestConfiguration;
  }

  /**
   * Map containing custom parameters to be sent to the service endpoint.
   */
  public static final class CustomParameterMap extends CoreMapWrapper<String, String> {

    /**
     * Creates a map backed by the given internal {@code Core} dictionary.
     */
    public CustomParameterMap(final CoreDictionary coreDictionary) {
      super(coreDictionary);
    }

    @Override
    public String put(String key, String value) {
      // Keys are checked with checkString before insertion. Values are passed through unchecked.
      ArgumentChecks.checkString(key, "key");
      return super.put(key, value);
    }

  }
}
