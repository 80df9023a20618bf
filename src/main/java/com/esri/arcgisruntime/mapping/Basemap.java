package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.ApiKeyResource;
import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.arcgisruntime.ApiKeyResourceImpl;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreBasemap;
import com.esri.arcgisruntime.internal.jni.CoreItem;
import com.esri.arcgisruntime.internal.jni.CorePortalItem;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.layers.Layer;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.security.Credential;

import java.util.Collections;
import java.util.Map;

/**
 * This is the class that represents a basemap. It holds a collection of base layers and a collection of reference
 * layers.
 * <p>
 * A basemap can be created from
 * <ul>
 * <li>a portal item</li>
 * <li>a web map URL</li>
 * <li>a basemap style</li>
 * <li>a set of layers</li>
 * <li>JSON</li>
 * </ul>
 * Call the basemap's {@link #loadAsync()} method to load the basemap.
 */
public final class Basemap implements Loadable, JsonSerializable, RemoteResource, ApiKeyResource {

  /**
   * An enumerated list of basemap types.
   */
  @Deprecated
  public enum Type {
    /**
     * vector-based dark gray canvas
     */
    DARK_GRAY_CANVAS_VECTOR,
    /**
     * imagery
     */
    IMAGERY,
    /**
     * imagery with labels
     */
    IMAGERY_WITH_LABELS,
    /**
     * vector-based imagery with labels
     */
    IMAGERY_WITH_LABELS_VECTOR,
    /**
     * light gray canvas
     */
    LIGHT_GRAY_CANVAS,
    /**
     * vector-based light gray canvas
     */
    LIGHT_GRAY_CANVAS_VECTOR,
    /**
     * national geographic
     */
    NATIONAL_GEOGRAPHIC,
    /**
     * vector-based navigation
     */
    NAVIGATION_VECTOR,
    /**
     * oceans
     */
    OCEANS,
    /**
     * OpenStreetMap
     */
    OPEN_STREET_MAP,
    /**
     * streets
     */
    STREETS,
    /**
     * vector-based streets for night time
     */
    STREETS_NIGHT_VECTOR,
    /**
     * vector-based streets with relief
     */
    STREETS_WITH_RELIEF_VECTOR,
    /**
     * vector-based streets
     */
    STREETS_VECTOR,
    /**
     * topographic
     */
    TOPOGRAPHIC,
    /**
     * terrain with labels
     */
    TERRAIN_WITH_LABELS,
    /**
     * vector-based terrain with labels
     */
    TERRAIN_WITH_LABELS_VECTOR,
    /**
     * vector-based topographic
     */
    TOPOGRAPHIC_VECTOR,
  }

  // this is the method that will be called when the wrapper cache gets a request to
  // wrap a core instance of a basemap.
  private static final InternalWrapperCache.WrapperCallback<CoreBasemap, Basemap> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreBasemap, Basemap>() {
    @Override
    public Basemap create(CoreBasemap core) {
      return Basemap.wrapWithoutCache(core);
    }
  };

  // cache of wrapper objects for core objects
  private static final InternalWrapperCache<CoreBasemap, Basemap> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

  // this is the listener for core request required callbacks.
  private final RequestRequiredListener mCoreRequestRequiredCallbackListener = new RequestRequiredListener() {

    // Core request callbacks are forwarded to the outer instance, which picks the credential
    // source for the request.
    @Override
    public void onCoreRequestRequired(CoreRequest request) {
      Basemap.this.onCoreRequestRequired(request);
    }
  };

  private final LoadableDelegate mLoadableInner;

  private final ApiKeyResourceImpl mApiKeyResourceImpl;

  /**
   * Set by the portal item and web map constructors, otherwise filled lazily by getItem. Also read
   * by onCoreRequestRequired to find a portal to fall back on.
   */
  private Item mItem;

  private final LayerList mBaseLayers;

  private final LayerList mReferenceLayers;

  private final CoreBasemap mCoreBasemap;

  /**
   * Held only on this wrapper, not in the core basemap, so it is lost whenever a new wrapper is
   * made for the same or a cloned core object.
   */
  private Credential mCredential;

  private RequestConfiguration mRequestConfiguration;

  private final RequestDispatcher mRequestHandler = new RequestDispatcher();

  /**
   * Filled on first access by getUnknownJson and then reused.
   */
  private Map<String, Object> mUnknownJson;

  private Map<String, Object> mUnsupportedJson;

  /**
   * Constructs an empty Basemap.
   */
  public Basemap() {
    // Public constructors pass true so the new wrapper goes into the cache, and a later
    // createFromInternal for the same core object returns this instance.
    this(new CoreBasemap(), true);
  }

