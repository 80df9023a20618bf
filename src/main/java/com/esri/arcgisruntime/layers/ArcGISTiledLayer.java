package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.arcgisservices.ArcGISMapServiceInfo;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.TileCache;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.internal.arcgisruntime.ApiKeyResourceImpl;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.ExceptionUtils;
import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.io.handler.request.RequestResult;
import com.esri.arcgisruntime.internal.io.handler.request.TileRequestExecutor;
import com.esri.arcgisruntime.internal.jni.CoreArcGISTiledLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreTileRequest;
import com.esri.arcgisruntime.internal.jni.RequestType;
import com.esri.arcgisruntime.internal.requestable.RequestUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.SublayerList;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.concurrent.Callable;

/**
 * Represents a layer of map tiles from an ArcGIS tile map service.
 */
public final class ArcGISTiledLayer extends ImageTiledLayer implements RemoteResource, ApiKeyResource {

  /**
   * Builds a wrapper for a core layer that has none yet. It passes false so the constructor skips
   * WRAPPER_CACHE.add; only the public constructors register their own wrapper.
   */
  private final static WrapperCache.WrapperCallback<CoreArcGISTiledLayer, ArcGISTiledLayer> WRAPPER_CALLBACK =
      new WrapperCache.WrapperCallback<CoreArcGISTiledLayer, ArcGISTiledLayer>() {
        @Override
        public ArcGISTiledLayer create(CoreArcGISTiledLayer internal) {
          return new ArcGISTiledLayer(internal, null, false);
        }
      };

  /**
   * createFromInternal looks up here to find or create the wrapper for a core layer.
   */
  private final static WrapperCache<CoreArcGISTiledLayer, ArcGISTiledLayer> WRAPPER_CACHE = new WrapperCache<>(WRAPPER_CALLBACK);

  private final CoreArcGISTiledLayer mCoreArcGISTiledLayer;
  private final ApiKeyResourceImpl mApiKeyResourceImpl;

  private TileCache mTileCache;
  private RequestConfiguration mRequestConfiguration;
  private ArcGISMapServiceInfo mMapServiceInfo;
  private Credential mCredential;
  /**
   * ETag of the service's no-data tile, recorded by fetchTile when the no-data tile request
   * returns. It is null until then, so no tile is treated as the no-data tile before that.
   */
  private String mNoDataTileETag;

  private final ListenableList<ArcGISSublayer> mSublayers;

  /**
   * Constructs an ArcGIS tile layer with a URL pointing to a tile map service from an ArcGIS REST service.
   *
   * @param url URL of the ArcGIS tile map service
   */
  public ArcGISTiledLayer(String url) {
    this(createCoreLayer(url), null, true);
  }

  /**
   * Constructs an ArcGIS tile layer with a portal item representing an ArcGIS Portal resource.
   *
   * @param portalItem a portal item
   */
  public ArcGISTiledLayer(PortalItem portalItem) {
    this(createCoreLayer(portalItem), portalItem, true);
  }

  /**
   * Constructs an ArcGIS tile layer with an offline tile cache.
   */
  public ArcGISTiledLayer(TileCache tileCache) {
    this(createCoreLayer(tileCache), null, true);
  }

  /**
   * Constructs a layer wrapping the mapped type.
   *
   * @param coreArcGISTiledLayer mapped type
   * @param portalItem           portalItem associated to this, can be null
   * @param addToCache           if true, this wrapper will be added to the cache
   */
  private ArcGISTiledLayer(CoreArcGISTiledLayer coreArcGISTiledLayer, PortalItem portalItem, boolean addToCache) {
    super(coreArcGISTiledLayer, false);

    mCoreArcGISTiledLayer = coreArcGISTiledLayer;

    // convert the mapped portal item if none was given
    mItem = (portalItem == null) ? CoreTypeConverter.toPortalItem(coreArcGISTiledLayer.getItem()) : portalItem;

    // Only the public constructors pass true. Wrappers made through WRAPPER_CALLBACK pass false.
    if (addToCache) {
      WRAPPER_CACHE.add(this, coreArcGISTiledLayer);
    }

    // instantiate sublayers
    mSublayers = new SublayerList(coreArcGISTiledLayer.getSublayers());

    mApiKeyResourceImpl = new ApiKeyResourceImpl(coreArcGISTiledLayer);
  }

  /**
   * Create the mapped type.
   *
   * @param abstractTileCache abstract tile cache used to create the tiled layer
   * @return mapped type
   */
  private static CoreArcGISTiledLayer createCoreLayer(TileCache abstractTileCache) {
    ArgumentChecks.requireNonNull(abstractTileCache, "tileCache");
    return new CoreArcGISTiledLayer(abstractTileCache.getInternal());
  }

