package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreDimensionLayer;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.mapping.Item;
import com.esri.arcgisruntime.mapping.labeling.LabelBarrierWeight;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

public final class DimensionLayer extends Layer implements RemoteResource {

    /**
     * Must stay declared above WRAPPER_CACHE. Static fields initialize in source order, so moving
     * it below would hand the cache constructor a null callback.
     */
    private static final InternalWrapperCache.WrapperCallback<CoreDimensionLayer, DimensionLayer> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreDimensionLayer, DimensionLayer>() {
      @Override
      public DimensionLayer create(CoreDimensionLayer core) {
        return DimensionLayer.wrapUncached(core);
      }
    };
    private static final InternalWrapperCache<CoreDimensionLayer, DimensionLayer> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

    /**
     * Fixed for the wrapper's lifetime. Every getter and setter below forwards to this core.
     */
    private final CoreDimensionLayer mCoreDimensionLayer;
    /**
     * Held only in this wrapper and never passed to the core in this class. A wrapper built by
     * wrapUncached or copy() starts with null here and in mCredential.
     */
    private RequestConfiguration mRequestConfiguration;
    private Credential mCredential;
    /**
     * May still be null after construction if the core had no table then. getFeatureTable looks it
     * up again in that case.
     */
    private ArcGISFeatureTable mArcGISFeatureTable;

    /**
     * Constructs a dimension layer with the given feature table.
     *
     * @param arcGISFeatureTable ArcGISFeatureTable containing the features
     *                           to show in the layer
     */
    public DimensionLayer(ArcGISFeatureTable arcGISFeatureTable) {
        // createCoreFromTable runs before the superclass constructor. That is why it and the other
        // factory helpers are static: arguments to this(...) may not touch the instance.
        this(createCoreFromTable(arcGISFeatureTable), arcGISFeatureTable, null, true);
    }

    /**
     * Internal constructor that will be called from others constructors once the core element is created.
     *
     * @param coreDimensionLayer ArcGISCore underlying the DimensionLayer
     */
    private DimensionLayer(CoreDimensionLayer coreDimensionLayer, ArcGISFeatureTable arcGISFeatureTable,
                           PortalItem portalItem, boolean cache) {
        super(coreDimensionLayer);

        // Must be assigned before the lookups below, which read the table and item through this
        // field.
        mCoreDimensionLayer = coreDimensionLayer;

        // Take the feature table if it passed in the constructor. If not, check if there is one at the core and if
        // none, null will be assigned to mArcGISFeatureTable and be rollback at getFeatureTable.
        if (arcGISFeatureTable == null) {
            mArcGISFeatureTable = (ArcGISFeatureTable) CoreTypeConverter.toFeatureTable(mCoreDimensionLayer.getFeatureTable());
        } else {
            mArcGISFeatureTable = arcGISFeatureTable;
        }

        // We assign item to 'mItem', the variable at Layer.java. There is a getItem method
        // implemented there.
        if (portalItem == null) {
            // Only the portal-item constructor supplies an item. The table, uri and wrapUncached
            // paths all take it from the core.
            mItem = CoreTypeConverter.toItem(mCoreDimensionLayer.getItem());
        } else {
            mItem = portalItem;
        }

        // True for the three public constructors. It is false only from wrapUncached, which is the
        // callback WRAPPER_CACHE was built with.
        if (cache) {
            WRAPPER_CACHE.a(this, coreDimensionLayer);
        }
    }

    /**
     * Constructs a dimension layer with the given portal item and layer ID.
     *
     * @param item     representing the dimension layer
     * @param layerID ID of the dimension layer within the given Portal item
     */
    public DimensionLayer(PortalItem item, long layerID) {
        this(createCoreFromItem(item, layerID), null, item, true);
    }

    /**
     * Constructs a dimension layer with the given uri.
     *
     * @param uri to set this dimension layer from
     */
    public DimensionLayer(String uri) {
        this(createCoreFromUri(uri), null, null, true);
    }

    /**
     * Gets the core of a DimensionLayer built from the provided feature table.
     *
     * @param featureTable feature table to use
     * @return the core of a DimensionLayer built from the provided feature table.
     */
    private static CoreDimensionLayer createCoreFromTable(ArcGISFeatureTable featureTable) {
        ArgumentChecks.b(featureTable, "featureTable");
        return new CoreDimensionLayer(featureTable.getInternal());
    }

    /**
     * Gets the core of a DimensionLayer built from the provided item and layerID.
     *
     * @param item    item to use
     * @param layerID layerID to use
     * @return the core of a DimensionLayer built from the provided item and layerID.
     */
    private static CoreDimensionLayer createCoreFromItem(Item item, long layerID) {
        ArgumentChecks.b(item, "item");
        return new CoreDimensionLayer(item.getInternal(), layerID);
    }