  /**
   * Constructs a basemap from a single layer.
   *
   * @param baseLayer the layer to use as the map's base layer
   */
  public Basemap(Layer baseLayer) {
    // A null layer is ignored and gives an empty basemap rather than an error.
    this(new CoreBasemap(), true);
    if (baseLayer != null) {
      mBaseLayers.add(baseLayer);
    }
  }

  /**
   * Constructs a basemap from a basemap style.
   *
   * @param basemapStyle the basemap style to use to create the basemap
   */
  public Basemap(BasemapStyle basemapStyle) {
    this(createCoreFromStyle(basemapStyle), true);
  }

  /**
   * Constructs a basemap from the portal item.
   *
   * @param portalItem the portal item to use as the basemap source
   */
  public Basemap(PortalItem portalItem) {
    this(createCoreFromPortalItem(portalItem), true);
    // Keeps the caller's PortalItem so getItem and the request credential fallback use that item's
    // portal.
    mItem = portalItem;
  }

  /**
   * Constructs a basemap from iterables containing the basemap's base layers and reference layers.
   *
   * @param baseLayers      iterable containing the base layers
   * @param referenceLayers iterable containing the reference layers
   */
  public Basemap(Iterable<Layer> baseLayers, Iterable<Layer> referenceLayers) {
    // Either iterable may be null and is then skipped. Layers are added in iteration order, base
    // layers first.
    this(new CoreBasemap(), true);
    if (baseLayers != null) {
      for (Layer l : baseLayers) {
        mBaseLayers.add(l);
      }
    }
    if (referenceLayers != null) {
      for (Layer l : referenceLayers) {
        mReferenceLayers.add(l);
      }
    }
  }

  /**
   * Constructs a basemap from a webMap URL.
   *
   * @param webMapUrl the URL of the web map to use as the basemap source
   * @throws IllegalArgumentException if the URL does not give a portal item
   */
  public Basemap(String webMapUrl) {
    this(createCoreFromUrl(webMapUrl), true);
    // The core object is created first and then asked for its item. Anything other than a portal
    // item is rejected with IllegalArgumentException.
    final CoreItem coreItem = mCoreBasemap.getItem();
    if (coreItem instanceof CorePortalItem) {
      mItem = PortalItem.createFromInternal((CorePortalItem) coreItem);
    } else {
      // the URL must give a portal item
      throw new IllegalArgumentException("Unable to instantiate Basemap from this webMapUrl");
    }
  }

  /**
   * Order matters: the core field must be set before the delegate and the layer lists read it.
   * Both lists must exist before loadLayers runs. Caching comes last, so only a fully built
   * wrapper is stored.
   */
  private Basemap(CoreBasemap coreBasemap, boolean isCacheable) {
    mCoreBasemap = coreBasemap;

    // create the loadable delegate for the basemap
    mLoadableInner = new LoadableDelegate(this, mCoreBasemap, mCoreRequestRequiredCallbackListener);

    // create helper class to implement APIKey methods
    mApiKeyResourceImpl = new ApiKeyResourceImpl(mCoreBasemap);

    // create a new base layer collection from the core object's base layer collection
    mBaseLayers = new LayerList(mCoreBasemap.getBaseLayers());

    // create a new reference layer collection from the core object's reference layer collection
    mReferenceLayers = new LayerList(mCoreBasemap.getReferenceLayers());

    // Layers start loading as soon as the wrapper exists, for every construction path.
    loadLayers();

    // The cache builds its own wrappers through WRAPPER_CALLBACK with false, so this put runs only
    // for wrappers created outside the cache.
    if (isCacheable) {
      WRAPPER_CACHE.put(this, mCoreBasemap);
    }
  }

  private static CoreBasemap createCoreFromStyle(BasemapStyle basemapStyle) {
    ArgumentChecks.checkNotNull(basemapStyle, "basemapStyle");
    return new CoreBasemap(CoreTypeConverter.toCoreBasemapStyle(basemapStyle));
  }

  private static CoreBasemap createCoreFromPortalItem(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return new CoreBasemap(portalItem.getInternal());
  }

  private static CoreBasemap createCoreFromUrl(String webMapUrl) {
    ArgumentChecks.checkString(webMapUrl, "webMapUrl");
    return new CoreBasemap(webMapUrl);
  }

  /**
   * Used by the deprecated factories, fromJson and copy. The result is cached like a publicly
   * constructed basemap.
   */
  private static Basemap wrapLoadedBasemap(CoreBasemap coreBasemap) {
    Basemap basemap = new Basemap(coreBasemap, true);
    // load the layers again if the basemap is already loaded
    if (basemap.getLoadStatus() == LoadStatus.LOADED) {
      basemap.loadLayers();
    }
    return basemap;
  }

