package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreWMTSLayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.ogc.wmts.WmtsLayerInfo;
import com.esri.arcgisruntime.ogc.wmts.WmtsTileMatrixSet;
import com.esri.arcgisruntime.security.Credential;

import java.util.Map;

/**
 * A layer containing a WMTS sublayer.
 *
 * <p>A WmtsLayer can be created by specifying a service URL and the layer ID to display, or from a
 * {@link WmtsLayerInfo}.
 */
public final class WmtsLayer extends ImageTiledLayer implements RemoteResource {

	private WmtsLayerInfo mLayerInfo;
	private WmtsTileMatrixSet mTileMatrixSet;

	private Credential mCredential;
	private RequestConfiguration mRequestConfiguration;

	private CoreMapWrapper<String, String> mCustomParameters;

	/**
	 * Initializes a WmtsLayer from a Service URL and Layer ID.
	 *
	 * @param serviceUrl Service URL
	 * @param layerId ID of the layer
	 */
	public WmtsLayer(String serviceUrl, String layerId) {
		this(createCoreLayer(serviceUrl, layerId), true);
	}

	/**
	 * Initializes a WmtsLayer from a Service URL, Layer ID and preferred image format.
	 *
	 * @param serviceUrl Service URL
	 * @param layerId ID of the layer
	 * @param imageFormat Format of the image
	 */
	public WmtsLayer(String serviceUrl, String layerId, TileInfo.ImageFormat imageFormat) {
		this(createCoreLayer(serviceUrl, layerId, imageFormat), true);
	}

	/**
	 * Initializes a WmtsLayer from a Service URL, Layer ID and Tile Matrix Set ID.
	 *
	 * @param serviceUrl Service URL
	 * @param layerId ID of the layer
	 * @param tileMatrixSetId ID of the tile matrix set
	 */
	public WmtsLayer(String serviceUrl, String layerId, String tileMatrixSetId) {
		this(createCoreLayer(serviceUrl, layerId, tileMatrixSetId), true);
	}

	/**
	 * Initializes a WmtsLayer from a Service URL, Layer ID, Tile Matrix Set ID and the image format to set as
	 * preferred.
	 *
	 * @param serviceUrl Service URL
	 * @param layerId ID of the layer
	 * @param tileMatrixSetId ID of the tile matrix set
	 * @param imageFormat Format of image
	 */
	public WmtsLayer(String serviceUrl, String layerId, String tileMatrixSetId, TileInfo.ImageFormat imageFormat) {
		this(createCoreLayer(serviceUrl, layerId, tileMatrixSetId, imageFormat), true);
	}

	/**
	 * Initializes a WmtsLayer from a Wmts LayerInfo.
	 *
	 * @param layerInfo The LayerInfo object for the initial layer
	 */
	public WmtsLayer(WmtsLayerInfo layerInfo) {
		this(createCoreLayer(layerInfo), true);
	}

	/**
	 * Initializes a WmtsLayer from a Wmts LayerInfo and preferred image format.
	 *
	 * @param layerInfo The LayerInfo object for the initial layer
	 * @param imageFormat Format of the image
	 */
	public WmtsLayer(WmtsLayerInfo layerInfo, TileInfo.ImageFormat imageFormat) {
		this(createCoreLayer(layerInfo, imageFormat), true);
	}

	/**
	 * Initializes a WmtsLayer from a Wmts LayerInfo and tile matrix set.
	 *
	 * @param layerInfo The LayerInfo object for the initial layer
	 * @param tileMatrixSet The Tile Matrix Set to use for the layer
	 */
	public WmtsLayer(WmtsLayerInfo layerInfo, WmtsTileMatrixSet tileMatrixSet) {
		this(createCoreLayer(layerInfo, tileMatrixSet), true);
	}

	/**
	 * Initializes a WmtsLayer from a Wmts LayerInfo, tile matrix set and preferred image format.
	 *
	 * @param layerInfo The LayerInfo object for the initial layer
	 * @param tileMatrixSet The Tile Matrix Set to use for the layer
	 * @param imageFormat Format of the image
	 */
	public WmtsLayer(WmtsLayerInfo layerInfo, WmtsTileMatrixSet tileMatrixSet, TileInfo.ImageFormat imageFormat) {
		this(createCoreLayer(layerInfo, tileMatrixSet, imageFormat), true);
	}

	/**
	 * A null layerInfo is rejected before getInternal is called on it.
	 */
	private static CoreWMTSLayer createCoreLayer(WmtsLayerInfo layerInfo) {
		ArgumentChecks.checkNotNull(layerInfo, "layerInfo");
		return new CoreWMTSLayer(layerInfo.getInternal());
	}

