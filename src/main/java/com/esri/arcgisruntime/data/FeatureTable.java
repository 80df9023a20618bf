package com.esri.arcgisruntime.data;

import app.callbacks.AddFeatureCompletion;
import app.callbacks.UpdateFeatureCompletion;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.arcade.RequestDispatcher;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryType;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreFeatureTable;
import com.esri.arcgisruntime.internal.jni.CoreField;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.mapping.popup.PopupDefinition;
import com.esri.arcgisruntime.mapping.popup.PopupSource;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A feature table.
 */
public abstract class FeatureTable implements Loadable, PopupSource {

  /**
   * Base wrapper for a core feature table. Loading goes through mLoadableInner. Popup definition,
   * spatial reference and fields are cached after first use; every other property is read from the
   * core on each call.
   */
  private final CoreFeatureTable mCoreFeatureTable;
  private final LoadableDelegate mLoadableInner;
  private PopupDefinition mPopupDefinition;
  private SpatialReference mSpatialReference;
  private List<Field> mFields;

  /**
   * Creates a new FeatureTable with the given CoreFeatureTable.
   *
   * @param coreFeatureTable the CoreFeatureTable to wrap
   */
  public FeatureTable(CoreFeatureTable coreFeatureTable) {
    mCoreFeatureTable = coreFeatureTable;
    // The delegate holds the load state for this wrapper and its core table. It must exist before
    // the listener below is registered on it.
    mLoadableInner = new LoadableDelegate(this, coreFeatureTable, new RequestDispatcher(this, 2));

    // This internal done-loading listener is registered in the constructor, so it is in place
    // before any caller can add a listener of its own.
    Runnable doneLoadingListener = () -> FeatureTable.b(this);
    mLoadableInner.addInternalDoneLoadingListener(doneLoadingListener);
  }

  /**
   * Reached through finishTableLoading and forwards to the overridable onDoneLoadingInternal hook.
   */
  private void notifyDoneLoading() {
    onDoneLoadingInternal();
  }

  /**
   * Resets the cached state of the feature if the given future is done.
   *
   * @param coreFuture the future of the edit
   * @param feature    the edited feature
   */
  private static void completeFeatureIfDone(CoreResultFuture coreFuture, Feature feature) {
    // Does nothing unless the edit future has finished, so calling this on a pending future leaves
    // the cached state as it was.
    if (coreFuture.isDone()) {
      feature.resetCache();
    }
  }

  /**
   * Resets the cached state of the features if the given future is done.
   *
   * @param coreFuture the future of the edit
   * @param features   the edited features
   */
  private static void completeFeaturesIfDone(CoreResultFuture coreFuture, Iterable features) {
    if (coreFuture.isDone()) {
      // The raw Iterable is cast element by element. A non-Feature element throws
      // ClassCastException partway through, after the caches of the earlier features have already
      // been reset.
      Iterator<Feature> itr = features.iterator();
      while (itr.hasNext()) {
        Feature feature = itr.next();
        feature.resetCache();
      }
    }
  }

  /**
   * Hands each core request to the subclass's onRequestRequired. Outside code reaches this through
   * dispatchTableRequest.
   */
  private void dispatchRequest(CoreRequest request) {
    onRequestRequired(request);
  }

  /**
   * Calls the done loading handler of the given table.
   */
  public static void finishTableLoading(FeatureTable featureTable) {
    // Static entry point so code that holds only the table can run its done-loading hook.
    featureTable.notifyDoneLoading();
  }

  /**
   * The done-loading runnable's entry: the same as {@link #finishTableLoading(FeatureTable)}.
   */
  public static void b(FeatureTable featureTable) {
    finishTableLoading(featureTable);
  }

  /**
   * Resets the cached state of the feature if the given future is done.
   *
   * @param coreFuture the future of the edit
   * @param feature    the edited feature
   */
  private static void finishFeatureIfDone(CoreResultFuture coreFuture, Feature feature) {
    if (coreFuture.isDone()) {
      feature.resetCache();
    }
  }

  /**
   * Resets the cached state of the features if the given future is done.
   *
   * @param coreFuture the future of the edit
   * @param features   the edited features
   */
  private static void finishFeaturesIfDone(CoreResultFuture coreFuture, Iterable features) {
    if (coreFuture.isDone()) {
      Iterator<Feature> itr = features.iterator();
      while (itr.hasNext()) {
        Feature feature = itr.next();
        feature.resetCache();
      }
    }
  }

