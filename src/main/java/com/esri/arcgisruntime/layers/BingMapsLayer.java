package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.internal.concurrent.WrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreBingMapsLayer;
import com.esri.arcgisruntime.internal.jni.PortalCallback;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.portal.Portal;

/**
 * Representation of a layer showing Bing Maps.
 */
public final class BingMapsLayer extends ServiceImageTiledLayer {

  /**
   * Bing map style to display in this layer.
   */
  public enum Style {

    /**
     * CoreTypeConverter maps these to and from the core Bing style in the constructors and
     * getStyle.
     */
    AERIAL, HYBRID, ROAD
  }

  private final static WrapperCache.WrapperCallback<CoreBingMapsLayer, BingMapsLayer> WRAPPER_CALLBACK = new
      WrapperCache.WrapperCallback<CoreBingMapsLayer, BingMapsLayer>() {
        @Override
        public BingMapsLayer create(CoreBingMapsLayer internal) {
          return new BingMapsLayer(internal, false);
        }
      };

  private final static WrapperCache<CoreBingMapsLayer, BingMapsLayer> WRAPPER_CACHE = new WrapperCache<>
      (WRAPPER_CALLBACK);

  private final CoreBingMapsLayer mCoreBingMapsLayer;

  /**
   * Set by the portal callback, by copy(), or lazily by getPortal.
   */
  private Portal mPortal;

  /**
   * Constructs a Bing Maps layer with the style and Portal specified.
   *
   * @param style  Bing style
   * @param portal portal object that will provide the key needed for communication
   */
  public BingMapsLayer(Style style, Portal portal) {
    this(createCoreLayer(style, portal), true);
  }

  /**
   * Constructs a Bing Maps layer with the style and key specified.
   *
   * @param style Bing style
   * @param key   Bing service key
   */
  public BingMapsLayer(Style style, String key) {
    this(createCoreLayer(style, key), true);
  }

  /**
   * Constructs a layer wrapping the mapped core BingMapsLayer.
   *
   * @param coreBingMapsLayer mapped core BingMapsLayer
   * @param addInCache        if true, this wrapper will be added to the cache
   */
  private BingMapsLayer(CoreBingMapsLayer coreBingMapsLayer, boolean addInCache) {
    // The constructor registers a portal callback on the core layer before the wrapper is
    // optionally cached.
    super(coreBingMapsLayer, false);

    mCoreBingMapsLayer = coreBingMapsLayer;

    // register a callback that receives the portal from the core layer
    mCoreBingMapsLayer.setPortalCallback((PortalCallback) portal -> {
      // Each portal handed over by the core layer is wrapped and marked login-required before it
      // replaces mPortal.
      Portal safePortal = Portal.createFromInternal(portal);
      safePortal.setLoginRequired(true);
      mPortal = safePortal;
    });

    // Only the public constructors pass true; cache-created wrappers pass false.
    if (addInCache) {
      WRAPPER_CACHE.add(this, coreBingMapsLayer);
    }
  }

  /**
   * Create a mapped type.
   *
   * @param style  Bing style
   * @param portal portal object that will provide the key needed for communication
   * @return Mapped type
   */
  private static CoreBingMapsLayer createCoreLayer(Style style, Portal portal) {
    ArgumentChecks.requireNonNull(style, "style");
    ArgumentChecks.requireNonNull(portal, "portal");
    // Style and portal are both required. The core layer receives the portal's core object.
    return new CoreBingMapsLayer(portal.getInternal(), CoreTypeConverter.toCoreBingMapsStyle(style));
  }

  /**
   * Create a mapped type.
   *
   * @param style Bing style
   * @param key   Bing service key
   * @return Mapped type
   */
  private static CoreBingMapsLayer createCoreLayer(Style style, String key) {
    ArgumentChecks.requireNonNull(style, "style");
    // A null style or a null or empty key is rejected before the core layer is built.
    ArgumentChecks.requireNonEmpty(key, "key");
    return new CoreBingMapsLayer(key, CoreTypeConverter.toCoreBingMapsStyle(style));
  }

  /**
   * Returns the Bing Maps layer corresponding to the mapped core Bing Maps layer.
   *
   * @param coreBingMapsLayer mapped core BingMapsLayer
   * @return the wrapping layer, or null if the mapped type is null
   */
  public static BingMapsLayer createFromInternal(CoreBingMapsLayer coreBingMapsLayer) {
    // Null in, null out; otherwise the cache supplies the wrapper.
    return coreBingMapsLayer != null ? WRAPPER_CACHE.get(coreBingMapsLayer) : null;
  }

  /**
   * Returns a clone of this {@link com.esri.arcgisruntime.layers.BingMapsLayer}.
   *
   * @return cloned instance
   */
  public BingMapsLayer copy() {
    // The clone is wrapped through the cache. The copy shares this layer's Portal instance rather
    // than a copy of it, and copyTo then carries over base-class state.
    CoreBingMapsLayer coreBingMapsLayer = (CoreBingMapsLayer) mCoreBingMapsLayer.clone();
    BingMapsLayer bingLayerCopy = BingMapsLayer.createFromInternal(coreBingMapsLayer);
    bingLayerCopy.mPortal = mPortal;
    super.copyTo(bingLayerCopy);
    return bingLayerCopy;
  }

  /**
   * Returns the culture for this layer.
   */
  public String getCulture() {
    return mCoreBingMapsLayer.getCulture();
  }

  /**
   * Returns the internal mapped type.
   */
  @Override
  public CoreBingMapsLayer getInternal() {
    return mCoreBingMapsLayer;
  }

  /**
   * Returns the key for this layer.
   *
   * @return key for the layer's service
   */
  public String getKey() {
    return mCoreBingMapsLayer.getKey();
  }

  /**
   * Returns the portal for this layer.
   *
   * @return portal for the layer's service
   */
  public Portal getPortal() {
    // Fetched from the core layer only when neither the callback nor copy() has set it.
    if (mPortal == null) {
      mPortal = Portal.createFromInternal(mCoreBingMapsLayer.getPortal());
    }
    return mPortal;
  }

  /**
   * Returns the BingMapStyle for this layer.
   *
   * @return Bing map style displayed in this layer
   */
  public Style getStyle() {
    return CoreTypeConverter.toBingMapsStyle(mCoreBingMapsLayer.getStyle());
  }

  /**
   * Returns the URL of the Bing map tile.
   *
   * @param tileKey tile key for the Bing layer with which to get the URL for the tile
   * @return URL as a string
   * @throws UnsupportedOperationException always
   */
  @Override
  public String getTileUrl(TileKey tileKey) {
    throw new UnsupportedOperationException("Not implemented");
  }

  /**
   * Returns the URL of the Bing map service.
   *
   * @return URL as a string
   * @throws UnsupportedOperationException always
   */
  @Override
  public String getUri() {
    throw new UnsupportedOperationException("Not implemented");
  }

  /**
   * Sets the culture for this layer.
   *
   * @param culture Bing service culture
   */
  public void setCulture(String culture) {
    // Null or empty values are rejected before reaching the core layer.
    ArgumentChecks.requireNonEmpty(culture, "culture");
    mCoreBingMapsLayer.setCulture(culture);
  }

  /**
   * Sets the key for this layer.
   *
   * @param key Bing service key
   */
  public void setKey(String key) {
    // Null or empty keys are rejected before reaching the core layer.
    ArgumentChecks.requireNonEmpty(key, "key");
    mCoreBingMapsLayer.setKey(key);
  }

}
