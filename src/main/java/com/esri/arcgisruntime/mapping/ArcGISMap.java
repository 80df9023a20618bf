package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.SpatialReference;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreBasemap;
import com.esri.arcgisruntime.internal.jni.CoreColor;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreItem;
import com.esri.arcgisruntime.internal.jni.CoreMap;
import com.esri.arcgisruntime.internal.jni.CorePortalItem;
import com.esri.arcgisruntime.internal.loadable.LoadErrors;
import com.esri.arcgisruntime.internal.mapping.a_2;
import com.esri.arcgisruntime.internal.mapping.b_2;
import com.esri.arcgisruntime.internal.portal.t_2;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.k0_2;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.io.JsonSerializable;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalFolder;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.portal.PortalItemContentParameters;
import com.esri.arcgisruntime.util.ListenableList;
import com.esri.arcgisruntime.utilitynetworks.UtilityNamedTraceConfiguration;
import com.esri.arcgisruntime.utilitynetworks.UtilityNetwork;

import java.io.IOException;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * The map object for a 2D view of the world. A map can be created empty, with a spatial reference,
 * from a basemap, a basemap style, a portal item or a web map URL.
 */
public final class ArcGISMap extends GeoModel implements JsonSerializable {

  /**
   * The three messages are thrown as exceptions by the save methods and the level-of-detail check
   * below.
   */
  private static final String EXCEPTION_MSG_MAP_MUST_BE_LOADED = "Map must be loaded before calling this method";
  private static final String EXCEPTION_MSG_MAP_ITEM_MUST_BE_A_PORTALITEM = "Map must have a PortalItem object before calling save()";
  private static final String EXCEPTION_MSG_INVALID_LOD_ARG = "levelOfDetail must not be less than zero";

  /**
   * Interface for a listener that reports an event when a map's basemap changes.
   *
   */
  public interface BasemapChangedListener {

    /**
     * This method is invoked when the basemap changes.
     *
     * @param basemapChangedEvent containing details of the change that triggered the listener
     */
    void basemapChanged(BasemapChangedEvent basemapChangedEvent);
  }

  private static final class LoadDoneListener implements Runnable {

    private final PortalLoadTask owner;

    LoadDoneListener(PortalLoadTask owner) {
      this.owner = owner;
    }

    @Override
    public void run() {
      // The latch starts at one, so this single countDown is what releases the waiting save
      // thread.
      owner.latch.countDown();
      // Removing itself keeps the portal from holding this listener after the one notification it
      // is needed for.
      owner.portal.removeDoneLoadingListener(this);
    }
  }

  // loads the portal and releases the latch once loading is done
  private static final class PortalLoadTask implements Runnable {

    private final Portal portal;
    private final CountDownLatch latch;

    PortalLoadTask(ArcGISMap owner, Portal newOwner, CountDownLatch lock) {
      this.portal = newOwner;
      this.latch = lock;
    }

    @Override
    public void run() {
      portal.loadAsync();
      // This listener is the only thing that releases the latch; without it saveToPortal would
      // wait forever.
      portal.addDoneLoadingListener(new LoadDoneListener(this));
    }
  }

  private static final InternalWrapperCache.WrapperCallback<CoreMap, ArcGISMap> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreMap, ArcGISMap>() {
    @Override
    public ArcGISMap create(CoreMap arg) {
      // Passing false makes the private constructor skip the WRAPPER_CACHE registration that the
      // public constructors perform.
      return new ArcGISMap(arg, false /* not put into the cache */);
    }
  };

  private static final InternalWrapperCache<CoreMap, ArcGISMap> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

  private final CoreMap mCoreMap;
  private final k0_2<UtilityNetwork> mUtilityNetworks;
  /**
   * Copy-on-write so invokeBasemapChangedListener iterates a snapshot, and listeners can be added
   * or removed during dispatch without a ConcurrentModificationException.
   */
  private final List<a_2> mBasemapChangedListeners = new CopyOnWriteArrayList<>();

  // lazily created JSON maps and extent
  private Map<String, Object> mUnknownJson;
  private Map<String, Object> mUnsupportedJson;
  private Envelope mMaxExtent;