  /**
   * Calls {@link #completeFeaturesIfDone(CoreResultFuture, Iterable)}.
   *
   * @see FeatureTable#completeFeaturesIfDone(CoreResultFuture, Iterable)
   */
  public static void completeAllIfDone(CoreResultFuture coreFuture, Iterable features) {
    completeFeaturesIfDone(coreFuture, features);
  }

  /**
   * Calls {@link #finishFeaturesIfDone(CoreResultFuture, Iterable)}.
   *
   * @see FeatureTable#finishFeaturesIfDone(CoreResultFuture, Iterable)
   */
  public static void finalizeAllIfDone(CoreResultFuture coreFuture, Iterable features) {
    finishFeaturesIfDone(coreFuture, features);
  }

  /**
   * Calls {@link #completeFeatureIfDone(CoreResultFuture, Feature)}.
   *
   * @see FeatureTable#completeFeatureIfDone(CoreResultFuture, Feature)
   */
  public static void runFeatureIfDone(CoreResultFuture coreFuture, Feature feature) {
    completeFeatureIfDone(coreFuture, feature);
  }

  public static void dispatchTableRequest(FeatureTable featureTable, CoreRequest request) {
    featureTable.dispatchRequest(request);
  }

  /**
   * Calls {@link #finishFeatureIfDone(CoreResultFuture, Feature)}.
   *
   * @see FeatureTable#finishFeatureIfDone(CoreResultFuture, Feature)
   */
  public static void finalizeFeatureIfDone(CoreResultFuture coreFuture, Feature feature) {
    finishFeatureIfDone(coreFuture, feature);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }

