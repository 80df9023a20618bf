package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;
import com.esri.arcgisruntime.arcgisservices.LabelDefinition;
import com.esri.arcgisruntime.arcgisservices.TimeAware;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.data.FeatureQueryResult;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.data.QueryParameters;
import com.esri.arcgisruntime.internal.arcgisservices.TimeAwareImpl;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreFeatureLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.internal.util.NotifyingCoreVectorList;
import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.TimeValue;
import com.esri.arcgisruntime.mapping.floor.FloorAware;
import com.esri.arcgisruntime.mapping.floor.LayerFloorDefinition;
import com.esri.arcgisruntime.mapping.popup.PopupDefinition;
import com.esri.arcgisruntime.mapping.popup.PopupSource;
import com.esri.arcgisruntime.mapping.view.LayerSceneProperties;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.symbology.Renderer;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A layer that displays the features of a {@link FeatureTable feature table}. Feature layers support renderers,
 * labeling, definition expressions, selection, feature visibility, popups and time filtering.
 */
public class FeatureLayer extends Layer implements FloorAware, PopupSource, TimeAware {

	private final CoreFeatureLayer mCoreFeatureLayer;
	private final TimeAwareImpl mTimeAwareImpl;
	private CoreVectorList<LabelDefinition> mLabelDefinitions;
	private LayerFloorDefinition mFloorDefinition;
	private DisplayFilterDefinition mDisplayFilterDefinition;
	private LayerSceneProperties mLayerSceneProperties;
	private FeatureTable mFeatureTable;
	private PopupDefinition mPopupDefinition;
	private Renderer mRenderer;
	private Map<String, Object> mUnknownJson;
	private Map<String, Object> mUnsupportedJson;

	/**
	 * Builds wrappers for core layers the cache has no entry for yet. The cache is creating its
	 * own entry when it calls this, so the wrapper is built with shouldAddToCache false, as the
	 * private constructor requires.
	 */
	private static final InternalWrapperCache.WrapperCallback<CoreFeatureLayer, FeatureLayer> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreFeatureLayer, FeatureLayer>() {
		@Override
		public FeatureLayer create(CoreFeatureLayer wrappee) {
			// The feature table is read from the core layer. A null portal item makes the
			// constructor take the item from the core layer too.
			return new FeatureLayer(wrappee, CoreTypeConverter.toFeatureTable(wrappee.getFeatureTable()), null, false);
		}
	};

	private final static InternalWrapperCache<CoreFeatureLayer, FeatureLayer> WRAPPER_CACHE = new InternalWrapperCache<>(
			WRAPPER_CALLBACK);

	/**
	 * Creates a feature layer from a {@code FeatureTable}.
	 *
	 * @param featureTable the feature table to create the layer from
	 * @throws IllegalArgumentException if featureTable is null
	 */
	public FeatureLayer(FeatureTable featureTable) {
		// Validation sits in a static helper because the call to this(...) must be the first
		// statement. The null check therefore runs before any core layer is created.
		this(createCoreFromTable(featureTable), featureTable, null, true);
	}

	/**
	 * Creates a feature layer from a {@code PortalItem}.
	 *
	 * @param portalItem the portal item to create the layer from
	 */
	public FeatureLayer(PortalItem portalItem) {
		// The same portal item builds the core layer and becomes the wrapper's item, so the
		// constructor does not read it back from the core.
		this(createCoreFromPortalItem(portalItem), portalItem, true);
	}

	/**
	 * Creates a feature layer from a {@code PortalItem} and feature table ID.
	 *
	 * @param portalItem the portal item to create the layer from
	 * @param layerId the ID used to uniquely identify this feature layer in the item
	 */
	public FeatureLayer(PortalItem portalItem, long layerId) {
		this(createCoreFromPortalItemAndId(portalItem, layerId), portalItem, true);
	}