    /**
     * Gets the core of a dimension layer built from the provided uri.
     *
     * @param uri uri to use
     * @return the core of a DimensionLayer built from the provided uri.
     */
    private static CoreDimensionLayer createCoreFromUri(String uri) {
        ArgumentChecks.a(uri, "uri");
        return new CoreDimensionLayer(uri);
    }

    /**
     * Wraps a DimensionLayer instance without using the wrapper cache.
     *
     * <p>Used by the internal framework to wrap an DimensionLayer instance that was just created in native code.
     *
     * @param coreDimensionLayer the instance to wrap
     * @return a new DimensionLayer wrapping coreDimensionLayer
     */
    private static DimensionLayer wrapUncached(CoreDimensionLayer coreDimensionLayer) {
        // The only path that passes cache as false, and it passes no table or item, so both are
        // read from the core.
        return new DimensionLayer(coreDimensionLayer, null, null, false);
    }

    /**
     * Retrieves an DimensionLayer from the WRAPPER_CACHE or creates a new instance of it
     * basing on the model layer source type and the WRAPPER_CALLBACK set to the WRAPPER_CACHE.
     *
     * @param coreDimensionLayer The CoreDimensionLayer to pick up to create or retrieve the DimensionLayer.
     * @return an implementation of DimensionLayer created from coreDimensionLayer source type and cached in
     * WRAPPER_CACHE or null.
     */
    public static DimensionLayer createFromInternal(CoreDimensionLayer coreDimensionLayer) {
        // A null core yields null rather than a wrapper.
        return coreDimensionLayer == null ? null : WRAPPER_CACHE.a(coreDimensionLayer);
    }

    /**
     * Clear selected features.
     */
    public void clearSelection() {
        mCoreDimensionLayer.clearSelection();
    }

    /**
     * Creates a copy of this layer.
     *
     * @return the copy
     */
    public DimensionLayer copy() {
        // The copy wraps a cloned core. This wrapper's credential, request configuration and
        // feature table are not handed over, so the copy reads its table from its own core.
        // Returns null if clone() returns null.
        return DimensionLayer.createFromInternal((CoreDimensionLayer) mCoreDimensionLayer.clone());
    }

    /**
     * Gets the current dimension layer barrier weight, which influences the label placement of other layers
     * and text graphics.
     *
     * @return the dimension layer barrier weight
     */
    public LabelBarrierWeight getBarrierWeight() {
        return CoreTypeConverter.toLabelBarrierWeight(mCoreDimensionLayer.getBarrierWeight());
    }

    /**
     * @see RemoteResource#getCredential()
     */
    @Override
    public Credential getCredential() {
        return mCredential;
    }

    /**
     * Gets the expression currently applied to dimension layer features.
     *
     * @return the expression that was last applied to the dimension layer
     */
    public String getDefinitionExpression() {
        return mCoreDimensionLayer.getDefinitionExpression();
    }

    /**
     * Gets the feature table underlying this layer.
     *
     * @return the feature table
     */
    public ArcGISFeatureTable getFeatureTable() {
        // Looked up again on every call while still null, so a table the core gains after
        // construction is picked up. Once set, the same object is returned.
        if (mArcGISFeatureTable == null) {
            mArcGISFeatureTable = (ArcGISFeatureTable) CoreTypeConverter.toFeatureTable(mCoreDimensionLayer.getFeatureTable());
        }

        return mArcGISFeatureTable;
    }

    /**
     * @see Layer#getInternal()
     */
    @Override
    public CoreDimensionLayer getInternal() {
        return mCoreDimensionLayer;
    }

    /**
     * Gets the ID of the dimension layer.
     *
     * @return the ID
     */
    public long getLayerId() {
        return mCoreDimensionLayer.getLayerId();
    }

    /**
     * Gets the reference scale for the dimension objects.
     *
     * @return the reference scale
     */
    public double getReferenceScale() {
        return mCoreDimensionLayer.getReferenceScale();
    }

    /**
     * @see RemoteResource#getRequestConfiguration()
     */
    @Override
    public RequestConfiguration getRequestConfiguration() {
        return mRequestConfiguration;
    }

    /**
     * Gets the selected features as a FeatureQueryResult.
     *
     * @return a future for the feature query result.
     */
    public ListenableFuture<FeatureQueryResult> getSelectedFeaturesAsync() {
        // The override turns the finished core element into a FeatureQueryResult by cast.
        // selectFeaturesAsync uses the same mapping.
        return new CoreResultFuture<FeatureQueryResult>(mCoreDimensionLayer.getSelectedFeaturesAsync()) {
            @Override
            public FeatureQueryResult convertResult(CoreElement coreElement) {
                return (FeatureQueryResult) CoreElementMapper.fromCoreElement(coreElement);
            }
        };
    }

    /**
     * @see RemoteResource#getUri()
     */
    @Override
    public String getUri() {
        return mCoreDimensionLayer.getUri();
    }

