package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.ArcGISMapServiceInfo;
import com.esri.arcgisruntime.arcgisservices.FullTimeExtentChangedListener;
import com.esri.arcgisruntime.arcgisservices.TimeAware;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.internal.arcgisservices.TimeAwareImpl;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreArcGISMapImageLayer;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.mapping.TimeExtent;
import com.esri.arcgisruntime.mapping.TimeValue;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

import java.util.List;

/**
 * ArcGISMapImageLayer provides access to ArcGIS map services, which are displayed as map images. Tables of the map
 * service can be accessed through {@link #getTables()}.
 */
public final class ArcGISMapImageLayer extends ImageAdjustmentLayer implements RemoteResource, TimeAware {

  /**
   * The format used to draw the map image.
   */
  public static enum ImageFormat {
    /**
     * Values map one-to-one to core formats through CoreTypeConverter, in both directions.
     */
    DEFAULT, PNG, PNG8, PNG24, PNG32, JPG, JPG_PNG, BMP, GIF, TIFF, UNKNOWN
  }

  /**
   * Used only by WRAPPER_CACHE for core layers without a wrapper; the portal item is then read
   * from the core layer.
   */
  private static final InternalWrapperCache.WrapperCallback<CoreArcGISMapImageLayer, ArcGISMapImageLayer> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreArcGISMapImageLayer, ArcGISMapImageLayer>() {
    @Override
    public ArcGISMapImageLayer create(CoreArcGISMapImageLayer value) {
      return new ArcGISMapImageLayer(value, null, false);
    }
  };
  private static final InternalWrapperCache<CoreArcGISMapImageLayer, ArcGISMapImageLayer> WRAPPER_CACHE = new InternalWrapperCache<>(
      WRAPPER_CALLBACK);
  /**
   * Sublayers and the time-aware helper are fixed for the lifetime of this wrapper.
   */
  private final CoreArcGISMapImageLayer mCoreArcGISMapImageLayer;
  private final SublayerList mSublayers;
  private final TimeAwareImpl mTimeAwareImpl;
  private Credential mCredential;
  private ArcGISMapServiceInfo mMapServiceInfo;
  private RequestConfiguration mRequestConfiguration;
  /**
   * Null until getTables is first called.
   */
  private volatile List<ServiceFeatureTable> mServiceFeatureTables;


  /**
   * @param coreObject the CoreArcGISMapImageLayer to be wrapped by this object
   * @param portalItem the portal item of this layer, or null to take it from the core object
   * @param addToCache indicates whether this object should be registered with the WRAPPER_CACHE
   */
  private ArcGISMapImageLayer(CoreArcGISMapImageLayer coreObject, PortalItem portalItem, boolean addToCache) {
    // Must run first. mItem, the sublayer list and the time helper all depend on the initialised
    // base layer.
    super(coreObject);
    mCoreArcGISMapImageLayer = coreObject;

    // A caller-supplied portal item is kept as is. Otherwise one is converted from the core layer.
    if (portalItem == null) {
      this.mItem = CoreTypeConverter.toPortalItem(mCoreArcGISMapImageLayer.getItem());
    } else {
      this.mItem = portalItem;
    }

    // The wrapper is registered before the sublayer list and time helper exist. A cache lookup
    // during the rest of this constructor would see them unset.
    if (addToCache) {
      WRAPPER_CACHE.register(this, coreObject);
    }
    // Built once from the core sublayers, so getSublayers always returns this same list object.
    mSublayers = new SublayerList(mCoreArcGISMapImageLayer.getSublayers());
    // All TimeAware calls below delegate to this helper, which is given both this wrapper and its
    // core layer.
    mTimeAwareImpl = new TimeAwareImpl(this, mCoreArcGISMapImageLayer);
  }

  /**
   * Creates an ArcGISMapImageLayer object from a {@link PortalItem}.
   *
   * @param portalItem {@link PortalItem} to create the layer from
   * @throws IllegalArgumentException if {@code portal item} is {@code null}
   */
  public ArcGISMapImageLayer(PortalItem portalItem) {
    // A null portal item fails in createCoreLayer, before super() runs.
    this(createCoreLayer(portalItem), portalItem, true);
  }

  /**
   * Creates an ArcGISMapImageLayer object from a URL.
   *
   * @param url URL to create the layer from
   * @throws IllegalArgumentException if {@code url} is {@code null}
   * @throws IllegalArgumentException if {@code url} is empty
   */
  public ArcGISMapImageLayer(String url) {
    this(createCoreLayer(url), null, true);
  }