  /**
   * Constructs an empty map.
   */
  public ArcGISMap() {
    this(new CoreMap(), true /* it' safe to put it into the cache right away */);
  }

  /**
   * Constructs an empty map with the specified spatial reference.
   *
   * @param spatialReference the spatial reference in which to display the map
   */
  public ArcGISMap(SpatialReference spatialReference) {
    // A null spatial reference is passed on to CoreMap as null rather than rejected.
    this(new CoreMap(spatialReference != null ? spatialReference.getInternal() : null), true);
    initializeRequestableWrappers();
  }

  /**
   * Public constructors pass true. The wrapper is registered only after mCoreMap and
   * mUtilityNetworks are set.
   */
  private ArcGISMap(final CoreMap coreObject, boolean putIntoCache) {
    super(coreObject);
    mCoreMap = coreObject;
    mUtilityNetworks = new k0_2<>(coreObject.getUtilityNetworks());
    if (putIntoCache) {
      WRAPPER_CACHE.a(this, coreObject);
    }
  }

  /**
   * Constructs a map using a specified basemap type, initial latitude, initial longitude
   * and initial level of detail.
   *
   * @param type type of the basemap
   * @param latitude initial latitude
   * @param longitude initial longitude
   * @param levelOfDetail initial level of detail. Must not be less than zero
   */
  @Deprecated
  public ArcGISMap(Basemap.Type type, double latitude, double longitude, int levelOfDetail) {
    // invoke the most primitive constructor
    this(new CoreMap(com.esri.arcgisruntime.internal.util.CoreTypeConverter.toCoreBasemapType(type), latitude, longitude, validateLevelOfDetail(levelOfDetail)), true /* it' safe to put it into the cache right away */);
    initializeRequestableWrappers();
  }

  /**
   * Constructs a map using the basemap.
   *
   * @param basemap the basemap
   */
  public ArcGISMap(Basemap basemap) {
    this(new CoreMap(toCoreBasemap(basemap)), true /* it' safe to put it into the cache right away */);
    setBasemap(basemap);
  }

  /**
   * Constructs a map using a basemap style.
   *
   * @param basemapStyle arcgis basemap Style
   */
  public ArcGISMap(BasemapStyle basemapStyle) {
    this(createCoreMapFromStyle(basemapStyle), true /* it' safe to put it into the cache right away */);
  }

  /**
   * Constructs a map from a portal item.
   *
   * <p>To load an existing map from a webmap URL, use {@link #ArcGISMap(String)}.
   *
   * @param portalItem a PortalItem with type WEB_MAP.
   */
  public ArcGISMap(PortalItem portalItem) {
    this(createCoreMapFromItem(portalItem), true /* it' safe to put it into the cache right away */);
    initializeRequestableWrappers();
  }

  /**
   * Argument handling lives in static helpers because Java requires this(...) to be the first
   * statement of a constructor, which leaves no room for code before it.
   */
  private static CoreBasemap toCoreBasemap(Basemap basemap) {
    ArgumentChecks.checkNotNull(basemap, "basemap");
    return basemap.getInternal();
  }

  private static CoreMap createCoreMapFromStyle(BasemapStyle basemapStyle) {
    ArgumentChecks.checkNotNull(basemapStyle, "basemapStyle");
    return new CoreMap(com.esri.arcgisruntime.internal.util.j_2.a(basemapStyle));
  }

  private static CoreMap createCoreMapFromItem(PortalItem portalItem) {
    ArgumentChecks.checkNotNull(portalItem, "portalItem");
    return new CoreMap(portalItem.getInternal());
  }

  /**
   * Constructs a map from the PortalItem referenced in the webMapUrl.
   *
   * @param webMapUrl a URL to a web map
   * @throws IllegalArgumentException if the URL does not lead to a portal item
   */
  public ArcGISMap(String webMapUrl) {
    this(createCoreMapFromUrl(webMapUrl), true /* safe to put it into the cache right away */);
    // instanceof is false for null as well, so a URL that yields no item, or an item that is not a
    // portal item, throws below.
    final CoreItem coreItem = mCoreMap.r();
    if (coreItem instanceof CorePortalItem) {
      setItem(PortalItem.createFromInternal((CorePortalItem) coreItem));
      initializeRequestableWrappers();
    } else {
      throw new IllegalArgumentException("Unable to instantiate ArcGISMap from this webMapUrl"); 
    }
  }