  /**
   * Takes an incoming request from the core basemap and passes it to the RequestDispatcher with the associated
   * RemoteResource. If the item is a PortalItem and neither a Credential nor a RequestConfiguration is set on this
   * basemap, the Credential and RequestConfiguration of the item's portal are used for the request.
   */
  private void onCoreRequestRequired(CoreRequest request) {
    // extract PortalItem for easier usage later on
    final PortalItem portalItem = (mItem instanceof PortalItem) ? (PortalItem) mItem : null;
    // create a RemoteResource to be used with this request. If
    // the basemap has a PortalItem but no RequestConfiguration or Credential, use the portal's for the request
    RemoteResource remoteResource;
    // The portal's settings are used only when neither a credential nor a request configuration is
    // set here. Setting either one makes this basemap the resource for every request, even if the
    // other is still null.
    if (portalItem != null && mCredential == null && mRequestConfiguration == null) {
      Credential credential = portalItem.getPortal().getCredential();
      RequestConfiguration requestConfiguration = portalItem.getPortal().getRequestConfiguration();
      // The challenge info is bound to this request's URI, so each request gets its own resource
      // object.
      remoteResource = new AuthChallengeInfo(request.getUri(), credential, requestConfiguration);
    } else {
      // use this basemap's request configuration and credential
      remoteResource = this;
    }
    mRequestHandler.submit(request, remoteResource);
  }

  /**
   * Static entry point, so code outside this class can push a core request through the same
   * credential selection.
   */
  public static void dispatchRequest(Basemap basemap, CoreRequest coreRequest) {
    basemap.onCoreRequestRequired(coreRequest);
  }

  /**
   * Wraps a core basemap in an API object without caching.
   *
   * @param coreBasemap the core object to wrap
   */
  private static Basemap wrapWithoutCache(CoreBasemap coreBasemap) {
    // Passes false so this constructor does not put itself into the cache.
    return new Basemap(coreBasemap, false);
  }

  /**
   * Wraps a core basemap in an API object without caching.
   *
   * @param coreBasemap the core object to wrap
   */
  public static Basemap wrapCoreBasemap(CoreBasemap coreBasemap) {
    // Skips the cache, so the result differs from the instance createFromInternal returns for the
    // same core object. It also skips the extra loadLayers call made by wrapLoadedBasemap.
    return wrapWithoutCache(coreBasemap);
  }

  /**
   * Creates a new instance of a dark gray canvas basemap.
   *
   * @return new dark gray canvas basemap
   */
  @Deprecated
  public static Basemap createDarkGrayCanvasVector() {
    // The remaining deprecated factories follow the same pattern: create the core basemap, then
    // wrap it with wrapLoadedBasemap.
    return wrapLoadedBasemap(CoreBasemap.createDarkGrayCanvasVector());
  }

  /**
   * Returns the Basemap that corresponds to the given core object, taken from or added to the wrapper cache.
   *
   * @param coreBasemap the core object
   * @return the Basemap for that core object
   */
  public static Basemap createFromInternal(CoreBasemap coreBasemap) {
    // A null core object gives null. Otherwise the cached wrapper is returned, or one is created
    // through WRAPPER_CALLBACK.
    return coreBasemap != null ? WRAPPER_CACHE.get(coreBasemap) : null;
  }

  /**
   * Creates a new instance of an imagery basemap.
   *
   * @return new imagery basemap
   */
  @Deprecated
  public static Basemap createImagery() {
    return wrapLoadedBasemap(CoreBasemap.createImagery());
  }

  /**
   * Creates a new instance of an imagery with labels basemap.
   *
   * @return new imagery with labels basemap
   */
  @Deprecated
  public static Basemap createImageryWithLabels() {
    return wrapLoadedBasemap(CoreBasemap.createImageryWithLabels());
  }

  /**
   * Creates a new instance of an imagery with labels vector basemap.
   *
   * @return new imagery with labels vector basemap
   */
  @Deprecated
  public static Basemap createImageryWithLabelsVector() {
    return wrapLoadedBasemap(CoreBasemap.createImageryWithLabelsVector());
  }

  /**
   * Creates a new instance of a light gray canvas basemap.
   *
   * @return new light gray canvas basemap
   */
  @Deprecated
  public static Basemap createLightGrayCanvas() {
    return wrapLoadedBasemap(CoreBasemap.createLightGrayCanvas());
  }

