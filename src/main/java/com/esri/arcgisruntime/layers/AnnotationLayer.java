package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreAnnotationLayer;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.mapping.labeling.LabelBarrierWeight;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

/**
 * An annotation layer which displays annotation features from an annotation feature table.
 * <p>
 * The annotation layer can be created from a feature table, from a URL, or from a portal item and layer ID.
 */
public final class AnnotationLayer extends Layer implements RemoteResource {

  /**
   * Used only by WRAPPER_CACHE to build a wrapper for a core layer that has no Java wrapper yet.
   * Table and item are passed as null so the private constructor reads both back from the core
   * object.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreAnnotationLayer, AnnotationLayer> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreAnnotationLayer, AnnotationLayer>() {
    @Override
    public AnnotationLayer create(CoreAnnotationLayer value) {
      // Passes false for registration, while every public constructor passes true.
      return new AnnotationLayer(value, null, null, false);
    }
  };
  private static final InternalWrapperCache<CoreAnnotationLayer, AnnotationLayer> WRAPPER_CACHE = new InternalWrapperCache<>(
      WRAPPER_CALLBACK);
  /**
   * The wrapped core layer. Every getter and setter below that is not a plain field access
   * forwards to it.
   */
  private final CoreAnnotationLayer mCoreAnnotationLayer;
  /**
   * Credential and request configuration are held only on this Java object. The request handler
   * reads them through this resource in onRequestRequired.
   */
  private Credential mCredential;
  private RequestConfiguration mRequestConfiguration;
  /**
   * Can be null after construction if the core object had no convertible table; getFeatureTable
   * then tries the conversion again.
   */
  private ArcGISFeatureTable mArcGISFeatureTable;

  /**
   * Creates an annotation layer given a feature table.
   *
   * @param featureTable an annotation feature table
   * @throws IllegalArgumentException if {@code featureTable} is {@code null}
   */
  public AnnotationLayer(ArcGISFeatureTable featureTable) {
    // createCoreLayer runs before the private constructor and super(), so a null table fails with
    // IllegalArgumentException before any core object exists. Passing the caller's table means
    // getFeatureTable returns that same instance, with no conversion.
    this(createCoreLayer(featureTable), featureTable, null, true);
  }

  /**
   * @param coreObject     the CoreAnnotationLayer to be wrapped by this object
   * @param table          the underlying feature table for this layer, or null to take it from the core object
   * @param item           the portal item of this layer, or null to take it from the core object
   * @param addToCahce     indicates whether this object should be registered with the WRAPPER_CACHE
   */
  private AnnotationLayer(CoreAnnotationLayer coreObject, ArcGISFeatureTable table, PortalItem item, boolean addToCahce) {
    // Must be the first statement. mItem is assigned afterwards, so it belongs to the Layer state
    // that super() set up.
    super(coreObject);
    mCoreAnnotationLayer = coreObject;
    // A caller-supplied table takes precedence. Otherwise the core table is converted and cast,
    // which assumes the conversion yields an ArcGISFeatureTable or null.
    mArcGISFeatureTable = table != null ? table : (ArcGISFeatureTable) CoreTypeConverter.toFeatureTable(mCoreAnnotationLayer.getFeatureTable());
    // Keeping the caller's portal item avoids converting the core item back into a second
    // PortalItem instance.
    if(item == null) {
      this.mItem = CoreTypeConverter.toPortalItem(mCoreAnnotationLayer.getItem());
    } else {
      this.mItem = item;
    }
    // Only public constructors register here. Registration lets createFromInternal return this
    // same wrapper for this core object later.
    if (addToCahce) {
      WRAPPER_CACHE.register(this, coreObject);
    }
  }


  /**
   * Creates an annotation layer given a portal item and layer ID.
   *
   * @param portalItem portal item. See {@link PortalItem}
   * @param layerId    layer ID of the annotation layer which provides the data
   * @throws IllegalArgumentException if {@code portalItem} is {@code null}
   */
  public AnnotationLayer(PortalItem portalItem, long layerId) {
    // The layer ID is passed only to the core layer; getLayerId reads it back from there.
    this(createCoreLayer(portalItem, layerId), null, portalItem, true);
  }

