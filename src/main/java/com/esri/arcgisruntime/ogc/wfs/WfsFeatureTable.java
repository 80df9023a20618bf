package com.esri.arcgisruntime.ogc.wfs;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.jni.CoreWFSFeatureTable;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

/**
 * A table of features retrieved from Open Geospatial Consortium Web Feature Service.
 */
public final class WfsFeatureTable extends FeatureTable implements RemoteResource {

    /**
     * Wrappers built by the cache go through wrapWithoutCache, so the constructor skips its own
     * put during getOrCreate.
     */
    private static final InternalWrapperCache.WrapperCallback<CoreWFSFeatureTable, WfsFeatureTable> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreWFSFeatureTable, WfsFeatureTable>() {
      @Override
      public WfsFeatureTable create(CoreWFSFeatureTable core) {
        return WfsFeatureTable.wrapWithoutCache(core);
      }
    };
    /**
     * The public constructors put themselves here, so createFromInternal on their core table can
     * return the same WfsFeatureTable.
     */
    private static final InternalWrapperCache<CoreWFSFeatureTable, WfsFeatureTable> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);
    private final CoreWFSFeatureTable mCoreWFSFeatureTable;
    private final RequestDispatcher mRequestHandler = new RequestDispatcher();
    /**
     * Credential and request configuration are stored only in this wrapper. Nothing here passes
     * them to the core table.
     */
    private Credential mCredential;
    private RequestConfiguration mRequestConfiguration;
    /**
     * Lazily filled caches, except where a constructor or setter assigns them first.
     */
    private WfsLayerInfo mWfsLayerInfo;
    private SpatialReference mPreferredSpatialReference;

    /**
     * Creates a WfsFeatureTable with the specified {@link WfsLayerInfo}.
     *
     * @param wfsLayerInfo for the WfsFeatureTable
     */
    public WfsFeatureTable(WfsLayerInfo wfsLayerInfo) {
        // Assigned after this(...) because that call must come first. Keeping the given info means
        // getLayerInfo returns this object rather than a new wrap of the core's.
        this(createCoreTable(wfsLayerInfo), true);
        mWfsLayerInfo = wfsLayerInfo;

    }

    /**
     * Creates a WfsFeatureTable with the specified OGC Web Feature Service URL ({@code wfsUrl}) and {@code layerName} or
     * feature type to access a specific layer in the web service.
     *
     * @param wfsUrl    to the OGC Web Feature Service
     * @param layerName the layerName, or feature type for the web feature service which in turn points to a specific
     *                  resource in the web service
     */
    public WfsFeatureTable(String wfsUrl, String layerName) {
        // This path leaves mWfsLayerInfo null. getLayerInfo fills it from the core on first call.
        this(createCoreTableFromUrl(wfsUrl, layerName), true);
    }

    /**
     * Constructs a WFS feature table around the given internal table.
     *
     * @param coreWFSFeatureTable the core feature table
     * @param addToCache if true, the new instance is added to the cache
     */
    private WfsFeatureTable(CoreWFSFeatureTable coreWFSFeatureTable, boolean addToCache) {
        super(coreWFSFeatureTable);
        mCoreWFSFeatureTable = coreWFSFeatureTable;
        if (addToCache) {
            // Registration happens only after mCoreWFSFeatureTable is set, so a cached wrapper is
            // never seen half-built.
            WRAPPER_CACHE.put(this, coreWFSFeatureTable);
        }
    }

    /**
     * Private static factory for creating the internal object.
     *
     * @param wfsLayerInfo for the WfsFeatureTable
     * @return CoreWFSFeatureTable
     */
    private static CoreWFSFeatureTable createCoreTable(WfsLayerInfo wfsLayerInfo) {
        // Validation lives in a static helper because nothing may run before the this(...) call
        // except argument expressions.
        ArgumentChecks.checkNotNull(wfsLayerInfo, "wfsLayerInfo");
        return new CoreWFSFeatureTable(wfsLayerInfo.getInternal());
    }

    /**
     * Private static factory for creating the internal object.
     *
     * @param wfsUrl    to the OGC Web Feature Service
     * @param layerName the layerName, or feature type for the web feature service which in turn points to a specific
     *                  resource in the web service
     * @return CoreWFSFeatureTable
     */
    private static CoreWFSFeatureTable createCoreTableFromUrl(String wfsUrl, String layerName) {
        // Null or empty URL and layer name are rejected before any core table exists. The helper
        // exists for the same reason as createCoreTable.
        ArgumentChecks.checkNotEmpty(wfsUrl, "url");
        ArgumentChecks.checkNotEmpty(layerName, "tableName");
        return new CoreWFSFeatureTable(wfsUrl, layerName);
    }

    /**
     * Creates a WfsFeatureTable from an existing internal representation but does not add it to the cache.
     *
     * @param coreWFSFeatureTable an existing instance of CoreWFSFeatureTable
     * @return WfsFeatureTable
     */
    private static WfsFeatureTable wrapWithoutCache(CoreWFSFeatureTable coreWFSFeatureTable) {
        // False keeps the cache from being written twice, since getOrCreate is already building
        // this entry.
        return new WfsFeatureTable(coreWFSFeatureTable, false /** do not add to cache*/);
    }

    /**
     * Gets the WfsFeatureTable wrapping the given internal instance from the wrapper cache.
     *
     * @param coreWFSFeatureTable the internal instance of CoreWFSFeatureTable
     * @return the WfsFeatureTable, or null if {@code coreWFSFeatureTable} is null
     */
    public static WfsFeatureTable createFromInternal(CoreWFSFeatureTable coreWFSFeatureTable) {
        // Null in gives null out; otherwise the cached or newly cached wrapper.
        if (coreWFSFeatureTable != null) {
            return WRAPPER_CACHE.getOrCreate(coreWFSFeatureTable);
        } else {
            return null;
        }
    }

    /**
     * Gets the axis order of the table.
     *
     * @return the {@link OgcAxisOrder} of the table
     */
    public OgcAxisOrder getAxisOrder() {
        return CoreTypeConverter.toOgcAxisOrder(mCoreWFSFeatureTable.getAxisOrder());
    }

    /**
     * @return credential that allows access to resource
     */
    @Override
    public Credential getCredential() {
        return mCredential;
    }

    /**
     * Gets the {@link ServiceFeatureTable.FeatureRequestMode} of the table.
     *
     * @return the {@link ServiceFeatureTable.FeatureRequestMode} of the table
     */
    public ServiceFeatureTable.FeatureRequestMode getFeatureRequestMode() {
        return CoreTypeConverter.toFeatureRequestMode(mCoreWFSFeatureTable.getFeatureRequestMode());
    }

    /**
     * Gets the filter axis order of the table.
     *
     * @return the {@link OgcAxisOrder} of the table
     */
    public OgcAxisOrder getFilterAxisOrder() {
        return CoreTypeConverter.toOgcAxisOrder(mCoreWFSFeatureTable.getFilterAxisOrder());
    }

    @Override
    public CoreWFSFeatureTable getInternal() {
        return mCoreWFSFeatureTable;
    }

    /**
     * Gets the information about the layer.
     *
     * @return the {@link WfsLayerInfo} of the {@link WfsFeatureTable}
     */
    public WfsLayerInfo getLayerInfo() {
        // Wrapped once. Later calls return the same object without asking the core again.
        if (mWfsLayerInfo == null) {
            mWfsLayerInfo = WfsLayerInfo.createFromInternal(mCoreWFSFeatureTable.getLayerInfo());
        }

        return mWfsLayerInfo;
    }

    /**
     * @return the preferred spatial reference of the table
     */
    public SpatialReference getPreferredSpatialReference() {

        // Wrapped once, unless setPreferredSpatialReference has already filled the field.
        if (mPreferredSpatialReference == null) {
            mPreferredSpatialReference = SpatialReference.createFromInternal(mCoreWFSFeatureTable.getPreferredSpatialReference());
        }

        return mPreferredSpatialReference;
    }

    /**
     * @return request configuration for this resource
     */
    @Override
    public RequestConfiguration getRequestConfiguration() {
        return mRequestConfiguration;
    }

    /**
     * @return the uri of the feature table
     */
    @Override
    public String getUri() {
        return mCoreWFSFeatureTable.getUri();
    }

    @Override
    public void onRequestRequired(CoreRequest request) {
        // Requests raised by the core table are submitted with this table as the remote resource.
        mRequestHandler.submit(request, this);
    }

    /**
     * Submits the specified request to the server and asynchronously returns a FeatureQueryResult with the features
     * which satisfy the criteria specified in the {@link QueryParameters}.
     *
     * @param queryParameters using attribute and spatial criteria
     * @param outFields       are the names of attribute fields to fetch for the set of features which satisfy the
     *                        criteria in {@code queryParameters}
     * @param populateResult  whether the resulting FeatureQueryResult is populated with features
     * @return a FeatureQueryResult with the features retrieved from the server
     */
    public ListenableFuture<FeatureQueryResult> populateFromServiceAsync(final QueryParameters queryParameters,
            final boolean populateResult, Iterable<String> outFields) {

        // Only queryParameters is checked. outFields goes to the conversion unchecked.
        ArgumentChecks.checkNotNull(queryParameters, "query");

        // Field names are copied into a core string vector for the native call.
        final CoreVector coreVector = CoreElementMapper.toCoreVector(outFields, String.class);
        // The core future's result element is converted to a FeatureQueryResult when it completes.
        return new CoreResultFuture<FeatureQueryResult>(mCoreWFSFeatureTable.populateFromQuery(queryParameters.getInternal(), populateResult, coreVector)) {
            @Override public FeatureQueryResult convertElement(CoreElement coreElement) {
                return FeatureQueryResult.createFromInternal(coreElement.getFeatureQueryResult());
            }
        };
    }

    /**
     * Submits the specified request to the server and asynchronously returns a FeatureQueryResult with the features
     * defined in the {@code xmlRequest}.
     *
     * @param xmlRequest     containing a set of metadata parameters
     * @param populateResult whether the resulting FeatureQueryResult is populated with features
     * @return a FeatureQueryResult with the features defined by the {@code xmlRequest}, and retrieved from the server
     */
    public ListenableFuture<FeatureQueryResult> populateFromServiceAsync(final String xmlRequest, final boolean populateResult) {

        // Null or empty XML is rejected before it reaches the core.
        ArgumentChecks.checkNotEmpty(xmlRequest, "xmlRequest");

        return new CoreResultFuture<FeatureQueryResult>(mCoreWFSFeatureTable.populateFromXmlRequest(xmlRequest, populateResult)) {
            @Override public FeatureQueryResult convertElement(CoreElement coreElement) {
                return FeatureQueryResult.createFromInternal(coreElement.getFeatureQueryResult());
            }
        };
    }

    /**
     * Sets the axis order of the {@link WfsFeatureTable}.
     *
     * @param axisOrder the new {@link OgcAxisOrder} of the table
     */
    public void setAxisOrder(OgcAxisOrder axisOrder) {
        // Null is rejected before the enum conversion.
        ArgumentChecks.checkNotNull(axisOrder, "axisOrder");
        mCoreWFSFeatureTable.setAxisOrder(CoreTypeConverter.toCoreOgcAxisOrder(axisOrder));
    }

    @Override
    public void setCredential(Credential credential) {
        // Stored only in this wrapper.
        mCredential = credential;
    }

    /**
     * Sets the {@link ServiceFeatureTable.FeatureRequestMode} that controls how the data is requested of the {@link
     * WfsFeatureTable}.
     *
     * @param mode the new {@link ServiceFeatureTable.FeatureRequestMode} of the table
     */
    public void setFeatureRequestMode(ServiceFeatureTable.FeatureRequestMode mode) {
        // Null is rejected before the enum conversion.
        ArgumentChecks.checkNotNull(mode, "featureRequestMode");
        mCoreWFSFeatureTable.setFeatureRequestMode(CoreTypeConverter.toCoreFeatureRequestMode(mode));
    }

    /**
     * Sets the filter axis order of the {@link WfsFeatureTable}.
     *
     * @param filterAxisOrder the new filter {@link OgcAxisOrder} of the table
     */
    public void setFilterAxisOrder(OgcAxisOrder filterAxisOrder) {
        // Null is rejected before the enum conversion.
        ArgumentChecks.checkNotNull(filterAxisOrder, "filterAxisOrder");
        mCoreWFSFeatureTable.setFilterAxisOrder(CoreTypeConverter.toCoreOgcAxisOrder(filterAxisOrder));
    }


    /**
     * Set to override the default, that is the spatial reference specified in the service, and choose another spatial
     * reference to retrieve features in
     */
    public void setPreferredSpatialReference(final SpatialReference spatialReference) {
        ArgumentChecks.checkNotNull(spatialReference, "spatialReference");
        // The cache is set to the caller's object, so the getter returns that instance rather than
        // a fresh wrap of the core value.
        mPreferredSpatialReference = spatialReference;

        mCoreWFSFeatureTable.setPreferredSpatialReference(spatialReference.getInternal());
    }

    @Override
    public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        // Stored only in this wrapper.
        mRequestConfiguration = requestConfiguration;
    }
}
