package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.arcgisservices.RelationshipInfo;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.internal.arcgisruntime.ApiKeyResourceImpl;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.handler.request.RequestHandler;
import com.esri.arcgisruntime.internal.io.handler.request.RequestResult;
import com.esri.arcgisruntime.internal.io.handler.request.ServiceRequestHandler;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreServiceFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.jni.HttpOperation;
import com.esri.arcgisruntime.internal.jni.RequestType;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.requestable.RequestUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.Item;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>A table of features obtained from an ArcGIS feature service.</p>
 */
public final class ServiceFeatureTable extends ArcGISFeatureTable implements RemoteResource, ApiKeyResource {

  /**
   * Defines the mode for requesting data from a ServiceFeatureTable.
   */
  public enum FeatureRequestMode {
    UNDEFINED,
    MANUAL_CACHE,
    ON_INTERACTION_CACHE,
    ON_INTERACTION_NO_CACHE
  }

  /**
   * Defines what fields will be queried for features.
   */
  public enum QueryFeatureFields {
    IDS_ONLY,
    MINIMUM,
    LOAD_ALL
  }

  private final ApiKeyResourceImpl mApiKeyResourceImpl;

  private static class CoreTableWrapperCallback
      implements InternalWrapperCache.WrapperCallback<CoreServiceFeatureTable, ServiceFeatureTable> {
    @Override
    public ServiceFeatureTable createWrapper(CoreServiceFeatureTable internal) {
      return new ServiceFeatureTable(internal, (PortalItem) null, false);
    }
  }

  private static final InternalWrapperCache.WrapperCallback<CoreServiceFeatureTable, ServiceFeatureTable>
      WRAPPER_CALLBACK = new CoreTableWrapperCallback();
  private static final InternalWrapperCache<CoreServiceFeatureTable, ServiceFeatureTable> WRAPPER_CACHE =
      new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private final CoreServiceFeatureTable mCoreServiceFeatureTable;
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  private final List<CoreRequest> mPendingRequests = new ArrayList<>();

  private Envelope mExtent;
  private Item mItem;
  private ServiceGeodatabase mServiceGeodatabase;
  private RequestConfiguration mRequestConfiguration;
  private Credential mCredential;

  /**
   * Constructs a feature table related to an existing table.
   */
  public ServiceFeatureTable(ServiceFeatureTable table, RelationshipInfo relationshipInfo) {
    this(createCoreTableFromRelationship(table, relationshipInfo), (PortalItem) null, true);
  }

  /**
   * The cache callback passes needsCaching as false and the public constructors pass true, so only
   * wrappers built by public constructors are registered here, which lets createFromInternal
   * return them for the same core table. The credential is still null at this point, so a service
   * geodatabase fetched during construction gets none until setCredential is called.
   */
  private ServiceFeatureTable(
      CoreServiceFeatureTable coreServiceFeatureTable, PortalItem item, boolean needsCaching) {
    super(coreServiceFeatureTable);
    mCoreServiceFeatureTable = coreServiceFeatureTable;
    // An explicitly passed item wins. Otherwise the item comes from the core table and may be
    // null, in which case getItem tries again later.
    mItem = item == null ? CoreTypeConverter.toItem(coreServiceFeatureTable.getItem()) : item;
    if (needsCaching) {
      WRAPPER_CACHE.register(this, coreServiceFeatureTable);
    }
    mApiKeyResourceImpl = new ApiKeyResourceImpl(coreServiceFeatureTable);

    // populate the service geodatabase after this wrapper has been cached
    getServiceGeodatabase();
  }

  /**
   * Constructs a ServiceFeatureTable from a PortalItem. It is up to the caller to call load
   * on the ServiceFeatureTable.
   *
   * @param portalItem The PortalItem in which the ServiceFeatureTable associates with
   */
  public ServiceFeatureTable(PortalItem portalItem) {
    this(createCoreTableFromPortalItem(portalItem), portalItem, true);
  }