  private static CoreMap createCoreMapFromUrl(String webMapUrl) {
    ArgumentChecks.checkNotEmpty(webMapUrl, "webMapUrl");
    return new CoreMap(webMapUrl);
  }

  /**
   * Runs inside the this(...) argument list, so a negative level throws before any CoreMap is
   * created. For example, 0 is accepted and -1 throws IllegalArgumentException.
   */
  private static int validateLevelOfDetail(int levelOfDetail) {
    if (levelOfDetail < 0) {
      throw new IllegalArgumentException(EXCEPTION_MSG_INVALID_LOD_ARG);
    }
    return levelOfDetail;
  }

  private PortalItem saveToPortal(Portal portal, PortalFolder portalFolder, String title, Iterable<String> tags,
      String description, byte[] thumbnail, boolean forceSaveToSupportedVersion)
      throws IOException {

    // This check runs before any portal loading, so a map that cannot be saved fails without
    // network work unless the caller forces the save.
    if (!forceSaveToSupportedVersion && !mCoreMap.isSaveable()) {
      throw new IllegalStateException("Map contains data that cannot be saved. To save this map, which will remove this data, pass true for forceSaveToSupportedVersion.");
    }

    if (portal.getLoadStatus() != LoadStatus.LOADED) {

      // A count of one means the single countDown in LoadDoneListener releases this thread. The
      // save blocks here until the portal reports that loading finished, whether it succeeded or
      // failed.
      CountDownLatch countDownLatch = new CountDownLatch(1);

      // The load is started from a task on the executor while this thread waits on the latch, so
      // saveToPortal has to run off the caller's thread, as saveAsAsync arranges.
      BackgroundExecutor.getInstance().execute(new PortalLoadTask(this, portal, countDownLatch));
      try {
        countDownLatch.await();
      } catch (InterruptedException e) {
        // An interrupt while waiting ends the save with an IOException whose cause is the
        // InterruptedException, so it surfaces through the returned future.
        throw new IOException("Thread interrupted while waiting for Portal to load", e);
      }

      // The latch is also released when loading fails, so the status is checked again. Only
      // FAILED_TO_LOAD is turned into an error here.
      if (portal.getLoadStatus() == LoadStatus.FAILED_TO_LOAD) {
        throw new IOException("Portal load failed", LoadErrors.toThrowable(portal.getLoadError()));
      }
    }

    // A portal loaded without a user has no one to own the new item, and addPortalItem below is
    // reached through getUser.
    if (portal.getUser() == null) {
      throw new IllegalStateException("Map cannot be saved to a portal that is loaded anonymously");
    }

    PortalItem portalItem = new PortalItem(portal, PortalItem.Type.WEBMAP, title, description, null, tags);
    t_2.a(portalItem, getInitialViewpoint());

    if (thumbnail != null) {
      portalItem.setThumbnailData(thumbnail);
    }

    // Keywords are set before the JSON is taken and the item is added, so the new item is created
    // with them.
    updateUtilityNetworkKeyword(portalItem);

    PortalItemContentParameters parameters = PortalItemContentParameters.createJsonContent(toJson());

    portal.getUser().addPortalItem(portalItem, parameters, portalFolder);

    // The map adopts the new item only after addPortalItem returns. If the upload throws, the map
    // keeps its previous item.
    setItem(portalItem);

    mCoreMap.a(portalItem.getInternal());

    return portalItem;
  }

  private PortalItem saveToExistingItem(boolean forceSaveToSupportedVersion) throws IOException {

    if (!forceSaveToSupportedVersion && !mCoreMap.isSaveable()) {
      throw new IllegalStateException("Map contains data that cannot be saved. To save this map, which will remove this data, pass true for forceSaveToSupportedVersion.");
    }

    t_2.a(getItem(), getInitialViewpoint());
    // saveAsync has already required the item to be a PortalItem, so these casts hold when called
    // from there.
    updateUtilityNetworkKeyword((PortalItem) getItem());
    ((PortalItem) getItem()).updateData(toJson());

    return (PortalItem) getItem();
  }

