package com.esri.arcgisruntime.tasks.geoprocessing;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.FeatureSet;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreGeoprocessingFeatures;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

/**
 * Geoprocessing features parameter, used to pass and receive features to/from geoprocessing tasks.
 */
public final class GeoprocessingFeatures extends GeoprocessingParameter implements RemoteResource {

  /**
   * This is the same instance passed to the superclass constructor.
   */
  private final CoreGeoprocessingFeatures mCoreGeoprocessingFeatures;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  /**
   * Core requests enter through forwardRequest, the same path handleRequest uses.
   */
  private final RequestRequiredListener mCoreRequestRequiredCallbackListener = request -> forwardRequest(request);

  private Credential mCredential;
  private RequestConfiguration mRequestConfiguration;
  /**
   * The cache for getFeatures. It is set by the FeatureSet constructor and setFeatures, or filled
   * lazily from the core object.
   */
  private FeatureSet mFeatures;

  /**
   * Constructs an instance of {@link GeoprocessingFeatures} with no url specified.
   */
  public GeoprocessingFeatures() {
    this(new CoreGeoprocessingFeatures());
  }

  /**
   * Wraps a corresponding Core GeoprocessingFeatures instance.
   *
   * @param coreGeoprocessingFeatures the internal Core GeoprocessingFeatures instance
   */
  private GeoprocessingFeatures(CoreGeoprocessingFeatures coreGeoprocessingFeatures) {
    super(coreGeoprocessingFeatures);
    mCoreGeoprocessingFeatures = coreGeoprocessingFeatures;

    // Field initialisers have already run after super returned, so the listener is non-null here.
    // Every constructor, including createFromInternal, reaches this line.
    mCoreGeoprocessingFeatures.setRequestRequiredCallbackListener(mCoreRequestRequiredCallbackListener);
  }

  /**
   * Constructs an instance of {@link GeoprocessingFeatures} with the provided feature set.
   *
   * @param features feature set to pass to the features parameter
   */
  public GeoprocessingFeatures(FeatureSet features) {
    this(createCoreFeatureSet(features));
    // Cached so that getFeatures returns the caller's own FeatureSet instead of converting the
    // core copy back.
    mFeatures = features;
  }

  /**
   * Constructs an instance of {@link GeoprocessingFeatures} with a given URL.
   *
   * @param url the URL representing the service to use for this feature input
   */
  public GeoprocessingFeatures(String url) {
    // The URL is checked for null and empty before the core object is created.
    this(createCoreFromUrl(url));
  }

  /**
   * Creates a corresponding Core GeoprocessingFeatures object from the provided feature set.
   *
   * @param featureSet feature set to pass to the features parameter
   * @return the Core GeoprocessingFeatures object
   */
  private static CoreGeoprocessingFeatures createCoreFeatureSet(FeatureSet featureSet) {
    ArgumentChecks.checkNotNull(featureSet, "featureSet");
    return new CoreGeoprocessingFeatures(CoreTypeConverter.toCoreFeatureSet(featureSet));
  }

  /**
   * Creates a corresponding Core GeoprocessingFeatures object using the provided URL.
   *
   * @param url the url of the service
   * @return the Core GeoprocessingFeatures objects
   */
  private static CoreGeoprocessingFeatures createCoreFromUrl(String url) {
    ArgumentChecks.checkNotEmpty(url, "url");
    return new CoreGeoprocessingFeatures(url);
  }

  /**
   * Submits a request to fulfill some network activity.
   *
   * @param request the network request object
   */
  private void forwardRequest(CoreRequest request) {
    // Only passes the request on. The listener and handleRequest both enter here, so any change to
    // routing applies to both.
    dispatchRequest(request);
  }

  /**
   * Provides access to the forwardRequest method from outside this class.
   *
   * @param geoprocessingFeatures the caller object
   * @param request               the request object to dispatch
   */
  public static void handleRequest(GeoprocessingFeatures geoprocessingFeatures, CoreRequest request) {
    geoprocessingFeatures.forwardRequest(request);
  }

  /**
   * Submits a request to fulfill some network activity.
   *
   * @param request the network request object
   */
  private void dispatchRequest(CoreRequest request) {
    mRequestHandler.submit(request, this);
  }

  /**
   * Creates a GeoprocessingFeatures object from a Core GeoprocessingFeatures object.
   *
   * @param coreGeoprocessingFeatures Core GeoprocessingFeatures to wrap
   * @return the GeoprocessingFeatures wrapping the core object
   */
  public static GeoprocessingFeatures createFromInternal(CoreGeoprocessingFeatures coreGeoprocessingFeatures) {
    return (coreGeoprocessingFeatures != null) ? new GeoprocessingFeatures(coreGeoprocessingFeatures) : null;
  }

  /**
   * Returns true indicating that the output features created by the geoprocessing task can be fetched.
   *
   * @return if the output features can be fetched from the server
   */
  public boolean canFetchOutputFeatures() {
    // Answered by the core object on every call and not cached.
    return mCoreGeoprocessingFeatures.canFetchOutputFeatures();
  }

  /**
   * Fetches the features from a GP service for the geoprocessing task.  If successful,
   * {@link #getFeatures() getFeatures()} will return the features returned by the
   * geoprocessing task.
   *
   * @return a listenable future for task to complete
   */
  public ListenableFuture<Void> fetchOutputFeaturesAsync() {
    // The future completes with null. The fetched features are read afterwards through
    // getFeatures.
    return new CoreResultFuture<Void>(mCoreGeoprocessingFeatures.fetchOutputFeatures()) {
      @Override
      public Void convertResult(CoreElement element) {
        return null;
      }
    };
  }

  @Override
  public Credential getCredential() {
    return mCredential;
  }

  /**
   * Returns the features to be used for the features input.
   *
   * @return the features for the input feature set
   */
  public FeatureSet getFeatures() {
    if (mFeatures == null) {
      CoreElement coreFeatureSet = mCoreGeoprocessingFeatures.getFeatures();
      // A null core result is not cached, so a later call asks the core object again.
      if (coreFeatureSet != null) {
        mFeatures = GeoprocessingFeatureSet.createFromInternal(coreFeatureSet.getFeatureSet());
        // The element only carries the feature set. It is disposed right after extraction and must
        // not be touched after this line.
        coreFeatureSet.dispose();
      }
    }
    return mFeatures;
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  @Override
  public String getUri() {
    // This resource exposes no URI, so RemoteResource callers always get null here.
    return null;
  }

  /**
   * Returns the URL belonging to the features input.
   *
   * @return the URL of the features
   */
  public String getUrl() {
    return mCoreGeoprocessingFeatures.getUrl();
  }

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  /**
   * Sets the features for the input feature set.
   *
   * @param features the features for the input feature set
   */
  public void setFeatures(FeatureSet features) {
    ArgumentChecks.checkNotNull(features, "features");
    // The core object is updated before the cache, so getFeatures returns this same FeatureSet
    // afterwards.
    mCoreGeoprocessingFeatures.setFeatures(CoreTypeConverter.toCoreFeatureSet(features));
    mFeatures = features;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  /**
   * Sets the URL for the features input.
   *
   * @param url the url of the features
   */
  public void setUrl(String url) {
    // Null and empty URLs are rejected. The cached features are not touched.
    ArgumentChecks.checkNotEmpty(url, "url");
    mCoreGeoprocessingFeatures.setUrl(url);
  }
}