  /**
   * Constructs a ServiceFeatureTable from a PortalItem with a specified layer ID. It is up to the caller to call load
   * on the ServiceFeatureTable.
   *
   * @param portalItem The PortalItem in which the ServiceFeatureTable associates with
   * @param layerId    The ID of the layer within the ArcGIS portal item.
   */
  public ServiceFeatureTable(PortalItem portalItem, long layerId) {
    this(createCoreTableFromPortalItemAndId(portalItem, layerId), portalItem, true);
  }

  /**
   * Constructs a ServiceFeatureTable from a URL.
   * It is up to the caller to call load on the ServiceFeatureTable.
   *
   * @param url The service URL.
   */
  public ServiceFeatureTable(String url) {
    this(createCoreTableFromUrl(url), (PortalItem) null, true);
  }

  private static CoreServiceFeatureTable createCoreTableFromRelationship(
      ServiceFeatureTable table, RelationshipInfo relationshipInfo) {
    ArgumentChecks.checkNotNull(table, "table");
    ArgumentChecks.checkNotNull(relationshipInfo, "relationshipInfo");

    return new CoreServiceFeatureTable(table.getInternal(), relationshipInfo.getInternal());
  }

  private static CoreServiceFeatureTable createCoreTableFromPortalItem(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return new CoreServiceFeatureTable(portalItem.getInternal());
  }