  private void updateUtilityNetworkKeyword(PortalItem portalItem) {
    List<UtilityNetwork> utilityNetworkList = getUtilityNetworks();
    List<String> portalItemTypeKeywords = portalItem.getTypeKeywords();
    // The keyword is added only when missing and removed only when present, so repeated saves
    // never duplicate it. The list returned by getTypeKeywords is edited in place.
    if (!utilityNetworkList.isEmpty() && !portalItem.getTypeKeywords().contains("UtilityNetwork")) {
      portalItemTypeKeywords.add("UtilityNetwork");
    } else if (utilityNetworkList.isEmpty() && portalItem.getTypeKeywords().contains("UtilityNetwork")) {
      portalItemTypeKeywords.remove("UtilityNetwork");
    }
  }

  /**
   * Wraps the CoreMap, reusing the cached wrapper if there is one.
   * Used by the JNI layer.
   */
  public static ArcGISMap createFromInternal(CoreMap coreMap) {
    // A null core object gives null instead of a wrapper.
    return coreMap != null
           ? WRAPPER_CACHE.a(coreMap)
           : null;
  }


  /**
   * CAUTION, INTERNAL API ONLY! DO NOT CALL!
   *
   * @exclude
   */
  public static ArcGISMap fromJson(String json) {
    ArgumentChecks.checkNotEmpty(json, "json");

    // When parsing gives null, fromJson returns null instead of throwing.
    CoreMap coreMap = CoreMap.a(json);
    if (coreMap != null) {
      ArcGISMap map = new ArcGISMap(coreMap, true);
      map.initializeRequestableWrappers();
      return map;
    }
    return null;
  }

  /**
   * Adds a listener to be executed when the basemap of the map changes.
   *
   * @param listener basemap changed listener
   */
  public void addBasemapChangedListener(BasemapChangedListener listener) {
    if (listener == null) {
      throw new IllegalArgumentException("listener must not be null");
    }
    // Each call adds a new adapter, so registering the same listener twice makes it run twice per
    // change.
    mBasemapChangedListeners.add(new b_2(listener));
  }

  /**
   * Returns a copy of the map.
   *
   * @return a new ArcGISMap object
   */
  public ArcGISMap copy() {
    return (ArcGISMap) com.esri.arcgisruntime.internal.util.j_2.a(mCoreMap.clone());
  }

  /**
   * Gets the map background color.
   *
   * @return background color, or null if none is set
   */
  public Integer getBackgroundColor() {
    final CoreColor coreColor = mCoreMap.A();
    // null when the core map has no color, so callers must handle a missing background.
    return coreColor != null
           ? Integer.valueOf(com.esri.arcgisruntime.internal.util.j_2.a(coreColor))
           : null;
  }

  /**
   * The internal CoreMap wrapped by this object. Used by the JNI layer.
   */
  @Override
  public CoreMap getInternal() {
    return mCoreMap;
  }

  /**
   * Gets the maximum extent of the map.
   *
   * @return the map's maximum extent
   */
  public Envelope getMaxExtent() {
    // Created on first call and then kept. setMaxExtent updates this field together with the core
    // map so the two stay in step.
    if (mMaxExtent == null) {
      mMaxExtent = Envelope.createFromInternal(mCoreMap.B());
    }
    return mMaxExtent;
  }

  /**
   * Gets the maximum scale the map can be zoomed into.
   *
   * @return maxScale
   */
  public double getMaxScale() {
    return mCoreMap.C();
  }

  /**
   * Gets the minimum scale the map can be zoomed out to.
   *
   * @return minScale
   */
  public double getMinScale() {
    return mCoreMap.D();
  }

  /**
   * Gets the named trace configurations from a utility network.
   *
   * @param utilityNetwork utility network from which to get named trace configurations.
   * @return The named trace configurations.
   */
  public ListenableFuture<List<UtilityNamedTraceConfiguration>> getNamedTraceConfigurationsFromUtilityNetworkAsync(final UtilityNetwork utilityNetwork) {
    ArgumentChecks.checkNotNull(utilityNetwork, "utilityNetwork");

    return new com.esri.arcgisruntime.internal.concurrent.CoreResultFuture<List<UtilityNamedTraceConfiguration>>(mCoreMap.a(utilityNetwork.getInternal())) {
      @Override
      public List<UtilityNamedTraceConfiguration> convertResult(CoreElement coreElement) {
        return (List<UtilityNamedTraceConfiguration>) com.esri.arcgisruntime.internal.util.CoreElementMapper.fromCoreElement(coreElement);
      }
    };
  }

