package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;
import com.esri.arcgisruntime.arcgisservices.TimeAware;
import com.esri.arcgisruntime.internal.arcgisservices.TimeAwareImpl;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreWMSLayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreListenableList;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.TimeValue;
import com.esri.arcgisruntime.ogc.wms.WmsLayerInfo;
import com.esri.arcgisruntime.ogc.wms.WmsVersion;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A layer containing WMS sublayers.
 *
 * <p> A WMS Layer can be created by specifying a service url and the names of the layers to show, or by providing
 * an Iterable of {@link WmsLayerInfo} objects.
 *
 * <p> WmsSublayers are retrieved from {@link #getSublayers()}.
 */
public final class WmsLayer extends ImageAdjustmentLayer implements RemoteResource, TimeAware {

	private ListenableList<WmsSublayer> mSublayerList;
	private final TimeAwareImpl mTimeAwareImpl;

	private Credential mCredential;
	private RequestConfiguration mRequestConfiguration;

	private CoreMapWrapper<String, String> mCustomParameters;

	/**
	 * Initializes a WmsLayer by specifying the online resource and the names of the layers.
	 *
	 * @param url URL of the online resource
	 * @param layerNames Names of the layer
	 */
	public WmsLayer(String url, Iterable<String> layerNames) {
		this(createCoreLayer(url, layerNames), true);
	}

	/**
	 * Initializes a WmsLayer with the WmsLayerInfos passed in.
	 *
	 * @param layerInfos Layer infos to be used when creating the WmsLayer
	 */
	public WmsLayer(Iterable<WmsLayerInfo> layerInfos) {
		this(createCoreLayer(layerInfos), true);
	}

	private static CoreWMSLayer createCoreLayer(Iterable<WmsLayerInfo> layerInfos) {
		// An empty layerInfos is rejected before anything reaches the core.
		ArgumentChecks.checkIterableNotEmpty(layerInfos, "layerInfos");
		return new CoreWMSLayer(CoreElementMapper.toCoreArray(layerInfos, WmsLayerInfo.class));
	}

	/**
	 * url and layerNames must both be non-empty. url is checked first, so its error is reported
	 * when both are bad.
	 */
	private static CoreWMSLayer createCoreLayer(String url, Iterable<String> layerNames) {
		ArgumentChecks.checkStringNotEmpty(url, "url");
		ArgumentChecks.checkIterableNotEmpty(layerNames, "layerNames");
		return new CoreWMSLayer(url, CoreElementMapper.toCoreArray(layerNames, String.class));
	}

	/**
	 * Returns the version of this WMS service.
	 */
	public WmsVersion getVersion() {
		return CoreTypeConverter.toWmsVersion(mCoreWmsLayer.wmsVersion());
	}

	/**
	 * Returns an unmodifiable list of the sub layer infos.
	 */
	public List<WmsLayerInfo> getLayerInfos() {
		// Builds a new unmodifiable view on every call. Callers cannot add or remove entries
		// through it.
		return Collections.unmodifiableList(new CoreVectorList<>(mCoreWmsLayer.layerInfos()));
	}

	/**
	 * Returns an unmodifiable list of the layer names.
	 */
	public List<String> getLayerNames() {
		return Collections.unmodifiableList(new CoreVectorList<>(mCoreWmsLayer.layerNames()));
	}

	/**
	 * Returns the list of sublayers of this layer.
	 */
	public ListenableList<WmsSublayer> getSublayers() {
		// Created on the first call. Later calls return the same list instance.
		if (mSublayerList == null) {
			mSublayerList = new CoreListenableList<>(null, mCoreWmsLayer.sublayerList());
		}
		return mSublayerList;
	}

	/**
	 * Returns the custom parameters that are going to be sent with this WMS layer request.
	 */
	public Map<String, String> getCustomParameters() {
		// Built on the first call. The same map instance is returned afterwards.
		if (mCustomParameters == null) {
			mCustomParameters = new CoreMapWrapper<>(mCoreWmsLayer.customParameters());
		}
		return mCustomParameters;
	}

	/**
	 * Returns the preferred image format of the layer.
	 *
	 * @return the preferred image format of the layer
	 */
	public ArcGISMapImageLayer.ImageFormat getPreferredImageFormat() {
		return CoreTypeConverter.toMapImageFormat(mCoreWmsLayer.preferredImageFormat());
	}

	/**
	 * Sets the preferred image format of the layer.
	 *
	 * @param imageFormat the preferred image format of the layer
	 */
	public void setPreferredImageFormat(ArcGISMapImageLayer.ImageFormat imageFormat) {
		// Null is rejected, so the core setter never receives it.
		ArgumentChecks.checkNotNull(imageFormat, "imageFormat");
		mCoreWmsLayer.setPreferredImageFormat(CoreTypeConverter.toCoreMapImageFormat(imageFormat));
	}

	/**
	 * Returns the rate at which updates are fetched from the WMS layer, in milliseconds.
	 */
	public long getRefreshInterval() {
		return mCoreWmsLayer.refreshInterval();
	}

	/**
	 * Set the rate at which updates are fetched from the WMS layer.
	 *
	 * @param refreshIntervalMilliseconds Time between auto refreshes in milliseconds
	 */
	public void setRefreshInterval(long refreshIntervalMilliseconds) {
		// Negative values are rejected. Zero passes the check.
		ArgumentChecks.checkNotNegative(refreshIntervalMilliseconds, "refreshIntervalMilliseconds");
		mCoreWmsLayer.setRefreshInterval(refreshIntervalMilliseconds);
	}

	/** Returns the URI associated with the layer.
	 */
	@Override
	public String getUri() {
		return mCoreWmsLayer.uri();
	}

	public WmsLayer copy() {
		// The clone is a new core object, so the cache creates a fresh wrapper for it.
		WmsLayer wmsLayer = createFromInternal((CoreWMSLayer) mCoreWmsLayer.clone());
		// The credential and request configuration live only in wrapper fields, so the core clone
		// does not carry them. Each is copied separately, and null stays null.
		wmsLayer.mCredential = mCredential != null ? mCredential.copy() : null;
		wmsLayer.mRequestConfiguration = mRequestConfiguration != null ? mRequestConfiguration.copy() : null;
		return wmsLayer;
	}

	/**
	 * Returns the full extent of the time aware layer.
	 */
	@Override
	public TimeExtent getFullTimeExtent() {
		return mTimeAwareImpl.getFullTimeExtent();
	}

	/** Get the interval between two time steps in a layer.
	 */
	@Override
	public TimeValue getTimeInterval() {
		return mTimeAwareImpl.getTimeInterval();
	}

	/** Get the time lag between the datasets displayed in a time-aware layer and the actual time instant.
	 */
	@Override
	public TimeValue getTimeOffset() {
		return mTimeAwareImpl.getTimeOffset();
	}

	/** Sets the time offset of the layer. A time lag between the actual time instant
	 * and the datasets displayed in a time-aware layer.
	 *
	 * @param timeOffset the amount of time representing a time offset
	 */
	@Override
	public void setTimeOffset(final TimeValue timeOffset) {
		mTimeAwareImpl.setTimeOffset(timeOffset);
	}

	/**
	 * Checks whether time filtering is enabled for the time-aware layer.
	 *
	 * @return True if time filtering is enabled
	 */
	@Override
	public boolean isTimeFilteringEnabled() {
		return mTimeAwareImpl.isTimeFilteringEnabled();
	}

	/** Sets the enabled flag for time filtering in a time-aware layer.
	 *
	 * @param timeFilteringEnabled Whether or not to enable time filtering
	 */
	@Override
	public void setIsTimeFilteringEnabled(final boolean timeFilteringEnabled) {
		mTimeAwareImpl.setIsTimeFilteringEnabled(timeFilteringEnabled);
	}

	/** Checks whether time filtering is supported for the time-aware layer.
	 *
	 * @return True if time filtering is supported
	 */
	@Override
	public boolean isTimeFilteringSupported() {
		return mTimeAwareImpl.isTimeFilteringSupported();
	}

	/**
	 * Adds a listener that is notified when the full time extent of the layer changes.
	 *
	 * @param listener Listener to be added
	 */
	@Override
	public void addFullTimeExtentChangedListener(FullTimeExtentChangedListener listener) {
		mTimeAwareImpl.addFullTimeExtentChangedListener(listener);
	}

	/**
	 * Removes a time extent changed listener from the time aware layer.
	 *
	 * @param listener Listener to be removed
	 * @return true if the listener is removed
	 */
	@Override
	public boolean removeFullTimeExtentChangedListener(final FullTimeExtentChangedListener listener) {
		return mTimeAwareImpl.removeFullTimeExtentChangedListener(listener);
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
		// Hands this layer to the request handler as the resource the request belongs to.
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

	/**
	 * Returns the wrapper for the given core layer, or null if the core layer is null.
	 */
	public static WmsLayer createFromInternal(CoreWMSLayer coreObject) {
		// A null core object returns null without touching the cache.
		WmsLayer layerOpacity = null;
		if (coreObject != null) {
			layerOpacity = WRAPPER_CACHE.get(coreObject);
		}

		return layerOpacity;
	}

	/**
	 * mCoreWmsLayer and mTimeAwareImpl are final, so every construction path must assign both. The
	 * time-aware helper is built from this wrapper and its core layer.
	 */
	private WmsLayer(CoreWMSLayer coreLayer, boolean addToCache) {
		super(coreLayer);
		mCoreWmsLayer = coreLayer;

		// Public constructors pass true for the core layer they just created. The cache callback
		// passes false.
		if (addToCache) {
			WRAPPER_CACHE.add(this, coreLayer);
		}

		mTimeAwareImpl = new TimeAwareImpl(this, coreLayer);
	}

	/**
	 * Called by the cache for core layers that have no wrapper. Passing false keeps the
	 * constructor from adding to the cache itself.
	 */
	private static final InternalWrapperCache.WrapperCallback<CoreWMSLayer, WmsLayer>
	WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreWMSLayer, WmsLayer>() {
		@Override
		public WmsLayer create(CoreWMSLayer coreObject) {
			return new WmsLayer(coreObject, false);
		}
	};
	/**
	 * Declared after WRAPPER_CALLBACK on purpose. Static initializers run in text order, and the
	 * cache needs the callback to be set already.
	 */
	private static final InternalWrapperCache<CoreWMSLayer, WmsLayer>
	WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

	private final CoreWMSLayer mCoreWmsLayer;
}