  private static CoreServiceFeatureTable createCoreTableFromPortalItemAndId(
      PortalItem portalItem, long layerId) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return new CoreServiceFeatureTable(portalItem.getInternal(), layerId);
  }

  private static CoreServiceFeatureTable createCoreTableFromUrl(String url) {
    ArgumentChecks.checkNotEmpty(url, "url");
    return new CoreServiceFeatureTable(url);
  }

  /**
   * Only the username is passed to the core table, and only once loading has finished. A
   * credential set earlier is applied from onDoneLoadingInternal instead.
   */
  private void applyCredentialToTable() {
    if (getLoadStatus() == LoadStatus.LOADED && mCredential != null) {
      mCoreServiceFeatureTable.setUsername(mCredential.getUsername());
    }
  }

  /**
   * A null core table yields null rather than a wrapper. The same core table always maps to the
   * same cached wrapper.
   */
  public static ServiceFeatureTable createFromInternal(CoreServiceFeatureTable coreServiceFeatureTable) {
    return coreServiceFeatureTable != null ? WRAPPER_CACHE.getOrCreate(coreServiceFeatureTable) : null;
  }

  /**
   * Applies the local edits to the server.
   */
  public ListenableFuture<List<FeatureEditResult>> applyEditsAsync() {
    return new CoreResultFuture<List<FeatureEditResult>>(mCoreServiceFeatureTable.applyEditsAsync()) {
      @Override
      public List<FeatureEditResult> convertResult(CoreElement coreElement) {
        return ResultListConverter.toList(coreElement.getArray());
      }
    };
  }

  /**
   * Clears the feature cache.
   *
   * @param preserveUnsynchronizedFeatures whether edited features that have not been written to the server yet are
   *                                       kept in the cache
   */
  public void clearCache(boolean preserveUnsynchronizedFeatures) {
    mCoreServiceFeatureTable.clearCache(preserveUnsynchronizedFeatures);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getApiKey() {
    return mApiKeyResourceImpl.getApiKey();
  }

  /**
   * Gets the factor by which the extent is expanded when features are cached.
   *
   * @return BufferFactor value
   */
  public double getBufferFactor() {
    return mCoreServiceFeatureTable.getBufferFactor();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Credential getCredential() {
    return mCredential;
  }

  /**
   * Gets the where clause to restrict the features.
   *
   * @return the query clause
   */
  public String getDefinitionExpression() {
    return mCoreServiceFeatureTable.getDefinitionExpression();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Envelope getExtent() {
    // The extent is read from the core table once and then kept. Later changes in the core table
    // are not picked up by this field.
    if (mExtent == null) {
      mExtent = Envelope.createFromInternal(mCoreServiceFeatureTable.getExtent());
    }
    return mExtent;
  }

  /**
   * Get the feature request mode of the Table. This indicates the mode under which features will be
   * handled.
   *
   * @return the feature request mode
   * @see FeatureRequestMode
   */
  public FeatureRequestMode getFeatureRequestMode() {
    return CoreTypeConverter.toFeatureRequestMode(mCoreServiceFeatureTable.getFeatureRequestMode());
  }

  /**
   * Returns the geodatabase version to use for this table.
   *
   * @return the version of the geodatabase
   */
  public String getGeodatabaseVersion() {
    return mCoreServiceFeatureTable.getGeodatabaseVersion();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CoreServiceFeatureTable getInternal() {
    return mCoreServiceFeatureTable;
  }

  /**
   * Returns the item associated with this table, if available.
   *
   * @return the item or null if not available
   * @see #ServiceFeatureTable(PortalItem)
   * @see #ServiceFeatureTable(PortalItem, long)
   */
  public Item getItem() {
    // A null result is not cached, so each call retries the core table until an item is available.
    if (mItem == null) {
      mItem = CoreTypeConverter.toItem(mCoreServiceFeatureTable.getItem());
    }
    return mItem;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Gets the associated service geodatabase, if one exists. The credential of this table is passed on to it.
   */
  public ServiceGeodatabase getServiceGeodatabase() {
    // The credential is copied to the geodatabase only when it is first wrapped. Later changes
    // reach it through setCredential.
    if (mServiceGeodatabase == null) {
      mServiceGeodatabase = ServiceGeodatabase.createFromInternal(mCoreServiceFeatureTable.getServiceGeodatabase());
      if (mServiceGeodatabase != null && mCredential != null) {
        mServiceGeodatabase.setCredential(mCredential);
      }
    }
    return mServiceGeodatabase;
  }

  /**
   * Gets the URI of the table.
   *
   * @return the URI of the table
   */
  @Override
  public String getUri() {
    return mCoreServiceFeatureTable.getUri();
  }

  /**
   * Loads or refreshes the given features from the service.
   *
   * <p>Each feature is refreshed once the operation is done.</p>
   *
   * @param features the features to load or refresh
   */
  public ListenableFuture<Void> loadOrRefreshFeaturesAsync(Iterable<Feature> features) {
    ArgumentChecks.checkNotNull(features, "features");

    // The features are converted up front and iterated again in the done callback, so the iterable
    // must support being iterated more than once.
    final CoreVector vector = CoreElementMapper.toCoreVector(features, Feature.class);

    CoreResultFuture<Void> loadOrRefreshFeaturesFuture =
        new CoreResultFuture<Void>(mCoreServiceFeatureTable.loadOrRefreshFeaturesAsync(vector)) {
      @Override
      public Void convertResult(CoreElement element) {
        return null;
      }
    };

    // notify the features of updates once updated
    loadOrRefreshFeaturesFuture.addDoneCallback(new Runnable() {
      @Override
      public void run() {
        // iterate over each changed feature and notify the feature
        for (Feature feature : features) {
          feature.refresh();
        }
      }
    });

    return loadOrRefreshFeaturesFuture;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onDoneLoadingInternal() {
    // The parent's load handling runs first. The credential is applied only after that, because
    // applyCredentialToTable requires LOADED.
    super.onDoneLoadingInternal();
    applyCredentialToTable();
  }

  /**
   * Executes a specified request and notifies the associated callbacks when this is done.
   * Multipart posts, raw posts and file requests are passed to the request dispatcher; all other requests are
   * executed by a ServiceRequestHandler.
   *
   * @param request encapsulates the request to be processed
   */
  @Override
  public void onRequestRequired(CoreRequest request) {
    HttpOperation httpOperation = request.getHttpOperation();
    // Multipart posts, raw posts and file requests bypass ServiceRequestHandler and go to the
    // dispatcher flagged with this table. They are not added to mPendingRequests.
    if (httpOperation == HttpOperation.MULTIPARTPOST || httpOperation == HttpOperation.RAWPOST ||
        request.getRequestType() == RequestType.FILEREQUEST) {
      mRequestHandler.submitFlagged(request, this);
      return;
    }
    ListenableFuture f;
    try {
      // The last argument is true only for a plain POST. Every other operation that reaches this
      // point is sent as non-POST.
      RequestHandler<RequestResult> requestHandler = new ServiceRequestHandler(request, this, request.getUrl(),
          CoreElementMapper.toMap(request.getParameters()),
          request.getHttpOperation() == HttpOperation.POST);
      requestHandler.setHandleLoadErrors(true);
      f = requestHandler.execute();
      // The future is bound before the null check, so binding must tolerate a null future. A null
      // future means nothing is tracked.
      ServiceRequestHandler.bindFutureToRequest(f, request);
      if (f == null) {
        return;
      }
    } catch (Exception e) {
      // no request was started, so report the failure to the core request
      request.setResponse(null, "", -1, e);
      return;
    }
    // Tracking happens only for a started, non-null future. Failed or skipped requests never enter
    // mPendingRequests.
    RequestUtils.trackRequest(request, f, mPendingRequests);
  }

  /**
   * Populates the table with features queried from the service. Only allowed in
   * FeatureRequestMode.MANUAL_CACHE.
   *
   * @param query                 a <code>QueryParameters</code> describing how to fetch features
   * @param populateNonCachedOnly whether only features which are not cached already are populated
   * @param fieldNames            the fields to cache
   * @see #setFeatureRequestMode(FeatureRequestMode)
   */
  public ListenableFuture<FeatureQueryResult> populateFromServiceAsync(
      QueryParameters query, boolean populateNonCachedOnly, Iterable<String> fieldNames) {
    // A null query fails with IllegalArgumentException before the mode is checked. A wrong mode
    // fails with IllegalStateException.
    if (query == null) {
      throw new IllegalArgumentException(String.format("Parameter %s must not be null", "query"));
    }
    if (getFeatureRequestMode() != FeatureRequestMode.MANUAL_CACHE) {
      throw new IllegalStateException("populateFromServiceAsync should be called only in MANUAL_CACHE mode.");
    }

    // fieldNames is passed to the converter without its own null check.
    final CoreVector fieldNamesCoreVector = CoreElementMapper.toCoreVector(fieldNames, String.class);
    return new CoreResultFuture<FeatureQueryResult>(
        mCoreServiceFeatureTable.populateFromServiceAsync(
            query.getInternal(), populateNonCachedOnly, fieldNamesCoreVector)) {
      @Override
      public FeatureQueryResult convertResult(CoreElement element) {
        return FeatureQueryResult.createFromInternal(element.getFeatureQueryResult());
      }
    };
  }

  /**
   * Queries features in the table.
   *
   * @param query the query details
   */
  @Override
  public ListenableFuture<FeatureQueryResult> queryFeaturesAsync(QueryParameters query) {
    return super.queryFeaturesAsync(query);
  }

  /**
   * Queries features in the table.
   *
   * @param query  the query details
   * @param fields which level of fields detail to get
   */
  public ListenableFuture<FeatureQueryResult> queryFeaturesAsync(QueryParameters query, QueryFeatureFields fields) {
    // The names in these messages are queryParameters and queryFields rather than the Java
    // parameter names.
    ArgumentChecks.checkNotNull(query, "queryParameters");
    ArgumentChecks.checkNotNull(fields, "queryFields");

    return new CoreResultFuture<FeatureQueryResult>(mCoreServiceFeatureTable.queryFeaturesAsync(query.getInternal(),
        CoreTypeConverter.toCoreQueryFeatureFields(fields))) {
      @Override
      public FeatureQueryResult convertResult(CoreElement element) {
        return FeatureQueryResult.createFromInternal(element.getFeatureQueryResult());
      }
    };
  }

  /**
   * Queries for features related to the specified feature.
   *
   * @param feature         the ArcGISFeature to query
   * @param relatedQuery    the query parameters
   * @param queryFeatList   which level of fields detail to get
   * @return a Future of List of RelatedFeatureQueryResult
   */
  public ListenableFuture<List<RelatedFeatureQueryResult>> queryRelatedFeaturesAsync(ArcGISFeature feature,
                                                                     RelatedQueryParameters relatedQuery,
                                                                     QueryFeatureFields queryFeatList) {
    ArgumentChecks.checkNotNull(feature, "feature");
    ArgumentChecks.checkNotNull(relatedQuery, "relatedQueryParameters");
    ArgumentChecks.checkNotNull(queryFeatList, "queryFields");

    return new CoreResultFuture<List<RelatedFeatureQueryResult>>(
        mCoreServiceFeatureTable.queryRelatedFeaturesAsync(feature.getInternal(), relatedQuery.getInternal(),
        CoreTypeConverter.toCoreQueryFeatureFields(queryFeatList))) {
      @Override
      public List<RelatedFeatureQueryResult> convertResult(CoreElement element) {
        return ResultListConverter.toList(element.getArray());
      }
    };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setApiKey(String apiKey) {
    mApiKeyResourceImpl.setApiKey(apiKey);
  }

  /**
   * Sets the factor by which the extent is expanded when features are cached.
   *
   * @param bufferFactor the buffer factor
   */
  public void setBufferFactor(double bufferFactor) {
    mCoreServiceFeatureTable.setBufferFactor(bufferFactor);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setCredential(Credential credential) {
    // The credential is stored first so that a later load can apply it. It is applied to the table
    // right away only if already loaded, and forwarded to the geodatabase only if that has already
    // been wrapped.
    mCredential = credential;
    applyCredentialToTable();
    if (mServiceGeodatabase != null) {
      mServiceGeodatabase.setCredential(credential);
    }
  }

  /**
   * Sets the where clause to restrict the features.
   *
   * @param definitionExpression an SQL statement
   */
  public void setDefinitionExpression(String definitionExpression) {
    mCoreServiceFeatureTable.setDefinitionExpression(definitionExpression);
  }

  /**
   * Sets the FeatureRequestMode of the Table. This indicates the mode under which features will be
   * handled.
   *
   * @param featureRequestMode the feature request mode
   * @see FeatureRequestMode
   */
  public void setFeatureRequestMode(FeatureRequestMode featureRequestMode) {
    // Null is rejected here instead of being handed to the converter. UNDEFINED is still passed
    // through.
    if (featureRequestMode == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "featureRequestMode"));
    }

    mCoreServiceFeatureTable.setFeatureRequestMode(CoreTypeConverter.toCoreFeatureRequestMode(featureRequestMode));
  }

  /**
   * Sets the Geodatabase version of this table.
   *
   * @param geodatabaseVersion the version of the geodatabase
   */
  public void setGeodatabaseVersion(String geodatabaseVersion) {
    mCoreServiceFeatureTable.setGeodatabaseVersion(geodatabaseVersion);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    // This value is only stored and returned. Nothing in this class reads it when building
    // requests.
    mRequestConfiguration = requestConfiguration;
  }

  /**
   * Undoes the local edits.
   *
   * @see #applyEditsAsync() to apply edits.
   */
  public ListenableFuture<Void> undoLocalEditsAsync() {
    // The core result carries nothing for the caller, so the future completes with null.
    return new CoreResultFuture<Void>(mCoreServiceFeatureTable.undoLocalEditsAsync()) {
      @Override
      public Void convertResult(CoreElement element) {
        return null;
      }
    };
  }
}