  /**
   * Create the mapped type.
   *
   * @param portalItem portal item used to create the tiled layer
   * @return mapped type
   */
  private static CoreArcGISTiledLayer createCoreLayer(PortalItem portalItem) {
    ArgumentChecks.requireNonNull(portalItem, "portalItem");
    return new CoreArcGISTiledLayer(portalItem.getInternal());
  }

  /**
   * Create the mapped type.
   *
   * @param url URL used to create the tiled layer
   * @return mapped type
   */
  private static CoreArcGISTiledLayer createCoreLayer(String url) {
    ArgumentChecks.requireNonEmpty(url, "url");
    return new CoreArcGISTiledLayer(url);
  }

  /**
   * Returns the ETag of the no data tile.
   *
   * @return ETag of the no data tile.
   */
  public static String getNoDataTileETag(ArcGISTiledLayer arcGISTiledLayer) {
    return arcGISTiledLayer.mNoDataTileETag;
  }

  /**
   * Set the ETag of the no data tile.
   *
   * @param noDataTileETag ETag of the no data tile.
   * @return ETag of the no data tile.
   */
  public static String setNoDataTileETag(ArcGISTiledLayer ArcGISTiledLayer, String noDataTileETag) {
    // Overwrites any earlier ETag. Passing null clears it, after which no tile matches as the
    // no-data tile.
    ArcGISTiledLayer.mNoDataTileETag = noDataTileETag;
    return noDataTileETag;
  }

  /**
   * Returns the layer corresponding to the mapped type.
   *
   * @return the wrapping layer, or null if the mapped type is null
   */
  public static ArcGISTiledLayer createFromInternal(CoreArcGISTiledLayer coreArcGISTiledLayer) {
    // Null in, null out; otherwise the cache supplies the wrapper.
    return coreArcGISTiledLayer != null ? WRAPPER_CACHE.get(coreArcGISTiledLayer) : null;
  }

  /**
   * Returns a clone of this {@link ArcGISTiledLayer}.
   *
   * @return cloned instance
   */
  public ArcGISTiledLayer copy() {
    // The core layer is cloned first and wrapped through the cache. The credential and request
    // configuration live only in this wrapper's fields, so they are carried over separately below.
    CoreArcGISTiledLayer coreArcGISTiledLayer = (CoreArcGISTiledLayer) mCoreArcGISTiledLayer.clone();
    ArcGISTiledLayer layerCopy = createFromInternal(coreArcGISTiledLayer);
    
    // Each setting is copied with its own copy() method; null stays null.
    layerCopy.mCredential = (mCredential != null) ? mCredential.copy() : null;
    layerCopy.mRequestConfiguration = (mRequestConfiguration != null) ? mRequestConfiguration.copy() : null;
    return layerCopy;
  }

  /**
   * Gets the API Key authentication for the resource.
   *
   * @return api key currently assigned to the resource
   */
  @Override public String getApiKey() {
    return mApiKeyResourceImpl.getApiKey();
  }

  /**
   * Returns the credential used for URL authentication.
   */
  @Override public Credential getCredential() {
    return mCredential;
  }

  /**
   * Returns the internal mapped type.
   */
  @Override
  public CoreArcGISTiledLayer getInternal() {
    return mCoreArcGISTiledLayer;
  }

  /**
   * Returns the map service information, created from the mapped type on first access.
   *
   * @return information about the map server associated with this layer
   */
  public ArcGISMapServiceInfo getMapServiceInfo() {
    // Converted once and kept. If the conversion yields null, the field stays null and the next
    // call converts again.
    if (mMapServiceInfo == null) {
      mMapServiceInfo = ArcGISMapServiceInfo.createFromInternal(mCoreArcGISTiledLayer.getMapServiceInfo());
    }
    return mMapServiceInfo;
  }

  /**
   * Returns the refresh interval for the layer.
   */
  public long getRefreshInterval() {
    return mCoreArcGISTiledLayer.getRefreshInterval();
  }

  /**
   * Returns the request configuration. A request configuration contains specific rules that are used when requests are
   * made by the tiled service.
   */
  @Override public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Returns a list of sublayers of this layer.
   *
   * @return list of sublayers
   */
  public ListenableList<ArcGISSublayer> getSublayers() {
    return mSublayers;
  }

  /**
   * Gets a byte array of a tile image.
   * <p>
   * <p>Not implemented.
   *
   * @throws UnsupportedOperationException always
   */
  @Override
  public byte[] getTile(TileKey tileKey) {
    throw new UnsupportedOperationException("Not implemented");
  }

  /**
   * Returns the tile cache for this tiled service layer.
   */
  public TileCache getTileCache() {
    // Converted on first call and reused afterwards; a null result is retried on the next call.
    if (mTileCache == null) {
      mTileCache = CoreTypeConverter.toTileCache(mCoreArcGISTiledLayer.getTileCache());
    }
    return mTileCache;
  }