	/**
	 * Errors name the format "preferredImageFormat" rather than the parameter name.
	 */
	private static CoreWMTSLayer createCoreLayer(WmtsLayerInfo layerInfo, TileInfo.ImageFormat imageFormat) {
		ArgumentChecks.checkNotNull(layerInfo, "layerInfo");
		ArgumentChecks.checkNotNull(imageFormat, "preferredImageFormat");
		return new CoreWMTSLayer(layerInfo.getInternal(), CoreTypeConverter.toCoreTileImageFormat(imageFormat));
	}

	private static CoreWMTSLayer createCoreLayer(WmtsLayerInfo layerInfo, WmtsTileMatrixSet tileMatrixSet) {
		ArgumentChecks.checkNotNull(layerInfo, "layerInfo");
		ArgumentChecks.checkNotNull(tileMatrixSet, "tileMatrixSet");
		return new CoreWMTSLayer(layerInfo.getInternal(), tileMatrixSet.getInternal());
	}

	/**
	 * All three arguments are required, and none may be null.
	 */
	private static CoreWMTSLayer createCoreLayer(WmtsLayerInfo layerInfo, WmtsTileMatrixSet tileMatrixSet, TileInfo.ImageFormat imageFormat) {
		ArgumentChecks.checkNotNull(layerInfo, "layerInfo");
		ArgumentChecks.checkNotNull(tileMatrixSet, "tileMatrixSet");
		ArgumentChecks.checkNotNull(imageFormat, "preferredImageFormat");
		return new CoreWMTSLayer(layerInfo.getInternal(), tileMatrixSet.getInternal(),
				CoreTypeConverter.toCoreTileImageFormat(imageFormat));
	}

	/**
	 * Errors report serviceUrl as "url". Both strings must be non-empty.
	 */
	private static CoreWMTSLayer createCoreLayer(String serviceUrl, String layerId) {
		ArgumentChecks.checkStringNotEmpty(serviceUrl, "url");
		ArgumentChecks.checkStringNotEmpty(layerId, "layerId");
		return new CoreWMTSLayer(serviceUrl, layerId);
	}

	private static CoreWMTSLayer createCoreLayer(String serviceUrl, String layerId, TileInfo.ImageFormat imageFormat) {
		ArgumentChecks.checkStringNotEmpty(serviceUrl, "url");
		ArgumentChecks.checkStringNotEmpty(layerId, "layerId");
		ArgumentChecks.checkNotNull(imageFormat, "preferredImageFormat");
		return new CoreWMTSLayer(serviceUrl, layerId, CoreTypeConverter.toCoreTileImageFormat(imageFormat));
	}

	/**
	 * All three ids must be non-empty. They are checked in argument order, so the first bad one is
	 * reported.
	 */
	private static CoreWMTSLayer createCoreLayer(String serviceUrl, String layerId, String tileMatrixSetId) {
		ArgumentChecks.checkStringNotEmpty(serviceUrl, "url");
		ArgumentChecks.checkStringNotEmpty(layerId, "layerId");
		ArgumentChecks.checkStringNotEmpty(tileMatrixSetId, "tileMatrixSetId");
		return new CoreWMTSLayer(serviceUrl, layerId, tileMatrixSetId);
	}

	private static CoreWMTSLayer createCoreLayer(String serviceUrl, String layerId, String tileMatrixSetId, TileInfo.ImageFormat imageFormat) {
		ArgumentChecks.checkStringNotEmpty(serviceUrl, "url");
		ArgumentChecks.checkStringNotEmpty(layerId, "layerId");
		ArgumentChecks.checkStringNotEmpty(tileMatrixSetId, "tileMatrixSetId");
		ArgumentChecks.checkNotNull(imageFormat, "preferredImageFormat");
		return new CoreWMTSLayer(serviceUrl, layerId, tileMatrixSetId,
				CoreTypeConverter.toCoreTileImageFormat(imageFormat));
	}

	/**
	 * Gets the Layer ID of the WmtsLayer Object.
	 *
	 * @return the ID of the WmtsLayer Object
	 */
	public String getLayerId() {
		return mCoreWMTSLayer.layerId();
	}

	/**
	 * Returns the layer info.
	 *
	 * @return the LayerInfo properties of the WmtsLayer
	 */
	public WmtsLayerInfo getLayerInfo() {
		// Read from the core's initial layer info once and reused. Later calls do not re-read the
		// core.
		if (mLayerInfo == null) {
			mLayerInfo = WmtsLayerInfo.createFromInternal(mCoreWMTSLayer.initialLayerInfo());
		}
		return mLayerInfo;
	}

	/**
	 * Returns the Tile Matrix Set.
	 *
	 * @return the Tile Matrix Set information for a WmtsLayer Object
	 */
	public WmtsTileMatrixSet getTileMatrixSet() {
		// The initial tile matrix set is read once and the instance is reused.
		if (mTileMatrixSet == null) {
			mTileMatrixSet = WmtsTileMatrixSet.createFromInternal(mCoreWMTSLayer.initialTileMatrixSet());
		}
		return mTileMatrixSet;
	}

