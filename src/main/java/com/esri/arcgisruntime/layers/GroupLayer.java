package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreGroupLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreVector;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementListenableList;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.util.ListenableList;

/**
 * Holds a group of layers.
 */
public final class GroupLayer extends Layer {
	private final CoreGroupLayer mCoreGroupLayer;
	private final ListenableList<Layer> mChildLayers;
	/**
	 * Builds wrappers for core group layers the cache has no entry for yet. It passes false
	 * because the cache is creating the entry itself.
	 */
	private static final InternalWrapperCache.WrapperCallback<CoreGroupLayer, GroupLayer> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreGroupLayer, GroupLayer>() {
		@Override
		public GroupLayer create(CoreGroupLayer wrappee) {
			return new GroupLayer(wrappee, false);
		}
	};

	private final static InternalWrapperCache<CoreGroupLayer, GroupLayer> WRAPPER_CACHE = new InternalWrapperCache<>(
			WRAPPER_CALLBACK);

	/**
	 * Create an empty group layer.
	 */
	public GroupLayer() {
		this(new CoreGroupLayer(), true);
	}

	/**
	 * Internal constructor for wrapping a CoreGroupLayer.
	 *
	 * @param coreGroupLayer object to wrap
	 * @param shouldAddToCache whether or not the wrapper object should be added to the cache
	 */
	private GroupLayer(CoreGroupLayer coreGroupLayer, boolean shouldAddToCache) {
		super(coreGroupLayer);

		mCoreGroupLayer = coreGroupLayer;
		// The child list is backed by the core group's layer vector. Adding or removing layers
		// through getLayers changes the core group directly.
		mChildLayers = new CoreElementListenableList<>(mCoreGroupLayer.getLayers(), "Layer");

		for (Layer layer : mChildLayers) {
		}

		// Public constructors pass true, so createFromInternal returns this wrapper for the same
		// core group layer.
		if (shouldAddToCache) {
			WRAPPER_CACHE.add(this, mCoreGroupLayer);
		}
	}

	/**
	 * Create a group layer from an iterable list of layers.
	 *
	 * @param layers an iterable list of {@link Layer layers} to be included in the group layer
	 */
	public GroupLayer(Iterable<Layer> layers) {
		this(createCoreGroupLayer(layers), true);
	}

	/**
	 * Create a core group layer from an iterable list of layers.
	 *
	 * @param layers an iterable list of {@link Layer layers} to be included in the group layer
	 * @return a new core group layer
	 */
	private static CoreGroupLayer createCoreGroupLayer(Iterable<Layer> layers) {
		// The argument is checked before conversion. The helper is static because this(...) must
		// be the constructor's first statement.
		ArgumentChecks.checkIterable(layers, "layers");
		CoreVector coreLayers = CoreElementMapper.toCoreVector(layers, Layer.class);
		return new CoreGroupLayer(coreLayers);
	}

	/**
	 * Produces a GroupLayer with references to the wrapped objects in the cache that provided a CoreGroupLayer.
	 * References are preserved for the lifetime of the resulting GroupLayer.
	 *
	 * @param source CoreGroupLayer to be wrapped
	 * @return the GroupLayer wrapping source, or null if source is null
	 */
	public static GroupLayer createFromInternal(CoreGroupLayer source) {
		return (source != null) ? WRAPPER_CACHE.getOrCreate(source) : null;
	}

	/**
	 * Create a shallow copy of this group layer.
	 *
	 * @return a new GroupLayer instance
	 */
	public GroupLayer copy() {
		// The clone is a new core group with no cache entry, so it gets a new wrapper and its own
		// child list.
		return createFromInternal((CoreGroupLayer) mCoreGroupLayer.clone());
	}

	/**
	 * Get the CoreGroupLayer instance associated with this group layer.
	 *
	 * @return the internal CoreGroupLayer instance
	 */
	@Override
	public CoreGroupLayer getInternal() {
		return mCoreGroupLayer;
	}

	/**
	 * Get an observable list of layers in this group for modification.
	 *
	 * @return an observable ListenableList of {@link Layer layers} in this group layer
	 */
	public ListenableList<Layer> getLayers() {
		return mChildLayers;
	}

	/**
	 * Get the visibility mode of the group layer.
	 *
	 * @return the {@link GroupVisibilityMode} of the group layer
	 */
	public GroupVisibilityMode getVisibilityMode() {
		return CoreTypeConverter.toGroupVisibilityMode(mCoreGroupLayer.getVisibilityMode());
	}

	/**
	 * Get whether to show children in the legend.
	 *
	 * @return whether the children of the group layer are shown in the legend
	 * @see #setShowChildrenInLegend
	 */
	public boolean isShowChildrenInLegend() {
		return mCoreGroupLayer.getShowChildrenInLegend();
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
		mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getUri(), null, null));
	}

	/**
	 * Set whether to show children in the legend.
	 *
	 * @param showChildrenInLegend whether the children of the group layer are shown in the legend
	 * @see #isShowChildrenInLegend
	 */
	public void setShowChildrenInLegend(boolean showChildrenInLegend) {
		mCoreGroupLayer.setShowChildrenInLegend(showChildrenInLegend);
	}

	/**
	 * Set the visibility mode of the group layer.
	 *
	 * @param visibilityMode the {@link GroupVisibilityMode} of the group layer
	 */
	public void setVisibilityMode(GroupVisibilityMode visibilityMode) {
		// Null is rejected before conversion to the core enum.
		ArgumentChecks.checkNotNull(visibilityMode, "groupVisibilityMode");
		mCoreGroupLayer.setVisibilityMode(CoreTypeConverter.toCoreGroupVisibilityMode(visibilityMode));
	}
}