  /**
   * Returns the URI (location) of the ArcGIS tiled service.
   *
   * @return URI
   */
  @Override public String getUri() {
    return mCoreArcGISTiledLayer.getURI();
  }

  /**
   * Runs the tile request on the background executor and completes the core request when it
   * finishes. Tiles whose ETag equals the recorded no-data ETag are completed with
   * completeAsNoDataTile, and their bytes are not read.
   */
  private ListenableFuture<RequestResult> fetchTile(final CoreTileRequest tileRequest) {

    // handle the CoreTileRequest using a callable
    CallableListenableFuture<RequestResult> callableListenableFuture = new CallableListenableFuture<>(
        new Callable<RequestResult>() {
          @Override
          public RequestResult call() {
            final TileRequestExecutor tileRequestExecutor = new TileRequestExecutor(tileRequest, ArcGISTiledLayer.this, tileRequest.getURI(),
                CoreElementMapper.convert(tileRequest.getTileKey()));
            return tileRequestExecutor.execute();
          }
        });

    // Runs once the download has finished, whether it succeeded or threw.
    callableListenableFuture.addDoneListener(new Runnable() {
      @Override
      public void run() {
        byte[] tileBytes = null;
        Throwable error = null;
        boolean isNoDataTile = false;
        String etag = null;
        try {
          RequestResult requestResult = callableListenableFuture.get();
          etag = requestResult.getETag();
          // The no-data tile request only records its ETag here. isNoDataTile stays false for it,
          // so it completes normally with its bytes. Other tiles compare against whatever ETag has
          // been recorded so far.
          if (tileRequest.isNoDataTileRequest()) {
            setNoDataTileETag(ArcGISTiledLayer.this, etag);
          } else {
            // check if this is the no data tile
            isNoDataTile = (etag != null) && etag.equals(getNoDataTileETag(ArcGISTiledLayer.this));
          }
          // Bytes are read only for real tiles; a no-data tile completes without them.
          if (!isNoDataTile) {
            tileBytes = requestResult.getBytes();
          }
        } catch (Exception e) {
          // On failure isNoDataTile is still false, so the request completes with null bytes and
          // the unwrapped error.
          error = ExceptionUtils.unwrap(e);
        }
        // A canceled request is left untouched, even when the download succeeded.
        if (tileRequest.isCanceled()) {
          // Request has been cancelled, nothing to complete
        } else if (error != null || !isNoDataTile) {
          // The status code is derived from the error; on success the error passed in is null.
          final int statusCode = RequestUtils.getStatusCode(error);
          tileRequest.complete(tileBytes, etag, statusCode, error);
        } else {
          // this is the no data tile
          tileRequest.completeAsNoDataTile();
        }
      }
    });
    // The done listener is attached above, before the task is handed to the executor here.
    BackgroundExecutor.getInstance().execute(callableListenableFuture);
    return callableListenableFuture;
  }

  /**
   * Called when a request is required.
   *
   * @param request request is required
   */
  @Override
  public void onRequestRequired(CoreRequest request) {
    // Only tile requests are fetched here; every other request type goes to mRequestHandler.
    RequestType type = request.getRequestType();

    if (type == RequestType.TILEREQUEST) {

      ListenableFuture<RequestResult> future;
      try {
        future = fetchTile((CoreTileRequest) request);
      } catch (Exception e) {
        // If fetchTile throws, the request is completed with that error at once and not tracked,
        // so it does not stay pending.
        request.complete((byte[]) null, "", -1, e);
        return;
      }

      if (future != null) {
        // Tracked in mPendingRequests together with its future.
        RequestUtils.trackRequest(request, future, mPendingRequests);
      }

    } else {

      mRequestHandler.submit(request, this);
    }
  }

  /**
   * Sets the API Key authentication for the resource.
   *
   * @param apiKey authentication for secure resources
   */
  @Override public void setApiKey(String apiKey) {
    mApiKeyResourceImpl.setApiKey(apiKey);
  }

  /**
   * Sets the credential used for URL authentication.
   */
  @Override public void setCredential(Credential credential) {
    mCredential = credential;
  }

  /**
   * Sets the refresh interval for the layer.
   */
  public void setRefreshInterval(long refreshIntervalMilliseconds) {
    // Zero is accepted. Negative values are rejected before they reach the core layer. The value
    // is in milliseconds.
    ArgumentChecks.requireNonNegative(refreshIntervalMilliseconds, "refreshIntervalMilliseconds");
    mCoreArcGISTiledLayer.setRefreshInterval(refreshIntervalMilliseconds);
  }

  /**
   * Sets the request configuration. A request configuration contains specific rules that are used when requests are
   * made by the tiled service.
   */
  @Override public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

}