	/**
	 * Gets the preferred image format of the WMTS layer.
	 *
	 * @return the preferred image format of the WMTS layer
	 */
	public TileInfo.ImageFormat getPreferredImageFormat() {
		// Read from the core on every call, not cached like the layer info.
		return CoreTypeConverter.toTileImageFormat(mCoreWMTSLayer.imageFormat());
	}

	/**
	 * Returns the custom parameters that are going to be sent with this WMTS layer request.
	 *
	 * @return the custom parameters of the WMTS layer
	 */
	public Map<String, String> getCustomParameters() {
		// Built on the first call. The same map instance is returned afterwards.
		if (mCustomParameters == null) {
			mCustomParameters = new CoreMapWrapper<>(mCoreWMTSLayer.customParameters());
		}
		return mCustomParameters;
	}

	/** The URI or URL pointing to the service from which the WmtsLayer is created
	 *
	 * @return the URI or URL associated with the WmtsLayer
	 */
	@Override
	public String getUri() {
		return mCoreWMTSLayer.uri();
	}

	/**
	 * Returns the copy of the WmtsLayer Object.
	 *
	 * @return the copy of the WmtsLayer Object
	 */
	public WmtsLayer copy() {
		// The clone is a new core object, so the cache creates a fresh wrapper. Its cached layer
		// info, matrix set and parameters start as null.
		WmtsLayer wmtsLayer = createFromInternal((CoreWMTSLayer) mCoreWMTSLayer.clone());
		// The credential and request configuration exist only in wrapper fields, so they are
		// copied here. Null stays null.
		wmtsLayer.mCredential = mCredential != null ? mCredential.copy() : null;
		wmtsLayer.mRequestConfiguration = mRequestConfiguration != null ? mRequestConfiguration.copy() : null;
		return wmtsLayer;
	}

	/** Not supported by this layer.
	 */
	@Override
	public byte[] getTile(TileKey tileKey) {
		throw new UnsupportedOperationException("Not implemented");
	}

	/**
	 * Gets the {@link RequestConfiguration} for the {@code RemoteResource}.
	 */
	@Override
	public RequestConfiguration getRequestConfiguration() {
		return mRequestConfiguration;
	}

	/**
	 * Applies a {@link RequestConfiguration} to the {@code RemoteResource}.
	 *
	 * @param requestConfiguration the {@link RequestConfiguration} to apply
	 */
	@Override
	public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
		// Stored as given, without a copy. Null is accepted.
		mRequestConfiguration = requestConfiguration;
	}

	@Override
	public void onRequestRequired(CoreRequest request) {
		// Passes this layer along as the resource that owns the request.
		mRequestHandler.submit(request, this);
	}

	/**
	 * Gets the {@link Credential} for the {@code RemoteResource}.
	 */
	@Override
	public Credential getCredential() {
		return mCredential;
	}

	/**
	 * Sets the {@link Credential} for the {@code RemoteResource}.
	 *
	 * @param credential the {@code Credential} to set
	 */
	@Override
	public void setCredential(Credential credential) {
		// Stored as given, without a copy. Null is accepted.
		mCredential = credential;
	}

	@Override
	public CoreWMTSLayer getInternal() {
		return mCoreWMTSLayer;
	}

	/**
	 * Returns the wrapper for the given core layer, or null if the core layer is null.
	 */
	public static WmtsLayer createFromInternal(CoreWMTSLayer coreObject) {
		// A null core object returns null without touching the cache.
		WmtsLayer javafxLayerOpacity = null;
		if (coreObject != null) {
			javafxLayerOpacity = WRAPPER_CACHE.get(coreObject);
		}

		return javafxLayerOpacity;
	}

	/**
	 * mCoreWMTSLayer is final and must be set on every path. Public constructors pass true for the
	 * core layer they just made.
	 */
	private WmtsLayer(CoreWMTSLayer coreLayer, boolean addToCache) {
		super(coreLayer, false);
		mCoreWMTSLayer = coreLayer;

		if (addToCache) {
			WRAPPER_CACHE.add(this, coreLayer);
		}
	}

	/**
	 * The cache builds wrappers for core layers it has not seen through this. Passing false avoids
	 * adding to the cache from inside the constructor.
	 */
	private static final InternalWrapperCache.WrapperCallback<CoreWMTSLayer, WmtsLayer>
	WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreWMTSLayer, WmtsLayer>() {
		@Override
		public WmtsLayer create(CoreWMTSLayer coreObject) {
			return new WmtsLayer(coreObject, false);
		}
	};
	/**
	 * Must follow WRAPPER_CALLBACK. Static fields initialize in text order, so moving this up
	 * would give the cache a null callback.
	 */
	private static final InternalWrapperCache<CoreWMTSLayer, WmtsLayer>
	WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

	private final CoreWMTSLayer mCoreWMTSLayer;
}