	private static CoreFeatureLayer createCoreFromTable(FeatureTable featureTable) {
		if (featureTable == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "featureTable"));
		}
		return new CoreFeatureLayer(featureTable.getInternal());
	}

	private static CoreFeatureLayer createCoreFromPortalItem(PortalItem portalItem) {
		ArgumentChecks.checkNotNull(portalItem, "portalItem");
		return new CoreFeatureLayer(portalItem.getInternal());
	}

	private static CoreFeatureLayer createCoreFromPortalItemAndId(PortalItem portalItem, long layerId) {
		ArgumentChecks.checkNotNull(portalItem, "portalItem");
		return new CoreFeatureLayer(portalItem.getInternal(), layerId);
	}

	/**
	 * Internal constructor to be used in WrapperCallback.
	 *
	 * @param coreFeatureLayer wrappee
	 * @param featureTable FeatureTable wrapper of the layer, may be null
	 * @param portalItem the portal item of the layer; if null, it is taken from the wrappee
	 * @param shouldAddToCache whether or not the wrapper object should be added to the cache. The wrapper object should
	 * not be added to the cache in the context of the WRAPPER_CALLBACK.
	 */
	private FeatureLayer(CoreFeatureLayer coreFeatureLayer, FeatureTable featureTable, PortalItem portalItem,
			boolean shouldAddToCache) {
		// The core layer, table and item are all assigned before the wrapper is put in the cache.
		super(coreFeatureLayer);

		mCoreFeatureLayer = coreFeatureLayer;
		mFeatureTable = featureTable;
		// A null portalItem is resolved from the core layer, so mItem matches what the core layer
		// holds.
		mItem = (portalItem == null) ? CoreTypeConverter.toPortalItem(mCoreFeatureLayer.getItem()) : portalItem;

		// Public constructors pass true, so later createFromInternal calls for the same core layer
		// return this wrapper instead of building a second one.
		if (shouldAddToCache) {
			WRAPPER_CACHE.add(this, mCoreFeatureLayer);
		}

		// Every TimeAware method on this class delegates to this object, which is given both the
		// wrapper and its core layer.
		mTimeAwareImpl = new TimeAwareImpl(this, mCoreFeatureLayer);
	}

	/**
	 * Creates a feature layer wrapping the given core feature layer, using the feature table of that core layer.
	 *
	 * @param featureLayer core feature layer to wrap
	 * @param item the portal item of the layer; if null, it is taken from the core feature layer
	 * @param shouldAddToCache whether or not the wrapper object should be added to the cache
	 */
	public FeatureLayer(CoreFeatureLayer featureLayer, PortalItem item, boolean shouldAddToCache) {
		this(featureLayer, CoreTypeConverter.toFeatureTable(featureLayer.getFeatureTable()), item, shouldAddToCache);
	}

	/**
	 * Gets the cached label definitions list of the given FeatureLayer.
	 *
	 * @param featureLayer the layer whose label definitions list is retrieved
	 * @return vector list of label definitions, or null if it has not been created yet
	 */
	public static CoreVectorList getLabelDefinitionsInternal(FeatureLayer featureLayer) {
		return featureLayer.mLabelDefinitions;
	}

	/**
	 * Gets the underlying core feature layer of the given FeatureLayer.
	 *
	 * @param featureLayer the layer whose core feature layer is retrieved
	 * @return the core feature layer
	 */
	public static CoreFeatureLayer getCoreFeatureLayer(FeatureLayer featureLayer) {
		return featureLayer.mCoreFeatureLayer;
	}

	/**
	 * Produces a FeatureLayer with references to the wrapped objects in the cache that provided a CoreFeatureLayer.
	 * References are preserved for the lifetime of the resulting FeatureLayer.
	 *
	 * @param source CoreFeatureLayer to be wrapped
	 * @return the FeatureLayer wrapping source, or null if source is null
	 */
	public static FeatureLayer createFromInternal(CoreFeatureLayer source) {
		// The same core layer yields the same wrapper on every call. A null source gives null
		// rather than an exception.
		return (source != null) ? WRAPPER_CACHE.getOrCreate(source) : null;
	}

	@Override
	public void addFullTimeExtentChangedListener(FullTimeExtentChangedListener listener) {
		mTimeAwareImpl.addFullTimeExtentChangedListener(listener);
	}

	/**
	 * Clears the selection of all the features in this feature layer.
	 */
	public void clearSelection() {
		mCoreFeatureLayer.clearSelection();
	}

	/**
	 * Creates and returns a shallow copy.
	 *
	 * @return new FeatureLayer instance
	 */
	public FeatureLayer copy() {
		// The clone is a new core layer with no cache entry, so WRAPPER_CALLBACK builds a fresh
		// wrapper whose feature table is read from the clone.
		return createFromInternal((CoreFeatureLayer) mCoreFeatureLayer.clone());
	}

	/**
	 * Gets the definition expression for features that are allowed to display in this layer. A definition expression is
	 * a query to filter the features to display.
	 *
	 * @return definition expression
	 */
	public String getDefinitionExpression() {
		return mCoreFeatureLayer.getDefinitionExpression();
	}

	/**
	 * Gets the group of display filters to be applied on the feature layer.
	 *
	 * @return the current DisplayFilterDefinition, or null if none is set
	 */
	public DisplayFilterDefinition getDisplayFilterDefinition() {
		// While the core layer has no definition, every call converts again. Once a non-null
		// wrapper is cached it is returned until setDisplayFilterDefinition replaces it.
		if (mDisplayFilterDefinition == null) {
			mDisplayFilterDefinition = CoreTypeConverter.toDisplayFilterDefinition(mCoreFeatureLayer.getDisplayFilterDefinition());
		}
		return mDisplayFilterDefinition;
	}

	/**
	 * Gets the feature table that the feature layer pulls data from.
	 *
	 * @return feature table, or null if no FeatureTable set
	 */
	public FeatureTable getFeatureTable() {
		// Constructors may leave the table null, so it is converted from the core layer on first
		// use and kept from then on.
		if (mFeatureTable == null) {
			mFeatureTable = CoreTypeConverter.toFeatureTable(mCoreFeatureLayer.getFeatureTable());
		}
		return mFeatureTable;
	}

	/**
	 * Gets the floor definition for this layer.
	 *
	 * @return the floor definition for this layer or null if it is not set
	 */
	@Override
	public LayerFloorDefinition getFloorDefinition() {
		// Kept once non-null. setFloorDefinition updates this field and the core layer together so
		// the two agree.
		if (mFloorDefinition == null) {
			mFloorDefinition = LayerFloorDefinition.createFromInternal(mCoreFeatureLayer.getFloorDefinition());
		}
		return mFloorDefinition;
	}

	@Override
	public TimeExtent getFullTimeExtent() {
		return mTimeAwareImpl.getFullTimeExtent();
	}

	@Override
	public CoreFeatureLayer getInternal() {
		return mCoreFeatureLayer;
	}

	/**
	 * Gets the labeling properties for the layer. The user can have multiple LabelDefinition objects associated with
	 * the same layer and configure each to show different labels independently.
	 *
	 * @return a list of label definitions; changes to it are passed on to the layer
	 */
	public List<LabelDefinition> getLabelDefinitions() {
		// Built once, backed by the core layer's label vector. Any change to the returned list
		// writes the whole vector back to the core layer, so edits take effect without a setter.
		if (mLabelDefinitions == null) {
			mLabelDefinitions = new NotifyingCoreVectorList<LabelDefinition>(mCoreFeatureLayer.getLabelDefinitions()) {
				@Override
				public void onChanged() {
					CoreFeatureLayer corefeatureLayer = FeatureLayer.getCoreFeatureLayer(FeatureLayer.this);
					corefeatureLayer.setLabelDefinitions(FeatureLayer.getLabelDefinitionsInternal(FeatureLayer.this).getCoreVector());
				}
			};
		}

		return mLabelDefinitions;
	}

	@Override
	public PopupDefinition getPopupDefinition() {
		// When the layer has a table, the table owns the popup definition and any local copy is
		// dropped. Only a layer without a table returns its own field.
		FeatureTable featureTable = getFeatureTable();
		if (featureTable != null) {
			mPopupDefinition = null;
			return featureTable.getPopupDefinition();
		}
		else {
			return mPopupDefinition;
		}
	}

	/**
	 * Get the interval (in milliseconds) at which this layer will be refreshed.
	 *
	 * @return refresh interval, in milliseconds
	 */
	public long getRefreshInterval() {
		return mCoreFeatureLayer.getRefreshInterval();
	}

	/**
	 * Gets the renderer of this layer.
	 *
	 * @return the FeatureLayer's renderer, or null if no Renderer set
	 */
	public Renderer getRenderer() {
		// The cached renderer is cleared only by resetRenderer and replaced only by setRenderer.
		// Both must keep it in step with the core layer.
		if (mRenderer == null) {
			mRenderer = CoreTypeConverter.toRenderer(mCoreFeatureLayer.getRenderer());
		}
		return mRenderer;
	}

	/**
	 * The rendering mode property of the feature layer, which specifies how features will be drawn.
	 *
	 * @return rendering mode of this feature layer
	 */
	public RenderingMode getRenderingMode() {
		return CoreTypeConverter.toRenderingMode(mCoreFeatureLayer.getRenderingMode());
	}

	/**
	 * Gets the layer properties required for displaying the layer in a SceneView.
	 *
	 * @return the layer's scene properties, or null if no LayerSceneProperties are set on this layer
	 */
	public LayerSceneProperties getSceneProperties() {
		// Converted on first use and kept once non-null. While the core layer has none, each call
		// asks again.
		if (mLayerSceneProperties == null) {
			mLayerSceneProperties = LayerSceneProperties.createFromInternal(mCoreFeatureLayer.getSceneProperties());
		}
		return mLayerSceneProperties;
	}

	/**
	 * Gets all of the features that are currently selected in the layer.
	 *
	 * @return a Future with full FeatureQueryResult of the features that are currently selected in the layer
	 */
	public ListenableFuture<FeatureQueryResult> getSelectedFeaturesAsync() {
		// The core element is converted to a FeatureQueryResult when the core operation completes.
		return new CoreResultFuture<FeatureQueryResult>(mCoreFeatureLayer.getSelectedFeatures()) {
			@Override
			public FeatureQueryResult convertResult(CoreElement coreElement) {
				return FeatureQueryResult.createFromInternal(coreElement.getFeatureQueryResult());
			}
		};
	}

	/**
	 * Gets the color of the selection.
	 *
	 * @return selection color, as a 32-bit integer
	 */
	@Deprecated
	public int getSelectionColor() {
		return CoreTypeConverter.toColor(mCoreFeatureLayer.getSelectionColor());
	}

	/**
	 * Gets the width of the selection symbol.
	 *
	 * @return selection symbol width
	 */
	@Deprecated
	public double getSelectionWidth() {
		return mCoreFeatureLayer.getSelectionWidth();
	}

	/**
	 * Gets the tiling mode of this layer.
	 *
	 * @return a tiling mode of this layer
	 */
	public FeatureTilingMode getTilingMode() {
		return CoreTypeConverter.toFeatureTilingMode(mCoreFeatureLayer.getTilingMode());
	}

	@Override
	public TimeValue getTimeInterval() {
		return mTimeAwareImpl.getTimeInterval();
	}

	@Override
	public TimeValue getTimeOffset() {
		return mTimeAwareImpl.getTimeOffset();
	}

	/**
	 * Get JSON not recognized by the SDK.
	 *
	 * @return unmodifiable map of JSON not recognized by the SDK
	 */
	public Map<String, Object> getUnknownJson() {
		// An unmodifiable view over the core layer's map, built once. Callers cannot write through
		// it.
		if (mUnknownJson == null) {
			mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreFeatureLayer.getUnknownJson()));
		}
		return mUnknownJson;
	}

	/**
	 * Get JSON not loaded by the SDK which was found in loaded JSON.
	 *
	 * @return unmodifiable map of JSON not loaded by the SDK
	 * @exclude
	 * @hide
	 */
	public Map<String, Object> getUnsupportedJson() {
		if (mUnsupportedJson == null) {
			// Same pattern as getUnknownJson: one unmodifiable view, created on first call.
			mUnsupportedJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreFeatureLayer.getUnsupportedJson()));
		}
		return mUnsupportedJson;
	}

	/**
	 * Gets whether the labels will be displayed.
	 *
	 * @return whether labels will be displayed; {@code true} if the labels will be displayed, {@code false} otherwise
	 */
	public boolean isLabelsEnabled() {
		return mCoreFeatureLayer.getLabelsEnabled();
	}

	/**
	 * Gets whether the popup is enabled for this layer.
	 *
	 * @return whether the popup is enabled for this layer; {@code false} if the popup is disabled
	 */
	@Override
	public boolean isPopupEnabled() {
		return mCoreFeatureLayer.isPopupEnabled();
	}

	/**
	 * Gets whether symbols will be scaled.
	 *
	 * @return whether symbols will be scaled; {@code true} if the symbols are scaled, {@code false} otherwise
	 */
	public boolean isScaleSymbols() {
		return mCoreFeatureLayer.getScaleSymbols();
	}

	@Override
	public boolean isTimeFilteringEnabled() {
		return mTimeAwareImpl.isTimeFilteringEnabled();
	}

	@Override
	public boolean isTimeFilteringSupported() {
		return mTimeAwareImpl.isTimeFilteringSupported();
	}

	@Override
	public void onDoneLoadingInternal() {
		super.onDoneLoadingInternal();
		// makes sure the feature table wrapper exists once loading is done
		getFeatureTable();
	}

	/**
	 * Invoked by the core when a new request is required. The request is passed on to the request handler.
	 *
	 * @param coreRequest a Request from the core
	 * @exclude
	 * @hide
	 */
	@Override
	public void onRequestRequired(final CoreRequest coreRequest) {
		// Only the request URI goes into the challenge info. Its other two values are null.
		mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getUri(), null, null));
	}

	@Override
	public boolean removeFullTimeExtentChangedListener(FullTimeExtentChangedListener listener) {
		return mTimeAwareImpl.removeFullTimeExtentChangedListener(listener);
	}

	/**
	 * Clears feature visibilities so that all features are visible.
	 */
	public void resetFeaturesVisible() {
		mCoreFeatureLayer.resetFeaturesVisible();
	}

	/**
	 * Resets the renderer to that provided by the feature table.
	 */
	public void resetRenderer() {
		mCoreFeatureLayer.resetRenderer();
		// should be setting cached renderer to be null so it gets fetched from the core
		mRenderer = null;
	}

	/**
	 * Selects an individual feature.
	 *
	 * @param feature the feature to be selected
	 * @throws IllegalArgumentException if feature is null
	 */
	public void selectFeature(Feature feature) {
		// Checking here turns a null argument into IllegalArgumentException before
		// feature.getInternal() would throw NullPointerException.
		if (feature == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "feature"));
		}
		mCoreFeatureLayer.selectFeature(feature.getInternal());
	}

	/**
	 * Selects an iterable collection of features.
	 *
	 * @param features collection of features to be selected
	 * @throws IllegalArgumentException if features is null
	 */
	public void selectFeatures(Iterable<Feature> features) {
		if (features == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "features"));
		}
		// The features are converted into one core vector, so the whole set is selected in a
		// single core call.
		mCoreFeatureLayer.selectFeatures(CoreElementMapper.toCoreVector(features, Feature.class));
	}

	/**
	 * Selects a set of features matching a query using a specified selection method.
	 *
	 * @param query parameters of the feature query
	 * @param selectionMode this enum specifies the method of selection
	 *
	 * @return a Future from which the result of the query can be obtained
	 * @throws IllegalArgumentException if query or selectionMode is null
	 */
	public ListenableFuture<FeatureQueryResult> selectFeaturesAsync(QueryParameters query, SelectionMode selectionMode) {
		// Both arguments are checked before the core query starts, so a rejected call never starts
		// a query.
		if (query == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "query"));
		}
		if (selectionMode == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "selectionMode"));
		}

		return new CoreResultFuture<FeatureQueryResult>(mCoreFeatureLayer.selectFeaturesWithQuery(query.getInternal(),
				CoreTypeConverter.toCoreSelectionMode(selectionMode))) {
			@Override
			public FeatureQueryResult convertResult(CoreElement coreElement) {
				return FeatureQueryResult.createFromInternal(coreElement.getFeatureQueryResult());
			}
		};
	}

	/**
	 * Sets the definition expression for restricting features displayed in the layer.
	 *
	 * @param definitionExpression Query for restricting features displayed in the layer.
	 */
	public void setDefinitionExpression(String definitionExpression) {
		mCoreFeatureLayer.setDefinitionExpression(definitionExpression);
	}

	/**
	 * Sets the group of display filters to be applied on the feature layer.
	 *
	 * @param displayFilter the group of display filters, may be null
	 */
	public void setDisplayFilterDefinition(DisplayFilterDefinition displayFilter) {
		// The given object is cached as is, so the getter returns that same instance. Null clears
		// both the cache and the core definition.
		mDisplayFilterDefinition = displayFilter;
		mCoreFeatureLayer.setDisplayFilterDefinition(displayFilter == null ? null : displayFilter.getInternal());
	}

	/**
	 * Sets the visibility of a feature.
	 *
	 * @param feature the feature whose visibility will be changed
	 * @param visible whether the feature should be visible in the layer; {@code true} if the feature should be visible,
	 * {@code false} otherwise
	 * @throws IllegalArgumentException if feature is null
	 */
	public void setFeatureVisible(Feature feature, boolean visible) {
		if (feature == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "feature"));
		}
		mCoreFeatureLayer.setFeatureVisible(feature.getInternal(), visible);
	}

	/**
	 * Sets the visibility of an iterable collection of features.
	 *
	 * @param features collection of features whose visibility will be changed
	 * @param visible whether the features should be visible in the layer; {@code true} if the features should be
	 * visible, {@code false} otherwise
	 * @throws IllegalArgumentException if features is null
	 */
	public void setFeaturesVisible(Iterable<Feature> features, boolean visible) {
		if (features == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "features"));
		}
		mCoreFeatureLayer.setFeaturesVisible(CoreElementMapper.toCoreVector(features, Feature.class), visible);

	}

	/**
	 * Sets the floor definition for this layer.
	 *
	 * @param floorDefinition the floor definition to set for this layer, may be null
	 */
	@Override
	public void setFloorDefinition(LayerFloorDefinition floorDefinition) {
		// Cache and core layer are updated together. Null clears both, and the getter then reads
		// the core layer again.
		mFloorDefinition = floorDefinition;
		mCoreFeatureLayer.setFloorDefinition(floorDefinition == null ? null : floorDefinition.getInternal());
	}

	@Override
	public void setIsTimeFilteringEnabled(boolean enabled) {
		mTimeAwareImpl.setIsTimeFilteringEnabled(enabled);
	}

	/**
	 * Sets whether labels will be displayed.
	 *
	 * @param labelsEnabled whether labels should be displayed; {@code true} if the labels should be displayed, {@code
	 * false} otherwise
	 */
	public void setLabelsEnabled(boolean labelsEnabled) {
		mCoreFeatureLayer.setLabelsEnabled(labelsEnabled);
	}

	@Override
	public void setPopupDefinition(PopupDefinition popupDefinition) {
		FeatureTable featureTable = getFeatureTable();
		if (featureTable != null) {
			// The table becomes the only holder. The local field stays null, so getPopupDefinition
			// cannot return an older local value.
			mPopupDefinition = null;
			featureTable.setPopupDefinition(popupDefinition);
		}
		else {
			mPopupDefinition = popupDefinition;
			// Without a table, both the field and the core layer hold the definition. Null clears
			// both.
			mCoreFeatureLayer.setPopupDefinition(popupDefinition != null ? popupDefinition.getInternal() : null);
		}
	}

	/**
	 * Sets whether the popup is enabled for this layer.
	 *
	 * @param popupEnabled whether the popup is enabled for this layer; {@code false} if the popup is disabled
	 */
	@Override
	public void setPopupEnabled(boolean popupEnabled) {
		mCoreFeatureLayer.setPopupEnabled(popupEnabled);
	}

	/**
	 * Sets the refresh interval (in milliseconds) at which this layer will be refreshed.
	 *
	 * @param refreshInterval refresh interval, in milliseconds
	 */
	public void setRefreshInterval(long refreshInterval) {
		// Zero passes the check; only negative intervals are rejected.
		ArgumentChecks.checkNotNegative(refreshInterval, "refreshIntervalMilliseconds");
		mCoreFeatureLayer.setRefreshInterval(refreshInterval);
	}

	/**
	 * Sets a renderer on the feature layer. The renderer is used to determine how symbols are drawn in the layer.
	 *
	 * @param renderer the renderer to set onto the feature layer.
	 * @throws IllegalArgumentException if renderer is null
	 */
	public void setRenderer(Renderer renderer) {
		// Null is rejected here. resetRenderer is the way back to the table's renderer.
		if (renderer == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "renderer"));
		}
		// The core call comes before the cache update, so if it throws, the cached renderer is
		// left unchanged.
		mCoreFeatureLayer.setRenderer(renderer.getInternal());
		mRenderer = renderer;
	}

	/**
	 * Sets the feature layer's rendering mode, which specifies how features will be drawn.
	 *
	 * @param renderingMode rendering mode of the feature layer
	 */
	public void setRenderingMode(RenderingMode renderingMode) {
		// Null is rejected before conversion to the core enum.
		ArgumentChecks.checkNotNull(renderingMode, "renderingMode");
		mCoreFeatureLayer.setRenderingMode(CoreTypeConverter.toCoreRenderingMode(renderingMode));
	}

	/**
	 * Sets whether symbols will be scaled.
	 *
	 * @param scaleSymbols whether symbols should be scaled; {@code true} if the symbols should be scaled, {@code false}
	 * otherwise
	 */
	public void setScaleSymbols(boolean scaleSymbols) {
		mCoreFeatureLayer.setScaleSymbols(scaleSymbols);
	}

	/**
	 * Sets the color of the selection.
	 *
	 * @param selectionColor the selection color as a 32-bit integer
	 */
	@Deprecated
	public void setSelectionColor(int selectionColor) {
		mCoreFeatureLayer.setSelectionColor(CoreTypeConverter.toCoreColor(selectionColor));
	}

	/**
	 * Sets the width of the selection symbol.
	 *
	 * @param selectionWidth the selection symbol width
	 * @throws IllegalArgumentException if selectionWidth is {@literal < 0}
	 */
	@Deprecated
	public void setSelectionWidth(double selectionWidth) {
		// A width of zero is accepted; only negative widths are rejected.
		if (selectionWidth < 0) {
			throw new IllegalArgumentException(String.format("Parameter %s is out of bounds", "width"));
		}
		mCoreFeatureLayer.setSelectionWidth(selectionWidth);
	}

	/**
	 * Sets this layer with a tiling mode.
	 *
	 * @param tilingMode tilingMode of this layer
	 */
	public void setTilingMode(FeatureTilingMode tilingMode) {
		// Null is rejected before conversion to the core enum.
		ArgumentChecks.checkNotNull(tilingMode, "tilingMode");
		mCoreFeatureLayer.setTilingMode(CoreTypeConverter.toCoreFeatureTilingMode(tilingMode));
	}

	@Override
	public void setTimeOffset(TimeValue timeOffset) {
		mTimeAwareImpl.setTimeOffset(timeOffset);
	}

	/**
	 * Unselects an individual feature.
	 *
	 * @param feature the feature to be unselected
	 * @throws IllegalArgumentException if feature is null
	 */
	public void unselectFeature(Feature feature) {
		if (feature == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "feature"));
		}
		mCoreFeatureLayer.unselectFeature(feature.getInternal());
	}

	/**
	 * Unselects an iterable collection of features.
	 *
	 * @param features collection of features to be unselected
	 * @throws IllegalArgumentException if features is null
	 */
	public void unselectFeatures(Iterable<Feature> features) {
		if (features == null) {
			throw new IllegalArgumentException(String.format("Parameter %s must not be null", "features"));
		}
		mCoreFeatureLayer.unselectFeatures(CoreElementMapper.toCoreVector(features, Feature.class));
	}

	/**
	 * Describes the selection method used by the layer.
	 */
	public enum SelectionMode {
		/**
		 * Adds the selected features to the selection.
		 */
		ADD,
		/**
		 * Creates a new selection instead of using an existing one.
		 */
		NEW,
		/**
		 * Subtracts the selected features from the selection.
		 */
		SUBTRACT
	}

	/**
	 * Specifies the method of drawing features.
	 */
	public enum RenderingMode {
		AUTOMATIC,
		STATIC,
		DYNAMIC
	}
}