  /**
   * Adds a feature to this feature table.
   *
   * @param feature to be added to the feature table
   * @return future of the asynchronous operation
   * @throws IllegalArgumentException if feature is null
   */
  public ListenableFuture<Void> addFeatureAsync(Feature feature) {
    // Checked before any core call, so a null feature never reaches the core.
    if (feature == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "feature")
      );
    }

    // The edit result carries no value, so fromElement always maps it to null.
    final CoreResultFuture<Void> coreFuture = new CoreResultFuture<Void>(mCoreFeatureTable.addFeature(
        feature.getInternal())) {
      @Override
      public Void convertResult(CoreElement coreElement) {
        return null;
      }
    };
    coreFuture.addCompletionListener(new AddFeatureCompletion(coreFuture, feature, 14));

    return coreFuture;
  }

  /**
   * Adds a list of features to this feature table in one bulk operation.
   *
   * @param features to be added to the feature table
   * @return future of the asynchronous operation
   * @throws IllegalArgumentException if features is null
   */
  public ListenableFuture<Void> addFeaturesAsync(Iterable<Feature> features) {
    if (features == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "features")
      );
    }

    // The features are converted into a core vector so they can be added in one bulk call.
    CoreVector coreVector = CoreElementMapper.convert(features, Feature.class);

    final CoreResultFuture<Void> coreFuture = new CoreResultFuture<Void>(mCoreFeatureTable.addFeatures(
        coreVector)) {
      @Override
      public Void convertResult(CoreElement coreElement) {
        return null;
      }
    };
    // The listener receives the Iterable, not the vector, because the vector is disposed below
    // before the edit may finish.
    coreFuture.addCompletionListener(new AddFeatureCompletion(coreFuture, features, 13));

    // The vector is only passed to the core call and the future never refers to it, so it can be
    // released before returning.
    coreVector.dispose();

    return coreFuture;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
  }

  /**
   * Checks if the feature table allows adding features.
   *
   * @return true if the feature table allows adding features, otherwise false
   */
  public boolean canAdd() {
    return mCoreFeatureTable.canAdd();
  }

  /**
   * Checks if the feature table allows deleting the supplied feature.
   *
   * @param feature to be deleted from the feature table
   * @return true if the feature table allows deleting the feature, otherwise false
   */
  public boolean canDelete(Feature feature) {
    // Null is rejected here rather than passed to the core.
    ArgumentChecks.requireNotNull(feature, "feature");
    return mCoreFeatureTable.canDelete(feature.getInternal());
  }

  /**
   * Checks if the feature table allows editing the geometry of features
   *
   * @return true if the feature table allows editing geometry of features, otherwise false
   */

  public boolean canEditGeometry() {
    return mCoreFeatureTable.canEditGeometry();
  }

  /**
   * Checks if the feature table allows updating the supplied feature.
   *
   * @param feature to be updated in the feature table
   * @return true if the feature table allows updating the feature, otherwise false
   */

  public boolean canUpdate(Feature feature) {
    ArgumentChecks.requireNotNull(feature, "feature");
    return mCoreFeatureTable.canUpdate(feature.getInternal());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Creates a new {@link Feature} associated with the feature table.
   *
   * @return an instance of a {@link Feature}
   */
  public Feature createFeature() {
    return CoreTypeConverter.convert(mCoreFeatureTable.createFeature());
  }

  /**
   * Creates a new {@link Feature} associated with the feature table with the given attributes and geometry.
   *
   * @param attributes key to field name mapping for initializing field values
   * @param geometry   to set for the feature or null if N/A
   * @return an instance of a {@link Feature}
   */
  public Feature createFeature(Map<String, Object> attributes, Geometry geometry) {
    // The attributes map is keyed by field name.
    final CoreDictionary coreDict = CoreElementMapper.convert(attributes, String.class, Object.class);
    // A null geometry is passed to the core as null.
    return CoreTypeConverter.convert(mCoreFeatureTable.createFeatureWithAttributes(
        coreDict,
        (geometry == null ? null : geometry.getInternal())
    ));
  }

  /**
   * Removes the provided feature from the feature table.
   *
   * @param feature to remove from the feature table
   * @return future of the asynchronous operation
   * @throws IllegalArgumentException if feature is null
   */
  public ListenableFuture<Void> deleteFeatureAsync(Feature feature) {
    if (feature == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "feature")
      );
    }

    final CoreResultFuture<Void> coreFuture = new CoreResultFuture<Void>(mCoreFeatureTable.deleteFeature(
        feature.getInternal())) {
      @Override
      public Void convertResult(CoreElement coreElement) {
        return null;
      }
    };

    return coreFuture;
  }

  /**
   * Removes the provided features from the feature table.
   *
   * @param features to be removed
   * @return future of the asynchronous operation
   * @throws IllegalArgumentException if features is null
   */
  public ListenableFuture<Void> deleteFeaturesAsync(Iterable<Feature> features) {
    if (features == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "features")
      );
    }

    CoreVector coreVector = CoreElementMapper.convert(features, Feature.class);

    final CoreResultFuture<Void> coreFuture = new CoreResultFuture<Void>(mCoreFeatureTable.deleteFeatures(
        coreVector)) {
      @Override
      public Void convertResult(CoreElement coreElement) {
        return null;
      }
    };

    // Released right after the core call, as in addFeaturesAsync.
    coreVector.dispose();

    return coreFuture;
  }

  /**
   * Gets the name of the feature table used for display in the UI.
   *
   * @return the name of the feature table used for display in the UI.
   */
  public String getDisplayName() {
    return mCoreFeatureTable.getDisplayName();
  }

  /**
   * Gets the extent of the feature table.
   *
   * @return the extent of the feature table
   */
  public Envelope getExtent() {
    return Envelope.createFromInternal(mCoreFeatureTable.getExtent());
  }

  @Deprecated
  public FeatureLayer getFeatureLayer() {
    return FeatureLayer.createFromInternal(mCoreFeatureTable.getFeatureLayer());
  }

  /**
   * Returns the field of the table with the given name.
   *
   * @param fieldName the name of the field
   * @return Field with the given name within this table
   */
  public Field getField(String fieldName) {
    ArgumentChecks.checkNotNull(fieldName, "fieldName");
    CoreField coreField = mCoreFeatureTable.getField(fieldName);
    // A null core field gives null, so callers must check the result.
    return (Field.createFromInternal(coreField));
  }

  /**
   * Returns the fields of the table.
   *
   * @return list of Fields
   */
  public List<Field> getFields() {
    // Built once. Later calls return this same list even if the core's fields change.
    if (mFields == null) {
      mFields = ResultListConverter.convert(
          mCoreFeatureTable.getFields());
    }
    return mFields;
  }

  /**
   * Gets the geometry type of the feature table.
   *
   * @return the geometry type
   */
  public GeometryType getGeometryType() {
    // Unlike the spatial reference, this is not cached and is converted on every call.
    return CoreTypeConverter.convert(mCoreFeatureTable.getGeometryType());
  }

  public CoreFeatureTable getInternal() {
    return mCoreFeatureTable;
  }

  /**
   * Get the layer of this FeatureTable.
   *
   * @return the layer of this Feature Table or null.
   */
  public Layer getLayer() {
    return CoreTypeConverter.convert(mCoreFeatureTable.getLayer());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public PopupDefinition getPopupDefinition() {
    // Cached on first read. setPopupDefinition replaces this cache, so the getter then returns the
    // object that was set.
    if (mPopupDefinition == null) {
      mPopupDefinition = PopupDefinition.createFromInternal(mCoreFeatureTable.getPopupDefinition());
    }
    return mPopupDefinition;
  }

  /**
   * Get the spatial reference for the feature table.
   *
   * @return the spatial reference for this feature table.
   */
  public SpatialReference getSpatialReference() {
    // A null spatial reference is not cached, so the core is asked again on the next call.
    if (mSpatialReference == null) {
      mSpatialReference = SpatialReference.createFromInternal(
          mCoreFeatureTable.getSpatialReference());
    }
    return mSpatialReference;
  }

  /**
   * Gets the name of the feature table.
   *
   * @return the table name
   */
  public String getTableName() {
    return mCoreFeatureTable.getTableName();
  }

  /**
   * Gets the total number of features in the table.
   *
   * @return the number of features in the table
   */
  public long getTotalFeatureCount() {
    return mCoreFeatureTable.getNumberOfFeatures();
  }

  /**
   * Whether this FeatureTable has a geometry.
   *
   * @return true if this FeatureTable instance contains a geometry
   */
  public boolean hasGeometry() {
    return mCoreFeatureTable.hasGeometry();
  }

  /**
   * Whether this FeatureTable has an M.
   *
   * @return true if this FeatureTable instance contains an M value
   */
  public boolean hasM() {
    return mCoreFeatureTable.hasM();
  }

  /**
   * Whether this FeatureTable has a Z.
   *
   * @return true if this FeatureTable instance contains a Z value
   */
  public boolean hasZ() {
    return mCoreFeatureTable.hasZ();
  }

  /**
   * Whether the feature table is editable.
   *
   * @return true if the feature table is editable
   */
  public boolean isEditable() {
    return mCoreFeatureTable.isEditable();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isPopupEnabled() {
    return mCoreFeatureTable.isPopupEnabled();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  /**
   * Hook called from notifyDoneLoading. It does nothing unless a subclass overrides it.
   */
  public void onDoneLoadingInternal() {
  }

  /**
   * Handles incoming requests from the core.
   *
   * @param coreRequest Request to be handled
   */
  public abstract void onRequestRequired(CoreRequest coreRequest);

  /**
   * Queries the feature table for the extent of the features matching the supplied query parameters.
   *
   * @param queryParameters contains parameters to perform query
   * @return "Envelope" future of the asynchronous operation
   */
  public ListenableFuture<Envelope> queryExtentAsync(QueryParameters queryParameters) {
    // Null parameters are rejected before the core query is started.
    ArgumentChecks.requireNotNull(queryParameters, "queryParameters");
    final CoreResultFuture<Envelope> coreFuture = new CoreResultFuture<Envelope>(mCoreFeatureTable.queryExtent(
        queryParameters.getInternal())) {
      @Override
      public Envelope convertResult(CoreElement coreElement) {
        // The core element holds an envelope result, and only its envelope is exposed.
        return Envelope.createFromInternal((coreElement.getEnvelopeResult()).getEnvelope());
      }
    };
    return coreFuture;
  }

  /**
   * Queries the number of features in the table that match the passed-in query parameters.
   *
   * @param queryParameters contains parameters to perform query
   * @return "Long" future of the asynchronous operation
   */
  public ListenableFuture<Long> queryFeatureCountAsync(QueryParameters queryParameters) {
    ArgumentChecks.requireNotNull(queryParameters, "queryParameters");
    final CoreResultFuture<Long> coreFuture = new CoreResultFuture<Long>(mCoreFeatureTable.queryFeatureCount(
        queryParameters.getInternal())) {
      @Override
      public Long convertResult(CoreElement coreElement) {
        // The element's count is boxed into a Long.
        return coreElement.getCount();
      }
    };
    return coreFuture;
  }

  /**
   * Queries the table for features that match the passed in query parameters.
   *
   * @param queryParameters contains parameters to perform query
   * @return "FeatureQueryResult" future of the asynchronous operation
   */
  public ListenableFuture<FeatureQueryResult> queryFeaturesAsync(QueryParameters queryParameters) {
    ArgumentChecks.requireNotNull(queryParameters, "queryParameters");
    final CoreResultFuture<FeatureQueryResult> coreFuture = new CoreResultFuture<FeatureQueryResult>(mCoreFeatureTable.queryFeatures(
        queryParameters.getInternal())) {
      @Override
      public FeatureQueryResult convertResult(CoreElement coreElement) {
        // A null core result becomes a null FeatureQueryResult.
        return FeatureQueryResult.createFromInternal(coreElement.getFeatureQueryResult());
      }
    };
    return coreFuture;
  }

  public ListenableFuture<StatisticsQueryResult> queryStatisticsAsync(final StatisticsQueryParameters parameters) {
    ArgumentChecks.requireNotNull(parameters, "statisticsQueryParameters");
    final CoreResultFuture<StatisticsQueryResult> coreFuture = new CoreResultFuture<StatisticsQueryResult>(mCoreFeatureTable.queryStatistics(
        parameters.getInternal())) {
      @Override
      public StatisticsQueryResult convertResult(CoreElement coreElement) {
        return StatisticsQueryResult.createFromInternal(coreElement.getStatisticsQueryResult());
      }
    };
    return coreFuture;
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

  /**
   * Sets the name of the feature table used for display in the UI.
   *
   * @param displayName the name of the feature table used for display in the UI.
   */
  public void setDisplayName(String displayName) {
    mCoreFeatureTable.setDisplayName(displayName);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setPopupDefinition(PopupDefinition popupDefinition) {
    // The Java object is cached before the core is updated, so the getter returns this same
    // instance. A null value clears the cache, and the next read goes back to the core.
    mPopupDefinition = popupDefinition;
    mCoreFeatureTable.setPopupDefinition(popupDefinition == null ? null : popupDefinition.getInternal());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setPopupEnabled(boolean popupEnabled) {
    mCoreFeatureTable.setPopupEnabled(popupEnabled);
  }

  /**
   * Updates the feature in the feature table.
   *
   * @param feature to update in the feature table
   * @return future of the asynchronous operation
   * @throws IllegalArgumentException if feature is null
   */
  public ListenableFuture<Void> updateFeatureAsync(Feature feature) {
    if (feature == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "feature")
      );
    }

    final CoreResultFuture<Void> coreFuture = new CoreResultFuture<Void>(mCoreFeatureTable.updateFeature(
        feature.getInternal())) {
      @Override
      public Void convertResult(CoreElement coreElement) {
        return null;
      }
    };
    coreFuture.addCompletionListener(new UpdateFeatureCompletion(coreFuture, feature, 13));

    return coreFuture;
  }

  /**
   * Updates a list of features in the feature table.
   *
   * @param features to be updated
   * @return future of the asynchronous operation
   * @throws IllegalArgumentException if features is null
   */
  public ListenableFuture<Void> updateFeaturesAsync(Iterable<Feature> features) {
    if (features == null) {
      throw new IllegalArgumentException(
          String.format("Parameter %s must not be null", "features")
      );
    }

    CoreVector coreVector = CoreElementMapper.convert(features, Feature.class);

    final CoreResultFuture<Void> coreFuture = new CoreResultFuture<Void>(mCoreFeatureTable.updateFeatures(
        coreVector)) {
      @Override
      public Void convertResult(CoreElement coreElement) {
        return null;
      }
    };

    // As in addFeaturesAsync, the listener receives the Iterable because the vector is disposed
    // right after.
    coreFuture.addCompletionListener(new UpdateFeatureCompletion(coreFuture, features, 14));

    coreVector.dispose();

    return coreFuture;
  }
}