  /**
   * Creates a new instance of a light gray canvas vector basemap.
   *
   * @return new light gray canvas vector basemap
   */
  @Deprecated
  public static Basemap createLightGrayCanvasVector() {
    return wrapLoadedBasemap(CoreBasemap.createLightGrayCanvasVector());
  }

  /**
   * Creates a new instance of a National Geographic basemap.
   *
   * @return new National Geographic basemap
   */
  @Deprecated
  public static Basemap createNationalGeographic() {
    return wrapLoadedBasemap(CoreBasemap.createNationalGeographic());
  }

  /**
   * Creates a new instance of a navigation vector basemap.
   *
   * @return new navigation vector basemap
   */
  @Deprecated
  public static Basemap createNavigationVector() {
    return wrapLoadedBasemap(CoreBasemap.createNavigationVector());
  }

  /**
   * Creates a new instance of an oceans basemap.
   *
   * @return a new oceans basemap
   */
  @Deprecated
  public static Basemap createOceans() {
    return wrapLoadedBasemap(CoreBasemap.createOceans());
  }

  /**
   * Creates a new instance of an OpenStreetMap basemap.
   *
   * @return a new OpenStreetMap basemap
   */
  @Deprecated
  public static Basemap createOpenStreetMap() {
    return wrapLoadedBasemap(CoreBasemap.createOpenStreetMap());
  }

  /**
   * Creates a new instance of a streets basemap.
   *
   * @return a new streets basemap
   */
  @Deprecated
  public static Basemap createStreets() {
    return wrapLoadedBasemap(CoreBasemap.createStreets());
  }

  /**
   * Creates a new instance of a streets night vector basemap.
   *
   * @return a new streets night vector basemap
   */
  @Deprecated
  public static Basemap createStreetsNightVector() {
    return wrapLoadedBasemap(CoreBasemap.createStreetsNightVector());
  }

  /**
   * Creates a new instance of a streets vector basemap.
   *
   * @return a new streets vector basemap
   */
  @Deprecated
  public static Basemap createStreetsVector() {
    return wrapLoadedBasemap(CoreBasemap.createStreetsVector());
  }

  /**
   * Creates a new instance of a streets with relief basemap.
   *
   * @return a new streets with relief basemap
   */
  @Deprecated
  public static Basemap createStreetsWithReliefVector() {
    return wrapLoadedBasemap(CoreBasemap.createStreetsWithReliefVector());
  }

  /**
   * Creates a new instance of a terrain with labels basemap.
   *
   * @return a new terrain with labels basemap
   */
  @Deprecated
  public static Basemap createTerrainWithLabels() {
    return wrapLoadedBasemap(CoreBasemap.createTerrainWithLabels());
  }

  /**
   * Creates a new instance of a terrain with labels vector basemap.
   *
   * @return a new terrain with labels vector basemap
   */
  @Deprecated
  public static Basemap createTerrainWithLabelsVector() {
    return wrapLoadedBasemap(CoreBasemap.createTerrainWithLabelsVector());
  }

  /**
   * Creates a new instance of a topographic basemap.
   *
   * @return a new topographic basemap
   */
  @Deprecated
  public static Basemap createTopographic() {
    return wrapLoadedBasemap(CoreBasemap.createTopographic());
  }

  /**
   * Creates a new instance of a topographic vector basemap.
   *
   * @return a new topographic vector basemap
   */
  @Deprecated
  public static Basemap createTopographicVector() {
    return wrapLoadedBasemap(CoreBasemap.createTopographicVector());
  }

  /**
   * Creates a basemap from the saved JSON. If no basemap could be created from the JSON, null is returned.
   *
   * @param json the JSON representation of the basemap
   * @return a basemap from JSON
   */
  public static Basemap fromJson(String json) {
    ArgumentChecks.checkString(json, "json");
    // Unparseable JSON returns null from the core object and is reported to the caller as null,
    // not as an exception.
    CoreBasemap coreBasemap = CoreBasemap.fromJSON(json);
    if (coreBasemap == null) {
      return null;
    }
    return wrapLoadedBasemap(coreBasemap);
  }

  /**
   * Loads the base layers and reference layers of the basemap. This is done upon basemap construction.
   */
  public void loadLayers() {
    // Base layers start loading before reference layers.
    mBaseLayers.loadLayers();
    mReferenceLayers.loadLayers();
  }