    /**
     * @see Layer#onRequestRequired(CoreRequest)
     */
    @Override
    public void onRequestRequired(CoreRequest coreRequest) {
        // Passes the layer itself, unlike EncLayer and FeatureCollectionLayer, which pass an
        // AuthChallengeInfo.
        mRequestHandler.submit(coreRequest, this);
    }

    /**
     * Resets the visibility of all features.
     *
     * @see #setFeatureVisible(Feature, boolean)
     * @see #setFeaturesVisible(Iterable, boolean)
     */
    public void resetFeaturesVisible() {
        // Undoes the effect of every earlier setFeatureVisible and setFeaturesVisible call in one
        // step.
        mCoreDimensionLayer.resetFeaturesVisible();
    }

    /**
     * Selects the specified feature, adding it to any features currently in the selection.
     *
     * @param feature the feature to select
     */
    public void selectFeature(Feature feature) {
        ArgumentChecks.b(feature, "feature");
        mCoreDimensionLayer.selectFeature(feature.getInternal());
    }

    /**
     * Selects the specified features, adding them to any features currently in the selection.
     *
     * @param features the features to select
     */
    public void selectFeatures(Iterable<Feature> features) {
        ArgumentChecks.b(features, "features");
        // Adds to the current selection rather than replacing it. Call clearSelection first to
        // replace it.
        mCoreDimensionLayer.selectFeatures(CoreElementMapper.toArray(features, Feature.class));
    }

    /**
     * Selects features in the layer that match the filtering criteria specified in query parameters,
     * using the given selection mode.
     *
     * @param queryParameters the query filtering criteria
     * @param selectionMode   the selection mode
     * @return a future for the Feature Query Result
     */
    public ListenableFuture<FeatureQueryResult> selectFeaturesAsync(QueryParameters queryParameters,
                                                                    FeatureLayer.SelectionMode selectionMode) {
        ArgumentChecks.b(queryParameters, "parameters");
        ArgumentChecks.b(selectionMode, "mode");
        // selectionMode uses FeatureLayer's enum and is converted before it reaches the core.
        return new CoreResultFuture<FeatureQueryResult>(mCoreDimensionLayer.selectFeaturesAsync(queryParameters.getInternal(),
                CoreTypeConverter.toCoreSelectionMode(selectionMode))) {
            @Override
            public FeatureQueryResult convertResult(CoreElement coreElement) {
                return (FeatureQueryResult) CoreElementMapper.fromCoreElement(coreElement);
            }
        };
    }

    /**
     * Sets the dimension layer barrier weight, which influences the label placement of other layers
     * and text graphics.
     *
     * @param barrierWeight the dimension layer barrier weight
     */
    public void setBarrierWeight(LabelBarrierWeight barrierWeight) {
        ArgumentChecks.b(barrierWeight, "barrierWeight");
        mCoreDimensionLayer.setBarrierWeight(CoreTypeConverter.toCoreLabelBarrierWeight(barrierWeight));
    }

    /**
     * @see RemoteResource#setCredential(Credential)
     */
    @Override
    public void setCredential(Credential credential) {
        mCredential = credential;
    }

    /**
     * Sets an expression to query a layer for features.
     *
     * @param definitionExpression the expression to apply to dimension layer features
     */
    public void setDefinitionExpression(String definitionExpression) {
        ArgumentChecks.b(definitionExpression, "definitionExpression");
        // Replaces any expression set before. getDefinitionExpression reads the value back from
        // the core.
        mCoreDimensionLayer.setDefinitionExpression(definitionExpression);
    }

    /**
     * Shows or hides the specified feature.
     *
     * @param feature the feature to show or hide
     * @param visible     true to show the feature, false to hide
     */
    public void setFeatureVisible(Feature feature, boolean visible) {
        ArgumentChecks.b(feature, "feature");
        mCoreDimensionLayer.setFeatureVisible(feature.getInternal(), visible);
    }

    /**
     * Shows or hides the specified features.
     *
     * @param features the collection of features
     * @param visible  true to show the features, false to hide
     * @see #resetFeaturesVisible()
     */
    public void setFeaturesVisible(Iterable<Feature> features, boolean visible) {
        ArgumentChecks.b(features, "features");
        mCoreDimensionLayer.setFeaturesVisible(CoreElementMapper.toArray(features, Feature.class), visible);
    }

    /**
     * @see RemoteResource#setRequestConfiguration(RequestConfiguration)
     */
    @Override
    public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        mRequestConfiguration = requestConfiguration;
    }

    /**
     * Unselects the specified feature.
     *
     * @param feature to unselect from the selection group
     */
    public void unselectFeature(Feature feature) {
        ArgumentChecks.b(feature, "feature");
        mCoreDimensionLayer.unselectFeature(feature.getInternal());
    }

    /**
     * Unselects the specified features.
     *
     * @param features collection of features to unselect from the selection group
     */
    public void unselectFeatures(Iterable<Feature> features) {
        ArgumentChecks.b(features, "features");
        mCoreDimensionLayer.unselectFeatures(CoreElementMapper.toArray(features, Feature.class));
    }
}
