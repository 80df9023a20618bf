package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.arcgisservices.VectorTileSourceInfo;
import com.esri.arcgisruntime.arcgisservices.VectorTileStyle;
import com.esri.arcgisruntime.data.VectorTileCache;
import com.esri.arcgisruntime.internal.arcgisruntime.ApiKeyResourceImpl;
import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.io.util.FileDownloader;
import com.esri.arcgisruntime.internal.jni.CoreArcGISVectorTiledLayer;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.mapping.ItemResourceCache;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

/**
 * Represents a layer of map tiles from a service authored with vector tile from an ArcGIS REST service.
 */
public final class ArcGISVectorTiledLayer extends Layer implements RemoteResource, ApiKeyResource  {

  /**
   * Builds a wrapper for a core layer that has none yet. It passes false so the constructor skips
   * WRAPPER_CACHE.add.
   */
  private final static WrapperCache.WrapperCallback<CoreArcGISVectorTiledLayer, ArcGISVectorTiledLayer>  WRAPPER_CALLBACK =
          new WrapperCache.WrapperCallback<CoreArcGISVectorTiledLayer, ArcGISVectorTiledLayer>() {
            @Override
            public ArcGISVectorTiledLayer create(CoreArcGISVectorTiledLayer internal) {
              return new ArcGISVectorTiledLayer(internal, null, false);
            }
          };

  private final static WrapperCache<CoreArcGISVectorTiledLayer, ArcGISVectorTiledLayer> WRAPPER_CACHE = new WrapperCache<>(WRAPPER_CALLBACK);

  private final CoreArcGISVectorTiledLayer mCoreArcGISVectorTiledLayer;
  private final ApiKeyResourceImpl mApiKeyResourceImpl;

  private VectorTileCache mVectorTileCache;
  private ItemResourceCache mItemResourceCache;
  private RequestConfiguration mRequestConfiguration;
  private Credential mCredential;

  /**
   * Filled on the first call to getStyle or getSourceInfo and kept afterwards.
   */
  private VectorTileStyle mVectorTileStyle;
  private VectorTileSourceInfo mVectorTileSourceInfo;
  private FileDownloader mFileDownloadHelper;

  /**
   * Constructs an ArcGIS vector tiled layer with a URI pointing to a vector tiled service.
   *
   * @param uri URI of the vector tiled service
   */
  public ArcGISVectorTiledLayer(String uri) {
    this(createCoreLayer(uri), null, true);
  }

  /**
   * Constructs an ArcGIS vector tiled layer with a portal item representing an ArcGIS Portal resource.
   *
   * @param portalItem a portal item
   */
  public ArcGISVectorTiledLayer(PortalItem portalItem) {
    this(createCoreLayer(portalItem), portalItem, true);
  }

  /**
   * Constructs an ArcGIS vector tiled layer with a VectorTileCache
   *
   * @param vectorTileCache a vector tile cache
   */
  public ArcGISVectorTiledLayer(VectorTileCache vectorTileCache) {
    // Same as passing a null ItemResourceCache to the two-argument constructor.
    this(createCoreLayer(vectorTileCache, null), null, true);
  }

  /**
   * Constructs an ArcGIS vector tiled layer with a VectorTileCache and ItemResourceCache
   *
   * @param vectorTileCache a vector tile cache
   * @param itemResourceCache an item resource cache, can be <code>null</code>
   */
  public ArcGISVectorTiledLayer(VectorTileCache vectorTileCache, ItemResourceCache itemResourceCache) {
    this(createCoreLayer(vectorTileCache, itemResourceCache), null, true);
  }

  /**
   * Create the mapped type.
   *
   * @param vectorTileCache a vector tile cache
   * @param itemResourceCache an item resource cache, can be <code>null</code>
   * @return mapped type
   */
  private static CoreArcGISVectorTiledLayer createCoreLayer(VectorTileCache vectorTileCache, ItemResourceCache itemResourceCache){
    ArgumentChecks.requireNonNull(vectorTileCache, "vectorTileCache");

    // The vector tile cache is required. A null item resource cache selects the single-argument
    // core constructor.
    if (itemResourceCache == null)
      return new CoreArcGISVectorTiledLayer(vectorTileCache.getInternal());
    else
      return new CoreArcGISVectorTiledLayer(vectorTileCache.getInternal(), itemResourceCache.getInternal());
  }

  /**
   * Create the mapped type.
   *
   * @param uri URI used to create the vector tiled layer
   * @return mapped type
   */
  private static CoreArcGISVectorTiledLayer createCoreLayer(String uri) {
    // A null or empty URI is rejected; the error names the argument "dataSourceUri".
    ArgumentChecks.requireNonEmpty(uri, "dataSourceUri");
    return new CoreArcGISVectorTiledLayer(uri);
  }

  /**
   * Create the mapped type.
   *
   * @param portalItem portal item used to create the tiled layer
   * @return mapped type
   */
  private static CoreArcGISVectorTiledLayer createCoreLayer(PortalItem portalItem) {
    ArgumentChecks.requireNonNull(portalItem, "portalItem");
    return new CoreArcGISVectorTiledLayer(portalItem.getInternal());
  }