  /**
   * Returns a CoreArcGISMapImageLayer object from a {@link PortalItem}. Throws an exception if {@code portal item} is
   * {@code null}.
   *
   * @param portalItem the Portal Item to create the layer from
   * @return a CoreArcGISMapImageLayer object from a {@link PortalItem}
   * @throws IllegalArgumentException if {@code portal item} is {@code null}
   */
  private static CoreArcGISMapImageLayer createCoreLayer(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");

    return new CoreArcGISMapImageLayer(portalItem.getInternal());
  }

  /**
   * Returns a CoreArcGISMapImageLayer object from a URL. Throws an exception if {@code url} is {@code null} or {@code
   * empty}.
   *
   * @param url URL to create the layer from
   * @return a CoreArcGISMapImageLayer object from a URL
   * @throws IllegalArgumentException if {@code url} is {@code null}
   * @throws IllegalArgumentException if {@code url} is empty
   */
  private static CoreArcGISMapImageLayer createCoreLayer(String url) {
    // Rejects both null and the empty string.
    ArgumentChecks.checkNotEmpty(url, "url");

    return new CoreArcGISMapImageLayer(url);
  }

  /**
   * Creates an ArcGISMapImageLayer object using a CoreArcGISMapImageLayer instance.
   *
   * @param coreObject the CoreArcGISMapImageLayer to be wrapped by this object
   * @return an ArcGISMapImageLayer object, or null if {@code coreObject} is null
   */
  public static ArcGISMapImageLayer createFromInternal(CoreArcGISMapImageLayer coreObject) {
    // A null core object gives null. Otherwise the cached wrapper for that core object is returned
    // or created.
    return coreObject != null ? WRAPPER_CACHE.getOrCreate(coreObject) : null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void addFullTimeExtentChangedListener(final FullTimeExtentChangedListener listener) {
    mTimeAwareImpl.addFullTimeExtentChangedListener(listener);
  }

  /**
   * Creates a copy of this layer, including copies of its credential and request configuration.
   *
   * @return An {@link ArcGISMapImageLayer} with an underlying {@link CoreArcGISMapImageLayer} instance that is a copy
   * of the instance underlying this layer.
   */
  public ArcGISMapImageLayer copy() {
    // Goes through the cache, so the clone gets a new wrapper that is not registered by the
    // constructor.
    ArcGISMapImageLayer layer = createFromInternal((CoreArcGISMapImageLayer) mCoreArcGISMapImageLayer.clone());
    // Unlike the core state, credential and request configuration live only in Java, so they are
    // copied here. Null stays null.
    layer.mCredential = mCredential == null ? null : mCredential.copy();
    layer.mRequestConfiguration = mRequestConfiguration != null ? mRequestConfiguration.copy() : null;

    return layer;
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
   * {@inheritDoc}
   */
  @Override
  public TimeExtent getFullTimeExtent() {
    return mTimeAwareImpl.getFullTimeExtent();
  }

  /**
   * Returns the geodatabase version of the map image layer.
   *
   * @return string value of map's geodatabase version
   */
  public String getGeodatabaseVersion() {
    return mCoreArcGISMapImageLayer.getGeodatabaseVersion();
  }

  /**
   * Returns the image format of the map image layer.
   *
   * @return image format of the image layer
   */
  public ImageFormat getImageFormat() {
    return CoreTypeConverter.toImageFormat(mCoreArcGISMapImageLayer.getImageFormat());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CoreArcGISMapImageLayer getInternal() {
    return mCoreArcGISMapImageLayer;
  }

  /**
   * Returns information about the map service of this layer.
   *
   * @return The ArcGISMapServiceInfo
   */
  public ArcGISMapServiceInfo getMapServiceInfo() {
    // Converted on first access and cached. If the conversion yields null, the next call tries
    // again.
    if (mMapServiceInfo == null) {
      mMapServiceInfo = ArcGISMapServiceInfo.createFromInternal(mCoreArcGISMapImageLayer.getMapServiceInfo());

    }
    return mMapServiceInfo;
  }

  /**
   * Returns the interval in milliseconds at which the map refreshes.
   *
   * @return The interval in milliseconds at which the map refreshes
   */
  public long getRefreshInterval() {
    // The value is in milliseconds, as set by setRefreshInterval.
    return mCoreArcGISMapImageLayer.getRefreshInterval();
  }

  /**
   * {@inheritDoc}
   *
   * @return {@link RequestConfiguration} to be used when loading this resource and downloading content from it.
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Returns a list of all layers in the map image layer.
   *
   * @return list of all layers in the map image layer
   */
  public SublayerList getSublayers() {
    return mSublayers;
  }

  /**
   * Returns a list of all tables in the map image layer. In order to load the tables list, call
   * {@link #loadTablesAndLayersAsync} on the ArcGISMapImageLayer.
   *
   * @return list of all tables in the map image layer
   */
  public List<ServiceFeatureTable> getTables() {

    // Converted once and cached. Later calls return this same list object without reading the core
    // tables again, until loadTablesAndLayersAsync completes and the cache is cleared.
    if (mServiceFeatureTables == null) {
      mServiceFeatureTables = ResultListConverter.toList(mCoreArcGISMapImageLayer.getTables());
    }

    return mServiceFeatureTables;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TimeValue getTimeInterval() {
    return mTimeAwareImpl.getTimeInterval();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TimeValue getTimeOffset() {
    return mTimeAwareImpl.getTimeOffset();
  }

  /**
   * Gets the uri associated with this {@link ArcGISMapImageLayer}.
   *
   * @return Uri associated with this {@link ArcGISMapImageLayer}.
   */
  @Override
  public String getUri() {
    return mCoreArcGISMapImageLayer.getUri();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isTimeFilteringEnabled() {
    return mTimeAwareImpl.isTimeFilteringEnabled();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isTimeFilteringSupported() {
    return mTimeAwareImpl.isTimeFilteringSupported();
  }

  /**
   * Starts an asynchronous call to load the tables and layers of the map image layer, which are then available from
   * {@link #getTables()}.
   *
   * @return a future for the load tables and layers asynchronous task. Its result is always null.
   */
  public ListenableFuture<Void> loadTablesAndLayersAsync() {
    // The core result carries no value, so the future always completes with null.
    return new CoreResultFuture<Void>(mCoreArcGISMapImageLayer.loadTablesAndLayersAsync()) {
      @Override
      public Void convertResult(CoreElement coreVoid) {
        mServiceFeatureTables = null;
        return null;
      }
    };
  }

  /**
   * Called when a request will be made over the network.
   */
  @Override
  public void onRequestRequired(CoreRequest coreRequest) {
    // Passing this lets the handler use this layer's credential and request configuration.
    mRequestHandler.submit(coreRequest, this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean removeFullTimeExtentChangedListener(
      FullTimeExtentChangedListener fullTimeExtentChangedListener) {
    return mTimeAwareImpl.removeFullTimeExtentChangedListener(fullTimeExtentChangedListener);
  }

  /**
   * Resets the sublayers of this map image layer.
   */
  public void resetSublayers() {
    mCoreArcGISMapImageLayer.resetSublayers();
  }

  /**
   * {@inheritDoc}
   *
   * @param createCredential credential to be used when loading this resource
   */
  @Override
  public void setCredential(Credential createCredential) {
    // Stored only on the Java side; copy() duplicates it.
    mCredential = createCredential;
  }


  /**
   * Sets the geodatabase version of the map image layer.
   *
   * @param geodatabaseVersion string value of map's geodatabase version
   */
  public void setGeodatabaseVersion(String geodatabaseVersion) {
    // No null check here; the value goes straight to the core layer.
    mCoreArcGISMapImageLayer.setGeodatabaseVersion(geodatabaseVersion);
  }

  /**
   * Sets the image format of the map image layer.
   *
   * @param imageFormat image format of the image layer
   */
  public void setImageFormat(ImageFormat imageFormat) {
    mCoreArcGISMapImageLayer.setImageFormat(CoreTypeConverter.toCoreImageFormat(imageFormat));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled) {
    mTimeAwareImpl.setIsTimeFilteringEnabled(isTimeFilteringEnabled);
  }

  /**
   * Sets the refresh interval of the map image layer.
   *
   * @param refreshIntervalMilliseconds The refresh interval of the map image layer in milliseconds
   * @throws IllegalArgumentException if {@code refreshIntervalMilliseconds} is not a valid value
   */
  public void setRefreshInterval(long refreshIntervalMilliseconds) {
    // Negative values are rejected, and zero is accepted. For example 30000 means a 30 second
    // interval.
    ArgumentChecks.checkNotNegative(refreshIntervalMilliseconds, "refreshIntervalMilliseconds");
    mCoreArcGISMapImageLayer.setRefreshInterval(refreshIntervalMilliseconds);
  }

  /**
   * {@inheritDoc}
   *
   * @param createRequestConfiguration {@link RequestConfiguration} to be used when loading this resource and
   *                                   downloading content from it
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration createRequestConfiguration) {
    mRequestConfiguration = createRequestConfiguration;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void setTimeOffset(TimeValue timeOffset) {
    mTimeAwareImpl.setTimeOffset(timeOffset);
  }

}