  /**
   * Creates an annotation layer given the URL of a map/feature service.
   *
   * @param url URL of the map/feature service to create the layer from
   * @throws IllegalArgumentException if {@code url} is {@code null}
   * @throws IllegalArgumentException if {@code url} is empty
   */
  public AnnotationLayer(String url) {
    // Table and item are both null, so they are derived from the core layer.
    this(createCoreLayer(url), null, null, true);
  }

  /**
   * Creates the CoreAnnotationLayer for a feature table.
   *
   * @param table an annotation feature table
   * @return a CoreAnnotationLayer
   * @throws IllegalArgumentException if {@code table} is {@code null}
   */
  private static CoreAnnotationLayer createCoreLayer(ArcGISFeatureTable table) {
    // Fails with IllegalArgumentException before the core layer is built.
    ArgumentChecks.checkNotNull(table, "featureTable");
    return new CoreAnnotationLayer(table.getInternal());
  }

  /**
   * Creates the CoreAnnotationLayer for a portal item and a layer ID.
   *
   * @param portalItem portal item. See {@link PortalItem}
   * @param layerId    layer ID of the annotation layer which provides the data
   * @return a CoreAnnotationLayer
   * @throws IllegalArgumentException if {@code portalItem} is {@code null}
   */
  private static CoreAnnotationLayer createCoreLayer(PortalItem portalItem, long layerId) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return new CoreAnnotationLayer(portalItem.getInternal(), layerId);
  }

  /**
   * Creates the CoreAnnotationLayer for the URL of a map/feature service.
   *
   * @param url URL of the map/feature service to create the layer from
   * @return a CoreAnnotationLayer
   * @throws IllegalArgumentException if {@code url} is {@code null}
   * @throws IllegalArgumentException if {@code url} is empty
   */
  private static CoreAnnotationLayer createCoreLayer(String url) {
    // Rejects both null and the empty string.
    ArgumentChecks.checkNotEmpty(url, "url");
    return new CoreAnnotationLayer(url);
  }

  /**
   * Creates an annotation layer object using a CoreAnnotationLayer instance.
   *
   * @param coreObject the CoreAnnotationLayer to be wrapped by this object
   * @return an annotation layer, or null if {@code coreObject} is null
   */
  public static AnnotationLayer createFromInternal(CoreAnnotationLayer coreObject) {
    // A null core object gives null. Otherwise an existing wrapper for that core object is reused,
    // so one core layer maps to one Java wrapper.
    return coreObject != null ? WRAPPER_CACHE.getOrCreate(coreObject) : null;
  }

  /**
   * Clears the selection of all selected {@link Feature features}.
   */
  public void clearSelection() {
    mCoreAnnotationLayer.clearSelection();
  }

  /**
   * Creates a copy of this annotation layer.
   *
   * @return a copy of this annotation layer
   */
  public AnnotationLayer copy() {
    // Only core state is cloned. Credential and request configuration are Java fields and are not
    // set on the returned copy, so the copy starts with both null.
    return createFromInternal((CoreAnnotationLayer) mCoreAnnotationLayer.clone());
  }

  /**
   * Gets the weight which is given to the layer when it appears as a barrier in labeling.
   *
   * @return weight given to the layer when it appears as a barrier in labeling
   */
  public LabelBarrierWeight getBarrierWeight() {
    return CoreTypeConverter.toLabelBarrierWeight(mCoreAnnotationLayer.getBarrierWeight());
  }

  /**
   * Returns the Credential to be used when loading this resource.
   *
   * @return credential to be used when loading this resource
   */
  @Override
  public Credential getCredential() {
    return mCredential;
  }

  /**
   * Gets the definition expression of this layer.
   *
   * @return annotation layer definition expression
   */
  public String getDefinitionExpression() {
    return mCoreAnnotationLayer.getDefinitionExpression();
  }

  /**
   * Gets the feature table of this annotation layer.
   *
   * @return feature table of this annotation layer
   */
  public ArcGISFeatureTable getFeatureTable() {
    // Retries the conversion when the constructor left the table null. Once a non-null table is
    // stored, it is returned on every later call.
    if(mArcGISFeatureTable == null) {
      mArcGISFeatureTable = (ArcGISFeatureTable) CoreTypeConverter.toFeatureTable(mCoreAnnotationLayer.getFeatureTable());
    }
    return mArcGISFeatureTable;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CoreAnnotationLayer getInternal() {
    return mCoreAnnotationLayer;
  }

  /**
   * Returns the layer ID of this layer.
   *
   * @return layer ID of this layer
   */
  public long getLayerId() {
    return mCoreAnnotationLayer.getLayerId();
  }

  /**
   * Gets the reference scale for the annotation layer.
   *
   * @return reference scale for the annotation layer
   */
  public double getReferenceScale() {
    return mCoreAnnotationLayer.getReferenceScale();
  }

  /**
   * Returns the {@link RequestConfiguration} to be used when loading this resource and downloading content from it.
   *
   * @return {@link RequestConfiguration} to be used when loading this resource and downloading content from it
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Returns a future representing a request to get the selected {@link Feature features} of this layer.
   *
   * @return future used to request and get the {@link Feature features} selected in this layer
   */
  public ListenableFuture<FeatureQueryResult> getSelectedFeaturesAsync() {
    // The core future's result is mapped to a FeatureQueryResult. The cast assumes the mapper
    // produces that type for this element.
    return new CoreResultFuture<FeatureQueryResult>(mCoreAnnotationLayer.getSelectedFeaturesAsync()) {
      @Override
      public FeatureQueryResult convertResult(CoreElement coreFeatureQueryResult) {
        return (FeatureQueryResult) CoreElementMapper.fromCoreElement(coreFeatureQueryResult);
      }
    };
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUri() {
    return mCoreAnnotationLayer.getUri();
  }

  /**
   * Called when a request will be made over the network.
   */
  @Override
  public void onRequestRequired(CoreRequest coreRequest) {
    // Passing this lets the handler use this layer's credential and request configuration for the
    // request.
    mRequestHandler.submit(coreRequest, this);
  }

  /**
   * Resets the visibility of the features in the annotation layer.
   */
  public void resetFeaturesVisible() {
    mCoreAnnotationLayer.resetFeaturesVisible();
  }

  /**
   * Selects a {@link Feature} in this annotation layer.
   *
   * @param feature {@link Feature} to select
   * @throws IllegalArgumentException if {@code feature} is {@code null}
   */
  public void selectFeature(Feature feature) {
    ArgumentChecks.checkNotNull(feature, "feature");
    // Only the feature's core object reaches the core layer.
    mCoreAnnotationLayer.selectFeature(feature.getInternal());
  }

  /**
   * Selects a collection of {@link Feature features}.
   *
   * @param features collection of {@link Feature features} to select
   * @throws IllegalArgumentException if {@code features} is {@code null}
   */
  public void selectFeatures(Iterable<Feature> features) {
    ArgumentChecks.checkNotNull(features, "features");
    // The iterable is converted into a core vector of Feature elements. A null collection is
    // rejected first.
    mCoreAnnotationLayer.selectFeatures(CoreElementMapper.toArray(features, Feature.class));
  }

  /**
   * Selects features using the query conditions defined by {@link QueryParameters} and the given selection mode.
   *
   * @param query query parameters defining the conditions for the features search
   * @param mode  the selection mode
   * @return future used to request and get the selected {@link Feature features}
   * @throws IllegalArgumentException if {@code query} is {@code null}
   * @throws IllegalArgumentException if {@code mode} is {@code null}
   */
  public ListenableFuture<FeatureQueryResult> selectFeaturesAsync(QueryParameters query,
      FeatureLayer.SelectionMode mode) {
    // The error names the argument "parameters", although the Java parameter is called query.
    ArgumentChecks.checkNotNull(query, "parameters");
    ArgumentChecks.checkNotNull(mode, "mode");
    return new CoreResultFuture<FeatureQueryResult>(
        mCoreAnnotationLayer.selectFeaturesAsync(query.getInternal(), CoreTypeConverter.toCoreSelectionMode(mode))) {
      @Override
      public FeatureQueryResult convertResult(CoreElement coreFeatureQueryResult) {
        return (FeatureQueryResult) CoreElementMapper.fromCoreElement(coreFeatureQueryResult);
      }
    };
  }

  /**
   * Sets the weight which is given to the layer when it appears as a barrier in labeling.
   *
   * @param barrierWeight weight given to the layer when it appears as a barrier in labeling
   * @throws IllegalArgumentException if {@code barrierWeight} is {@code null}
   */
  public void setBarrierWeight(LabelBarrierWeight barrierWeight) {
    ArgumentChecks.checkNotNull(barrierWeight, "barrierWeight");
    // Null is rejected before the value is converted to a core barrier weight.
    mCoreAnnotationLayer.setBarrierWeight(CoreTypeConverter.toCoreLabelBarrierWeight(barrierWeight));
  }

  /**
   * Sets the Credential to be used when loading this resource.
   *
   * @param createCredential credential to be used when loading this resource
   */
  @Override
  public void setCredential(Credential createCredential) {
    // Stored only; nothing is sent to the core layer until a request is handled.
    this.mCredential = createCredential;
  }

  /**
   * Applies a definition expression to an annotation layer. Definition expressions are used to filter out features (in
   * this layer) that don't match a query defined by the expression.
   *
   * @param definitionExpression annotation layer definition expression
   * @throws IllegalArgumentException if {@code definitionExpression} is {@code null}
   */
  public void setDefinitionExpression(String definitionExpression) {
    // Null is rejected. Any other string, including an empty one, goes to the core layer
    // unchanged.
    ArgumentChecks.checkNotNull(definitionExpression, "definitionExpression");
    mCoreAnnotationLayer.setDefinitionExpression(definitionExpression);
  }

  /**
   * Sets whether a feature in this annotation layer will be drawn.
   *
   * @param feature {@link Feature} to change visibility
   * @param visible boolean indicating the feature should be drawn
   * @throws IllegalArgumentException if {@code feature} is {@code null}
   */
  public void setFeatureVisible(Feature feature, boolean visible) {
    ArgumentChecks.checkNotNull(feature, "feature");
    mCoreAnnotationLayer.setFeatureVisible(feature.getInternal(), visible);
  }

  /**
   * Sets whether features in annotation layer should be visible.
   *
   * @param features collection of {@link Feature features} to change visibility
   * @param visible  boolean indicating whether the features should be drawn
   * @throws IllegalArgumentException if {@code features} is {@code null}
   */
  public void setFeaturesVisible(Iterable<Feature> features, boolean visible) {
    ArgumentChecks.checkNotNull(features, "features");
    // All features share the one visibility flag in a single core call.
    mCoreAnnotationLayer.setFeaturesVisible(CoreElementMapper.toArray(features, Feature.class), visible);
  }

  /**
   * Sets the {@link RequestConfiguration} to be used when loading this resource and downloading content from it.
   *
   * @param createRequestConfiguration {@link RequestConfiguration} to be used when loading this resource and
   *                                   downloading content from it
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration createRequestConfiguration) {
    this.mRequestConfiguration = createRequestConfiguration;
  }

  /**
   * Unselects a {@link Feature} in this annotation layer.
   *
   * @param feature {@link Feature} to unselect
   * @throws IllegalArgumentException if {@code feature} is {@code null}
   */
  public void unselectFeature(Feature feature) {
    ArgumentChecks.checkNotNull(feature, "feature");
    mCoreAnnotationLayer.unselectFeature(feature.getInternal());
  }

  /**
   * Unselects a collection of {@link Feature features} in this layer.
   *
   * @param features collection of {@link Feature features} to unselect
   * @throws IllegalArgumentException if {@code features} is {@code null}
   */
  public void unselectFeatures(Iterable<Feature> features) {
    ArgumentChecks.checkNotNull(features, "features");
    // Null is rejected; the conversion then mirrors selectFeatures.
    mCoreAnnotationLayer.unselectFeatures(CoreElementMapper.toArray(features, Feature.class));
  }
}