  /**
   * Adds a listener to be called when the basemap is done loading.
   *
   * @param listener listener to be called when the load is complete
   */
  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  /**
   * Add a listener to be notified when the {@link LoadStatus} of this basemap changes.
   *
   * @param listener to be notified when this basemap has changed status
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  /**
   * Cancels loading of the basemap.
   */
  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Copies this Basemap into a new instance.
   *
   * @return a copy of Basemap
   */
  public Basemap copy() {
    // Only the core object is cloned. The copy starts with no credential or request configuration,
    // and its item is converted again from the cloned core.
    return Basemap.wrapLoadedBasemap(mCoreBasemap.clone());
  }

  /**
   * Gets the API key of the basemap.
   *
   * @return the API key of the basemap
   */
  @Override
  public String getApiKey() {
    return mApiKeyResourceImpl.getApiKey();
  }

  /**
   * Gets a collection of base layers.
   *
   * @return a collection of base layers
   */
  public LayerList getBaseLayers() {
    return mBaseLayers;
  }

  /**
   * {@inheritDoc}
   *
   * @see #setRequestConfiguration
   */
  @Override
  public Credential getCredential() {
    return mCredential;
  }

  /**
   * Returns the internal object that is wrapped by this Basemap instance.
   *
   * @return the wrapped object.
   */
  public CoreBasemap getInternal() {
    return mCoreBasemap;
  }

  /**
   * Gets the item the basemap was created from.
   *
   * @return the item that is the source of the basemap
   */
  public Item getItem() {
    // Converted once from the core item and cached. If the core has no item, conversion is retried
    // on each call.
    if (mItem == null) {
      mItem = CoreTypeConverter.toItem(mCoreBasemap.getItem());
    }
    return mItem;
  }

  /**
   * The error that occurred when this Loadable object attempted to load asynchronously.
   *
   * @return the error that has occurred or {@code null} if an error did not occur
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  /**
   * {@inheritDoc}
   *
   * @return the load status of this Basemap
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Returns the name of the basemap.
   *
   * @return the name of the basemap
   */
  public String getName() {
    return mCoreBasemap.getName();
  }

  /**
   * Returns a collection of the basemap's reference layers.
   *
   * @return a collection of reference layers
   */
  public LayerList getReferenceLayers() {
    return mReferenceLayers;
  }

  /**
   * {@inheritDoc}
   *
   * @see #setRequestConfiguration(RequestConfiguration)
   */
  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  /**
   * {@inheritDoc}
   *
   * @return unmodifiable Map<String, Object> of properties of the loaded json which are unknown
   */
  @Override
  public Map<String, Object> getUnknownJson() {
    // Built once as a read-only view of the core map and reused on later calls.
    if (mUnknownJson == null) {
      mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreBasemap.getUnknownJSON()));
    }
    return mUnknownJson;
  }

  /**
   * {@inheritDoc}
   *
   * @return unmodifiable Map<String, Object> of properties of the loaded json which are unsupported
   */
  @Override
  public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreBasemap.getUnsupportedJSON()));
    }
    return mUnsupportedJson;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getUri() {
    return mCoreBasemap.getUri();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  /**
   * Remove a listener that was previously added using {@link #addDoneLoadingListener(Runnable listener)}.
   *
   * @param listener the listener to remove
   * @return {@code true} if successfully removed, {@code false} if not found
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  /**
   * Remove a listener that was previously added using {@link #addLoadStatusChangedListener(LoadStatusChangedListener)}.
   *
   * @param listener to remove
   * @return true if successfully removed, false if not found
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Sets the API key of the basemap.
   *
   * @param apiKey updated API Key
   */
  @Override
  public void setApiKey(String apiKey) {
    mApiKeyResourceImpl.setApiKey(apiKey);
  }

  /**
   * {@inheritDoc}
   *
   * @see #setRequestConfiguration(RequestConfiguration)
   */
  @Override
  public void setCredential(Credential credential) {
    // Read by onCoreRequestRequired. A non-null value here stops the fallback to the portal item's
    // credential.
    mCredential = credential;
  }

  /**
   * Sets the name of the basemap.
   *
   * @param name the name of the basemap
   */
  public void setName(String name) {
    mCoreBasemap.setName(name);
  }

  /**
   * {@inheritDoc}
   * <p>
   * The request configuration will be used when requesting this resource online.
   *
   * @see #setCredential(Credential)
   */
  @Override
  public void setRequestConfiguration(RequestConfiguration configuration) {
    // A non-null value stops the portal fallback in onCoreRequestRequired, even when no credential
    // is set.
    mRequestConfiguration = configuration;
  }

  /**
   * Serializes the Basemap to JSON format.
   *
   * @return the Basemap in JSON format
   */
  @Override
  public String toJson() {
    return mCoreBasemap.toJSON();
  }

}