  /**
   * Gets the settings controlling offline usage of a map.
   *
   * @return an OfflineSettings object
   */
  public OfflineSettings getOfflineSettings() {
    return OfflineSettings.createFromInternal(mCoreMap.E());
  }

  /**
   * Gets the reference scale of the map.
   *
   * @return the reference scale
   */
  public double getReferenceScale() {
    return mCoreMap.F();
  }

  @Override
  public Map<String, Object> getUnknownJson() {
    if (mUnknownJson == null) {
      // Built once and wrapped unmodifiable, so later calls return the same read-only view.
      mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreMap.getUnknownJSON()));
    }
    return mUnknownJson;
  }

  @Override
  public Map<String, Object> getUnsupportedJson() {
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreMap.getUnsupportedJSON()));
    }
    return mUnsupportedJson;
  }

  /**
   * Gets the map's (read-only) utility networks.
   *
   * @return the ListenableList of utility networks in the map
   */
  public ListenableList<UtilityNetwork> getUtilityNetworks() {
    return mUtilityNetworks;
  }

  @Override
  public void initializeChildRequestableWrapperCollections() {
    mUtilityNetworks.a();
  }

  @Override
  public void initializeChildRequestableWrappers() {

  }

  /**
   * CAUTION, INTERNAL API ONLY! DO NOT CALL!
   *
   * @exclude
   */
  @Override
  public void invokeBasemapChangedListener(Basemap oldBasemap) {
    if (!mBasemapChangedListeners.isEmpty()) {
      final BasemapChangedEvent event = new BasemapChangedEvent(this, oldBasemap);
      // All listeners share one event object, and the event is built only when at least one
      // listener exists.
      for (a_2 adapter : mBasemapChangedListeners) {
        adapter.a(event);
      }
    }
  }

  /**
   * Removes a basemap changed listener.
   *
   * @param listener the listener object to be removed
   * @return boolean indicating whether the listener was
   *      removed (false if the listener wasn't found)
   */
  public boolean removeBasemapChangedListener(BasemapChangedListener listener) {
    ArgumentChecks.checkNotNull(listener, "listener");
    for (a_2 adapter : mBasemapChangedListeners) {
      // Matching is by identity on the wrapped listener, not equals. Only the first matching
      // adapter is removed per call, so a listener added twice needs two removals.
      if (adapter.a() == listener) {
        return mBasemapChangedListeners.remove(adapter);
      }
    }
    return false;
  }

  /**
   * Asynchronously saves the map to its existing PortalItem.
   *
   * @param forceSaveToSupportedVersion set to true to allow saving of a map that contains data that cannot be
   * saved; that data is then removed
   * @return an asynchronous task already submitted to execute on the thread pool
   * @throws IllegalStateException if the map is not loaded, or the map's item is not a portal item
   */
  public ListenableFuture<PortalItem> saveAsync(boolean forceSaveToSupportedVersion) {

    // portal precondition check
    t_2.a();

    // These checks run on the calling thread, so misuse throws right away instead of failing the
    // future.
    if (getLoadStatus() != LoadStatus.LOADED) {
      throw new IllegalStateException(EXCEPTION_MSG_MAP_MUST_BE_LOADED);
    }

    if (!(getItem() instanceof PortalItem)) {
      throw new IllegalStateException(EXCEPTION_MSG_MAP_ITEM_MUST_BE_A_PORTALITEM);
    }

    // The callable captures forceSaveToSupportedVersion, and the save work runs on the executor
    // rather than the caller's thread.
    CallableListenableFuture<PortalItem> future = new CallableListenableFuture<>(
        new Callable<PortalItem>() {
          @Override
          public PortalItem call() throws IOException {
            return saveToExistingItem(forceSaveToSupportedVersion);
          }
        });

    BackgroundExecutor.getInstance().execute(future);

    return future;
  }

  /**
   * Asynchronously saves the map to a new PortalItem in the user's portal.
   *
   * @param portal  the Portal to which the map will be saved
   * @param folder the folder in which the map will be saved
   * @param title the title of the PortalItem to be created
   * @param tags the tags of the new item
   * @param description the description of the new PortalItem to be created
   * @param thumbnail the byte array of the thumbnail, or null for none
   * @param forceSaveToSupportedVersion set to true to allow saving of a map that contains data that cannot be
   * saved; that data is then removed
   * @return an asynchronous task already submitted to execute on the thread pool
   * @throws IllegalStateException if the map is not loaded
   */
  public ListenableFuture<PortalItem> saveAsAsync(final Portal portal, final PortalFolder folder, final String title,
      final Iterable<String> tags, final String description, final byte[] thumbnail, final boolean forceSaveToSupportedVersion) {

    ArgumentChecks.checkNotNull(portal, "portal");
    ArgumentChecks.checkNotEmpty(title, "title");

    // portal precondition check
    t_2.a();

    if (getLoadStatus() != LoadStatus.LOADED) {
      throw new IllegalStateException(EXCEPTION_MSG_MAP_MUST_BE_LOADED);
    }

    CallableListenableFuture<PortalItem> future = new CallableListenableFuture<>(
        new Callable<PortalItem>() {
          @Override
          public PortalItem call() throws IOException {
            return saveToPortal(portal, folder, title, tags, description, thumbnail, forceSaveToSupportedVersion);
          }
        });

    BackgroundExecutor.getInstance().execute(future);

    return future;
  }

  /**
   * Sets the map background color.
   *
   * @param color map background color, or null for none
   */
  public void setBackgroundColor(Integer color) {
    // null clears the background color, and getBackgroundColor then returns null.
    mCoreMap.setBackgroundColor(
        color != null
        ? com.esri.arcgisruntime.internal.util.j_2.a(color.intValue())
        : null
    );
  }

  /**
   * Sets the maximum extent of the map.
   *
   * @param extent the map's maximum extent
   */
  public void setMaxExtent(Envelope extent) {
    mMaxExtent = extent;
    // null clears the maximum extent in both the core map and the cached field.
    mCoreMap.setMaxExtent(extent == null ? null : extent.getInternal());
  }

  /**
   * Sets the maximum scale the map can be zoomed into.
   *
   * @param maxScale the maximum scale
   */
  public void setMaxScale(double maxScale) {
    ArgumentChecks.checkValidNumber(maxScale, "maxScale");
    mCoreMap.a(maxScale);
  }

  /**
   * Sets the minimum scale the map can be zoomed out to.
   *
   * @param minScale the minimum scale
   */
  public void setMinScale(double minScale) {
    ArgumentChecks.checkValidNumber(minScale, "minScale");
    mCoreMap.b(minScale);
  }

  /**
   * Sets the reference scale of the map.
   *
   * @param referenceScale the reference scale
   */
  public void setReferenceScale(double referenceScale) {
    ArgumentChecks.checkValidNumber(referenceScale, "referenceScale");
    mCoreMap.c(referenceScale);
  }

  @Override
  public String toJson() {
    return mCoreMap.K();
  }

  /**
   * Provides data about the basemap changed event such as the source of the event (in this case the map) and the
   * old basemap.
   */
  public static final class BasemapChangedEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    /**
     * Kept with its own type so getSource can return ArcGISMap without a cast.
     */
    private final ArcGISMap mSource;
    private final Basemap mOldBasemap;

    /**
     * Constructs a prototypical Event.
     *
     * @param source The object on which the Event initially occurred.
     * @param oldBasemap old basemap
     * @throws IllegalArgumentException if source is null
     */
    public BasemapChangedEvent(ArcGISMap source, Basemap oldBasemap) {
      // EventObject rejects a null source with IllegalArgumentException.
      super(source);
      mSource = source;
      mOldBasemap = oldBasemap;
    }

    /**
     * Gets the old basemap.
     *
     * @return oldBasemap old basemap
     */
    public Basemap getOldBasemap() {
      return mOldBasemap;
    }

    @Override
    public ArcGISMap getSource() {
      return mSource;
    }
  }
}