  private ArcGISVectorTiledLayer(CoreArcGISVectorTiledLayer internal, PortalItem portalItem, boolean addInCache) {
    super(internal);

    mCoreArcGISVectorTiledLayer = internal;
    // Built on the core layer, so the API key is read from and written to the core layer rather
    // than stored here.
    mApiKeyResourceImpl = new ApiKeyResourceImpl(mCoreArcGISVectorTiledLayer);

    // convert the mapped portal item if none was given
    mItem = (portalItem == null) ? CoreTypeConverter.toPortalItem(internal.getItem()) : portalItem;

    // Only the public constructors pass true.
    if (addInCache) {
      WRAPPER_CACHE.add(this, internal);
    }
  }

  /**
   * Returns the layer corresponding to the mapped type.
   *
   * @param internal mapped type
   * @return the wrapping layer, or null if the mapped type is null
   */
  public static ArcGISVectorTiledLayer createFromInternal(CoreArcGISVectorTiledLayer internal) {
    // Null in, null out; otherwise the cache supplies the wrapper.
    return (internal != null) ? WRAPPER_CACHE.get(internal) : null;
  }

  /**
   * Returns a clone of this {@link ArcGISVectorTiledLayer}.
   *
   * @return cloned instance
   */
  public ArcGISVectorTiledLayer copy() {
    // The core layer is cloned and wrapped through the cache. The credential and request
    // configuration live only in this wrapper's fields, so each is copied separately; null stays
    // null.
    CoreArcGISVectorTiledLayer internal = (CoreArcGISVectorTiledLayer) mCoreArcGISVectorTiledLayer.clone();
    ArcGISVectorTiledLayer vectorTiledLayerCopy = ArcGISVectorTiledLayer.createFromInternal(internal);
    vectorTiledLayerCopy.mCredential = (mCredential != null) ? mCredential.copy() : null;
    vectorTiledLayerCopy.mRequestConfiguration = (mRequestConfiguration != null) ? mRequestConfiguration.copy() : null;
    return vectorTiledLayerCopy;
  }

  /**
   * Gets the API Key authentication for the resource.
   *
   * @return api key currently assigned to the resource
   */
  @Override
  public String getApiKey() {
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
  public CoreArcGISVectorTiledLayer getInternal() {
    return mCoreArcGISVectorTiledLayer;
  }

  /**
   * Returns the item resource cache for this ArcGISVectorTiledLayer.
   *
   * @return the current item resource cache
   */
  public ItemResourceCache getItemResourceCache(){
    // Converted on first call and reused. A null result leaves the field null, so the next call
    // converts again.
    if (mItemResourceCache == null)
      mItemResourceCache = ItemResourceCache.createFromInternal(mCoreArcGISVectorTiledLayer.getItemResourceCache());

      return mItemResourceCache;
  }

  /**
   * Returns the request configuration. A request configuration contains specific rules that are used when requests are
   * made by the tiled service.
   */
  @Override public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * Gets the {@link com.esri.arcgisruntime.arcgisservices.VectorTileSourceInfo}
   * for this service, created from the mapped type on first access.
   *
   * @return information about the source data from the service
   */
  public VectorTileSourceInfo getSourceInfo() {
    // Kept after the first conversion, so later calls return the same object unless the conversion
    // gave null.
    if (mVectorTileSourceInfo == null) {
      mVectorTileSourceInfo = VectorTileSourceInfo.createFromInternal(
          mCoreArcGISVectorTiledLayer.getSourceInfo());
    }
    return mVectorTileSourceInfo;
  }

  /**
   * Gets the {@link com.esri.arcgisruntime.arcgisservices.VectorTileStyle} for this service,
   * created from the mapped type on first access.
   *
   * @return style from the vector tile service
   */
  public VectorTileStyle getStyle() {
    if (mVectorTileStyle == null) {
      mVectorTileStyle = VectorTileStyle.createFromInternal(
          mCoreArcGISVectorTiledLayer.getStyle());
    }
    return mVectorTileStyle;
  }

  /**
   * Returns the URI (location) of the vector tiled service.
   *
   * @return URI
   */
  @Override
  public String getUri() {
    return mCoreArcGISVectorTiledLayer.getURI();
  }

  /**
   * Returns the vector tile cache for this vector tiled service layer.
   */
  public VectorTileCache getVectorTileCache() {
    // Converted on first call and reused afterwards.
    if (mVectorTileCache == null) {
      mVectorTileCache = VectorTileCache
          .createFromInternal(mCoreArcGISVectorTiledLayer.getVectorTileCache());
    }
    return mVectorTileCache;
  }

  /**
   * Called when a request is required.
   *
   * @param request request is required
   */
  @Override
  public void onRequestRequired(CoreRequest request) {
    // Every request, tiles included, goes to mRequestHandler. There is no tile-specific path here.
    mRequestHandler.submit(request, this);
  }

  /**
   * Sets the API Key authentication for the resource.
   *
   * @param apiKey authentication for secure resources
   */
  @Override
  public void setApiKey(String apiKey) {
    mApiKeyResourceImpl.setApiKey(apiKey);
  }

  /**
   * Sets the credential used to authenticate this vector tiled layer.
   *
   * @param credential authentication for secure resources
   */
  @Override
  public void setCredential(Credential credential){mCredential = credential;}

  /**
   * Sets the request configuration. A request configuration contains specific rules that are used when requests are
   * made by the tiled service.
   *
   * @param requestConfiguration the request configuration
   */
  @Override public void setRequestConfiguration(RequestConfiguration requestConfiguration) {mRequestConfiguration = requestConfiguration;}

}
